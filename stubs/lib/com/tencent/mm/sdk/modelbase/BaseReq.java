// Stand-in for the WeChat SDK (a sign-in service: plain stand-in): a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
