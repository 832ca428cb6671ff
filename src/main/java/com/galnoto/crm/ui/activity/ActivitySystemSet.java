/*
 * Settings screen whose four clickable views share one handler: back, two information pages, and
 * logout.
 */
package com.galnoto.crm.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galnoto.crm.R;
import com.galnoto.crm.global.Global;

/**
 * 系统设置
 */
public class ActivitySystemSet extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_system_set);
    }

    @OnClick({R.id.back, R.id.text_about, R.id.text_xieyi, R.id.btn_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_about:
                startActivity(new Intent(this, ActivityAbout.class));
                break;
            case R.id.text_xieyi:
                startActivity(new Intent(this, ACT_XieYi.class));
                break;
            case R.id.btn_logout:
                // The stored user is cleared before login opens, so the login screen starts with
                // no signed-in user.
                Global.ClearUser();
                Intent intent = new Intent(this, ActivityLogin.class);
                // NEW_TASK with CLEAR_TASK removes every existing activity and leaves login as the
                // only one, so back cannot reach screens of the signed-out user.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
