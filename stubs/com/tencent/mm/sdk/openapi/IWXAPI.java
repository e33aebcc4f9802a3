/*
 * Stand-in for the WeChat SDK's IWXAPI (WeChat Pay, billing): see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    /** Hands a pay request to WeChat; true when it was handed over. */
    boolean sendReq(PayReq req);
}
