/*
 * Shows a paged, ranked list of goods under a fixed header, and opens a goods detail screen on
 * tap. getData requests the page held in pageIndex. Page 1 clears the adapter and later pages
 * append to it. Unlike the order list, any non-empty response advances the page. Pull-to-refresh
 * resets to page 1, while load-more keeps the current page. Each row shows a 1-based rank, an
 * image loaded with Picasso and a sales figure chosen by row position.
 */
package com.galnoto.crm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.ui.activity.ActivityGoodsDetail;
import com.galnoto.crm.widget.SquareImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragmentType extends BaseFragment {
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    private QuickAdapter<Goods> mAdapter;
    private int pageIndex = 1;


    @Override
    protected void initData() {
        // The first load goes through getData with pageIndex still at its initial value of 1.
        getData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_type;
    }


    public void getData() {
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getCommonGoodsList(pageIndex, "")).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> goods) {
                // Only page 1 clears the adapter and stops the refresh spinner.
                if (pageIndex == 1) {
                    mAdapter.clear();
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
                mAdapter.addAll(goods);
                mAdapter.notifyDataSetChanged();

                // The load-more footer is closed only if one is showing, and is marked as
                // successful.
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore(true);
                }

                // With no rows the whole refresh layout is hidden. This screen has no separate
                // empty view.
                if (mAdapter.getCount() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
                // For example, a first page of 5 goods sets pageIndex to 2. A later empty page
                // leaves it unchanged, so the next load-more asks for the same page again.
                if (goods.size() > 0) {
                    pageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // pageIndex is not changed on error, so a retry requests the same page.
                super.onError(e);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore(false);
            }
        });
    }

    @Override
    protected void initView() {


        mAdapter = new QuickAdapter<Goods>(getActivity(), R.layout.item_home_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Goods item) {
                helper.setText(R.id.text_name, item.getName());
                // The rank is the adapter position plus one, so the first row shows 1.
                helper.setText(R.id.text_num, helper.getPosition() + 1 + "");

                // The default image stands in both while loading and when the load fails.
                Picasso.with(getContext()).load(item.getBig_image()).placeholder(R.drawable.icon_default_image)
                        .error(R.drawable.icon_default_image)
                        .into((SquareImageView) helper.getView(R.id.imageView));

                // Fixed sales figures shown by list position
                int position = helper.getPosition();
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
                    // Every position from 10 onward shows 0.
                    helper.setText(R.id.text_sell_num, "0");
                }

                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActivityGoodsDetail.class);
                        Bundle bundle = new Bundle();
                        // The tapped Goods goes to the detail screen as a Serializable extra under
                        // the key "data".
                        bundle.putSerializable("data", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };

        // The header is added before setAdapter because older Android versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(getLayoutInflater().inflate(R.layout.head_type,null));
        listView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                pageIndex = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

}
