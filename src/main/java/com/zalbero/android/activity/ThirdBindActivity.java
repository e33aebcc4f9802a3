/*
 * Links a WeChat account to the signed-in user. A tap shows a progress dialog and starts WeChat
 * authorization through ShareSDK. On success the listener copies the id, name, icon, gender and
 * unionid from the platform's stored profile and calls BoundWeiChat. BoundWeiChat posts these
 * values to the server and saves the WeChat id locally when errno is "0". An authorization error
 * or cancel closes the screen at once, and the request's onFinish closes it when the post ends.
 * onDestroy hides the progress dialog if it is still showing.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方帐号绑定界面
 */

public class ThirdBindActivity extends BaseActivity {
    private EaseTitleBar title_bar;
    private LinearLayout ll_wx;
    private TextView tv_wx;
    private Platform pfWX;

    /**
     * Filled only in onComplete and read by BoundWeiChat; they are null until an authorization
     * succeeds.
     */
    private String wxId;
    private String wxName;
    private String wxImage;
    private String wxSex;
    private String wxUnionid;

    @Override
    public int getLayout() {
        return R.layout.activity_third_bind;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        tv_wx = (TextView) findViewById(R.id.tv_wx);

        ll_wx.setOnClickListener(this);

        title_bar.setTitle("第三方绑定");
        title_bar.leftBack(this);
        // The SDK is initialized before the WeChat platform is fetched from it.
        ShareSDK.initSDK(this);
        pfWX = ShareSDK.getPlatform(this, Wechat.NAME);
        pfWX.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                wxId = platform.getDb().getUserId();
                wxName = platform.getDb().getUserName();
                wxImage = platform.getDb().getUserIcon();
                wxSex = platform.getDb().getUserGender();
                // unionid is read by key from the same stored profile as the other values.
                wxUnionid = platform.getDb().get("unionid");
                BoundWeiChat();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                finish();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                finish();
            }
        });

    }

    @Override
    public void OnViewClick(View v) {
        // Only ll_wx is given this listener, so any click here starts authorization. The dialog is
        // shown before authorize so it covers the wait for WeChat.
        CustomProgress.show(this, "加载中...", false, null);
        pfWX.authorize();
    }

    /**
     * 微信第三方绑定
     */
    private void BoundWeiChat() {
        // Without a network the method shows a toast and returns, without posting and without
        // finishing the screen.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
            return;
        }

        AsyncHttpUtil.post("https://api.poster-app.example/api.php?m=user.bindWxInfo", SGQ_RequestParams.BangdingWxParams(wxName, wxImage, wxId, wxUnionid, wxSex), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                super.onSuccess(statusCode, jsonStr);
                // The third-party id is saved only when the server accepts the binding.
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.getString("errno").equals("0")) {
                        BaseApplication.getInstance().getBaseSharePreference().saveThirdId(wxId);
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String jsonStr) {
                super.onFailure(throwable, jsonStr);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows either onSuccess or onFailure, so the screen closes whether or
                // not the binding succeeded.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is hidden only if it is showing, since the screen can be destroyed without
        // one having been opened.
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }
}
