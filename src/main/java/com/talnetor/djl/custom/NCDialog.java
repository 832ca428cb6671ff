/*
 * A two-button confirmation dialog. Set the message with setText1 and set the listener, then
 * showPopupWindow builds and shows a fresh AlertDialog on each call. Cancel only closes the
 * dialog; OK closes it and calls the listener if one is set.
 */
package com.talnetor.djl.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talnetor.djl.ncinterface.INCOnDialogConfirm;

/**
 * 确认对话框
 */
public class NCDialog {
    private Context context;
    private String text1;
    private INCOnDialogConfirm onDialogConfirm;

    public NCDialog(Context context) {
        this.context = context;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setOnDialogConfirm(INCOnDialogConfirm onDialogConfirm) {
        this.onDialogConfirm = onDialogConfirm;
    }

    public void showPopupWindow() {
        new AlertDialog.Builder(context)
                .setMessage(text1)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be unset, in which case OK just closes the dialog.
                        if (onDialogConfirm != null) {
                            onDialogConfirm.onDialogConfirm();
                        }
                    }
                })
                .show();
    }
}
