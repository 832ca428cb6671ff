/*
 * Shows a fixed message text from resources under a title, in the same generic page layout that
 * ActivityZhengce uses.
 */
package com.galnoto.crm.ui.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnoto.crm.R;

/**
 * 消息
 */
public class ActivityMessage extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_content)
    TextView text_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_page);
        text_title.setText("消息");
        text_content.setText(R.string.crm_message);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
