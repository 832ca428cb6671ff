/*
 * Opens the member's order list, waits for four seeded orders, checks that tapping one opens its
 * detail with the right id, status and evaluation flags, and then that a CommonEvent naming
 * OrderListActivity reloads the list to include an order added on the server.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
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
public class OrderListActivityTest extends ShopTest {

    @Test
    public void listsTheMembersOrdersOpensOneAndReloadsOnTheEvent() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        OrderListActivity activity = open(OrderListActivity.class, null);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // The list's count includes header and footer views, so they are subtracted to count
        // orders alone.
        final int headers = list.getHeaderViewsCount();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() - headers - list.getFooterViewsCount() == 4;
            }
        });

        // Position headers + 1 is the second order, 202, which can be evaluated but not yet
        // evaluated again.
        list.performItemClick(null, headers + 1, 0);
        Intent intent = nextStarted(activity);
        assertEquals(OrderInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("order_id"));
        assertEquals("40", intent.getStringExtra("order_status"));
        assertTrue(intent.getBooleanExtra("if_evaluation", false));
        // The default true means only an extra that is present and false passes.
        assertTrue(!intent.getBooleanExtra("if_evaluation_again", true));

        // deepCopy keeps the new order from sharing objects with the first one before its id
        // becomes 205.
        JsonObject copy = server.state().getAsJsonObject("djl").getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        copy.addProperty("order_id", "205");
        server.state().getAsJsonObject("djl").getAsJsonArray("orders").add(copy);
        // An event carrying OrderListActivity's class makes the open list reload, which moves the
        // count from 4 to 5.
        EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() - headers - list.getFooterViewsCount() == 5;
            }
        });
    }
}
