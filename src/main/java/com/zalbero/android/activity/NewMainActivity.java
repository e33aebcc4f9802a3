/*
 * Shows a WebView with a fixed mobile page, beside a list and five header rows. Links tapped in
 * the page never load inside the WebView. Instead, shouldOverrideUrlLoading maps them to native
 * screens by words in the URL, and sends users with no stored user id to login first. Three of the
 * header rows route the same way on click. onKeyDown needs a second back press within two seconds
 * to exit the app, and onBackPressed steps back through the WebView history.
 */
package com.zalbero.android.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalbero.android.adapter.SecondAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SecondListDataBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.SystemUtil;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BaseActivity {
    private LinearLayout hListview;
    private PullToRefreshScrollView scrollVeiw;
    private NoScrollListView listview;
    private List<SecondListDataBean> mList = new ArrayList<>();
    private SecondAdapter mSecondAdapter;
    private LinearLayout second_title_one_lly;
    private LinearLayout second_title_two_lly;
    private LinearLayout second_title_three_lly;
    private LinearLayout second_title_for_lly;
    private LinearLayout second_title_five_lly;
    private LinearLayout helperView;
    private VaryViewHelper mVaryViewHelper;

    @Override
    public int getLayout() {
        return R.layout.fragment_second;
    }

    EaseTitleBar titlebar;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titlebar = (EaseTitleBar) findViewById(R.id.title_bar);
        titlebar.setTitle("美现");
        scrollVeiw = (PullToRefreshScrollView) findViewById(R.id.second_scroll);
        listview = (NoScrollListView) findViewById(R.id.second_noscrolllistview);
        listview.setFocusable(false);
        second_title_one_lly = (LinearLayout) findViewById(R.id.second_title_one_lly);
        second_title_two_lly = (LinearLayout) findViewById(R.id.second_title_two_lly);
        second_title_three_lly = (LinearLayout) findViewById(R.id.second_title_three_lly);
        second_title_for_lly = (LinearLayout) findViewById(R.id.second_title_for_lly);
        second_title_five_lly = (LinearLayout) findViewById(R.id.second_title_five_lly);
        hListview = (LinearLayout) findViewById(R.id.second_hlistview);
        helperView = (LinearLayout) findViewById(R.id.helerview);
        // All five rows use this activity as their click listener, but OnViewClick acts only on
        // the one, three and for rows.
        second_title_one_lly.setOnClickListener(this);
        second_title_two_lly.setOnClickListener(this);
        second_title_three_lly.setOnClickListener(this);
        second_title_for_lly.setOnClickListener(this);
        second_title_five_lly.setOnClickListener(this);
        mSecondAdapter = new SecondAdapter();
        mVaryViewHelper = new VaryViewHelper(helperView);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;

        mSecondAdapter.setWidth(width);

        listview.setAdapter(mSecondAdapter);
        initWebView();
    }

    private WebView mWebView;

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.newmain_webview);
// 设置WebView属性，能够执行Javascript脚本
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.requestFocus();
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
// 加载需要显示的网页
        mWebView.loadUrl("https://www.app.example/statics/MX_mobile/");
// 设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    if (url.contains("video")) {
                        startActivity(MarketingVideoActivity.class);
                    } else if (url.contains("poster")) {
                        startActivity(MarketingPosterActivity.class);
                    } else if (url.contains("content")) {

                    } else if (url.contains("article")) {
                        // Articles also need a stored third id. Without it, the bind screen opens
                        // with a toast asking the user to bind WeChat.
                        if (TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readThirdId())) {
                            startActivity(ThirdBindActivity.class);
                            showToast("请先绑定微信号");
                        } else {
                            startActivity(MarketingArticleActivity.class);
                        }

                    }
                }
                return true;
            }
        });


    }


    @Override
    public void onResume() {
        // The null check covers calls before initWebView has run and after onDestroy has cleared
        // the field.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();


        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        ButterKnife.unbind(this);

    }

    @Override
    public void OnViewClick(View v) {
        // Rows two and five have no case, so clicks on them do nothing.
        switch (v.getId()){
            case R.id.second_title_one_lly:
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(MarketingVideoActivity.class);
                }else{
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.second_title_for_lly:
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(MarketingPosterActivity.class);
                }else{
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.second_title_three_lly:
                // The third id is checked first. With it, articles open even without a user id.
                // Without it, a user with a user id goes to binding and anyone else goes to login.
                if (TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readThirdId())) {
                    if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {

                        startActivity(ThirdBindActivity.class);
                        showToast("请先绑定微信号");
                    }else{
                        startActivity(LoginActivity.class);
                    }
                } else {
                    startActivity(MarketingArticleActivity.class);
                }
                break;
        }
    }


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, presses 1500 ms apart exit through SystemUtil.exitApp, while presses
            // 2500 ms apart show the toast again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次,退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                SystemUtil.exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // Leaves the screen when there is no history or the current URL is the start page;
        // otherwise it goes back one page.
        if (mWebView.canGoBack()) {
            if (mWebView.getUrl().equals("https://www.app.example/statics/MX_mobile/")) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }


}
