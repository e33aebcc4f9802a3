/*
 * Shows an article page in a WebView from the "url" extra, with a list of recommended articles
 * fetched for the "newid" extra below it. The title bar's right icon opens a share popup. A
 * completed share, reported to this activity as PlatformActionListener, shows a toast and posts a
 * marketing record. getData appends each non-empty result to lists, hands it to the adapter, and
 * shows or hides the recommendation heading depending on whether anything came back.
 */
package com.zalbero.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.adapter.ArticleAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.ArticleBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情
 */

public class SecondArticleActivity extends BaseActivity implements ArticleAdapter.OnMakeListener,PlatformActionListener {
    private WebView web;
    private Button second_article_btn;
    private String url;
    private NoScrollListView second_article_listview;
    private ArticleAdapter adapter;
    /**
     * Backing list for the adapter. Results are appended and never cleared, so each getData call
     * adds to what is already shown.
     */
    private List<ArticleBean> lists = new ArrayList<>();
    private int mFlag = 0;
    private int mPage = 1;
    private VaryViewHelper mHelper;
    private String newid;
    /**
     * The view VaryViewHelper wraps; it is also the anchor for the share popup.
     */
    private RelativeLayout helperview;
    private LinearLayout title_lly;
    private TextView tuijian_tv;
    private SharePopupWindow sharePopupWindow;

    @Override
    public int getLayout() {
        return R.layout.activity_second_article;
    }

    EaseTitleBar titleBar;
    private LinearLayout articledetail_collect_lly;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("活动详情");

        titleBar.setRightImageResource(R.drawable.share);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShare();
            }
        });

        url = getIntent().getStringExtra("url");
        // newid is the only input to the recommendation request.
        newid = getIntent().getStringExtra("newid");
        web = (WebView)findViewById(R.id.second_article_webview);
        second_article_listview = (NoScrollListView)findViewById(R.id.second_article_listview);
        adapter = new ArticleAdapter(this);
        second_article_listview.setAdapter(adapter);
        helperview = (RelativeLayout) findViewById(R.id.second_article_helperview);
        mHelper = new VaryViewHelper(helperview);
        title_lly = (LinearLayout) findViewById(R.id.title_lly);
        tuijian_tv = (TextView) findViewById(R.id.tuijian);
        //支持javascript
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setNeedInitialFocus(true);
        web.requestFocus();
        //支持缩放
        web.getSettings().setBuiltInZoomControls(true) ;
        web.getSettings().setSupportZoom(true);
        web.loadUrl(getIntent().getStringExtra("url"));
        Log.d("log", "OnActCreate: "+getIntent().getStringExtra("url"));
        // Loads recommendations once, with the dialog flag false.
        getData(-1, false);
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * Posts the news id to the recommendation endpoint, passing isDialog to http.post unchanged.
     * The JSON reply carries errno, rst and errmsg, and the list in rst is parsed only when errno
     * is "0".
     */
    private void getData(final int isFirst , boolean isDialog) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // getString throws JSONException when a key is missing; the catch only prints
                    // it, so the list stays as it was.
                    if ("0".equals(obj.getString("errno"))) {
                        List<ArticleBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), ArticleBean.class);
                        // A non-empty result shows the heading and appends the rows. An empty or
                        // null result hides the heading and redraws the existing rows.
                        if (ll != null && ll.size() > 0) {
                            tuijian_tv.setVisibility(View.VISIBLE);
                            lists.addAll(ll);
                            adapter.setList(lists);
                        } else {
                            tuijian_tv.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any other errno shows the server's errmsg as a toast.
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failure and finish do nothing, so a failed request leaves the list and heading as
            // they were.
            @Override
            public void sendFail(ExceptionType type) {
            }

            @Override
            public void finish() {
            }
        });
        http.post("https://api.example/api.php?m=get.newsRecommend",SGQ_RequestParams.getArticleRecommendParams(newid),isDialog);

    }

    @Override
    public void onMake(int index) {

    }

    /**
     * 分享
     */
    private void goToShare(){
        // Each tap builds a new popup; its ok and no callbacks do nothing.
        sharePopupWindow = new SharePopupWindow(this,this, new SharePopupWindow.ShapePopupLisenter() {

            @Override
            public void ok() {


            }

            @Override
            public void no() {

            }
        });
        // The thumbnail is a bundled drawable, not anything taken from the page.
        Bitmap thumb=BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);

        sharePopupWindow.setShareData(getIntent().getStringExtra("url")+"&type=1",BaseApplication.getInstance().getBaseSharePreference().readThirdNickname()+"送祝福啦", "快来看看TA说的什么", "",thumb );
        // Shown at the bottom centre over helperview.
        sharePopupWindow.showAtLocation(helperview,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this,sharePopupWindow);

    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Toasts success, then posts the marketing record.
        UIUtils.Toast("分享成功",true);
        updateStaty();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
    /**
     * Sends the "1" params to the marketing endpoint and moves on. All three handlers only call
     * super, so the response and any failure are ignored.
     */
    private void updateStaty(){
        AsyncHttpUtil.post("https://api.example/api.php?m=link.marketing",SGQ_RequestParams.getArticleH5Params("1"),new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);

            }


            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }
}
