/*
 * Opens the confirm-order page with a CreateOrder built from JSON and a from extra of car. It
 * checks the totals and the single goods row, then submits. The test object is registered on the
 * default EventBus only around the submit, so its two @Subscribe methods record in order the
 * events the page posts. After the page finishes, the test checks the server state: a fifth order
 * carrying the CreateOrder's money and one cart entry left.
 */
package com.galnoto.crm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.CreateOrder;
import com.galnoto.crm.event.EventRefreshCar;
import com.galnoto.crm.event.EventRefreshOrder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityConfirmOrderTest extends CrmTest {
    /**
     * Filled by the subscriber methods in arrival order; the assertion reads index 0 then 1, so
     * the cart refresh has to be posted before the order refresh.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onCar(EventRefreshCar event) {
        events.add(event);
    }

    @Subscribe
    public void onOrder(EventRefreshOrder event) {
        events.add(event);
    }

    @Test
    public void submittingFromTheCartPlacesTheOrderAndTellsCartAndOrders() throws Exception {
        startCrm(true);
        // One goods line with num 2 at 1.50; the order's num 2 and money 3.00 are the totals the
        // page shows.
        CreateOrder order = new Gson().fromJson("{\"goods\":[{\"id\":1,\"goods_id\":1,\"name\":\"苹果\",\"price\":\"1.50\",\"num\":2}],\"num\":2,\"money\":\"3.00\"}", CreateOrder.class);
        final ActivityConfirmOrder confirm = open(ActivityConfirmOrder.class, new Intent().putExtra("data", order).putExtra("from", "car"));
        assertEquals("共2件", text(confirm, R.id.text_num));
        assertEquals("￥3.00", text(confirm, R.id.text_money));
        assertEquals(1, ((ListView) confirm.findViewById(R.id.listView)).getAdapter().getCount());

        // Registering only here keeps earlier events out of the list. The finally block
        // unregisters even when await throws, so the bus never keeps this test instance.
        EventBus.getDefault().register(this);
        try {
            click(confirm.findViewById(R.id.btn_submit));
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return confirm.isFinishing();
                }
            });
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(events.get(0) instanceof EventRefreshCar && events.get(1) instanceof EventRefreshOrder);
        JsonArray orders = server.state().getAsJsonObject("crm").getAsJsonArray("orders");
        assertEquals(5, orders.size());
        assertEquals("3.00", orders.get(4).getAsJsonObject().get("money").getAsString());
        // Ordering from the cart has to leave exactly one entry in the server's cart.
        assertEquals(1, server.state().getAsJsonObject("crm").getAsJsonArray("cart").size());
    }
}
