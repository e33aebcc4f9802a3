/*
 * Previews a marketing activity page in a WebView and then publishes or saves it. OnActCreate
 * reads the page URL and the share fields from the launching Intent and takes the request
 * parameters from the static CreateAcivitiesActivity.myParams. It then loads the page, with the
 * progress bar and the title bar following the WebView. The release button calls doIt, which posts
 * those parameters to the publish request when no activityid was passed and to the edit request
 * otherwise. On success both requests open ActivityShareActivity with share data from the reply
 * and close this screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ShareBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.SystemBarTintManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPreviewActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    @Bind(R.id.advanced_setup)
    Button advancedSetup;
    @Bind(R.id.release_right_now)
    Button releaseRightNow;

    private String url;

    /**
     * Null when the Intent carries no "activityid" extra, which makes doIt publish; any value
     * makes doIt send an edit instead.
     */
    private String activityid;
    private String shareTitle;

    private String shareContent;

    private String shareUrl;

    private String shareImgUrl;

    private String shareUrlPoster;
    /**
     * Replaced in OnActCreate by the shared parameters, which doIt posts as they are.
     */
    RequestParams params = new RequestParams();

    @Override
    public int getLayout() {
        // From API 19 the status bar is made translucent and tinted before the layout id is
        // returned.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORs the translucent-status flag into the existing window flags, so flags already set
            // stay intact.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // The tint colour is a transparent colour taken from the uCrop library's resources.
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
        }
        return R.layout.activity_preview_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        releaseRightNow.setOnClickListener(this);
        advancedSetup.setOnClickListener(this);
        Intent intent = getIntent();
        activityid = intent.getStringExtra("activityid");
        url = intent.getStringExtra("url");
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        shareUrl = intent.getStringExtra("shareUrl");
        shareImgUrl = intent.getStringExtra("shareImgUrl");
        shareUrlPoster = intent.getStringExtra("shareUrlPoster");
        // This copies a reference, so later changes to that object made on the other screen show
        // up here, but reassigning the static field later does not.
        params = CreateAcivitiesActivity.myParams;
        // Allows passive http resources such as images inside the https page, but not scripts;
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            // Applies only from API 21, the first level that has setMixedContentMode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The previewed page runs its scripts, because JavaScript is enabled for it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar shows the loaded page's own title and replaces the static one.
                titleBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value such as 40 shows the bar filled to 40, and reaching 100 hides it until
                // the next load starts.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.advanced_setup:
                // The advanced-setup button only closes the preview and sends no request.
                finish();
                break;
            case R.id.release_right_now:
                doIt();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; with no history left it finishes the
        // screen and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 没有活动 id 时发布新活动，否则提交编辑
    private void doIt() {

        // The progress dialog is hidden by the success, failure and finish callbacks, each
        // checking it is still showing, so whichever runs first dismisses it.
        CustomProgress.show(ActivityPreviewActivity.this, "发布中", true, null);
        if (activityid == null) {
            AsyncHttpUtil.post("https://api.shop-backend.example/api.php?m=activity.publish", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    // Logs the raw publish reply before parsing.
                    LogUtils.e("-----s---", content);
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    try {
                        JSONObject object = new JSONObject(content);
                        // Only errno "0" opens the share screen and finishes; any other code keeps
                        // the screen open. getString throws JSONException for a missing key, and
                        // the catch below only logs it, which skips the toast.
                        if (object.getString("errno").equals("0")) {
                            // Parses rst into a ShareBean; a null bean still finishes the screen
                            // but opens no share screen.
                            ShareBean shareBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);
                            if (shareBean != null) {
                                Intent intent = new Intent(ActivityPreviewActivity.this, ActivityShareActivity.class);
                                intent.putExtra("shareTitle", shareBean.getShareTit());
                                intent.putExtra("shareContent", shareBean.getShareDesc());
                                intent.putExtra("shareUrl", shareBean.getShareUrl());
                                intent.putExtra("shareImgUrl", shareBean.getShareImg());
                                // shareUrlPoster is filled with the same share URL as shareUrl.
                                intent.putExtra("shareUrlPoster", shareBean.getShareUrl());
                                startActivity(intent);
                            }
                            finish();
                        }
                        // Runs on success too, after finish, so the server's errmsg appears as a
                        // toast whatever the outcome.
                        showToast(object.getString("errmsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String content) {
                    super.onFailure(throwable, content);
                    // Any transport failure shows the same timeout message, whatever its cause.
                    showToast("网络请求超时");
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.e("-----onFinish---", "onFinish");
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        } else {
            // The edit path handles the reply like the publish path; only the request, the missing
            // log lines and the failure order (dialog hidden before the toast) differ.
            AsyncHttpUtil.post("https://api.shop-backend.example/api.php?m=activity.editInfo", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    try {
                        JSONObject object = new JSONObject(content);
                        // As in the publish path, errno "0" opens the share screen and closes this
                        // one; any other code only shows errmsg.
                        if (object.getString("errno").equals("0")) {
                            ShareBean shareBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);
                            if (shareBean != null) {
                                Intent intent = new Intent(ActivityPreviewActivity.this, ActivityShareActivity.class);
                                intent.putExtra("shareTitle", shareBean.getShareTit());
                                intent.putExtra("shareContent", shareBean.getShareDesc());
                                intent.putExtra("shareUrl", shareBean.getShareUrl());
                                intent.putExtra("shareImgUrl", shareBean.getShareImg());
                                intent.putExtra("shareUrlPoster", shareBean.getShareUrl());
                                startActivity(intent);
                            }
                            finish();
                        }
                        showToast(object.getString("errmsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String content) {
                    super.onFailure(throwable, content);
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast("网络请求超时");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }
    }
}
