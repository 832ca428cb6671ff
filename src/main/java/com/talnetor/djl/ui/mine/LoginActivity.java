/*
 * Collects a user name and password, posts them as a login form and hands the returned datas value
 * to ShopHelper.login. The button calls login, which validates the fields, builds the request,
 * sends it and shows a progress dialog. The response listener runs later with the server reply.
 */
package com.talnetor.djl.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.LoginRequest;
import com.talnetor.djl.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private EditText editUserName;
    private EditText editPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djl_activity_login);
        setCommonHeader("登录");
        editUserName = (EditText) findViewById(R.id.editUserName);
        editPassword = (EditText) findViewById(R.id.editPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        // The user name is trimmed but the password is not, so spaces in a password are kept, and
        // a name of only spaces counts as empty.
        String username = editUserName.getText().toString().trim();
        String password = editPassword.getText().toString();
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            ShopHelper.showMessage(this, "请输入用户名和密码");
            return;
        }
        // Only the datas field is read; a reply without it throws JSONException, which is printed,
        // and login is never called.
        LoginRequest<String> request = new LoginRequest<>(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    String datas = new JSONObject(response).getString("datas");
                    ShopHelper.login(LoginActivity.this, (MyShopApplication) getApplication(), datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.shop.example/mobile/index.php?act=login&op=index");
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client", "android");
        request.setPostMap(params);
        WebUtils.doExecute(request);
        // The progress dialog is shown after the request has been handed off, while the reply is
        // awaited.
        Utils.showProgressDialog(this);
    }
}
