/*
 * Stand-in for the WeChat SDK's BaseResp: the answer WeChat hands back to the app; errCode 0 is
 * success, -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Only errCode here; the SDK's BaseResp also carries errStr, transaction and openId.
 */
public class BaseResp {
    public int errCode;
}
