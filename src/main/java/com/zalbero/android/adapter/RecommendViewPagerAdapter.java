/*
 * Turns a list of title tabs into pager pages. Each page is a RecommendFragment that gets its
 * tab's tag id as the "classId" argument, and the tab name is used as the page title.
 * setTitleArray swaps in a new tab list and notifies the pager.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendViewPagerAdapter extends FragmentPagerAdapter {
    private List<IndexTiltletabBean> titleArray = new ArrayList<>();

    public RecommendViewPagerAdapter(FragmentManager fm, List<IndexTiltletabBean> list) {
        super(fm);
        this.titleArray = list;
    }

    public void setTitleArray(List<IndexTiltletabBean> array) {
        this.titleArray = array;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. A
        // changed tag list therefore does not update fragments that were already created.
        bundle.putString("classId", titleArray.get(position).getTagid());
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem and getPageTitle are not asked for any
        // position.
        return titleArray == null ? 0 : titleArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray.get(position).getName();
    }

}
