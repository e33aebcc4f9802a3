/*
 * Shows four detail pages of one activity in a ViewPager, with four tab rows that jump to a page
 * and four indicator images, of which only the selected page's is shown. OnActCreate binds the
 * views, builds the pager and its fragment list, then picks the start page from the "type" intent
 * extra. The page change listener and the click handler both drive the pager, and the listener
 * keeps the indicators in step. Page index, fragment list, tab row and indicator array share one
 * order: introduction, preparation, spread, data.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.fragment.DataFragment;
import com.zalbero.android.fragment.IndroduceFragment;
import com.zalbero.android.fragment.PrePareFragment;
import com.zalbero.android.fragment.SpreadFragment;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class YingxiaoDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.viewPager_details)
    ViewPager viewPager;

    @Bind(R.id.ll_indroduce_detials)
    LinearLayout llIndroduceDetials;
    @Bind(R.id.ll_prepare_details)
    LinearLayout llPrepareDetails;
    @Bind(R.id.ll_spread_details)
    LinearLayout llSpreadDetails;
    @Bind(R.id.ll_data_details)
    LinearLayout llDataDetails;
    @Bind(R.id.image_jieshao_indicator)
    ImageView img_jieshao;
    @Bind(R.id.image_zhunbei_indicator)
    ImageView img_zhunbei;
    @Bind(R.id.image_chuanbo_indicator)
    ImageView img_chuanbo;
    @Bind(R.id.image_shuju_indicator)
    ImageView img_shuju;
    /**
     * Indicator images indexed by page position; it is built in initViewPager from the bound
     * fields, so it stays null until that runs.
     */
    private ImageView[] icons;

    private List<BaseFragment> fragments;
    /**
     * The four fragments are created once with the activity and reused as the pager's pages.
     */
    private IndroduceFragment indroduce = new IndroduceFragment();
    private PrePareFragment prePare = new PrePareFragment();
    private SpreadFragment spread = new SpreadFragment();
    private DataFragment data = new DataFragment();
    /**
     * Value read from the starting intent; "1" to "4" select pages 0 to 3.
     */
    private String type;

    @Override
    public int getLayout() {
        return R.layout.activity_yingxiao_details;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because titleBar and the other bound fields are null until it
        // runs.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("美容院老带新产品推广打折活动");
        type = getIntent().getStringExtra("type");

        // initViewPager must run before switchType, because switchType indexes icons and sets the
        // pager's item, and both the array and the adapter are created there.
        initViewPager();
        switchType(type);
        llIndroduceDetials.setOnClickListener(this);
        llPrepareDetails.setOnClickListener(this);
        llSpreadDetails.setOnClickListener(this);
        llDataDetails.setOnClickListener(this);
    }

    /**
     * Chooses the first page and shows its indicator. A null or empty type gives page 0. For "3"
     * the index becomes 2, so the spread page and img_chuanbo are shown. Any other string keeps
     * index 0.
     */
    private void switchType(String type) {
        if (TextUtils.isEmpty(type)) {
            viewPager.setCurrentItem(0);
            icons[0].setVisibility(View.VISIBLE);
        } else {
            int index = 0;
            switch (type) {
                case "1"://活动介绍
                    index = 0;
                    break;
                case "2"://活动准备
                    index = 1;
                    break;
                case "3"://活动传播
                    index = 2;
                    break;
                case "4"://活动数据
                    index = 3;
                    break;
            }
            viewPager.setCurrentItem(index);
            // The indicator is set here directly rather than left to onPageSelected, so the start
            // page is marked even when the pager reports no change, as when it is already on the
            // chosen page.
            icons[index].setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(indroduce);
        fragments.add(prePare);
        fragments.add(spread);
        fragments.add(data);

        // The order must match the fragment list above, because onPageSelected uses the page
        // position as the index into this array.
        icons = new ImageView[]{img_jieshao, img_zhunbei, img_chuanbo, img_shuju};
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides every indicator before showing the one for the new position, so exactly
                // one is visible after each page change.
                for (int i = 0; i < icons.length; i++) {
                    icons[i].setVisibility(View.INVISIBLE);
                }
                icons[position].setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Moves the pager to the page of the clicked tab row, and the indicator follows through
     * onPageSelected. Ids other than the four rows leave the pager as it is.
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_indroduce_detials:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_prepare_details:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_spread_details:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_data_details:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Serves the fragments list as pager pages. getItem returns the shared instances rather than
     * new ones, and getCount treats a null list as no pages.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
