/*
 * A Toolbar that inflates its own bar layout: a left image and text, a centered title, and a right
 * image and text. The constructor binds those views, wires their clicks, and then reads styled
 * attributes to decide which optional parts to show and in what colors. Clicks go to one
 * AppBarClickListener, reduced to a left or right callback. Every method here uses the bound
 * fields, so binding in initView has to happen before anything else in the constructor.
 */
package com.talnetor.djl.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnetor.djl.R;

public class AppBar extends Toolbar implements View.OnClickListener {
    private AppBarClickListener listener;

    public AppBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance is bound
        // and wired the same way.
        this(context, null);
    }

    public AppBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Bind(R.id.app_left_img)
    ImageView appLeftImg;
    @Bind(R.id.app_left_text)
    TextView appLeftText;
    @Bind(R.id.app_title)
    TextView appTitle;
    @Bind(R.id.app_right_img)
    ImageView appRightImg;
    @Bind(R.id.app_right_text)
    TextView appRightText;

    public AppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initListener and the attribute code below use fields
        // that stay null until Butter Knife binds them.
        initView();
        initListener();
        // Reads the AppBar styleable attributes; the array must be recycled once the values are
        // read.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.AppBar, defStyleAttr, 0);
        Drawable rightImg = a.getDrawable(R.styleable.AppBar_rightImg);
        Drawable leftImg = a.getDrawable(R.styleable.AppBar_leftImg);
        // When leftTextColor is not set, the text falls back to the app_bar_title_black color
        // resource; the right text and title use the same default.
        int leftColor = a.getColor(R.styleable.AppBar_leftTextColor, getResources().getColor(R.color.app_bar_title_black));
        int rightColor = a.getColor(R.styleable.AppBar_rightTextColor, getResources().getColor(R.color.app_bar_title_black));
        appLeftText.setTextColor(leftColor);
        appRightText.setTextColor(rightColor);
        String rightText = (String) a.getText(R.styleable.AppBar_rightText);
        String leftText = (String) a.getText(R.styleable.AppBar_leftText);
        int titleColor = a.getColor(R.styleable.AppBar_titleColor, getResources().getColor(R.color.app_bar_title_black));
        // Images and texts are shown only when their attribute is set; otherwise they keep
        // whatever visibility the inflated layout gives them.
        if (leftImg != null) {
            showImage(leftImg, appLeftImg);
        }
        if (rightImg != null) {
            showImage(rightImg, appRightImg);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so an unset or blank attribute
        // leaves the text view untouched.
        if (!TextUtils.isEmpty(rightText)) {
            showText(rightText, appRightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            showText(leftText, appLeftText);
        }
        appTitle.setTextColor(titleColor);
        a.recycle();
        // Toolbar takes these insets in pixels: 20 at the start and 20 at the end.
        setContentInsetsRelative(20, 20);
    }

    private void showText(String text, TextView textView) {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    private void showImage(Drawable image, ImageView imageView) {
        imageView.setImageDrawable(image);
        imageView.setVisibility(VISIBLE);
    }


    private void initView() {
        // The root is inflated with no parent, so the layout params passed to addView below decide
        // its size and gravity.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.app_bar, null);
        ButterKnife.bind(this, root);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        this.addView(root, lp);
    }

    /**
     * For a String argument, this overload is chosen over Toolbar's setTitle(CharSequence), so the
     * text goes into appTitle rather than the Toolbar's own title.
     */
    public void setTitle(String title) {
        appTitle.setText(title);
    }

    /**
     * color is a color resource id, resolved through getResources, not a color value.
     */
    public void setAppRightText(String text, int color) {
        appRightText.setText(text);
        appRightText.setVisibility(VISIBLE);
        appRightText.setTextColor(getResources().getColor(color));
    }

    /**
     * Resets the color to the default black, so a color set earlier through the other overload is
     * not kept.
     */
    public void setAppRightText(String text) {
        appRightText.setText(text);
        appRightText.setVisibility(VISIBLE);
        appRightText.setTextColor(getResources().getColor(R.color.app_bar_title_black));
    }

    private void initListener() {
        appLeftImg.setOnClickListener(this);
        appLeftText.setOnClickListener(this);
        appRightText.setOnClickListener(this);
        appRightImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            switch (v.getId()) {
                // The text and the image on the same side trigger the same callback; the passed
                // view tells them apart.
                case R.id.app_left_text:
                    listener.onClickLeftComponent(v);
                    break;
                case R.id.app_left_img:
                    listener.onClickLeftComponent(v);
                    break;
                case R.id.app_right_text:
                    listener.onClickRightComponent(v);
                    break;
                case R.id.app_right_img:
                    listener.onClickRightComponent(v);
                    break;
            }
        }
    }

    public void setListener(AppBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only setAppRightText makes a right part visible again, and only the text.
     */
    public void hiddenRightComponent() {
        appRightText.setVisibility(GONE);
        appRightImg.setVisibility(GONE);
    }
}
