/*
 * Shows a tabbed poster browser whose tab titles come from a remote category list. OnActCreate
 * reads the "index" and "type" extras and sets up the title bar, pager, tab strip, a
 * VaryViewHelper over the main layout and an ACache, then calls initViewPager. initViewPager
 * requests the list and passes its "data" array string to getbeandata. If the request fails, the
 * server reports an error or the reply can't be parsed, it falls back to the array last cached
 * under "PostertitleJsonArray". getbeandata turns that string into beans and builds the adapter
 * and tab strip, and every error screen here retries by calling initViewPager again.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.SecondTitlePostAdapter;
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

public class MarketingPosterActivity extends BaseActivity {
    EaseTitleBar titleBar;
    /**
     * Tab to open once the titles load, taken from the "index" extra; it is -1 when absent, which
     * keeps the first tab.
     */
    private int index;

    /**
     * Taken from the "type" extra and passed unchanged to SecondTitlePostAdapter along with the
     * title list; it may be null.
     */
    private String type;
    //viewpager填充适配器
    private SecondTitlePostAdapter pagerAdapter;
    //viewpager和下表指示器
    private ViewPager mPager;
    private PagerSlidingTabStrip mTabStrip;
    private ACache mCache;

    private LinearLayout main_marketing_poster;
    private VaryViewHelper oneViewHelper;
    /**
     * Sent with the title request through getTitleParams; it stays "0" because nothing here
     * reassigns it.
     */
    private String time = "0";


    @Override
    public int getLayout() {
        return R.layout.activity_marketing_poster;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        //标题栏处理
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("微海报");
        index = getIntent().getIntExtra("index", -1);
        type = getIntent().getStringExtra("type");
        mPager = (ViewPager) findViewById(R.id.second_pager_post);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.second_tabs_post);
        main_marketing_poster = (LinearLayout) findViewById(R.id.main_marketing_poster);
        oneViewHelper = new VaryViewHelper(main_marketing_poster);
        mCache = ACache.get(MarketingPosterActivity.this);
        initViewPager();
    }

    @Override
    public void OnViewClick(View v) {

    }

    private void initViewPager() {
        // The device counts as offline only when both checks fail; the error view's retry
        // re-enters this method.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }
        oneViewHelper.showLoadingView();
        AsyncHttpUtil.get("https://api.marketing-app.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3755", time), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // A missing errno defaults to "1", so a reply without it is treated as an
                    // error.
                    String errno = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    if (errno.equalsIgnoreCase("0")) {
                        // rst holds a JSON object encoded as a string, so it is parsed a second
                        // time; for {"errno":"0","rst":"{\"data\":[...]}"} the "[...]" array text
                        // is what gets cached and rendered.
                        JSONObject dataObj = new JSONObject(rst);
                        String data = dataObj.optString("data", "");

                        //把标题数据存到缓存里面
                        mCache.remove("PostertitleJsonArray");
                        // Replaces the cache entry so that onFailure can rebuild the tabs offline
                        // from the last good list.
                        mCache.put("PostertitleJsonArray", data);
                        getbeandata(data);
                    } else {
                        // Routes server-side errors through the same cache fallback as network
                        // failures.
                        onFailure(new Exception("errno=" + errno), content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON also falls back to the cached list instead of leaving the
                    // loading view up.
                    onFailure(e, content);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
                // Null when nothing was ever cached or the entry can't be read as a JSON array;
                // only then is the retry screen shown.
                JSONArray PostertitleJsonArray = mCache.getAsJSONArray("PostertitleJsonArray");
                if (PostertitleJsonArray == null) {
                    oneViewHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewPager();
                        }
                    });
                } else {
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
            // An empty or unparseable string yields no beans and ends in the error view with
            // retry.
            List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);
            if (tabtitleList != null && tabtitleList.size() > 0) {
                oneViewHelper.showDataView();
                if (tabtitleList != null && tabtitleList.size() > 0) {

                    for (IndexTiltletabBean bean : tabtitleList) {
                        // Clears every selection flag so that only the first tab, marked below,
                        // starts selected.
                        bean.setSelected(false);

                    }
                    // Copies the parsed bean references, so the first bean marked selected below
                    // is the same object the adapter receives.
                    mtabtitleList.addAll(0, tabtitleList);
                }
                mPager.setOffscreenPageLimit(1);
                tabtitleList.get(0).setSelected(true);
                pagerAdapter = new SecondTitlePostAdapter(getSupportFragmentManager(), mtabtitleList, type);
                mPager.setAdapter(pagerAdapter);
                mTabStrip.setViewPager(mPager);

                mTabStrip.setTextSize(14);//设置tab字体大小
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black), UIUtils
                        .getColor(R.color.mx_text_red2));
                // Jumps to the requested tab only for a non-negative index; otherwise the pager
                // stays on the first tab.
                if (index >= 0) {
                    mPager.setCurrentItem(index);
                }
            } else {
                oneViewHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewPager();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the pager, including a bean parse failure, shows the
            // retry screen.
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
