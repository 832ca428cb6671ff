/*
 * Shows a paged list of orders for one order type, with an empty-state view when there are none.
 * The view is built by hand in onCreateView, which also registers with EventBus and loads page 1.
 * initData requests the page held in pageIndex. Page 1 clears the adapter and later pages append
 * to it. A full page of 10 advances pageIndex for the next load-more, and anything shorter marks
 * the end. Pull-to-refresh and EventRefreshOrder both reset to page 1.
 */
package com.galnoto.crm.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.Order;
import com.galnoto.crm.event.EventRefreshOrder;
import com.galnoto.crm.widget.OrderGoodsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrder extends Fragment {


    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout empty_view;
    private QuickAdapter<Order> mAdapter;
    private int pageIndex = 1;
    private int type;


    /**
     * type is kept on the instance and read by every initData call to filter the request.
     */
    public static FragmentOrder getInstance(int type) {
        FragmentOrder fragment = new FragmentOrder();
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);

        empty_view = view.findViewById(R.id.empty_view);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listView = view.findViewById(R.id.listView);

        // Each row rebuilds its horizontal goods strip with a fresh adapter, whatever the goods
        // count.
        mAdapter = new QuickAdapter<Order>(getContext(), R.layout.item_my_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, Order item) {
                helper.setText(R.id.text_order_num, "订单号:" + item.getOrder_num());
                helper.setText(R.id.text_price, "￥" + item.getMoney());

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                OrderGoodsAdapter adapter = new OrderGoodsAdapter(getContext());
                adapter.setList(item.getGoods());
                recyclerView.setAdapter(adapter);
            }
        };
        listView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onNext clear the old rows before adding new ones.
                pageIndex = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses pageIndex, which onNext has already advanced after a full page.
                initData();
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first load starts as soon as the view exists, with paging reset.
        pageIndex = 1;
        initData();
        return view;
    }

    public void initData() {

        // type 0 is the order tab's own list, of every type.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getOrderList(type == 0 ? null : type, pageIndex, null)).subscribe(new HttpSubscriber<List<Order>>() {
            @Override
            public void onNext(List<Order> orders) {

                // Only the first page clears the list and decides the empty view from this
                // response alone.
                if (pageIndex == 1) {
                    mAdapter.clear();
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (orders.size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                }

                // Later pages are appended to the rows already loaded.
                mAdapter.addAll(orders);
                mAdapter.notifyDataSetChanged();

                // No toast once the user has left the screen.
                if (orders.size() == 0 && getActivity() != null) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }

                // A full page of 10 means another page may follow
                if (orders.size() == 10) {
                    // For example, 10 orders on page 1 set pageIndex to 2 for the next load-more,
                    // while 7 orders leave it at 1 and stop paging.
                    pageIndex++;
                    smartRefreshLayout.finishLoadmore(false);
                } else {
                    // The no-more-data state stops the footer from asking for further pages.
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    smartRefreshLayout.finishLoadmore(false);
                }
                // The empty view is checked again against the whole adapter, which covers pages
                // after the first.
                if (mAdapter.getCount() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both indicators are stopped and pageIndex is not changed, so the next attempt
                // asks for the same page.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore(false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard matches the guarded registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventRefreshOrder event) {
        // Any non-null event reloads from page 1 and replaces the list.
        if (event != null) {
            pageIndex = 1;
            initData();
        }
    }

}
