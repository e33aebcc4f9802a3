/*
 * Stand-in for the WeChat SDK's WXAPIFactory (WeChat Pay, billing): a plain stand-in. There is no
 * WeChat app here, so the API it makes hands no request over: sendReq answers false and nothing is
 * ever paid (every order stays UNPAID).
 * Only a test may make it pay, with payWith(payer): sendReq then hands the request to the payer
 * (which plays WeChat Pay's side, e.g. telling the stand-in server that the order is paid) and
 * opens the app's <package>.wxapi.WXPayEntryActivity with the answer errCode 0, as WeChat does.
 * payWith(null) makes it unpaid again.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.function.Consumer;

public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static Consumer<PayReq> payer;

    /** For tests only: who pays the requests from now on (null: nobody, the default). */
    public static void payWith(Consumer<PayReq> testPayer) {
        payer = testPayer;
    }

    /**
     * appId is ignored here; the SDK's API uses it.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                Consumer<PayReq> p = payer;
                if (p == null) {
                    return false;
                }
                p.accept(req);
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(ERR_CODE, 0);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                // This is always a plain BaseResp here; for a pay answer the SDK hands the handler
                // a PayResp, a subclass with pay fields.
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
