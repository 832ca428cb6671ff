/*
 * Shows the message layout, where tapping either rel_1 or rel_2 opens ActivityMessage.
 */
package com.galnoto.crm.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galnoto.crm.R;
import com.galnoto.crm.ui.activity.ActivityMessage;

public class FragmentMessage extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.rel_1, R.id.rel_2})
    void onClick(View view) {
        // Both ids share one branch, so the two entries lead to the same screen.
        switch (view.getId()) {
            case R.id.rel_1:
            case R.id.rel_2:
                Intent intent = new Intent(getActivity(), ActivityMessage.class);
                startActivity(intent);
                break;
        }
    }
}
