/*
 * Shows a product's name, price, specs and image, either straight from a Goods extra or, failing
 * that, by fetching it from the server. Both paths end in showGoods, so the two sources fill the
 * same views.
 */
package com.galnoto.crm.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.bean.User;
import com.galnoto.crm.global.Global;
import com.squareup.picasso.Picasso;

/**
 * 商品详情: 传入的商品 (data), 或按 goodsId 获取
 */
public class ActivityGoodsDetail extends BaseActivity {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_price)
    TextView text_price;
    @Bind(R.id.text_gg)
    TextView text_gg;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initData() {
        Goods goods = (Goods) getIntent().getSerializableExtra("data");
        // A passed product takes precedence, and no request is made in that case.
        if (goods != null) {
            showGoods(goods);
            return;
        }
        User user = Global.getUser();
        // Without a "goodsId" extra the id sent is 0; a signed-out user sends a null user id
        // instead of failing.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getGoodsInfo(getIntent().getIntExtra("goodsId", 0), user == null ? null : user.getId()))
                .subscribe(new HttpSubscriber<Goods>() {
                    @Override
                    public void onNext(Goods goods) {
                        showGoods(goods);
                    }
                });
    }

    private void showGoods(Goods goods) {
        text_name.setText(goods.getName());
        text_price.setText("￥" + goods.getPrice());
        text_gg.setText(goods.getSpecs());
        // The default image shows while loading and stays if loading fails.
        Picasso.with(this).load(goods.getBig_image()).placeholder(R.drawable.icon_default_image).error(R.drawable.icon_default_image).into(imageView);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
