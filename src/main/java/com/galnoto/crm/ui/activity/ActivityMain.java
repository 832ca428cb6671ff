/*
 * Hosts six tabbed pages in a pager once a user is signed in; otherwise it opens the login screen
 * and closes itself.
 */
package com.galnoto.crm.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galnoto.crm.R;
import com.galnoto.crm.fragment.FragmentCar;
import com.galnoto.crm.fragment.FragmentHome;
import com.galnoto.crm.fragment.FragmentMessage;
import com.galnoto.crm.fragment.FragmentOrder;
import com.galnoto.crm.fragment.FragmentType;
import com.galnoto.crm.fragment.FramentOrderCenter;
import com.galnoto.crm.global.Global;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 主界面: 未登录时先打开登录界面
 */
public class ActivityMain extends BaseActivity {
    @Bind(R.id.main_tabs)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.main_pager)
    ViewPager viewPager;

    @Override
    protected void initView() {
        // Checked before setContentView, so a signed-out launch never inflates the layout or
        // creates any page.
        if (Global.getUser() == null) {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            // Returning skips the pager setup, whose views are unbound because no layout was set.
            return;
        }
        setContentView(R.layout.activity_main);
        // Tabs appear in the order added, each titled by its first argument, and the adapter
        // builds each page from its fragment class.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("首页", FragmentHome.class)
                        .add("分类", FragmentType.class)
                        .add("购物车", FragmentCar.class)
                        .add("订单中心", FramentOrderCenter.class)
                        .add("订单", FragmentOrder.class)
                        .add("消息", FragmentMessage.class)
                        .create());
        viewPager.setAdapter(adapter);
        // Tabs are built from the pager's adapter, so the adapter must be set first.
        smartTabLayout.setViewPager(viewPager);
    }
}
