/*
 * Tests the order detail screen: shown fields, refresh on an event, contact calls, goods rows with
 * return and refund buttons, and the action button whose label and target follow the order status
 * and evaluation flags. The open helper seeds the shop, logs in, passes order id, status and the
 * two evaluation flags, and waits until the order number shows. Tests change server.state() and
 * post a "refresh" CommonEvent to make the open screen reload; events records CommonEvents while
 * this test object is registered with EventBus.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.ui.type.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest extends ShopTest {
    /**
     * Filled only between register and unregister in the receipt test.
     */
    private final List<CommonEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    private OrderInfoActivity open(String orderId, String status, boolean evaluation, boolean again) throws Exception {
        startShop("djl.json");
        // Plain http reaches nothing here: the order's requests carry the key and go over https.
        System.setProperty("http.proxyPort", "1");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("order_status", status)
                .putExtra("if_evaluation", evaluation).putExtra("if_evaluation_again", again);
        final OrderInfoActivity activity = open(OrderInfoActivity.class, intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The order number appears only after the detail has loaded, so a non-empty value
                // marks the end of loading.
                return text(activity, R.id.tvOrderSn).length() > 0;
            }
        });
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndItsContactsGoodsAndReturnButtons() throws Exception {
        final OrderInfoActivity activity = open("201", "30", false, false);
        assertEquals("订单详情", text(activity, R.id.app_title));
        assertEquals("待收货", text(activity, R.id.tvStateDesc));
        assertEquals("张三", text(activity, R.id.userName));
        assertEquals("上海市黄浦区南京路1号", text(activity, R.id.receiver_address_label));
        assertEquals("在线付款", text(activity, R.id.pay_type));
        assertEquals("一号店", text(activity, R.id.store_name));
        assertEquals("￥5.00", text(activity, R.id.shipment));
        assertEquals("￥25.00", text(activity, R.id.true_fee));
        assertEquals("订单编号 : 8001", text(activity, R.id.tvOrderSn));
        assertEquals("556677", text(activity, R.id.delivery_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delivery_ll).getVisibility());
        assertEquals("梨", ((TextView) ((ViewGroup) activity.findViewById(R.id.ext_good)).getChildAt(0).findViewById(R.id.goodsNameID)).getText().toString());
        // Raising the seeded ￥5.00 shipping to 6.00 and posting refresh shows the screen reloads
        // from the server.
        server.state().getAsJsonObject("djl").getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("shipping_fee", "6.00");
        EventBus.getDefault().post(new CommonEvent("refresh"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "￥6.00".equals(text(activity, R.id.shipment));
            }
        });
        // The extra goods block still holds one child after the reload, so a refresh replaces its
        // rows instead of adding to them.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ext_good)).getChildCount());

        click(activity.findViewById(R.id.contact_store));
        // The store contact opens a tel: URI built from the store's phone.
        assertEquals("tel:021-5555", nextStarted(activity).getData().toString());
        click(activity.findViewById(R.id.contact_custom_service));
        assertEquals("tel:021-1234", nextStarted(activity).getData().toString());

        ListView goods = (ListView) activity.findViewById(R.id.listView);
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals("苹果", ((TextView) row.findViewById(R.id.tvGoodsName)).getText().toString());
        // For this order, still awaiting receipt, the goods row hides the return button.
        assertEquals(View.GONE, row.findViewById(R.id.return_goods).getVisibility());
        // Tapping a goods row opens its detail with that row's goods id.
        goods.performItemClick(row, 0, 0);
        Intent detail = nextStarted(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("goods_id"));
    }

    @Test
    public void receivedGoodsShowReturnAndAStoreWithoutPhoneSaysSo() throws Exception {
        // Status 40 with the again flag set gives a return button on the goods and the follow-up
        // evaluation action.
        OrderInfoActivity activity = open("203", "40", false, true);
        click(activity.findViewById(R.id.contact_custom_service));
        // This order has no service phone, so a toast replaces the call.
        assertEquals("服务电话暂未设置", ShadowToast.getTextOfLatestToast());
        ListView goods = (ListView) activity.findViewById(R.id.listView);
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals(View.VISIBLE, row.findViewById(R.id.return_goods).getVisibility());
        click(row.findViewById(R.id.return_goods));
        Intent intent = nextStarted(activity);
        assertEquals(ReturnGoodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2031", intent.getStringExtra("goodId"));
        assertEquals("203", intent.getStringExtra("orderId"));

        // With if_evaluation_again true the action reads as follow-up evaluation and opens that
        // screen with op "again".
        assertEquals("追加评价", text(activity, R.id.operation_btn));
        click(activity.findViewById(R.id.operation_btn));
        intent = nextStarted(activity);
        assertEquals(OrderEvaluationAgainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("again", intent.getStringExtra("op"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderTellsTheListAndCloses() throws Exception {
        // EventBus.getDefault() is shared across the process, so unregistering in finally keeps
        // this object from collecting events in later tests.
        EventBus.getDefault().register(this);
        try {
            OrderInfoActivity activity = open("201", "30", false, false);
            assertEquals("确认收货", text(activity, R.id.operation_btn));
            click(activity.findViewById(R.id.operation_btn));
            // Receipt is confirmed through a dialog before the request is sent.
            confirmLatestDialog();
            awaitToast("操作成功");
            assertTrue(activity.isFinishing());
            // The last event names OrderListActivity, which makes the order list reload.
            assertEquals(OrderListActivity.class, events.get(events.size() - 1).getSubscribeClass());
            // The server moves the order from state 30 to 40.
            assertEquals("40", server.state().getAsJsonObject("djl").getAsJsonArray("orders").get(0).getAsJsonObject().get("order_state").getAsString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void evaluationAndRefundActionsOpenTheirScreens() throws Exception {
        // With if_evaluation true the action opens the first evaluation with op "index", and the
        // refund text stays hidden.
        OrderInfoActivity activity = open("202", "40", true, false);
        assertEquals("评价订单", text(activity, R.id.operation_btn));
        click(activity.findViewById(R.id.operation_btn));
        Intent intent = nextStarted(activity);
        assertEquals(OrderEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("index", intent.getStringExtra("op"));
        assertEquals(View.GONE, activity.findViewById(R.id.app_right_text).getVisibility());

        // Once pear has a return, the list reuses pear's row for the apple, which may be refunded.
        JsonObject pearReturn = new JsonObject();
        pearReturn.addProperty("order_id", "202");
        pearReturn.addProperty("order_goods_id", "2021");
        // The refund record names order 202 and goods 2021, the pear.
        server.state().getAsJsonObject("djl").getAsJsonArray("refunds").add(pearReturn);
        EventBus.getDefault().post(new CommonEvent("refresh"));
        final ListView goods = (ListView) activity.findViewById(R.id.listView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until a fresh row for the pear shows no refund button.
                return goods.getAdapter().getView(0, null, goods).findViewById(R.id.refund).getVisibility() == View.GONE;
            }
        });
        // Passing the pear's row as the recycled view checks that binding the apple makes the
        // refund button visible again.
        View apple = goods.getAdapter().getView(1, goods.getAdapter().getView(0, null, goods), goods);
        assertEquals(View.VISIBLE, apple.findViewById(R.id.refund).getVisibility());
        activity.finish();

        // The server is stopped before open starts it again for the next order.
        stopShop();
        activity = open("204", "20", false, false);
        // Status 20 has no action button; the refund entry moves to the title bar's right text
        // instead.
        assertEquals(View.GONE, activity.findViewById(R.id.operation_btn_rl).getVisibility());
        assertEquals("订单退款", text(activity, R.id.app_right_text));
        View refund = activity.findViewById(R.id.app_right_text);
        // The refund text ends flush with its parent's right edge.
        assertEquals(((View) refund.getParent()).getWidth(), refund.getRight());
        click(activity.findViewById(R.id.app_right_text));
        intent = nextStarted(activity);
        assertEquals(RefundOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("204", intent.getStringExtra("order_id"));
    }
}
