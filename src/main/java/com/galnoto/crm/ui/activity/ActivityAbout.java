/*
 * About screen with a single click handler for three views: back closes it, the version row shows
 * a toast, and the policy text opens ActivityZhengce.
 */
package com.galnoto.crm.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.galnoto.crm.R;

/**
 * 关于我们
 */
public class ActivityAbout extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
    }

    @OnClick({R.id.back, R.id.rel_banben,R.id.text_zhengce})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rel_banben:
                // No version check is made here; the toast text is fixed.
                Toast.makeText(this, "当前已是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_zhengce:
                Intent intent=new Intent(ActivityAbout.this,ActivityZhengce.class);
                startActivity(intent);
                break;
        }
    }

}
