/*
 * Screen that fetches a list of tab titles from the server and shows them as pages of a ViewPager
 * under an oval tab strip. OnActCreate binds views, sets up the title bar and calls initViewPager,
 * which issues a GET request. When errno is "0", the request's handler takes rst.data and passes
 * it to getbeandata. getbeandata parses the beans, builds a LoginViewPagerAdapter and attaches the
 * strip to the pager. An error reply or an empty list leaves the pager without pages.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.LoginViewPagerAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingOvalStrip;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMainSelectActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.login_pager)
    PagerSlidingOvalStrip mTabStrip;
    @Bind(R.id.login_viewPager)
    ViewPager mPager;
    private LoginViewPagerAdapter adapter;
    /**
     * Page opened once the adapter is set; at its default 0 this is the first tab, the one marked
     * selected.
     */
    private int index;


    @Override
    public int getLayout() {
        return R.layout.activity_login_select;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("主营业务");
        titleBar.setRightText("添加");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initViewPager();

    }

    @Override
    public void OnViewClick(View v) {

    }

    private void initViewPager() {

        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {

        }

        AsyncHttpUtil.get("https://api.appserver.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3755", ""), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // errno defaults to "1" when absent, so a reply lacking it counts as failure
                    // and nothing is shown.
                    String str = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    if (str.equalsIgnoreCase("0")) {
                        // rst is itself JSON text, so it is parsed a second time to reach data; an
                        // empty rst makes this throw, and the exception is only logged.
                        JSONObject obj1 = new JSONObject(rst);
                        String data = obj1.optString("data", "");
                        getbeandata(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * Parses the JSON array text into beans and clears every selected flag. The beans are then
     * copied into a new list for the adapter before the pager is set up. A null or empty list
     * leaves the pager untouched, and any exception during parsing or setup is caught and logged.
     */
    private void getbeandata(String rst) {
        List<IndexTiltletabBean> mtabtitleList = new ArrayList<>();
        mtabtitleList.clear();
        try {
            List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);
            if (tabtitleList != null && tabtitleList.size() > 0) {
                if (tabtitleList != null && tabtitleList.size() > 0) {
                    for (IndexTiltletabBean bean : tabtitleList) {
                        bean.setSelected(false);
                    }
                    mtabtitleList.addAll(tabtitleList);
                }
                mPager.setOffscreenPageLimit(1);

                // The same bean objects sit in mtabtitleList, so marking the first one here is
                // what the adapter sees.
                tabtitleList.get(0).setSelected(true);
                adapter = new LoginViewPagerAdapter(getSupportFragmentManager(), mtabtitleList);
                mPager.setAdapter(adapter);
                // Called after setAdapter, so the strip is given a pager that already has its
                // pages.
                mTabStrip.setViewPager(mPager);
                mTabStrip.setTextSize(14);
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.text_gray), UIUtils.getColor(com.yalantis.ucrop.R.color.white));
                if (index >= 0) {
                    mPager.setCurrentItem(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
