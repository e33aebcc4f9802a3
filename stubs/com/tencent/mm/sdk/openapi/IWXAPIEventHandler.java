/*
 * Stand-in for the WeChat SDK's IWXAPIEventHandler: receives WeChat's answers (see
 * IWXAPI.handleIntent).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * The SDK's handler also has onReq(BaseReq), which is absent here.
     */
    void onResp(BaseResp resp);
}
