/*
 * An ImageButton whose checked flag is mirrored in the view's selected state. A click toggles it
 * through setSelected, which updates the flag, notifies the listener and changes the selected
 * state only when the value actually differs. setSelectedForcibly sets both the flag and the
 * selected state without notifying. setChecked changes only the flag.
 */
package com.talnetor.djl.view;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.talnetor.djl.R;

/**
 * 选中的时候将会改变src
 */
public class CheckImageButton extends ImageButton implements View.OnClickListener {
    private boolean isChecked;

    public CheckImageButton(Context context) {
        super(context);
    }

    public CheckImageButton(Context context, AttributeSet attrs) {
        // Passes the platform imageButtonStyle as the default style, so the button inflated from a
        // layout looks like a normal ImageButton.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    /**
     * Reads the checked attribute and installs the click toggle, also for a button inflated from a
     * layout. The one-argument constructor leaves both unset.
     */
    public CheckImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.CheckImageButton, defStyle, 0);
        boolean checked = a.getBoolean(R.styleable.CheckImageButton_checked, false);
        a.recycle();
        // Sets the flag and the selected state together, so a button declared checked shows
        // selected.
        setSelectedForcibly(checked);
        // The toggle depends on this listener; a later setOnClickListener call from outside
        // replaces it and clicks stop toggling.
        this.setOnClickListener(this);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // Touches only the flag: the selected state and the listener are left alone, so the drawn
        // state can differ from isChecked afterwards.
        isChecked = checked;
    }

    @Override
    public void onClick(View v) {
        // Toggles from the flag, for example false leads to setSelected(true), which checks the
        // button and notifies.
        this.setSelected(!isChecked);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void checkedChange(boolean isChecked, View view);
    }

    @Override
    public void setSelected(boolean selected) {
        // Repeating the current value does nothing: setSelected(true) on a checked button sends no
        // callback.
        if (isChecked != selected) {
            isChecked = selected;
            // The listener runs before super.setSelected, so it sees the new flag while the view
            // still has its old selected state.
            if (onCheckedChangeListener != null) onCheckedChangeListener.checkedChange(isChecked, this);
            super.setSelected(selected);
        }

    }

    /**
     * Used where the state must change without a callback, such as in the constructor.
     */
    public void setSelectedForcibly(boolean selected) {
        super.setSelected(selected);
        if (isChecked != selected)
            isChecked = selected;
    }
}
