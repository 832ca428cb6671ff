/*
 * Base for this package's screens: onCreate runs the two setup hooks, and each setContentView call
 * with a layout id also binds annotated views.
 */
package com.galnoto.crm.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 依次 initView, initData; 子类在 initView 中 setContentView, 控件随即绑定
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows the layout, so a subclass that never calls setContentView gets no bound
        // views.
        ButterKnife.bind(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
