/*
 * Shows a tabbed pager of video poster categories. OnActCreate reads the size and classId extras,
 * wires the title bar, wraps the content layout in a VaryViewHelper that switches between loading,
 * error and data views, and calls initViewPager. That method fetches the title list: on success
 * the "data" field is cached under PostertitleJsonArray and passed to getbeandata, and on request
 * failure the cached array is used instead. getbeandata parses the list into IndexTiltletabBean
 * tabs, builds the adapter with the template size, and ties the pager to the tab strip, offering a
 * retry that calls initViewPager again when the list is empty or parsing throws.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.SecondTitleVideoPostAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkeVideoPosterActivity extends BaseActivity {
    private ViewPager mPager;
    private PagerSlidingTabStrip mTabStrip;
    private SecondTitleVideoPostAdapter pagerAdapter;

    EaseTitleBar titleBar;
    private ACache mCache;
    private String classId;
    /**
     * Passed to the adapter constructor in getbeandata; it is an empty string when the extra is
     * missing.
     */
    private String Str_size;//模板尺寸
    private LinearLayout main_marketing_poster;
    private VaryViewHelper oneViewHelper;
    /**
     * Sent with each title request through getTitleParams; nothing in this class changes it from
     * "0".
     */
    private String time = "0";


    @Override
    public int getLayout() {
        return R.layout.activity_marketing_poster;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("视频海报添加");
        getdatafromintent();
        mPager = (ViewPager) findViewById(R.id.second_pager_post);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.second_tabs_post);
        main_marketing_poster = (LinearLayout) findViewById(R.id.main_marketing_poster);

        // Must exist before initViewPager, which calls showLoadingView and showErrorView on it
        // straight away.
        oneViewHelper = new VaryViewHelper(main_marketing_poster);



        initViewPager();

        // mCache is read only inside the response callbacks of initViewPager, not in its
        // synchronous part.
        mCache = ACache.get(MarkeVideoPosterActivity.this);
    }

    private void getdatafromintent() {

        // Both values fall back to an empty string when their key is absent from the extras
        // bundle.
        Str_size = getIntent().getExtras().getString("size","");
        classId = getIntent().getExtras().getString("classId","");

    }

    @Override
    public void OnViewClick(View v) {
    }
    private void initViewPager() {
        // True only when both the general and the mobile network checks report no connection.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }
        oneViewHelper.showLoadingView();

        // Query parameters come from getTitleParams with a fixed id and the time field.
        AsyncHttpUtil.get("https://api.app.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3783",time),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int code, String content) {
                        super.onSuccess(code, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            // A missing errno defaults to "1" and counts as failure. A missing rst
                            // gives "", which makes new JSONObject throw; the catch below only
                            // prints it.
                            String errno = obj.optString("errno", "1");
                            String rst = obj.optString("rst", "");
                            if (errno.equalsIgnoreCase("0")) {
                                JSONObject obj2 = new JSONObject(rst);
                                String data = obj2.optString("data", "");

                                // Replacing the cached value means a later network failure falls
                                // back to the most recent successful list.
                                mCache.remove("PostertitleJsonArray");
                                mCache.put("PostertitleJsonArray", data);

                                getbeandata(data);
                            } else {
                                oneViewHelper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initViewPager();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                        super.onFailure(arg0, arg1);

                        // 请求失败时使用缓存的标题数据
                        JSONArray PostertitleJsonArray = mCache.getAsJSONArray("PostertitleJsonArray");
                        if (PostertitleJsonArray == null) {
                            // With no cached titles, show the error view with retry.
                            oneViewHelper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initViewPager();
                                }
                            });


                        } else {
                            // Re-serialized so getbeandata receives the same JSON text form that
                            // the network path passes.
                            getbeandata(PostertitleJsonArray.toString());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
    private void getbeandata(String rst) {
        List<IndexTiltletabBean> mtabtitleList = new ArrayList<IndexTiltletabBean>();
        mtabtitleList.clear();
        try {

            List<IndexTiltletabBean> tabtitleList = com.zalbero.android.utils.FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);

            // A null or empty list goes to the error view with retry; only a non-empty list
            // reaches the data view.
            if (tabtitleList != null && tabtitleList.size() > 0) {
                oneViewHelper.showDataView();
                // A fresh adapter is built on each call, so a retry replaces the one from the
                // previous load.
                pagerAdapter = new SecondTitleVideoPostAdapter(getSupportFragmentManager(),Str_size);
                if (tabtitleList != null && tabtitleList.size() > 0) {
                    for (IndexTiltletabBean bean : tabtitleList) {
                        bean.setSelected(false);
                    }

                    // Inserting at index 0 into the empty list keeps the parsed order. The list
                    // holds the same bean objects, so the flag set on the first bean below is
                    // visible through the adapter.
                    mtabtitleList.addAll(0, tabtitleList);

                }


                // Keeps one page on each side of the current one alive.
                mPager.setOffscreenPageLimit(1);
                // After the loop cleared every flag, exactly the first tab ends up marked
                // selected.
                tabtitleList.get(0).setSelected(true);
                pagerAdapter.setTitleArray(mtabtitleList);
                mPager.setAdapter(pagerAdapter);
                // Called after setAdapter so that the strip can read the adapter's pages and
                // titles.
                mTabStrip.setViewPager(mPager);

                mTabStrip.setTextSize(14);
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_deep_gray), UIUtils.getColor(R.color.mx_text_red2));

            } else {
                oneViewHelper.showErrorView(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MarkeVideoPosterActivity.this.initViewPager();
                    }

                });

            }
        } catch (Exception e) {
            // Any exception here, including one from list parsing, ends on the error view with a
            // retry.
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
