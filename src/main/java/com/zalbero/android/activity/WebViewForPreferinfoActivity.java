/*
 * Shows a fixed remote page in a WebView below a title bar whose left button goes back.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class WebViewForPreferinfoActivity extends BaseActivity {


    EaseTitleBar titleBar;
    WebView webview_info_detail;

    @Override
    public int getLayout() {

        return R.layout.activity_webview_video;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        // Views are looked up by id, so the layout from getLayout must contain both title_bar and
        // webview_info_detail.
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        webview_info_detail = (WebView) findViewById(R.id.webview_info_detail);
        titleBar.leftBack(this);
        titleBar.setTitle("资料详情");
        initwebview();
    }

    private void initwebview() {
        // The address is constant, so every opening of this screen loads the same page.
        webview_info_detail.loadUrl("https://api.vipapp.example/statics/MX_mobile1/");
    }

    @Override
    public void OnViewClick(View v) {

        switch (v.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
