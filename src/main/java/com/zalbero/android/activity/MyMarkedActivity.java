/*
 * Shows three labels over a three-page ViewPager whose pages are each a new HotFragment, served by
 * the shared MyFragmentAdapter from a Fragment array. A label tap sets index and moves the pager.
 * onPageSelected slides the line view a quarter of the screen width per page and marks the
 * matching label as selected. Entering multi-window mode resets the line's width to a quarter of
 * the display width.
 */
package com.zalbero.android.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.adapter.MyFragmentAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.fragment.HotFragment;
import com.zalbero.android.lamiyun.R;

public class MyMarkedActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView[] tvs;
    /**
     * mIndex is the starting page; index holds the page of the last tapped label.
     */
    private int mIndex = 0;
    private Fragment[] fragments;
    private int index = 0;
    private MyFragmentAdapter adapter;
    private Fragment f1 = new HotFragment();
    private Fragment f2 = new HotFragment();
    private Fragment f3 = new HotFragment();
    private View line;

    @Override
    public int getLayout() {
        return R.layout.activity_mymaked_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the ButterKnife.bind call in OnActCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The array must exist before initview, because the adapter is built from it there.
        fragments = new Fragment[]{f1, f2, f3};
        initview();
    }

    private void initview() {
        // Label order must match page order, since onPageSelected and OnViewClick both map labels
        // to pages by index.
        tvs = new TextView[]{(TextView) findViewById(R.id.textview_hot),
                (TextView) findViewById(R.id.textview_focus),
                (TextView) findViewById(R.id.textview_class)};
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // setOnPageChangeListener replaces any single listener set earlier, unlike
        // addOnPageChangeListener.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int position;

            @Override
            public void onPageSelected(int position) {
                moveAnimation(position);
                this.position = position;
                for (int i = 0; i < tvs.length; i++) {
                    if (i == position) {
                        tvs[i].setSelected(true);
                    } else {
                        tvs[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // line must be found before any page change, because moveAnimation reads it.
        line = findViewById(R.id.line);

        // Set by hand because setCurrentItem to the page already shown fires no onPageSelected.
        tvs[mIndex].setSelected(true);
        mViewPager.setCurrentItem(mIndex);
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setOnClickListener(this);
        }

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.textview_hot:
                index = 0;
                break;
            case R.id.textview_focus:
                index = 1;
                break;
            case R.id.textview_class:
                index = 2;
                break;
            default:
                break;
        }
        // An unmatched id keeps the previous index, so the pager stays on or returns to that page.
        mViewPager.setCurrentItem(index);
    }


    private void moveAnimation(int position) {
        // Moves the line a quarter of the screen width per page, using integer division. On a
        // 1080-px screen, page 2 goes to 540.
        ObjectAnimator.ofFloat(line, "translationX", new float[]{line.getTranslationX(), getResources().getDisplayMetrics().widthPixels / 4 * position}).setDuration(300).start();
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Only entering multi-window mode changes the width; leaving it does not.
        if (isInMultiWindowMode) {
            line.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / 4;
        }


    }
}
