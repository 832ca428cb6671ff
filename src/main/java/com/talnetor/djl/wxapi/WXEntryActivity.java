/*
 * Receives WeChat SDK callbacks for this app. onCreate builds the IWXAPI and passes it the
 * launching intent, and onNewIntent does the same with later intents. handleIntent then reports
 * results through onReq and onResp. A successful sign-in response carries a code that is sent to
 * the shop server with an asynchronous GET. The reply either logs the user in or shows an error.
 * Every other outcome closes the screen.
 */
package com.talnetor.djl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.http.RemoteDataHandler;
import com.talnetor.djl.http.ResponseData;
import com.talnetor.djl.network.RequestBase;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private MyShopApplication myApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api must exist before handleIntent, and it is kept for onNewIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        // myApplication is read only inside the asynchronous login callback.
        myApplication = (MyShopApplication) getApplicationContext();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, not the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Response types other than SendAuth are only closed.
        switch (baseResp.getType()) {
            // SendAuth
            case 1:
                respAuth(baseResp);
                break;
            default:
                finish();
                break;
        }
    }

    private void respAuth(BaseResp baseResp) {

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 得到的微信code
                String code = ((SendAuth.Resp) baseResp).code;
                // On success the activity stays open until the server reply arrives.
                loginWx(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel and other failures only show a message and close, and no request is sent.
                ShopHelper.showMessage(this, "微信登录授权取消");
                finish();
                break;
            default:
                ShopHelper.showMessage(this, "微信登录授权失败");
                finish();
                break;
        }
    }

    private void respShare(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                break;
            default:
                ShopHelper.showMessage(this, "分享失败");
                break;
        }
    }

    @SuppressWarnings("HardCodedStringLiteral")
    private void loginWx(String code) {
        // The code from the sign-in response goes into the query string as given, and
        // client=android identifies the caller.
        String url = "https://www.shop.example/mobile/index.php?act=connect&op=get_wx_info&code=" + code + "&client=android";
        // The callback runs later; until then the activity stays open with no visible progress.
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                String jsonString = responseData.getJson();
                // Only a code of 200 logs the user in with the returned JSON, and login closes this
                // screen. Any other code shows the error from the same body and closes.
                if (responseData.getCode() == RequestBase.SUCCESS) {
                    ShopHelper.login(WXEntryActivity.this, myApplication, jsonString);
                } else {
                    // The error is read from the same JSON body as a successful reply.
                    ShopHelper.showApiError(WXEntryActivity.this, jsonString);
                    finish();
                }
            }
        });
    }
}
