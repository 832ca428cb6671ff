/*
 * Opens the first checkout step for two cart entries and checks the goods list, the order total
 * and the address line. An address is then added straight into the server's state, and a
 * CommonEvent naming its id, aimed at the checkout screen, should make the screen load and show
 * it.
 */
package com.talnetor.djl.ui.type;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class BuyStep1ActivityTest extends ShopTest {

    @Test
    public void showsTheChosenGoodsTotalAndTheAddressTheEventNames() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        // Each comma-separated cart_id entry pairs an id with a quantity after "|", so the first
        // goods row is expected to show x2.
        Intent intent = new Intent().putExtra("ifcart", "1").putExtra("cart_id", "101|2,102|1");
        final BuyStep1Activity activity = open(BuyStep1Activity.class, intent);
        final TextView total = (TextView) activity.findViewById(R.id.tvTotal);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "￥28.50".equals(total.getText().toString());
            }
        });
        ViewGroup goods = (ViewGroup) activity.findViewById(R.id.llGoodsList);
        assertEquals(2, goods.getChildCount());
        assertEquals("苹果", ((TextView) goods.getChildAt(0).findViewById(R.id.goodsNameID)).getText().toString());
        assertEquals("x2", ((TextView) goods.getChildAt(0).findViewById(R.id.goodsNumID)).getText().toString());
        final TextView address = (TextView) activity.findViewById(R.id.tvAddress);
        // With no usable address yet, the field shows the add-address prompt.
        assertEquals("请添加收货地址", address.getText().toString());

        server.state().getAsJsonObject("djl").getAsJsonArray("addresses").add(new JsonParser().parse(
                "{\"address_id\":\"77\",\"member_id\":\"1\",\"true_name\":\"李四\",\"mob_phone\":\"13911112222\","
                        + "\"area_info\":\"上海 上海市 黄浦区\",\"address\":\"黄浦门店 南京路1号\",\"is_default\":\"1\"}"));
        // Posts the same kind of event that the pickup-address screen sends after saving, naming
        // address 77.
        EventBus.getDefault().post(new CommonEvent(BuyStep1Activity.class, "add_address", "77"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The expected text is name and phone, then a newline, then the area and the
                // street joined by a space.
                return address.getText().toString().equals("李四 13911112222\n上海 上海市 黄浦区 黄浦门店 南京路1号");
            }
        });
    }
}
