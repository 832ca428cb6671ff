/*
 * Shows a WheelViewWithItem inside an AlertDialog that has one positive button. The constructor
 * builds the wheel, its wrapping LinearLayout and the dialog once, and show and dismiss reuse that
 * same dialog. Pressing the button calls the wheel's onSelected. Items and the listener are passed
 * straight through to the wheel.
 */
package com.talnetor.djl.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class WheelViewHelper<T extends WheelItemBase> {
    private WheelViewWithItem<T> wheelViewWithItem;
    private Dialog dialog;

    public WheelViewHelper(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        wheelViewWithItem = new WheelViewWithItem<>(context);
        // The wheel fills the dialog's width and takes only the height it needs.
        linearLayout.addView(wheelViewWithItem, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        dialog = new AlertDialog.Builder(context).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after a button click, so only the wheel has to
                        // be told about the selection.
                        wheelViewWithItem.onSelected();
                    }
                }).
                setView(linearLayout).
                create();
    }


    public void setItems(List<T> mData) {
        wheelViewWithItem.setItems(mData);
    }

    public void setOnWheelViewListener(WheelViewWithItem.OnWheelViewListener<T> onWheelViewListener) {
        wheelViewWithItem.setOnWheelViewListener(onWheelViewListener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
