/*
 * Builds the order center as five swipeable tabs, one per order state, each backed by its own
 * fragment class and connected to a SmartTabLayout.
 */
package com.galnoto.crm.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.galnoto.crm.R;

public class FramentOrderCenter extends BaseFragment {
    @Bind(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_center;
    }

    @Override
    protected void initView() {
        // The child fragment manager is used because the pages live inside this fragment. The tabs
        // follow the order they are added, from FragmentHomeItem00 to FragmentHomeItem40.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("待付款", FragmentHomeItem00.class)
                        .add("待发货", FragmentHomeItem10.class)
                        .add("待配送", FragmentHomeItem20.class)
                        .add("已完成", FragmentHomeItem30.class)
                        .add("待退货", FragmentHomeItem40.class)
                        .create());
        viewPager.setAdapter(adapter);
        // The tab strip is connected after the adapter is set, so it can build its tabs from the
        // adapter's titles.
        smartTabLayout.setViewPager(viewPager);

    }

    @Override
    public void initData() {
        super.initData();
    }
}
