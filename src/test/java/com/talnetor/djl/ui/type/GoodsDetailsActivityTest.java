/*
 * Opens goods 21 the way the app does, through ShopHelper from a bare host activity. It checks
 * that the started intent targets the goods detail screen, then opens that screen with the same
 * intent and waits for the name, price and title to be filled.
 */
package com.talnetor.djl.ui.type;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talnetor.djl.R;
import com.talnetor.djl.common.ShopHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest extends ShopTest {

    @Test
    public void showsTheGoodsNamedByItsId() throws Exception {
        startShop("djl.json");
        // A plain Activity serves as the caller, so the test can capture the intent that
        // ShopHelper starts.
        final android.app.Activity host = open(android.app.Activity.class, null);
        ShopHelper.showGoods(host, "21");
        Intent intent = nextStarted(host);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is reused as is, so the goods id reaches the screen exactly as
        // ShopHelper packed it.
        final GoodsDetailsActivity activity = open(GoodsDetailsActivity.class, intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "茶叶".equals(((TextView) activity.findViewById(R.id.tvGoodsName)).getText().toString());
            }
        });
        assertEquals("￥30.00", ((TextView) activity.findViewById(R.id.tvGoodsPrice)).getText().toString());
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.app_title)).getText().toString());
    }
}
