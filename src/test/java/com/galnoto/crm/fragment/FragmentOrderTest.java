/*
 * Tests the order tab, index 4, against the server's live JSON state, which the tests change
 * directly. The first test grows the seeded orders to ten and checks the list. It then moves the
 * main pager away and back so the fragment's view is rebuilt, empties the orders, and posts
 * EventRefreshOrder to bring up the empty view. The second test empties the orders, opens the main
 * activity on this tab and destroys it at once, so a late answer may show no toast other than the
 * no-more-data one.
 */
package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.event.EventRefreshOrder;
import com.galnoto.crm.ui.activity.ActivityMain;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentOrderTest extends CrmTest {

    @Test
    public void listsTheOrdersFromPageOneAgainAndShowsTheEmptyViewWhenThereAreNone() throws Exception {
        startCrm(true);
        final JsonArray seeded = server.state().getAsJsonObject("crm").getAsJsonArray("orders");
        // Six copies of the first order are appended; i < 10 pads a zero, so 5 gives CRM1005 and
        // 10 gives CRM1010. With the four seeded orders this makes the ten rows awaited below.
        for (int i = 5; i <= 10; i++) {
            JsonObject copy = seeded.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("order_num", "CRM10" + (i < 10 ? "0" : "") + i);
            seeded.add(copy);
        }
        final FragmentOrder orders = tab(4, FragmentOrder.class);
        awaitRows(orders, 10);
        ListView list = (ListView) orders.getView().findViewById(R.id.listView);
        assertEquals("￥7.50", text(list.getAdapter().getView(1, null, list), R.id.text_price));

        // 订单中心, 购物车, 订单中心, 订单: the pager makes the 订单 view again
        ViewPager pager = (ViewPager) orders.getActivity().findViewById(R.id.main_pager);
        // Each switch uses false so it is immediate, and idle() runs the queued fragment work
        // before the next switch.
        for (int tab : new int[] {3, 2, 3, 4}) {
            pager.setCurrentItem(tab, false);
            idle();
        }
        // The list is looked up again because the earlier reference can belong to the view the
        // pager discarded.
        list = awaitRows(orders, 10);
        assertEquals("订单号:CRM1001", text(list.getAdapter().getView(0, null, list), R.id.text_order_num));

        while (seeded.size() > 0) seeded.remove(0);
        EventBus.getDefault().post(new EventRefreshOrder());
        awaitToast("没有更多数据了");
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEmptyAnswerAfterLeavingShowsNothing() throws Exception {
        startCrm(true);
        JsonArray seeded = server.state().getAsJsonObject("crm").getAsJsonArray("orders");
        while (seeded.size() > 0) seeded.remove(0);
        // setup() brings the activity to resumed; moving to tab 4 and tearing it down right away
        // leaves the order request able to answer after the view is gone.
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        ((ViewPager) main.get().findViewById(R.id.main_pager)).setCurrentItem(4, false);
        main.pause().stop().destroy();
        // settle() lets the pending work finish; the check then accepts either no toast at all or
        // only the no-more-data toast.
        settle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast == null || "没有更多数据了".equals(toast));
    }

    private ListView awaitRows(final FragmentOrder orders, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows((ListView) orders.getView().findViewById(R.id.listView)) == count;
            }
        });
        return (ListView) orders.getView().findViewById(R.id.listView);
    }
}
