/*
 * Tests the order-center tab, index 3, whose inner ViewPager holds five titled state pages, each a
 * list of orders inside a SmartRefreshLayout. An order with one goods shows the lin_single block;
 * an order with several hides it and lists the goods in a nested RecyclerView. The test switches
 * inner pages and outer tabs, appends an order and posts EventRefreshOrder, then removes it and
 * pulls to refresh. Last, it stops the server and checks that a failed refresh keeps the rows.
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
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramentOrderCenterTest extends CrmTest {

    /**
     * Polls until the list holds exactly count rows; it compares for equality, so overshooting the
     * count never ends the wait.
     */
    private static void awaitRows(final ListView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }

    @Test
    public void tabsListOrdersByStateWithSingleAndManyGoodsRows() throws Exception {
        startCrm(true);
        FramentOrderCenter center = tab(3, FramentOrderCenter.class);
        ViewPager pager = (ViewPager) center.getView().findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("待配送", pager.getAdapter().getPageTitle(2).toString());

        // getPage(0) returns the fragment that FragmentPagerItemAdapter already created for page
        // 0; the cast requires that page to be a FragmentHomeItem00.
        FragmentHomeItem00 unpaid = (FragmentHomeItem00) ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pager.getAdapter()).getPage(0);
        ListView list = (ListView) unpaid.getView().findViewById(R.id.recyclerView);
        // Page 0 shows two seeded orders: the first has one goods with quantity 2, and the second
        // has two goods, which the nested RecyclerView counts.
        awaitRows(list, 2);
        View single = list.getAdapter().getView(0, null, list);
        assertEquals("订单号:CRM1001", text(single, R.id.text_order_num));
        assertEquals(View.VISIBLE, single.findViewById(R.id.lin_single).getVisibility());
        assertEquals("数量2", text(single, R.id.text_num));
        View many = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, many.findViewById(R.id.lin_single).getVisibility());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) many.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Moving to page 2 and back checks that page 0 still has its two rows after the pager
        // loads another page.
        pager.setCurrentItem(2, false);
        idle();
        ListView delivering = (ListView) ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pager.getAdapter()).getPage(2).getView().findViewById(R.id.recyclerView);
        awaitRows(delivering, 1);
        pager.setCurrentItem(0, false);
        idle();
        list = (ListView) unpaid.getView().findViewById(R.id.recyclerView);
        awaitRows(list, 2);

        // A deep copy of order 0 is appended as index 4 and carries order 0's state, so
        // EventRefreshOrder makes page 0 reload to three rows. Removing index 4 and pulling down
        // then brings it back to two.
        JsonObject copy = server.state().getAsJsonObject("crm").getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        server.state().getAsJsonObject("crm").getAsJsonArray("orders").add(copy);
        EventBus.getDefault().post(new EventRefreshOrder());
        awaitRows(list, 3);
        server.state().getAsJsonObject("crm").getAsJsonArray("orders").remove(4);
        drag(unpaid.getView().findViewById(R.id.smartRefreshLayout), 200);
        awaitRows(list, 2);

        ViewPager main = (ViewPager) center.getActivity().findViewById(R.id.main_pager);
        // Outer tabs 4, 5, 4 and then 3 leave the order center and return to it; the page must be
        // shown again with its rows kept.
        for (int tab : new int[]{4, 5, 4, 3}) {
            main.setCurrentItem(tab, false);
            idle();
        }
        assertTrue(unpaid.getView().isShown());
        assertEquals(2, rows(list));

        // With the server stopped the refresh request fails; the test waits for refreshing to end
        // and checks that the two rows remain.
        server.stop();
        final SmartRefreshLayout refresh = (SmartRefreshLayout) unpaid.getView().findViewById(R.id.smartRefreshLayout);
        drag(refresh, 200);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        assertEquals(2, rows(list));
    }
}
