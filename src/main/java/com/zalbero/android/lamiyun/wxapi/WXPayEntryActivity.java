/*
 * Receives the WeChat SDK's answer to a payment, shows a toast for the outcome and finishes at
 * once. The share details live in static fields because this screen is started by WeChat and gets
 * no extras from the app. On success with a pending order it shares a web page to WeChat through
 * ShareSDK and clears orderId, so the same order is not shared twice.
 */
package com.zalbero.android.lamiyun.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment. A paid red packet (orderId set by
 * HongBaoActivity) is then shared to WeChat with its link, title and description. The order
 * itself is settled between WeChat and the server.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Static so another screen can leave the values for this one; only orderId is cleared after a
     * share, the other three stay until overwritten.
     */
    public static String orderId;
    public static String shareUrl;
    public static String shareTitle;
    public static String shareDesc;
    private IWXAPI api;

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to the SDK, which calls onResp on this object with the
        // result.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running activity is reused, the new intent carries the next result; it is
        // stored as the current intent and handled the same way.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // In the WeChat SDK 0 means success and -2 that the user cancelled; any other code is
        // treated as a failure.
        if (resp.errCode == 0) {
            showToast("支付成功");
            if (orderId != null) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(shareTitle);
                sp.setText(shareDesc);
                sp.setUrl(shareUrl);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                ShareSDK.getPlatform(this, Wechat.NAME).share(sp);
                orderId = null;
            }
        } else if (resp.errCode == -2) {
            showToast("支付已取消");
        } else {
            showToast("支付失败");
        }
        // Finishes on every outcome, so the screen never stays on top after the result.
        finish();
    }

    @Override
    public void OnViewClick(View v) {
    }
}
