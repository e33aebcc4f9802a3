/*
 * Shows a three-tab pager of made items whose tab titles are fixed in code. A VaryViewHelper over
 * main_marketing_poster switches among loading, error and data views. initViewPager checks
 * connectivity and shows loading, then getbeandata builds the tab beans, gives them to
 * MyMarkedAdapter and links the PagerSlidingTabStrip to the pager. Every error view offers a retry
 * that calls initViewPager again.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.MyMarkedAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingTabStrip;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.viewHelper.VaryViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMarkedNewActivity extends BaseActivity {

    EaseTitleBar titleBar;

    private VaryViewHelper oneViewHelper;
    private LinearLayout main_marketing_poster;


    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mPager;

    private MyMarkedAdapter pagerAdapter;

    private String time = "0";

    private ACache mCache;

    @Override
    public int getLayout() {
        return R.layout.activity_mymaked_new_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("我制作的");

        mPager = (ViewPager) findViewById(R.id.second_pager_post);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.second_tabs_post);

        main_marketing_poster = (LinearLayout) findViewById(R.id.main_marketing_poster);
        // The helper wraps main_marketing_poster, so it must exist before initViewPager shows any
        // state view.
        oneViewHelper = new VaryViewHelper(main_marketing_poster);


        mCache = ACache.get(this);

        initViewPager();

    }

    @Override
    public void OnViewClick(View v) {

    }


    private void initViewPager() {

        // The error view with retry is shown only when both the network check and the mobile check
        // report no connection.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())
                && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())
                ) {

            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }

        // getbeandata runs synchronously, so the loading view is replaced by the data or error
        // view within this same call.
        oneViewHelper.showLoadingView();
        getbeandata("");

    }

    /**
     * Builds three tab beans in a fixed order, then configures the adapter, pager and tab strip
     * from them on the calling thread.
     */
    private void getbeandata(final String rst) {

        final List<IndexTiltletabBean> mtabtitleList = new ArrayList<IndexTiltletabBean>();
        mtabtitleList.clear();
        try {

            final List<IndexTiltletabBean> tabtitleList = new ArrayList<IndexTiltletabBean>();

            IndexTiltletabBean beantemp3 = new IndexTiltletabBean();
            beantemp3.setName("海报");
            beantemp3.setSelected(false);
            tabtitleList.add(beantemp3);

            IndexTiltletabBean beantemp5 = new IndexTiltletabBean();
            beantemp5.setName("视频");
            beantemp5.setSelected(false);
            tabtitleList.add(beantemp5);


            IndexTiltletabBean beantemp6 = new IndexTiltletabBean();
            beantemp6.setName("H5");
            beantemp6.setSelected(false);
            tabtitleList.add(beantemp6);

            if (tabtitleList != null && tabtitleList.size() > 0) {
                oneViewHelper.showDataView();

                pagerAdapter = new MyMarkedAdapter(getSupportFragmentManager());

                if (tabtitleList != null && tabtitleList.size() > 0) {

                    // Every bean is reset to unselected, then the list is copied to the front of
                    // mtabtitleList.
                    for (IndexTiltletabBean bean : tabtitleList) {
                        bean.setSelected(false);
                    }
                    mtabtitleList.addAll(0, tabtitleList);
                }

                // Keeps one page on each side of the current page alive while the pager is not
                // showing it.
                mPager.setOffscreenPageLimit(1);
                // addAll copied references, so selecting the first bean here also selects the
                // first entry in mtabtitleList, which the adapter receives.
                tabtitleList.get(0).setSelected(true);

                // Titles are given before setAdapter, so the adapter knows its pages when the
                // pager first asks for them, and before the strip is linked.
                pagerAdapter.setTitleArray(mtabtitleList);
                mPager.setAdapter(pagerAdapter);

                mTabStrip.setViewPager(mPager);
                mTabStrip.setTextSize(14);
                // The indicator and the second text color share the same red, and the indicator
                // height is 2 dp converted to pixels.
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black), UIUtils.getColor(R.color.mx_text_red2));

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
            // Any exception while building the tabs shows the error view with the same retry.
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewPager();
                }
            });
        }

    }
}
