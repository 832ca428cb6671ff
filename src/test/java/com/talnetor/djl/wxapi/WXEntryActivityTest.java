/*
 * Feeds the WeChat entry screen with authorization responses built as SDK intents and checks each
 * outcome. A user cancel and a communication error each finish at once with their own toast. An OK
 * response with a code the server rejects shows an expiry toast and leaves the login key null. A
 * valid code logs in with the buyer's key.
 */
package com.talnetor.djl.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talnetor.djl.common.MyShopApplication;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends ShopTest {

    /**
     * Packs a SendAuth response with the given error code and code into the extras the SDK reads,
     * then opens the screen with them; each call opens a new activity.
     */
    private WXEntryActivity authorize(int errCode, String code) {
        Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, SendAuth.TYPE)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_CODE, code);
        return open(WXEntryActivity.class, intent);
    }

    @Test
    public void anAuthorizedCodeLogsInAndOtherAnswersShowTheirMessage() throws Exception {
        startShop("djl.json");
        // Clears the login key, so the assertions can tell whether a response logged the user in.
        MyShopApplication.getInstance().setLoginKey(null);

        assertTrue(authorize(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("微信登录授权取消", ShadowToast.getTextOfLatestToast());
        assertTrue(authorize(BaseResp.ErrCode.ERR_COMM, null).isFinishing());
        assertEquals("微信登录授权失败", ShadowToast.getTextOfLatestToast());
        // The server does not accept this code, so after the expiry toast the screen finishes
        // without setting a login key.
        WXEntryActivity stale = authorize(BaseResp.ErrCode.ERR_OK, "stale");
        awaitToast("微信授权已失效");
        assertTrue(stale.isFinishing());
        assertNull(MyShopApplication.getInstance().getLoginKey());

        // A code the server accepts results in the buyer's login key being stored, once the
        // network answer arrives.
        authorize(BaseResp.ErrCode.ERR_OK, "wxcode1");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "key-buyer".equals(MyShopApplication.getInstance().getLoginKey());
            }
        });
    }
}
