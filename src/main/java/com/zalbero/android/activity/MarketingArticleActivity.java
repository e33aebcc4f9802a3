/*
 * Shows a tabbed pager of marketing article entries. OnActCreate binds the views through
 * ButterKnife, sets the title, wraps the content layout in a VaryViewHelper and calls
 * initViewPager. That method posts a request; on success the "rst" string is cached under
 * ArticletitleJsonArray and passed to setVisibleData. A non-zero errno, a parse error or a failed
 * request all go through onFailure, which falls back to the cached string. setVisibleData turns
 * the JSON into ArticleH5Bean tabs and ties the pager to the tab strip, showing an error with
 * retry when the list is empty or parsing throws. onDestroy unbinds the views.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.SecondTitleArticleAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.ArticleH5Bean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingTabStrip;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingArticleActivity extends BaseActivity{

    /**
     * These fields are package-private because the generated ViewBinder in the same package
     * assigns them directly.
     */
    @Bind(R.id.second_pager_article)
    ViewPager mPager;
    @Bind(R.id.second_tabs_article)
    PagerSlidingTabStrip mTabStrip;

    @Bind(R.id.main_marketing_article)
     LinearLayout main_marketing_article ;

    private VaryViewHelper oneViewHelper;
    private SecondTitleArticleAdapter pagerAdapter;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    private ACache mCache;

    @Override
    public int getLayout() {
        return R.layout.activity_marketing_article;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before titleBar is used, since the bound fields are null until then.
        ButterKnife.bind(MarketingArticleActivity.this);

        titleBar.leftBack(this);
        titleBar.setTitle("营销小游戏");

        main_marketing_article = (LinearLayout) findViewById(R.id.main_marketing_article);

        oneViewHelper = new VaryViewHelper(main_marketing_article);


        initViewPager();

        mCache = ACache.get(MarketingArticleActivity.this);
    }

    @Override
    public void OnViewClick(View v) {
    }

    private void initViewPager() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }
        oneViewHelper.showLoadingView();
        // Request parameters are built by getArticleH5Params from an empty string.
        AsyncHttpUtil.post("https://api.app.example/api.php?m=link.marketing", SGQ_RequestParams.getArticleH5Params(""),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int code, String content) {
                        super.onSuccess(code, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            // getString throws when errno is missing; the catch then routes the
                            // response into onFailure.
                            String errno = obj.getString("errno");
                            if ("0".equals(errno)) {
                                mCache.remove("ArticletitleJsonArray");
                                mCache.put("ArticletitleJsonArray", obj.getString("rst"));

                                setVisibleData(obj.getString("rst"));
                            } else {
                                // Calling onFailure directly with a null throwable sends a
                                // non-zero errno through the same cache fallback as a failed
                                // request.
                                onFailure(null, content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(e, content);
                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                        super.onFailure(arg0, arg1);

                        // 请求失败时使用缓存的数据
                        String ArticletitleJsonArray = mCache.getAsString("ArticletitleJsonArray");
                        if (ArticletitleJsonArray == null) {
                            oneViewHelper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initViewPager();
                                }
                            });
                        } else {
                            setVisibleData(ArticletitleJsonArray);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four bound view fields through the generated binder's unbind.
        ButterKnife.unbind(MarketingArticleActivity.this);
    }
    private void setVisibleData(String json) {
        List<ArticleH5Bean> mtabtitleList = new ArrayList<ArticleH5Bean>();
        mtabtitleList.clear();
        try {

            List<ArticleH5Bean> tabtitleList = com.zalbero.android.utils.FastJsonUtils.getObjectsList(json, ArticleH5Bean.class);
            // The data view is shown before the list is checked, so an empty list switches to data
            // and then straight to the error view.
            oneViewHelper.showDataView();
            if (tabtitleList != null && tabtitleList.size() > 0) {
                pagerAdapter = new SecondTitleArticleAdapter(getSupportFragmentManager());
                if (tabtitleList != null && tabtitleList.size() > 0) {
                    for (ArticleH5Bean bean : tabtitleList) {
                        bean.setSelect(false);
                    }

                    // Inserting into the empty list keeps the parsed order, and holds the same
                    // beans whose flags are set above and below.
                    mtabtitleList.addAll(0, tabtitleList);

                }


                mPager.setOffscreenPageLimit(1);
                // Leaves only the first tab flagged as selected, because the loop cleared all
                // flags first.
                tabtitleList.get(0).setSelect(true);
                pagerAdapter.setTitleArray(mtabtitleList);
                mPager.setAdapter(pagerAdapter);
                // Must follow setAdapter so that the strip builds its tabs from the adapter just
                // set.
                mTabStrip.setViewPager(mPager);
                mTabStrip.setTextSize(14);
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black),UIUtils.getColor(R.color.mx_text_red2));
            } else {
                oneViewHelper.showErrorView(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        initViewPager();
                    }

                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            oneViewHelper.showErrorView(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    initViewPager();
                }

            });
        }
    }

}
