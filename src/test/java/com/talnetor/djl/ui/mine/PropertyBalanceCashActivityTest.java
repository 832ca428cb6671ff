/*
 * Tests the two-step balance withdrawal. Step one loads the member's phone and a graphic captcha,
 * sends a security code on request, then checks the security code and the graphic code in that
 * order before the server accepts the captcha and step two opens with the code. Step two refuses
 * each empty field in turn, and a complete request leads to the deposit screen, where 500.00 minus
 * the 100 withdrawn shows as 400.00.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnetor.djl.R;
import com.talnetor.djl.common.MyShopApplication;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class PropertyBalanceCashActivityTest extends ShopTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The first seeded member is the one logged in as key-buyer.
     */
    private JsonObject member() {
        return server.state().getAsJsonObject("djl").getAsJsonArray("members").get(0).getAsJsonObject();
    }

    @Test
    public void stepOneChecksBothCodesAndOpensStepTwo() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        final PropertyBalanceCashActivity activity = open(PropertyBalanceCashActivity.class, null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both the phone and a server-side captcha must exist before the test can read the
                // captcha's answer later.
                return "13900000001".equals(((TextView) activity.findViewById(R.id.textView_cell_phone)).getText().toString())
                        && server.state().getAsJsonObject("djl").getAsJsonObject("captchas").size() == 1;
            }
        });
        click(activity.findViewById(R.id.button_gets));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.view_tips).getVisibility() == View.VISIBLE;
            }
        });
        // The get-code button stops taking clicks once a code is sent.
        assertEquals(false, activity.findViewById(R.id.button_gets).isClickable());
        // The code sent is read from the member's server state, as a user would read it from the
        // phone.
        String authCode = member().get("auth_code").getAsString();

        click(activity.findViewById(R.id.but_next_step));
        assertEquals("请输入安全验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.editText_captcha_security, authCode);
        click(activity.findViewById(R.id.but_next_step));
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        // A wrong graphic code passes the local empty checks, so only the server refuses it.
        type(activity, R.id.editText_captcha_graphics, "????");
        click(activity.findViewById(R.id.but_next_step));
        awaitToast("图形验证码错误");

        // The single stored captcha's value is the expected answer.
        String captcha = server.state().getAsJsonObject("djl").getAsJsonObject("captchas").entrySet().iterator().next().getValue().getAsString();
        type(activity, R.id.editText_captcha_graphics, captcha);
        click(activity.findViewById(R.id.but_next_step));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Polled until the step-two intent appears; the anonymous class stores it in the
                // field stepTwo because it cannot assign a local variable.
                Intent next = nextStarted(activity);
                if (next == null) return false;
                assertEquals(PropertyBalanceYesCashActivity.class.getName(), next.getComponent().getClassName());
                stepTwo = next;
                return true;
            }
        });
        assertEquals(authCode, stepTwo.getStringExtra("auth_code"));
    }

    private Intent stepTwo;

    @Test
    public void stepTwoRefusesEmptyFieldsInOrderAndTheBalanceDrops() throws Exception {
        startShop("djl.json");
        MyShopApplication.getInstance().setLoginKey("key-buyer");
        // The server's auth code is set to match the extra, so step two's code check passes.
        member().addProperty("auth_code", "246810");
        final PropertyBalanceYesCashActivity activity = open(PropertyBalanceYesCashActivity.class, new Intent().putExtra("auth_code", "246810"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "500.00元".equals(((TextView) activity.findViewById(R.id.textView_available_amount)).getText().toString());
            }
        });
        Button confirm = (Button) activity.findViewById(R.id.button_confirm_withdrawal);
        String[] messages = {"请输入提现金额", "请输入收款账号", "请输入开户人姓名", "请输入支付密码"};
        int[] fields = {R.id.editText_amount_cash, R.id.editText_payee_account_number, R.id.editText_payee_name, R.id.editText_payment_password};
        String[] values = {"100", "alipay@example.com", "张三", "123456"};
        // Each click is refused at the first empty field, and filling that field moves the toast
        // to the next one; for example, the first click asks for the amount and the second for the
        // account.
        for (int i = 0; i < fields.length; i++) {
            click(confirm);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(activity, fields[i], values[i]);
        }
        click(confirm);
        // A one-element array holds the result, because the anonymous class can only read final
        // locals.
        final Intent[] predeposit = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                predeposit[0] = nextStarted(activity);
                return predeposit[0] != null;
            }
        });
        assertEquals(PredepositActivity.class.getName(), predeposit[0].getComponent().getClassName());
        // The deposit screen opens with the intent step two started, and its balance drops from
        // 500.00 by the 100 withdrawn to 400.00.
        final PredepositActivity balance = open(PredepositActivity.class, predeposit[0]);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "400.00元".equals(((TextView) balance.findViewById(R.id.tvPredeposit)).getText().toString());
            }
        });
    }
}
