/*
 * Stand-in for the WeChat SDK's IWXAPI (WeChat Pay, billing): see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * The SDK's IWXAPI takes any BaseReq in sendReq and also has registerApp, isWXAppInstalled and
 * more.
 */
public interface IWXAPI {
    /** Hands a pay request to WeChat; true when it was handed over. */
    boolean sendReq(PayReq req);

    /** Hands the answer that WeChat's intent carries to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
