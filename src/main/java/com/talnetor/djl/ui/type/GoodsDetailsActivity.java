/*
 * Displays one product's name, price and image, fetched with the goods_id intent extra appended to
 * the query string. initialization reads the id before displayView builds the request. A missing
 * extra is appended as the text null.
 */
package com.talnetor.djl.ui.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.request.CommonStringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 商品详情
 */
@ContentView(R.layout.djl_activity_goods_detail)
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Read in initialization and used when displayView builds the request URL.
     */
    private String goodsId;

    @Override
    protected void initialization() {
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void displayView(View view) {
        setTitle("商品详情");
        final TextView tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
        final TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
        final ImageView ivGoodsImage = (ImageView) view.findViewById(R.id.ivGoodsImage);
        CommonStringRequest request = new CommonStringRequest("http://www.shop.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(Call call, String response) {
                        try {
                            // A missing field throws before the later ones are set; for example,
                            // with no goods_price the name is shown but the price and image stay
                            // unset.
                            JSONObject goods = new JSONObject(response).getJSONObject("datas").getJSONObject("goods_info");
                            tvGoodsName.setText(goods.getString("goods_name"));
                            tvGoodsPrice.setText(getString(R.string.text_rmb) + goods.getString("goods_price"));
                            ShopHelper.loadImage(ivGoodsImage, goods.getString("goods_image_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
        WebUtils.doExecute(request);
        Utils.showProgressDialog(this);
    }
}
