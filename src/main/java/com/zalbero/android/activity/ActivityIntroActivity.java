/*
 * Shows a template preview page in a web view, chosen by the template id from the launching
 * intent. A button tap opens CreateAcivitiesActivity with the class id, template id, thumbnail and
 * the title the page reported. The page drives the screen: its title fills the title bar and the
 * stored title, and its load progress shows or hides the progress bar. The back key walks the page
 * history before leaving the screen.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.SystemBarTintManager;

public class ActivityIntroActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.text_button)
    TextView textButton;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    private String classid, tplid;
    private String title;
    private ProgressBar pg1;
    private String thumb;

    /**
     * On API 19 and later the status bar is made translucent with a transparent tint before the
     * layout id is returned, so content can extend beneath the status bar.
     */
    @Override
    public int getLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
        }
        return R.layout.activity_intro_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The progress bar is not a bound field, so it is looked up directly, and it has to exist
        // before the chrome client below reports progress.
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);
        titleBar.leftBack(this);
        textButton.setOnClickListener(this);
        Intent intent = getIntent();
        // Any of these extras may be null if the caller left it out; only tplid goes into the URL,
        // and all three are passed on unchanged in OnViewClick.
        classid = intent.getStringExtra("classid");
        tplid = intent.getStringExtra("tplid");
        thumb = intent.getStringExtra("thumb");
        // Allows passive http resources such as images inside the https page, but not scripts;
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.loadUrl("https://share.app-service.example/h5.php?m=activity.preview" +
                "&tplid=" + tplid + "&uuid=" + BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // title stays null until the page reports one, so a tap before then forwards a
                // null title.
                title = t;
                titleBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        // REORDER_TO_FRONT brings an existing CreateAcivitiesActivity in the task forward instead
        // of stacking a new one; in that case these extras reach that instance as a new intent.
        Intent intent = new Intent(this, CreateAcivitiesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("classid", classid);
        intent.putExtra("tplid", tplid);
        intent.putExtra("thumb", thumb);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 改写物理按键返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the page history; only when there is none does it finish
            // the activity, and the key is then still passed to the superclass.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
