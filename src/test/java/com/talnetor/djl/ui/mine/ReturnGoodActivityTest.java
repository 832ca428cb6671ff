/*
 * Walks the single-goods return screen for goods 2021 of order 202 through its reason picker and
 * its input checks, then submits a valid return. The three rejected commits each show a toast and
 * add nothing to the server's refunds; only the final one stores a record. findPicker searches the
 * dialog's view tree for the reason wheel.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class ReturnGoodActivityTest extends ShopTest {

    /**
     * Reads the current text of a TextView in the given activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void returnsGoodsWithinTheLimitsForTheChosenReason() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final ReturnGoodActivity activity = open(ReturnGoodActivity.class, new Intent().putExtra("orderId", "202").putExtra("goodId", "2021"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "梨".equals(text(activity, R.id.tvGoodsName));
            }
        });
        // These limits drive the checks below: at most 3 items and at most 25.50 in total.
        assertEquals("最多可退3件", text(activity, R.id.refund_max_count));
        assertEquals("￥25.50", text(activity, R.id.max_amount));
        assertEquals("商品质量问题", text(activity, R.id.reason));

        // The reason field opens a dialog with a NumberPicker. Moving the picker to value 1 and
        // pressing the positive button should change the reason text.
        click(activity.findViewById(R.id.reason_rl));
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        findPicker(wheel.getWindow().getDecorView()).setValue(1);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("不想要了", text(activity, R.id.reason));

        EditText count = (EditText) activity.findViewById(R.id.count);
        EditText amount = (EditText) activity.findViewById(R.id.amount);
        // Checked in order: an empty count is rejected first, then a count of 4 (over the limit of
        // 3), then an amount of 26 (over 25.50).
        count.setText("");
        click(activity.findViewById(R.id.commitBtn));
        assertEquals("请正确填写退货数量和退款金额", ShadowToast.getTextOfLatestToast());
        count.setText("4");
        click(activity.findViewById(R.id.commitBtn));
        assertEquals("不能超过最大数量", ShadowToast.getTextOfLatestToast());
        count.setText("2");
        amount.setText("26");
        click(activity.findViewById(R.id.commitBtn));
        assertEquals("不能超过最大金额", ShadowToast.getTextOfLatestToast());
        JsonArray refunds = server.state().getAsJsonObject("djl").getAsJsonArray("refunds");
        // The seed's two entries are still the only ones, so none of the rejected commits reached
        // the server.
        assertEquals(2, refunds.size());

        amount.setText("17");
        click(activity.findViewById(R.id.commitBtn));
        awaitToast("退货成功");
        assertTrue(activity.isFinishing());
        // The accepted return is the third entry. The typed amount "17" is stored as "17.00",
        // together with the chosen reason.
        JsonObject ret = refunds.get(2).getAsJsonObject();
        assertEquals("2021", ret.get("order_goods_id").getAsString());
        assertEquals("2", ret.get("goods_num").getAsString());
        assertEquals("17.00", ret.get("refund_amount").getAsString());
        assertEquals("不想要了", ret.get("reason_info").getAsString());
    }

    /**
     * Searches depth first and returns the first NumberPicker found, or null if the tree holds
     * none.
     */
    private static NumberPicker findPicker(android.view.View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
