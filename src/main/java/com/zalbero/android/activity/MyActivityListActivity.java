/*
 * Shows two tab labels over a two-page ViewPager of ApplicationFragment instances, with a line
 * view that slides under the chosen label. A label click sets mIndex and moves the pager. The
 * pager's page-change listener then animates the line and updates which label is selected, so
 * clicks and swipes both end up in that listener. The line's width and left margin are set in
 * onResume from UIUtils.getAccurateScreenDpi.
 */
package com.zalbero.android.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.fragment.ApplicationFragment;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyActivityListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.have_published)
    TextView havePublished;
    @Bind(R.id.have_finished)
    TextView haveFinished;
    @Bind(R.id.my_viewPager)
    ViewPager myViewPager;

    @Bind(R.id.the_line)
    View theLine;

    /**
     * Labels in page order; tvs[i] must belong to page i, since onPageSelected matches them by
     * index.
     */
    private TextView[] tvs;
    /**
     * Page picked by the last label click, starting at 0; swipes do not update it.
     */
    private int mIndex = 0;

    private List<ApplicationFragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_myactivitylist;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the first value of getAccurateScreenDpi. With a first value of 1080, the line is
        // 270 wide and has a left margin of 135.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) theLine.getLayoutParams();
        lp.width = UIUtils.getAccurateScreenDpi(this)[0] / 4;
        lp.setMargins(UIUtils.getAccurateScreenDpi(this)[0] / 8, 0, 0, 0);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        titleBar.setTitle("我的活动");
        titleBar.leftBack(this);

        tvs = new TextView[]{havePublished, haveFinished};

        havePublished.setOnClickListener(this);
        haveFinished.setOnClickListener(this);

        // The first label is marked by hand because the pager already starts on page 0, so the
        // later setCurrentItem(0) does not change the page and fires no onPageSelected.
        tvs[mIndex].setSelected(true);

        for (int i = 0; i < 2; i++) {
            // getInstance receives the page index, 0 or 1.
            ApplicationFragment fragment = ApplicationFragment.getInstance(i);
            fragmentList.add(fragment);
        }

        adapter = new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<ApplicationFragment>) fragmentList);
        // The adapter already holds this list, so setFragments removes these not-yet-added
        // fragments from the manager, keeps the same list and calls notifyDataSetChanged.
        adapter.setFragments((ArrayList<ApplicationFragment>) fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                moveAnimation(position);

                for (int i = 0; i < tvs.length; i++) {
                    if (i == position) {
                        tvs[i].setSelected(true);
                    } else {
                        tvs[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        myViewPager.setCurrentItem(mIndex);
    }

    private void moveAnimation(int position) {
        // The target offset is half the screen width per page, with integer division done first.
        // On a 1080-px screen, page 1 goes to 540 and page 0 goes to 0. Starting from the current
        // translation lets a new animation continue from where an interrupted one stopped.
        ObjectAnimator.ofFloat(theLine, "translationX", new float[]{theLine.getTranslationX(), getResources().getDisplayMetrics().widthPixels / 2 * position}).setDuration(300).start();
    }

    @Override
    public void OnViewClick(View v) {
        // Any other id leaves mIndex unchanged, so the pager is sent to the page it already shows.
        switch (v.getId()) {
            case R.id.have_published:
                mIndex = 0;
                break;
            case R.id.have_finished:
                mIndex = 1;
                break;
            default:
                break;
        }
        myViewPager.setCurrentItem(mIndex);
    }

    /**
     * Serves pages straight from the fragment list. Because getItemPosition returns POSITION_NONE,
     * every notifyDataSetChanged makes the pager drop its pages and ask for them again.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;

        private ArrayList<ApplicationFragment> fragments;

        public MyFragmentAdapter(FragmentManager fm, ArrayList<ApplicationFragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        /**
         * Old fragments are removed from the manager, and the removal runs at once through
         * executePendingTransactions. This happens before the list is swapped and the pager is
         * told to rebuild, so stale instances are not reused for the new pages.
         */
        public void setFragments(ArrayList<ApplicationFragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            this.fragments = fragments;

            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Indexes the list directly; a position at or beyond its size throws
            // IndexOutOfBoundsException.
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
