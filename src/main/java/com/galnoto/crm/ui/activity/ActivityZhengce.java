/*
 * Shows a fixed text resource under a title in the shared activity_page layout that
 * ActivityMessage also uses.
 */
package com.galnoto.crm.ui.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnoto.crm.R;

/**
 * 政策
 */
public class ActivityZhengce extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_content)
    TextView text_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_page);
        text_title.setText("政策");
        text_content.setText(R.string.crm_policy);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
