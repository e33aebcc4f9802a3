/*
 * Stand-in for the WeChat SDK's WXAPIFactory (WeChat Pay, billing): a plain stand-in. There is no
 * WeChat app here, so the API it makes hands no request over: sendReq answers false and nothing is
 * ever paid (every order stays UNPAID).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
