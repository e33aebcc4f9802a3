/*
 * Shows a tabbed pager of recommended pictures whose tab titles come from a server list.
 * OnActCreate binds the views and starts initViewPager, which sends the title request. A
 * successful reply stores its "data" string in the cache under "PostertitleJsonArray" and passes
 * it to getbeandata, while a server error or a network failure falls back to that cached array.
 * getbeandata parses the titles, builds the pager adapter and wires the tab strip. An empty or
 * unparseable list shows the error view, and clicking it restarts initViewPager; oneViewHelper
 * switches the poster area between the loading, error and data states.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.RecommendViewPagerAdapter;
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

// 精选推荐图片页，按分类标签分页展示
public class ActivityPhotoSelectActivity extends BaseActivity  {

    /**
     * Timestamp sent with the title request; it is private and never reassigned here, so it is
     * always "0".
     */
    private String time="0";
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.second_tabs_post)
    PagerSlidingTabStrip secondTabsPost;
    @Bind(R.id.second_pager_post)
    ViewPager secondPagerPost;
    /**
     * Created over mainMarketingPoster in OnActCreate, so it exists before initViewPager first
     * runs and before any callback uses it.
     */
    private VaryViewHelper oneViewHelper;
    @Bind(R.id.main_marketing_poster)
    LinearLayout mainMarketingPoster;
    @Bind(R.id.activity_marketing_poster)
    LinearLayout activityMarketingPoster;
    private RecommendViewPagerAdapter pagerAdapter;
    /**
     * Keeps the last successful tab list under "PostertitleJsonArray" so a later failed request
     * can still build the tabs.
     */
    private ACache mCache;
    /**
     * Page selected once the tabs load; it is never assigned in this class, so it keeps the int
     * default 0 and the first tab opens.
     */
    private int index;


    @Override
    public int getLayout() {
        return R.layout.activity_marketing_poster;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding has to come before the titleBar and mainMarketingPoster uses below, which would
        // otherwise be null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("精选推荐图片");
        oneViewHelper = new VaryViewHelper(mainMarketingPoster);
        mCache = ACache.get(this);
        initViewPager();
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * Every retry listener in this class calls this method again, so each retry repeats the whole
     * request and the cache fallback.
     */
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
        // The request runs asynchronously, and the callbacks below choose between live data,
        // cached data and the error view.
        AsyncHttpUtil.get("https://api.shop-backend.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3755", time), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    String errno = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    // Any errno other than "0" falls back to the cached titles or the retry view,
                    // and a missing errno reads as "1". Only a success branch touches the cache.
                    if (errno.equalsIgnoreCase("0")) {
                        JSONObject object = new JSONObject(rst);
                        String datas = object.optString("data", "");
                        // The cache is replaced before parsing, so even a list that getbeandata
                        // then rejects becomes the fallback for the next failure.
                        mCache.remove("PostertitleJsonArray");
                        mCache.put("PostertitleJsonArray", datas);
                        getbeandata(datas);
                    } else {
                        onFailure(null, content);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged here; this path shows neither
                    // the cached tabs nor the error view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
                // 请求失败时使用缓存的标签数据
                JSONArray PostertitleJsonArray = mCache.getAsJSONArray("PostertitleJsonArray");
                if (PostertitleJsonArray == null) {
                    oneViewHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewPager();
                        }
                    });
                } else {
                    // The cached array is turned back into text, so the live and cached paths both
                    // enter getbeandata with a string.
                    getbeandata(PostertitleJsonArray.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Parses rst as a list of IndexTiltletabBean and builds a new adapter over a fresh list on
     * every call, so a retry replaces the pages instead of appending to them. For example, three
     * titles give three pages with the first tab marked selected.
     */
    private void getbeandata(String rst) {
        final List<IndexTiltletabBean> mtabtitleList = new ArrayList<>();
        mtabtitleList.clear();
        try {
            List<IndexTiltletabBean> mlist = FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);
            if (mlist != null && mlist.size() > 0) {
                oneViewHelper.showDataView();
                if (mlist != null && mlist.size() > 0) {
                    for (IndexTiltletabBean t : mlist) {
                        t.setSelected(false);
                    }
                    // mtabtitleList holds the same bean objects as mlist, so marking mlist.get(0)
                    // selected below also marks the first entry the adapter sees.
                    mtabtitleList.addAll(0, mlist);
                }
                // Keeps one page on each side of the current page alive.
                secondPagerPost.setOffscreenPageLimit(1);
                // All flags were cleared in the loop above, so exactly one bean, the first, ends
                // up selected.
                mlist.get(0).setSelected(true);
                pagerAdapter = new RecommendViewPagerAdapter(getSupportFragmentManager(), mtabtitleList);
                secondPagerPost.setAdapter(pagerAdapter);
                secondTabsPost.setViewPager(secondPagerPost);
                secondTabsPost.setTextSize(14);
                secondTabsPost.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                secondTabsPost.setIndicatorHeight(UIUtils.dp2px(2));
                secondTabsPost.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black), UIUtils.getColor(R.color.mx_text_red2));
                // index is 0 here, so this always selects the first page.
                if (index >= 0) {
                    secondPagerPost.setCurrentItem(index);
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
            // Any runtime failure while parsing or wiring the pager gets the same retry view as an
            // empty list.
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
