/*
 * Supplies one LoginFragment page per tab entry, passing the tab's tag id and its index as string
 * arguments and using the tab name as the page title. setTitleArray swaps the tabs and forces
 * every page to be rebuilt.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.LoginFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment的adapter
 *
 */
public class LoginViewPagerAdapter extends FragmentPagerAdapter {
    private List<IndexTiltletabBean> titleArray = new ArrayList<>();
    /**
     * Bumped on each setTitleArray so that item ids from the previous list no longer match.
     */
    private int generation;

    public LoginViewPagerAdapter(FragmentManager fm, List<IndexTiltletabBean> mlist) {
        super(fm);
        this.titleArray = mlist;
    }

    public void setTitleArray(List<IndexTiltletabBean> titleArray) {
        this.titleArray = titleArray;
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The generation goes in the high 32 bits and the position in the low bits. For example,
        // generation 2 and position 3 give 0x200000003, so FragmentPagerAdapter creates a fresh
        // fragment instead of reattaching one from the old list.
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and re-request every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", titleArray.get(position).getTagid());
        // The index is passed as a string, for example "3".
        bundle.putString("position", position + "");
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titleArray == null ? 0 : titleArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray.get(position).getName();
    }
}
