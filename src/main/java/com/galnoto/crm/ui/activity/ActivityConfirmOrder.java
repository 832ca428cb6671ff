/*
 * Shows the goods, count and total of an order handed over by the previous screen and, when that
 * order came from the cart, sends it to the server. initData fills a list from the CreateOrder
 * extra. The submit button posts the order, then broadcasts refresh events so cart and order
 * screens can reload, and closes this screen.
 */
package com.galnoto.crm.ui.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnoto.crm.R;
import com.galnoto.crm.api.ApiEngine;
import com.galnoto.crm.api.HttpSubscriber;
import com.galnoto.crm.bean.CreateOrder;
import com.galnoto.crm.bean.Goods;
import com.galnoto.crm.event.EventRefreshCar;
import com.galnoto.crm.event.EventRefreshOrder;
import com.galnoto.crm.global.Global;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单
 */
public class ActivityConfirmOrder extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.text_num)
    TextView text_num;
    @Bind(R.id.text_money)
    TextView text_money;
    /**
     * Set in initData from the "data" extra; both the list and submit read it, so the extra must
     * be present.
     */
    private CreateOrder order;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    protected void initData() {
        order = (CreateOrder) getIntent().getSerializableExtra("data");
        // Reuses the cart row layout but hides the checkbox and the quantity buttons, since
        // quantities cannot change on this screen.
        QuickAdapter<Goods> adapter = new QuickAdapter<Goods>(this, R.layout.item_common_car) {
            @Override
            protected void convert(BaseAdapterHelper helper, Goods item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_price, "￥" + item.getPrice());
                helper.setText(R.id.goods_item_count, "x" + item.getNum());
                helper.setVisible(R.id.checkbox, false);
                helper.setVisible(R.id.goods_add_btn, false);
                helper.setVisible(R.id.goods_cut_btn, false);
                Picasso.with(ActivityConfirmOrder.this).load(item.getBig_image()).placeholder(R.drawable.icon_default_image).error(R.drawable.icon_default_image).into((ImageView) helper.getView(R.id.imageView));
            }
        };
        adapter.addAll(order.getGoods());
        listView.setAdapter(adapter);
        // For an order of 3 items totalling 59.90, these lines read 共3件 and ￥59.90.
        text_num.setText("共" + order.getNum() + "件");
        text_money.setText("￥" + order.getMoney());
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Only orders started from the cart are sent; for any other "from" value, or none, the
        // button does nothing.
        if (!"car".equals(getIntent().getStringExtra("from"))) {
            return;
        }
        // Sends the user id, item count and money string exactly as stored in the order, so a
        // signed-in user must exist in Global.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .doOrderCar(Global.getUser().getId(), order.getNum(), order.getMoney()))
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Toast.makeText(ActivityConfirmOrder.this, "下单成功", Toast.LENGTH_SHORT).show();
                        // Both events go out before finish, so any subscribers can reload their
                        // cart and order lists.
                        EventBus.getDefault().post(new EventRefreshCar());
                        EventBus.getDefault().post(new EventRefreshOrder());
                        finish();
                    }
                });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
