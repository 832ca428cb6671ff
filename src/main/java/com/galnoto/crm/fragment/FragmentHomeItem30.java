/*
 * Fetches the orders of state 30 and shows them in a pull-to-refresh ListView, one row per order.
 * initView builds the row adapter, connects pull-to-refresh to initData and registers with the
 * event bus. initData sends the request and, on a status of 1, replaces the list with the returned
 * orders. Pulling and posting an EventRefreshOrder both trigger the same reload. onDestroy
 * unregisters and cancels the requests tagged with this fragment.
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

public class FragmentHomeItem30 extends BaseFragment {
    @Bind(R.id.recyclerView)
    ListView listView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CommonAdapter<Order> mAdapter;

    @Override
    protected void initView() {
        // Row views are reused by the ListView, so every bind sets both the single-goods block and
        // the goods strip; missing one would leave a reused row in the layout of its former order.
        mAdapter = new CommonAdapter<Order>(getContext(), R.layout.item_my_order) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, Order item, int position) {
                helper.setText(R.id.text_order_num, "订单号:" + item.getOrder_num());
                helper.setText(R.id.text_price, "￥" + item.getMoney());
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
                // Only exactly one goods item gets the inline view; zero items go to the else
                // branch, giving an empty horizontal strip.
                if (item.getGoods().size() == 1) {
                    helper.setVisible(R.id.recyclerView, false);
                    helper.setVisible(R.id.lin_single, true);
                    helper.setText(R.id.text_name, item.getGoods().get(0).getName());
                    helper.setText(R.id.text_num, "数量" + item.getGoods().get(0).getGoods_num());
                    Glide.with(getActivity()).load(item.getGoods().get(0).getBig_image()).into((ImageView) helper.getView(R.id.image));
                } else {
                    helper.setVisible(R.id.recyclerView, true);
                    helper.setVisible(R.id.lin_single, false);
                    // New layout manager and adapter each bind, so a recycled row's strip cannot
                    // keep the goods of the order it showed before.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getContext());
                    orderGoodsAdapter.setList(item.getGoods());
                    recyclerView.setAdapter(orderGoodsAdapter);
                }
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                if (item.getState() == 10) {
                } else {
                    if (item.getState() == 20) {
                    }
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
        // Load-more is turned off as initData requests no pages and each answer replaces every
        // row.
        smartRefreshLayout.setEnableLoadmore(false);
        // EventBus throws when the same subscriber is registered twice, so the guard lets initView
        // repeat safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutRes() {
        // The other state fragments inflate this same layout; the state in initData is what
        // separates them.
        return R.layout.fragment_home_item;
    }

    @Override
    protected void initData() {
        String url = "http://203.0.113.1:3741/Api.php/Api/getPSOrderList";

        // The tag is what onDestroy cancels by; a new request goes out on every call, even while
        // an older one is still open.
        OkGo.post(url).tag(this).cacheMode(CacheMode.DEFAULT).params("state", 30).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Gson returns null for an empty body, which the status check below treats as a
                // failed answer.
                OrderListModel orderListModel = new Gson().fromJson(s, OrderListModel.class);
                // Any answer ends a running refresh. On a null body or any status other than 1,
                // the old rows stay.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (orderListModel != null && orderListModel.getStatus() == 1) {
                    // Clearing first makes each success replace the list, so rows are never added
                    // twice.
                    mAdapter.clear();
                    mAdapter.addAll(orderListModel.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Here finishRefresh runs without the isRefreshing check made in onSuccess.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; cancelTag cancels any request initData started with
        // this fragment as its tag.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventRefreshOrder event) {
        // Runs on the main thread, so the reload and the adapter update start on the UI thread;
        // every registered order fragment reloads on the same event.
        if (event != null) {
            initData();
        }
    }
}
