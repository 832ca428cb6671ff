/*
 * Drives the cart screen inside MainActivity against a shop server seeded from djl.json, and
 * checks rows, totals, selection, quantity changes, delete, checkout and vouchers. openCart sets
 * the login key before the activity opens and, when logged in, waits for the list adapter; row,
 * group and child then map a packed list position to the view laid out on screen. Several tests
 * edit the JSON that server.state() returns and then pull down or act, so the next reload shows
 * the change, and await the resulting UI state.
 */
package com.talnetor.djl.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.custom.MyExpandableListView;
import com.talnetor.djl.ui.MainActivity;
import com.talnetor.djl.ui.mine.LoginActivity;
import com.talnetor.djl.ui.type.BuyStep1Activity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest extends ShopTest {
    private MainActivity activity;
    private MyExpandableListView cartList;

    /**
     * The key is set before MainActivity opens so the screen reads it at start; a null key means
     * logged out, where no cart list is expected, so only a logged-in cart waits for the adapter.
     */
    private void openCart(String key) throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey(key);
        activity = open(MainActivity.class, null);
        cartList = (MyExpandableListView) activity.findViewById(R.id.cartList);
        if (key != null) {
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return cartList.getExpandableListAdapter() != null;
                }
            });
        }
    }

    /** The row that the list lays out at the packed position, as the screen shows it. */
    private View row(long packed) {
        // Lets pending main-thread work finish so the list's layout matches its current data
        // before a row is looked up.
        idle();
        // getChildAt indexes only the visible children, so the first visible flat position is
        // subtracted; for example, flat position 3 with position 1 at the top gives child index 2.
        return cartList.getChildAt(cartList.getFlatListPosition(packed) - cartList.getFirstVisiblePosition());
    }

    private View group(int g) {
        return row(ExpandableListView.getPackedPositionForGroup(g));
    }

    private View child(int g, int c) {
        return row(ExpandableListView.getPackedPositionForChild(g, c));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String sum() {
        return text(activity.getWindow().getDecorView(), R.id.tvSum);
    }

    /**
     * A synthetic drag at fixed x, from y 100 down to y 400 over 100 ms, reaches the refresh
     * layout as a pull-down gesture.
     */
    private void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void startShowsTheCartAndTheLoginPanelWhenLoggedOut() throws Exception {
        openCart(null);
        assertEquals("购物车", text(activity.findViewById(R.id.toolbar), R.id.app_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoLogin).getVisibility());
        click(activity.findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void listsStoresGoodsGiftsAndSumAndReloadsOnPull() throws Exception {
        openCart("key-buyer");
        ExpandableListAdapter adapter = cartList.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // With the seeded cart the two stores together total ￥58.50.
        assertEquals("￥58.50", sum());
        View store = group(0);
        assertEquals("一号店", text(store, R.id.tvStoreName));
        assertEquals("满99免运费", text(store, R.id.tvFreight));
        assertEquals("满100送赠品，送赠品", text(store, R.id.tvMansongDesc));
        for (int line : new int[]{R.id.llVoucher, R.id.llFreight, R.id.llMansong}) {
            assertEquals(View.VISIBLE, store.findViewById(line).getVisibility());
        }
        View apple = child(0, 0);
        assertEquals("苹果", text(apple, R.id.tvGoodsName));
        assertEquals("5斤装", text(apple, R.id.tvGoodsSpec));
        assertEquals("￥10.00", text(apple, R.id.tvGoodsPrice));
        // The apple row carries count 2 at ￥10.00, so it alone contributes ￥20.00 to the sum.
        assertEquals("2", text(apple, R.id.tvAppCommonCount));
        assertEquals("水果刀x1", text(apple, R.id.tvGiftInfo));
        assertEquals(View.VISIBLE, apple.findViewById(R.id.llGift).getVisibility());
        assertEquals(View.GONE, child(0, 1).findViewById(R.id.llGift).getVisibility());

        // The same JsonArray object stays in the server state, so removals here change what the
        // next reload returns.
        JsonArray cart = server.state().getAsJsonObject("djl").getAsJsonArray("cart");
        // Entry 2 is the only goods of the second store, so one group remains and the sum falls by
        // ￥30.00 to ￥28.50.
        cart.remove(2);
        pullDown(activity.findViewById(R.id.refreshList));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return cartList.getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        assertEquals("￥28.50", sum());

        // Index 1 goes before index 0 so the second removal still hits the intended entry; the
        // other order would shift the array first.
        cart.remove(1);
        cart.remove(0);
        pullDown(activity.findViewById(R.id.refreshList));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, cartList.getExpandableListAdapter().getGroupCount());
        // With the cart empty, submit only shows the selection toast and starts no activity.
        click(activity.findViewById(R.id.btnSubmit));
        assertEquals("请选择想要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void storeAndGoodsButtonsSelectAndTheSumFollows() throws Exception {
        openCart("key-buyer");
        // After the first store's button the sum reads ￥0.00; selecting the second store's single
        // goods then gives ￥30.00, that goods' subtotal.
        click(group(0).findViewById(R.id.btnSelectStore));
        assertEquals("￥0.00", sum());
        click(child(1, 0).findViewById(R.id.btnSelect));
        assertEquals("￥30.00", sum());
        assertTrue(child(1, 0).findViewById(R.id.btnSelect).isSelected());
        assertTrue(!child(0, 0).findViewById(R.id.btnSelect).isSelected());
    }

    @Test
    public void quantityFollowsTheServerAndNeverGoesBelowOne() throws Exception {
        openCart("key-buyer");
        final View apple = child(0, 0);
        // The added unit goes to the server and the count updates only after the reply, hence the
        // wait; one more apple at ￥10.00 moves ￥28.50 to ￥38.50 here.
        click(apple.findViewById(R.id.btnAppCommonAdd));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "3".equals(text(apple, R.id.tvAppCommonCount));
            }
        });
        assertEquals("￥38.50", sum());
        assertEquals("3", server.state().getAsJsonObject("djl").getAsJsonArray("cart").get(0).getAsJsonObject().get("goods_num").getAsString());

        View pear = child(0, 1);
        // The pear starts at 1, and minus leaves both the row and the server entry at 1.
        click(pear.findViewById(R.id.btnAppCommonMinus));
        idle();
        assertEquals("1", text(pear, R.id.tvAppCommonCount));
        assertEquals("1", server.state().getAsJsonObject("djl").getAsJsonArray("cart").get(1).getAsJsonObject().get("goods_num").getAsString());
    }

    @Test
    public void deleteAsksThenRemovesTheGoodsAndReloads() throws Exception {
        openCart("key-buyer");
        // Delete first shows a dialog; the goods is removed only after it is confirmed, and the
        // list then reloads.
        click(child(0, 0).findViewById(R.id.btnDel));
        confirmLatestDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return cartList.getExpandableListAdapter().getChildrenCount(0) == 1;
            }
        });
        // After the apple is removed the pear moves up to child index 0 of the first store.
        assertEquals("梨", text(child(0, 0), R.id.tvGoodsName));
        assertEquals(2, server.state().getAsJsonObject("djl").getAsJsonArray("cart").size());
    }

    @Test
    public void submitOpensCheckoutWithTheSelectedGoodsOrAsksForASelection() throws Exception {
        openCart("key-buyer");
        click(activity.findViewById(R.id.btnSubmit));
        Intent intent = nextStarted(activity);
        assertEquals(BuyStep1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("ifcart"));
        // Each entry pairs a cart id with its count, joined by commas, matching the apple's 2 and
        // the pear's 1.
        assertEquals("101|2,102|1", intent.getStringExtra("cart_id"));

        // Per the selection test, this clears the selection, so the next submit has nothing to
        // send.
        click(group(0).findViewById(R.id.btnSelectStore));
        click(activity.findViewById(R.id.btnSubmit));
        assertEquals("请选择想要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void aStoreWithVouchersListsThem() throws Exception {
        openCart("key-buyer");
        // Tapping the voucher line opens a list dialog whose first item describes the store's
        // voucher; the second store hides that line.
        click(group(0).findViewById(R.id.llVoucher));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("店铺券 ￥10 满100元可用 有效期至2027-01-31", dialog.getListView().getAdapter().getItem(0));
        assertEquals(View.GONE, group(1).findViewById(R.id.llVoucher).getVisibility());
    }
}
