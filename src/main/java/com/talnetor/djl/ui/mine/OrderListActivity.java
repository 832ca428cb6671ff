/*
 * Shows the member's orders page by page in an XListView and opens OrderInfoActivity for a tapped
 * order. displayView builds the adapter over the shared orders list and calls loadOrders, which
 * posts the login key, a page size of 10 and the current pageNo. The reply either replaces the
 * list (page 1) or appends to it. Pull-to-refresh resets pageNo to 1, load-more increments it, and
 * a matching CommonEvent from EventBus triggers a refresh; registration in initialization is
 * paired with unregistration in onDestroy.
 */
package com.talnetor.djl.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.adapter.CommonAdapter;
import com.talnetor.djl.adapter.ViewHolder;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.custom.XListView;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.DjlStringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的订单: 下拉刷新, 加载更多; 点击打开订单详情
 */
@ContentView(R.layout.djl_activity_order_list)
public class OrderListActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView listView;
    /**
     * Backing list shared with the adapter; loadOrders mutates it in place and then notifies, so
     * the adapter must keep this same instance.
     */
    private List<JSONObject> orders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * One-based page number sent as curpage; the reply handler reads it when the response arrives,
     * not when the request was sent.
     */
    private int pageNo = 1;

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void displayView(View view) {
        setTitle("我的订单");
        listView = (XListView) view.findViewById(R.id.listView);
        adapter = new OrderAdapter(this, orders);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                JSONObject order = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                // order_state is passed under the extra key order_status; the opt getters give an
                // empty string or false when a field is absent.
                intent.putExtra("order_id", order.optString("order_id"));
                intent.putExtra("order_status", order.optString("order_state"));
                intent.putExtra("if_evaluation", order.optBoolean("if_evaluation"));
                intent.putExtra("if_evaluation_again", order.optBoolean("if_evaluation_again"));
                startActivity(intent);
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject body = new JSONObject(response);
                    JSONArray list = body.getJSONObject("datas").getJSONArray("order_list");
                    // Page 1 replaces the list and any later page appends, e.g. pages 1 then 2 of
                    // 10 orders each leave 20 orders.
                    if (pageNo == 1) {
                        orders.clear();
                    }
                    for (int i = 0; i < list.length(); i++) {
                        orders.add(list.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Both stop calls run on every reply, because the reply does not record
                    // whether a refresh or a load-more started it.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // hasmore is read from the top level of the body, beside datas; when it is
                    // absent, optBoolean yields false and load-more is switched off.
                    listView.setPullLoadEnable(body.optBoolean("hasmore"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.shop.example/mobile/index.php?act=member_order&op=order_list");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // page carries the page size and curpage the page number.
        params.put("page", "10");
        params.put("curpage", String.valueOf(pageNo));
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadOrders();
    }

    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        // Only events addressed to this class trigger a refresh; events for other subscribers are
        // ignored.
        if (getClass() == event.getSubscribeClass()) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds one order row: store, status, amount with a ￥ prefix, and the goods summary.
     */
    @ContentView(R.layout.djl_adapter_order_list)
    static class OrderAdapter extends CommonAdapter<JSONObject> {

        OrderAdapter(Context context, List<JSONObject> data) {
            super(context, data);
        }

        @Override
        public void convert(ViewHolder helper, JSONObject item) {
            ((TextView) helper.getView(R.id.storeName)).setText(item.optString("store_name"));
            ((TextView) helper.getView(R.id.status)).setText(item.optString("state_desc"));
            ((TextView) helper.getView(R.id.price)).setText("￥" + item.optString("order_amount"));
            // Builds one line per goods item as the name then " xN", joined by newlines, e.g. two
            // items give "A x1" and "B x2" on separate lines; a missing goods_list leaves the text
            // empty.
            StringBuilder names = new StringBuilder();
            JSONArray goods = item.optJSONArray("goods_list");
            for (int i = 0; goods != null && i < goods.length(); i++) {
                names.append(i == 0 ? "" : "\n").append(goods.optJSONObject(i).optString("goods_name"))
                        .append(" x").append(goods.optJSONObject(i).optString("goods_num"));
            }
            ((TextView) helper.getView(R.id.tvGoodsName)).setText(names.toString());
        }
    }
}
