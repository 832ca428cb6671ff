/*
 * Shows the orders the server returns for state 40 in a pull-to-refresh list, and reloads them
 * when the user pulls or when an EventRefreshOrder is posted. initData posts the request, parses
 * the body with Gson into an OrderListModel, and on status 1 swaps the whole adapter contents for
 * the returned data. There is no paging, so load-more is turned off. Each row shows either one
 * goods item inline or a horizontal strip of goods. onDestroy undoes the EventBus registration
 * from initView and cancels requests tagged with this fragment.
 */
package com.galnoto.crm.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.Order;
import com.galnoto.crm.bean.OrderListModel;
import com.galnoto.crm.event.EventRefreshOrder;
import com.galnoto.crm.widget.OrderGoodsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeItem40 extends BaseFragment {
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.recyclerView)
    ListView listView;
    private CommonAdapter<Order> mAdapter;

    @Override
    protected void initView() {
        // Rows use item_my_order. Each bind shows either the single-goods block or the horizontal
        // RecyclerView, never both.
        mAdapter = new CommonAdapter<Order>(getContext(), R.layout.item_my_order) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final Order item, int position) {
                helper.setText(R.id.text_order_num, "订单号:" + item.getOrder_num());
                helper.setText(R.id.text_price, "￥" + item.getMoney());

                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);

                // Any count other than one, including zero, takes the horizontal list branch.
                if (item.getGoods().size() == 1) {
                    helper.setVisible(R.id.recyclerView, false);
                    helper.setVisible(R.id.lin_single, true);
                    helper.setText(R.id.text_name, item.getGoods().get(0).getName());
                    helper.setText(R.id.text_num, "数量" + item.getGoods().get(0).getGoods_num());
                    // Glide ties the image load to the host activity's lifecycle.
                    Glide.with(getActivity()).load(item.getGoods().get(0).getBig_image()).into((ImageView) helper.getView(R.id.image));


                } else {
                    helper.setVisible(R.id.recyclerView, true);
                    helper.setVisible(R.id.lin_single, false);
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // never keeps the goods of the order it showed before.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    OrderGoodsAdapter adapter = new OrderGoodsAdapter(getContext());
                    adapter.setList(item.getGoods());
                    recyclerView.setAdapter(adapter);
                }

                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


                if (item.getState() == 10) {

                }

                if (item.getState() == 20) {
                }

            }
        };

        listView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // The whole list comes back in one request with no page parameter, so only refresh is
        // offered.
        smartRefreshLayout.setEnableLoadmore(false);

        // greenrobot EventBus throws if the same subscriber registers twice, so the check guards
        // against initView running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_item;
    }

    @Override
    protected void initData() {
        // The tag lets onDestroy cancel this request. The state parameter selects this tab's
        // orders. DEFAULT cache mode follows the HTTP cache headers.
        OkGo.post("http://203.0.113.10:3741/Api.php/Api/getPSOrderList")
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("state", 40)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Gson returns null for an empty body, which the check below handles.
                        OrderListModel model = new Gson().fromJson(s, OrderListModel.class);
                        // The spinner is stopped before the status check, so it also ends when the
                        // server reports a failure.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }

                        // Any status other than 1 leaves the list as it was.
                        if (model == null || model.getStatus() != 1) {
                            return;
                        }

                        // Clearing first means each successful load replaces the list instead of
                        // appending to it.
                        mAdapter.clear();
                        mAdapter.addAll(model.getData());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only stops the spinner and keeps the rows already
                        // shown.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling by tag drops any request still running, so its callback does not touch the
        // views after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * MAIN mode runs the reload on the UI thread whatever thread posted the event. Every non-null
     * EventRefreshOrder triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventRefreshOrder event) {
        if (event != null) {
            initData();
        }
    }
}
