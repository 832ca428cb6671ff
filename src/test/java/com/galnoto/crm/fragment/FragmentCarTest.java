/*
 * Drives the cart tab against the seeded server: checking and unchecking rows, changing quantities
 * and paying, and waiting on the count and total text views after each step. The second test also
 * posts EventRefreshCar after clearing the server's cart and waits for the empty view.
 */
package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.bean.CreateOrder;
import com.galnoto.crm.event.EventRefreshCar;
import com.galnoto.crm.ui.activity.ActivityConfirmOrder;
import com.google.gson.JsonArray;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentCarTest extends CrmTest {
    private View root;

    /**
     * Polls until both labels match, since updates arrive after asynchronous requests.
     */
    private void awaitTotals(final String count, final String money) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count.equals(text(root, R.id.goods_count)) && money.equals(text(root, R.id.goods_total_money));
            }
        });
    }

    private View row(int position) {
        ListView list = (ListView) root.findViewById(R.id.listView);
        // Builds a fresh row view from the adapter, so each call reflects current data rather than
        // the row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void checksCountsAndTotalsTheCheckedGoods() throws Exception {
        startCrm(true);
        // Apple's price is lowered to 0.40 on the server before the tab loads.
        server.state().getAsJsonObject("crm").getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("price", "0.40");
        root = tab(2, FragmentCar.class).getView();
        // Only row 0 starts checked, so a count of 2 and a total of 0.80 come from 2 × 0.40.
        awaitTotals("2", "0.80");
        assertEquals("苹果", text(row(0), R.id.text_name));
        assertTrue(((CheckBox) row(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(!((CheckBox) row(1).findViewById(R.id.checkbox)).isChecked());

        click(row(1).findViewById(R.id.checkbox));
        awaitTotals("3", "3.30");
        click(row(0).findViewById(R.id.goods_add_btn));
        // Adding one of row 0 raises the count by 1 and the total by its 0.40 price, from 3.30 to
        // 3.70; cutting one reverts it.
        awaitTotals("4", "3.70");
        click(row(0).findViewById(R.id.goods_cut_btn));
        awaitTotals("3", "3.30");

        click(row(0).findViewById(R.id.checkbox));
        click(row(1).findViewById(R.id.checkbox));
        // With both rows unchecked, the totals read 0 and 0, and paying only shows a toast.
        awaitTotals("0", "0");
        click(root.findViewById(R.id.pay_btn));
        assertEquals("您还没有选择要结算的商品哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payOpensTheOrderConfirmationAndTheEventReloads() throws Exception {
        startCrm(true);
        final FragmentCar car = tab(2, FragmentCar.class);
        root = car.getView();
        // Unmodified seed prices here give a count of 2 and a total of 3.00.
        awaitTotals("2", "3.00");
        click(root.findViewById(R.id.pay_btn));
        final Intent[] confirm = new Intent[1];
        // Polls for the next started intent, since paying may start the activity only after a
        // request.
        await(new Callable<Boolean>() {
            public Boolean call() {
                confirm[0] = nextStarted(car.getActivity());
                return confirm[0] != null;
            }
        });
        assertEquals(ActivityConfirmOrder.class.getName(), confirm[0].getComponent().getClassName());
        assertEquals("car", confirm[0].getStringExtra("from"));
        // The confirmation carries the same 3.00 shown as the total.
        assertEquals("3.00", ((CreateOrder) confirm[0].getSerializableExtra("data")).getMoney());

        JsonArray cart = server.state().getAsJsonObject("crm").getAsJsonArray("cart");
        // Index 1 is removed before 0, so the first removal does not shift the second.
        cart.remove(1);
        cart.remove(0);
        EventBus.getDefault().post(new EventRefreshCar());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
    }
}
