/*
 * Drives the add-pickup-address screen through its checks in order: area, then name, then phone,
 * then store. It confirms that choosing a new area clears the chosen store, then saves the
 * address. Area and store choices happen in list dialogs, which the helpers answer by picking the
 * first item. On success the screen finishes with result code 5, the server stores the address
 * first, and an event naming the new id is posted to the checkout screen.
 */
package com.talnetor.djl.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class SinceDeliveryADDActivityTest extends ShopTest {
    /**
     * Collects CommonEvents while the test is registered, in posting order.
     */
    private final List<CommonEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getShownDialogs counts every dialog shown so far in the test, so callers pass running totals
     * (1, 2, 3, then 5, 6, 7) rather than 1 each time.
     */
    private static void chooseFromNextDialog(final int dialogs) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getShownDialogs().size() == dialogs;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    /** Taps the store field until the area's stores have come and their dialog shows, then picks the first. */
    private static void chooseStore(final android.app.Activity activity, final int dialogs) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Tapping inside the condition lets a tap made before the stores have loaded
                // simply retry on the next poll. If a tap ever opened one dialog too many, the
                // count would pass the target and the wait would time out.
                click(activity.findViewById(R.id.stores_name));
                return ShadowAlertDialog.getShownDialogs().size() == dialogs;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    @Test
    public void addsAPickupAddressAfterTheChecksAndMakesItTheFirstAddress() throws Exception {
        startShop("djl.json");
        // Plain http reaches nothing here: the screen's requests carry the key and go over https.
        System.setProperty("http.proxyPort", "1");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final SinceDeliveryADDActivity activity = open(SinceDeliveryADDActivity.class, null);
        assertEquals("新增自提地址", text(activity, R.id.tvCommonTitle));
        EditText name = (EditText) activity.findViewById(R.id.editAddressName);
        EditText mobile = (EditText) activity.findViewById(R.id.editAddressMobPhone);
        name.setText("李四");
        mobile.setText("13911112222");
        ((TextView) activity.findViewById(R.id.editAddressInfo)).setText("上海");
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        // Each choice opens the next level's dialog, and picking the first item three times should
        // produce the area text checked below.
        click(activity.findViewById(R.id.editAddressInfo));
        chooseFromNextDialog(1);
        chooseFromNextDialog(2);
        chooseFromNextDialog(3);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "上海 上海市 黄浦区".equals(text(activity, R.id.editAddressInfo));
            }
        });

        // The literal text "null" is rejected the same way an empty name is.
        name.setText("null");
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("自提人不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        // A seven-digit number is rejected as a mobile number.
        mobile.setText("1391111");
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("请正确填写联系手机", ShadowToast.getTextOfLatestToast());
        mobile.setText("13911112222");
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        // Four dialogs in total: the three area levels and then the store list.
        chooseStore(activity, 4);
        assertEquals("黄浦门店", text(activity, R.id.stores_name));
        assertEquals("南京路1号", text(activity, R.id.stores_address));

        // Choosing the area again (dialogs 5 to 7) should empty the store name, so the add button
        // asks for a store again until one is chosen from the eighth dialog.
        click(activity.findViewById(R.id.editAddressInfo));
        chooseFromNextDialog(5);
        chooseFromNextDialog(6);
        chooseFromNextDialog(7);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.stores_name).isEmpty();
            }
        });
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        chooseStore(activity, 8);

        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.btnAdd));
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The screen reports success to its caller with result code 5.
        assertEquals(5, shadowOf(activity).getResultCode());
        // The new address is expected at the front of the server's list, and its street combines
        // the store name and the store address.
        JsonObject address = server.state().getAsJsonObject("djl").getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("黄浦门店 南京路1号", address.get("address").getAsString());
        assertEquals("2", address.get("city_id").getAsString());
        assertEquals("3", address.get("area_id").getAsString());
        // The last recorded event should tell the checkout screen which address was just added.
        CommonEvent added = events.get(events.size() - 1);
        assertEquals(BuyStep1Activity.class, added.getSubscribeClass());
        assertEquals(address.get("address_id").getAsString(), added.getObj());
        assertTrue(server.state().getAsJsonObject("djl").getAsJsonArray("member_chains").size() == 1);
    }
}
