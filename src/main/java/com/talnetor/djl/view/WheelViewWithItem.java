/*
 * A NumberPicker whose values are indices into a list of items and which shows each item's
 * getName. onSelected reports the current index and item to the listener.
 */
package com.talnetor.djl.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择: 显示每项的 getName(), onSelected 时回报当前项
 */
public class WheelViewWithItem<T extends WheelItemBase> extends NumberPicker {
    private List<T> items;
    private OnWheelViewListener<T> onWheelViewListener;

    public interface OnWheelViewListener<T> {
        void onSelected(int selectedIndex, T item);
    }

    public WheelViewWithItem(Context context) {
        super(context);
        // Blocks descendant focus so the picker's inner text field cannot be focused for editing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<T> items) {
        this.items = items;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        // Displayed values are cleared before the range changes, so the old names cannot conflict
        // with the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still yields the range 0..0 with no names, and onSelected then reports
        // nothing.
        setMaxValue(Math.max(names.length - 1, 0));
        setDisplayedValues(names.length == 0 ? null : names);
        setWrapSelectorWheel(false);
    }

    public void setOnWheelViewListener(OnWheelViewListener<T> onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void onSelected() {
        if (onWheelViewListener != null && items != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(getValue(), items.get(getValue()));
        }
    }
}
