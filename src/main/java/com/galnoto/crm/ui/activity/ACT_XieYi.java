/*
 * Screen registered with the router at /act/xieyi that shows the user agreement layout; its back
 * button closes it.
 */
package com.galnoto.crm.ui.activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnoto.crm.R;

/**
 * 用户协议
 */

@Route(path = "/act/xieyi")
public class ACT_XieYi extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.act_xieyi);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
