package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.fragment.RefundListFragment;
import com.talnetor.djl.fragment.ReturnListFragment;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest extends ShopTest {
    /**
     * Set by open(); list(), awaitRows() and row() all read this activity's fragments, so open()
     * must run before any of them.
     */
    private RefundListActivity activity;

    /**
     * Returns the array held inside the server's state rather than a copy, so adding or removing
     * entries changes what the server answers with next.
     */
    private JsonArray refunds() {
        return server.state().getAsJsonObject("djl").getAsJsonArray("refunds");
    }

    /**
     * Starts the shop only when no test has started it yet, so a test that seeded extra rows
     * before calling this keeps its edited server.
     */
    private void open() throws Exception {
        if (server == null) startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        activity = open(RefundListActivity.class, null);
    }

    /**
     * Returns the list of the first attached fragment of the given class, or null when that tab
     * has no fragment yet; awaitRows treats null as not ready.
     */
    private ListView list(Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return (ListView) fragment.getView().findViewById(R.id.listView);
        }
        return null;
    }

    /**
     * Counts only data rows, as the adapter count minus header and footer views. Each poll first
     * idles the main looper for up to one second, so any load-more or refresh results can be
     * delivered.
     */
    private void awaitRows(final Class<? extends Fragment> tab, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                ListView list = list(tab);
                return list != null && list.getAdapter() != null
                        && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /**
     * Offsets by the header count so that position 0 is the first data row; with one header,
     * position 0 becomes adapter index 1. A new view is built each time, so it reflects the
     * adapter's current data.
     */
    private View row(Class<? extends Fragment> tab, int position) {
        ListView list = list(tab);
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void refundTabPagesRefreshesAndOpensDetails() throws Exception {
        startShop("djl.json");
        // Appends 11 copies of the first entry with ids 600 to 610. The tab is then expected to
        // show a first page of 10 rows and 12 rows once the rest has loaded.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = refunds().get(0).getAsJsonObject().deepCopy();
            copy.addProperty("refund_id", String.valueOf(600 + i));
            refunds().add(copy);
        }
        open();
        awaitRows(RefundListFragment.class, 10);
        ListView list = list(RefundListFragment.class);
        // Clicks the view at the list's last adapter position, past the data rows, which should
        // load the next page.
        click(list.getAdapter().getView(list.getCount() - 1, null, list));
        awaitRows(RefundListFragment.class, 12);

        // Drops one refund, then drags down from y=10 to y=300 over 100 ms to trigger a refresh.
        // Although 11 refunds remain, a refresh reloads only the first page, so 10 rows are
        // expected.
        refunds().remove(refunds().size() - 1);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
        awaitRows(RefundListFragment.class, 10);

        // The detail button of the first data row should start the refund detail screen.
        click(row(RefundListFragment.class, 0).findViewById(R.id.detailBtn));
        Intent intent = nextStarted(activity);
        assertEquals(RefundInfoActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void refundDetailShowsItsRowsAndPictures() throws Exception {
        startShop("djl.json");
        // Registers a picture file on the server and names it in the first refund's pics, so the
        // detail's picture row (adapter index 5) should hold exactly one image.
        server.files().put("p1.png", standin.server.ShopServer.image("p1", null));
        refunds().get(0).getAsJsonObject().getAsJsonArray("pics").add("p1.png");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final RefundInfoActivity info = open(RefundInfoActivity.class, new Intent().putExtra("refundId", "501"));
        final ListView rows = (ListView) info.findViewById(R.id.listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // Expects twelve detail rows; the assertions below read the value text at fixed row
        // positions.
        assertEquals(12, rows.getAdapter().getCount());
        assertEquals("RF8009", value(rows, 1));
        assertEquals("￥18.00", value(rows, 3));
        assertEquals("无", value(rows, 8));
        assertEquals("已退款", value(rows, 11));
        assertEquals(1, ((ViewGroup) rows.getAdapter().getView(5, null, rows).findViewById(R.id.pic_ll)).getChildCount());
    }

    @Test
    public void returnDetailShowsTypeAndLogistics() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final ReturnInfoActivity info = open(ReturnInfoActivity.class, new Intent().putExtra("returnId", "502"));
        final ListView rows = (ListView) info.findViewById(R.id.listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // The return detail uses its own row layout: reason, reply, return type and shipping state
        // sit at positions 2, 8, 13 and 14.
        assertEquals("商品质量问题", value(rows, 2));
        assertEquals("请寄回", value(rows, 8));
        assertEquals("需要退货", value(rows, 13));
        assertEquals("待发货", value(rows, 14));
    }

    /**
     * Builds a fresh view for the adapter position, headers included, and reads the text of its
     * value field.
     */
    private static String value(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.value)).getText().toString();
    }

    @Test
    public void shippingAReturnSubmitsTheInvoiceAndTheReturnListReloads() throws Exception {
        startShop("djl.json");
        // Takes the second entry out and keeps a reference to the object itself. Eleven copies
        // marked ship_state 2 go in first and the original goes last. Later assertions on
        // shippable therefore read the state that the server actually stores.
        final JsonObject shippable = refunds().remove(1).getAsJsonObject();
        for (int i = 0; i < 11; i++) {
            JsonObject shipped = shippable.deepCopy();
            shipped.addProperty("refund_id", String.valueOf(700 + i));
            shipped.addProperty("ship_state", "2");
            refunds().add(shipped);
        }
        refunds().add(shippable);
        open();
        // btn2 switches the activity to the return tab.
        click(activity.findViewById(R.id.btn2));
        awaitRows(ReturnListFragment.class, 10);
        ListView list = list(ReturnListFragment.class);
        click(list.getAdapter().getView(list.getCount() - 1, null, list));
        awaitRows(ReturnListFragment.class, 12);
        // The first row is expected to be the entry that was still unshipped: its send button is
        // visible and it carries return id 502.
        View ret = row(ReturnListFragment.class, 0);
        assertEquals("茶叶", ((TextView) ret.findViewById(R.id.tvGoodsName)).getText().toString());
        assertEquals(View.VISIBLE, ret.findViewById(R.id.sendDetail).getVisibility());
        click(ret.findViewById(R.id.sendDetail));
        Intent intent = nextStarted(activity);
        assertEquals("502", intent.getStringExtra("returnId"));

        // Changes the first courier's id to 2. With no courier under id 1, committing with an
        // invoice number only shows the pick-a-courier toast; the id is then set back to 1 for the
        // next screen.
        JsonObject courier = server.state().getAsJsonObject("djl").getAsJsonArray("express").get(0).getAsJsonObject();
        courier.addProperty("express_id", "2");
        CounterDeliveryActivity noCourier = open(CounterDeliveryActivity.class, intent);
        settle();
        ((EditText) noCourier.findViewById(R.id.remarks)).setText("SF1001");
        click(noCourier.findViewById(R.id.commitBtn));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        courier.addProperty("express_id", "1");

        // A second delivery screen opened with the same intent loads the restored courier list;
        // the test waits until the courier name appears.
        final CounterDeliveryActivity ship = open(CounterDeliveryActivity.class, intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "顺丰快递".equals(((TextView) ship.findViewById(R.id.return_type)).getText().toString());
            }
        });
        // This commit has no invoice number, and ship_state still reading "1" shows that nothing
        // was submitted.
        click(ship.findViewById(R.id.commitBtn));
        assertEquals("1", shippable.get("ship_state").getAsString());
        ((EditText) ship.findViewById(R.id.remarks)).setText("SF1001");
        click(ship.findViewById(R.id.commitBtn));
        awaitToast("操作成功");
        assertTrue(ship.isFinishing());
        assertEquals("SF1001", shippable.get("invoice_no").getAsString());
        // After a successful submit the return list reloads to its first page, and the now-shipped
        // first row hides its send button.
        awaitRows(ReturnListFragment.class, 10);
        assertEquals(View.GONE, row(ReturnListFragment.class, 0).findViewById(R.id.sendDetail).getVisibility());
    }
}
