/*
 * Home screen that shows a bar chart and a ranked list of hot goods. The layout comes from
 * getLayoutRes and the views from ButterKnife's @Bind fields. initView attaches the list adapter,
 * and initData draws the chart from seven fixed entries and then requests the hot goods list. The
 * callback in getData fills mAdapter, so initView must have run before any response arrives.
 * Tapping a row opens ActivityGoodsDetail with that item, and the settings icon opens
 * ActivitySystemSet.
 */
package com.galnoto.crm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.galnoto.crm.BarChartManager;
import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.ui.activity.ActivityGoodsDetail;
import com.galnoto.crm.ui.activity.ActivitySystemSet;
import com.galnoto.crm.widget.NoScrollListView;
import com.galnoto.crm.widget.SquareImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */

public class FragmentHome extends BaseFragment {
    /**
     * ButterKnife assigns these fields from generated code, so they cannot be private.
     */
    @Bind(R.id.listView)
    NoScrollListView listView;
    @Bind(R.id.barChat_money)
    BarChart barChat_money;

    private QuickAdapter<Goods> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        // convert runs each time a row view is bound, so per-position text is recomputed for
        // recycled rows.
        mAdapter = new QuickAdapter<Goods>(getActivity(), R.layout.item_home_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Goods item) {
                helper.setText(R.id.text_name, item.getName());
                // The rank shown is the zero-based position plus one, so the first row reads 1.
                helper.setText(R.id.text_num, (helper.getPosition() + 1) + "");
                Picasso.with(getContext()).load(item.getBig_image()).placeholder(R.drawable.icon_default_image).error(R.drawable.icon_default_image).into((SquareImageView) helper.getView(R.id.imageView));
                // 按排名显示固定的销量
                int position = helper.getPosition();
                // The sold counts are constants chosen by row position, not read from Goods:
                // position 2 shows "18", and every position from 10 on shows "0".
                if (position == 0) {
                    helper.setText(R.id.text_sell_num, "29");
                } else if (position == 1) {
                    helper.setText(R.id.text_sell_num, "24");
                } else if (position == 2) {
                    helper.setText(R.id.text_sell_num, "18");
                } else if (position == 3) {
                    helper.setText(R.id.text_sell_num, "16");
                } else if (position == 4) {
                    helper.setText(R.id.text_sell_num, "15");
                } else if (position == 5) {
                    helper.setText(R.id.text_sell_num, "14");
                } else if (position == 6) {
                    helper.setText(R.id.text_sell_num, "12");
                } else if (position == 7) {
                    helper.setText(R.id.text_sell_num, "9");
                } else if (position == 8) {
                    helper.setText(R.id.text_sell_num, "8");
                } else if (position == 9) {
                    helper.setText(R.id.text_sell_num, "5");
                } else {
                    helper.setText(R.id.text_sell_num, "0");
                }

                // The tapped Goods travels to the detail screen as the Serializable extra "data",
                // so Goods must implement Serializable.
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ActivityGoodsDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        initMoneyBar();

        getData();
    }

    public void initMoneyBar() {
        BarChartManager barChartManager = new BarChartManager(barChat_money, 1);
        List<BarEntry> entries = new ArrayList<>();
        // Seven constant points at x 1 to 7. Nothing here is loaded from the server, so the chart
        // looks the same on every visit.
        entries.add(new BarEntry(1, 125.95f));
        entries.add(new BarEntry(2, 32f));
        entries.add(new BarEntry(3, 65.2f));
        entries.add(new BarEntry(4, 1521.29f));
        entries.add(new BarEntry(5, 109.32f));
        entries.add(new BarEntry(6, 95.33f));
        entries.add(new BarEntry(7, 25.99f));
        barChartManager.showBarChart(entries, "", Color.parseColor("#fcd74a"));

    }

    public void getData() {
        // The hot goods request takes no page or user, and each response replaces the whole list.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getHotGoodsList()).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> o) {
                mAdapter.clear();

                mAdapter.addAll(o);
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * ButterKnife wires this method to the click of the img_set view.
     */
    @OnClick(R.id.img_set)
    void goSet() {
        Intent intent = new Intent(getActivity(), ActivitySystemSet.class);
        startActivity(intent);
    }

}
