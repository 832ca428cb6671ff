/*
 * Shows the order confirmation screen: the shipping address, one inflated row per goods item and
 * the order total. All of it comes from a single CommitOrderInitRequest built from the login key
 * and the cart_id and ifcart intent extras. When a CommonEvent of type add_address for this class
 * arrives, the screen re-fetches the address list and shows the entry whose address_id equals the
 * event's object. Both paths write tvAddress through showAddress; EventBus registration in
 * initialization is paired with unregistration in onDestroy.
 */
package com.talnetor.djl.ui.type;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.CommitOrderInitRequest;
import com.talnetor.djl.network.request.DjlStringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 确认订单: 收货地址, 所选商品和合计
 */
@ContentView(R.layout.djl_activity_buy_step1)
public class BuyStep1Activity extends BaseActivity {

    /**
     * Kept as a field because both the order reply and the add_address handler write to it.
     */
    private TextView tvAddress;

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void displayView(View view) {
        setTitle("确认订单");
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        final LinearLayout llGoodsList = (LinearLayout) view.findViewById(R.id.llGoodsList);
        final TextView tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        CommitOrderInitRequest request = new CommitOrderInitRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject datas = new JSONObject(response).getJSONObject("datas");
                    // optJSONObject yields null when address_info is absent or not an object, and
                    // showAddress turns that into a prompt to add an address.
                    showAddress(datas.optJSONObject("address_info"));
                    JSONArray goods = datas.getJSONArray("goods_list");
                    // Clearing first keeps a repeated reply from duplicating rows.
                    llGoodsList.removeAllViews();
                    for (int i = 0; i < goods.length(); i++) {
                        JSONObject item = goods.getJSONObject(i);
                        // Inflated without a parent, so the row's root layout parameters are not
                        // resolved against llGoodsList before addView.
                        View row = LayoutInflater.from(BuyStep1Activity.this).inflate(R.layout.buy_step1_playgoods_view_item, null);
                        ((TextView) row.findViewById(R.id.goodsNameID)).setText(item.getString("goods_name"));
                        ((TextView) row.findViewById(R.id.goodsPriceID)).setText(getString(R.string.text_rmb) + item.getString("goods_price"));
                        ((TextView) row.findViewById(R.id.goodsNumID)).setText("x" + item.getString("goods_num"));
                        ShopHelper.loadImage((ImageView) row.findViewById(R.id.goodsPicID), item.getString("goods_image_url"));
                        llGoodsList.addView(row);
                    }
                    // A JSONException from any goods item jumps past this line, leaving the
                    // earlier rows shown and the total unchanged.
                    tvTotal.setText(getString(R.string.text_rmb) + datas.getString("order_amount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.shop.example/mobile/index.php?");
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        request.setCart_id(getIntent().getStringExtra("cart_id"));
        request.setIfcart(getIntent().getStringExtra("ifcart"));
        WebUtils.doExecute(request);
        Utils.showProgressDialog(this);
    }

    /**
     * Null means no address. Otherwise all four fields must be present, or JSONException
     * propagates to the caller's catch.
     */
    private void showAddress(JSONObject address) throws JSONException {
        if (address == null) {
            tvAddress.setText("请添加收货地址");
        } else {
            tvAddress.setText(address.getString("true_name") + " " + address.getString("mob_phone") + "\n"
                    + address.getString("area_info") + " " + address.getString("address"));
        }
    }

    /**
     * 新增的地址 (obj 为 address_id) 成为本单的收货地址
     */
    @Subscribe
    public void onEventMainThread(final CommonEvent event) {
        // Both the target class and the add_address type must match before the list is fetched.
        if (getClass() != event.getSubscribeClass() || !"add_address".equals(event.getType())) {
            return;
        }
        DjlStringRequest request = new DjlStringRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONObject("datas").getJSONArray("address_list");
                    for (int i = 0; i < list.length(); i++) {
                        // equals is called on the server's string, so this matches only when
                        // getObj returns an equal String; if several entries match, each is shown
                        // in turn and the last one stays.
                        if (list.getJSONObject(i).getString("address_id").equals(event.getObj())) {
                            showAddress(list.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, "https://www.mall.example/mobile/index.php?act=member_address&op=address_list");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        request.setPostMap(params);
        WebUtils.doExecute(request);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
