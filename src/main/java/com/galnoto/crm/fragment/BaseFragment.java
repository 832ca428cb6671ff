/*
 * Subclasses supply only a layout resource and optional setup hooks. The cached view field is what
 * makes setup run once per fragment instance, not each time its view is requested.
 */
package com.galnoto.crm.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 第一次加载 getLayoutRes 的布局并绑定控件, 然后依次 initView, initData; 之后再用同一个布局
 */
public abstract class BaseFragment extends Fragment {
    private View view;

    protected abstract int getLayoutRes();

    protected void initView() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A later call returns the same view, so binding, initView and initData are not repeated
        // and the data already loaded stays on screen.
        if (view == null) {
            view = inflater.inflate(getLayoutRes(), container, false);
            ButterKnife.bind(this, view);
            initView();
            initData();
        }
        return view;
    }
}
