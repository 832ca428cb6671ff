/*
 * Base screen with a shared header; calling setCommonHeader after the layout is set fills the
 * title and makes the back button close the screen.
 */
package com.talnetor.djl;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 带通用标题栏 (返回按钮 btnBack, 标题 tvCommonTitle) 的界面
 */
public class BaseActivity extends Activity {

    protected ImageButton btnBack;

    public void setCommonHeader(String title) {
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(title);
        // Kept in a field so subclasses can reach the button after the header is set.
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
