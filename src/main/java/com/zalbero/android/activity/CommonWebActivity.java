/*
 * url, title and the share extras are read once from the intent in OnActCreate and kept in fields.
 * The web view runs JavaScript, keeps link navigation inside itself, and reports page title and
 * load progress to the title bar and progress bar. Back walks the page history before leaving the
 * screen. Subclasses reach titleBar directly to replace the right-hand action.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shows the web page of the extra "url" under the title "title" (the page's own title when none is
 * given). With is_share = "is_share" the title bar offers to share the page with its title,
 * description and imgurl.
 */
public class CommonWebActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Protected so subclasses such as BusinessCardWebActivity can change the right-hand action
     * after calling super.OnActCreate.
     */
    protected EaseTitleBar titleBar;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * A null or empty title means the page's own title is shown instead. A null url is loaded as
     * an empty address.
     */
    private String url, title;

    @Override
    public int getLayout() {
        return R.layout.activity_common_web;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        titleBar.leftBack(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // Compared from the constant side, so a missing extra simply leaves the share action off.
        if ("is_share".equals(getIntent().getStringExtra("is_share"))) {
            titleBar.setRightText("分享");
            titleBar.setRightTextClickListener(this);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this web view rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // Checked against the intent's title, not the bar, so a title passed in is never
                // replaced. Without one, each new page title replaces the last.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle(t);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at exactly 100 and shows for anything lower, so the next
                // navigation brings it back.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(url == null ? "" : url);
    }

    @Override
    public void OnViewClick(View v) {
        SharePopupWindow share = new SharePopupWindow(this, this, new SharePopupWindow.ShapePopupLisenter() {
            @Override
            public void ok() {
            }

            @Override
            public void no() {
            }
        });
        // The share data comes only from the intent: url, the title passed in, description and
        // imgurl.
        share.setShareData(url, title, getIntent().getStringExtra("description"), getIntent().getStringExtra("imgurl"));
        share.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the web view has history, so it steps back through pages. With no
        // history the activity closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These share callbacks are empty, so a share's completion, error or cancellation changes
     * nothing here.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
