/*
 * Refunds the whole of order 204, attaches two gallery pictures, and checks the result on screen,
 * on the event bus and in the server's stored refunds. The test registers itself on the default
 * EventBus only around the submit, so onEvent records just the events that the submit posts.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderActivityTest extends ShopTest {
    /**
     * Filled by onEvent in posting order, and only while this test is registered on the bus.
     */
    private final List<CommonEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    @Test
    public void refundsTheWholeOrderWithItsPictures() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final RefundOrderActivity activity = open(RefundOrderActivity.class, new Intent().putExtra("order_id", "204"));
        final TextView amount = (TextView) activity.findViewById(R.id.amount);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "￥66.00".equals(amount.getText().toString());
            }
        });
        assertEquals("二号店", ((TextView) activity.findViewById(R.id.StoreName)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());

        // Keeps slot 1's drawable so the test can later show that picking into slots 2 and 3 left
        // slot 1 untouched.
        Drawable slot1 = ((ImageView) activity.findViewById(R.id.pick1)).getDrawable();
        click(activity.findViewById(R.id.pick2));
        pickImage(activity);
        click(activity.findViewById(R.id.pick3));
        pickImage(activity);
        // Two files on the server means both picked pictures have been uploaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.files().size() == 2;
            }
        });
        settle();
        assertTrue(((ImageView) activity.findViewById(R.id.pick2)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) activity.findViewById(R.id.pick3)).getDrawable() instanceof BitmapDrawable);
        assertSame(slot1, ((ImageView) activity.findViewById(R.id.pick1)).getDrawable());

        // Unregistering in finally keeps a failed assertion from leaving this test subscribed to
        // the default bus.
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.commitBtn));
            awaitToast("退款成功");
            assertTrue(activity.isFinishing());
            // The submit is expected to post a refresh event first, then an event aimed at the
            // order list screen.
            assertEquals("refresh", events.get(0).getType());
            assertEquals(OrderListActivity.class, events.get(1).getSubscribeClass());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        JsonArray refunds = server.state().getAsJsonObject("djl").getAsJsonArray("refunds");
        // The new refund is appended, so it is read from the end of the array.
        JsonObject refund = refunds.get(refunds.size() - 1).getAsJsonObject();
        assertEquals("204", refund.get("order_id").getAsString());
        assertEquals("66.00", refund.get("refund_amount").getAsString());
        assertEquals(2, refund.getAsJsonArray("pics").size());
    }
}
