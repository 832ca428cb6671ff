/*
 * Paged goods list with pull-to-refresh and load-more. initView builds the adapter and the refresh
 * listeners, initData reads an optional keyword from the intent and loads the first page, and
 * getData fetches the page at pageIndex for that keyword. Each response either replaces the list
 * on page 1 or appends to it, then switches between the list and an empty view. pageIndex is the
 * state shared by refresh, load-more, search and the response handler, so callers set it before
 * calling getData.
 */
package com.galnoto.crm.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.Goods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商品列表页
 *
 */
public class ActivityCommonList extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    private QuickAdapter<Goods> mAdapter;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Pages are 1-based. Refresh and search reset this to 1, and onNext advances it after any page
     * that brought goods.
     */
    private int pageIndex = 1;
    @Bind(R.id.empty_view)
    View empty_view;
    @Bind(R.id.text_word)
    TextView text_word;
    /**
     * Stays empty when the intent carries no keyword, and getData sends it as given.
     */
    private String keyword = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_list);
        // Each row shows name, specs and the price with a yuan sign. The big image is loaded with
        // the default icon used as the placeholder and on error, and tapping the container opens
        // ActivityGoodsDetail with the goods id.
        mAdapter = new QuickAdapter<Goods>(this, R.layout.item_home_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Goods item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_gg, item.getSpecs());
                helper.setText(R.id.text_price, "￥" + item.getPrice());
                Picasso.with(ActivityCommonList.this)
                        .load(item.getBig_image())
                        .placeholder(R.drawable.icon_default_image)
                        .error(R.drawable.icon_default_image)
                        .into((ImageView) helper.getView(R.id.imageView));
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ActivityCommonList.this, ActivityGoodsDetail.class);
                        intent.putExtra("goodsId", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // If this request fails, pageIndex stays at 1, so a following load-more asks for
                // page 1 again and replaces the list.
                pageIndex = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses pageIndex as left by the last response. After the last page this asks for
                // an empty page, so no goods are added twice.
                getData();
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_search:
                // keyword is set only from the intent, so this button re-runs the current query
                // from the first page.
                pageIndex = 1;
                getData();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra is missing, keyword stays empty and the label shows all goods instead.
        if (getIntent().getStringExtra("keyword") != null) {
            keyword = getIntent().getStringExtra("keyword");
            text_word.setText(keyword);
        } else {
            text_word.setText("全部商品");
        }
        // The first load runs with pageIndex at its initial value of 1.
        getData();
    }

    public void getData() {
        // onNext reads pageIndex when the response arrives, not when the request is made.
        ApiEngine.getInstance()
                .getApiObservable(ApiEngine.getInstance().getApiService().getCommonGoodsList(pageIndex, keyword))
                .subscribe(new HttpSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goods) {
                        // Page 1 replaces the list contents. The refresh indicator is stopped on
                        // this path and on a failure.
                        if (pageIndex == 1) {
                            mAdapter.clear();
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                        mAdapter.addAll(goods);
                        mAdapter.notifyDataSetChanged();
                        // Ends the load-more spinner as a success whether the page had goods or
                        // was empty; no end-of-data state is set.
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore(true);
                        }
                        // The check uses the adapter's total, not this page, so an empty later
                        // page keeps the list shown.
                        if (mAdapter.getCount() == 0) {
                            empty_view.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            empty_view.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // For example, 10 or 7 items move pageIndex from 1 to 2, while an empty
                        // page leaves it.
                        if (goods.size() > 0) {
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped whichever gesture started the request.
                        // pageIndex is unchanged, so the next load asks for the same page.
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore(false);
                    }
                });
    }


}
