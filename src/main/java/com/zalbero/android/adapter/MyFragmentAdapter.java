/*
 * Serves pager pages from a Fragment array owned by the caller: the pager asks getItem for a
 * position only when it builds that page, and the length of the array fixes the page count.
 */
package com.zalbero.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments, one page each.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public MyFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to fragments.length - 1, and the array is used as given, not
        // copied.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
