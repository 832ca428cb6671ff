/*
 * Checks both ways the goods detail page gets its goods. A Goods passed as the data extra is shown
 * at once. A goodsId extra makes the page fetch goods 3 from the server, so that case waits for
 * the name to appear before checking the price.
 */
package com.galnoto.crm.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.Goods;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityGoodsDetailTest extends CrmTest {

    @Test
    public void showsThePassedGoodsOrFetchesItById() throws Exception {
        startCrm(true);
        Goods passed = new Gson().fromJson("{\"id\":2,\"name\":\"香蕉\",\"price\":\"2.50\",\"specs\":\"规格2\"}", Goods.class);
        ActivityGoodsDetail shown = open(ActivityGoodsDetail.class, new Intent().putExtra("data", passed));
        assertEquals("香蕉", text(shown, R.id.text_name));
        // The price string 2.50 is shown with a ￥ prefix.
        assertEquals("￥2.50", text(shown, R.id.text_price));
        assertEquals("规格2", text(shown, R.id.text_gg));

        final ActivityGoodsDetail fetched = open(ActivityGoodsDetail.class, new Intent().putExtra("goodsId", 3));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "橙子".equals(text(fetched, R.id.text_name));
            }
        });
        assertEquals("￥3.50", text(fetched, R.id.text_price));
    }
}
