/*
 * Collects phone and password, sends them to the login endpoint, and on success stores the user
 * globally and opens the main screen.
 */
package com.galnoto.crm.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.User;
import com.galnoto.crm.global.Global;

/**
 * 登录
 */
public class ActivityLogin extends BaseActivity {
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_password)
    EditText edit_password;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Only the phone is trimmed; spaces typed in the password are sent as part of it.
        String phone = edit_phone.getText().toString().trim();
        String password = edit_password.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A failed login, including a reply whose status is not 1, is shown by HttpSubscriber as a
        // toast, and the user stays on this screen.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().login(phone, password))
                .subscribe(new HttpSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        Global.setUser(user);
                        startActivity(new Intent(ActivityLogin.this, ActivityMain.class));
                        // Finishing removes the login screen, so back from the main screen does
                        // not return to it.
                        finish();
                    }
                });
    }
}
