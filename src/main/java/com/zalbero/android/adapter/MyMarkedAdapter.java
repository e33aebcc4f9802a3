/*
 * Supplies a ViewPager with one MyMakerFragment per tab entry, passing the entry's linkage id as
 * the "classId" argument and using the entry's name as the page title. Returning POSITION_NONE
 * makes the pager rebuild every page on each notifyDataSetChanged. getItemId also mixes the
 * linkage id into each page's id, so a changed title list gets fresh fragments instead of ones
 * cached under the old ids.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.MyMakerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMarkedAdapter extends FragmentPagerAdapter {
    private List<IndexTiltletabBean> titleArray = new ArrayList<>();

    public MyMarkedAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyMarkedAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray) {
        super(fm);
        this.titleArray = titleArray;
    }

    /**
     * FragmentPagerAdapter keeps fragments it already made; item ids include the tab's linkage id,
     * so pages get a fragment with the matching "classId" after the titles change.
     */
    public void setTitleArray(List<IndexTiltletabBean> titleArray) {
        this.titleArray = titleArray;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // A new fragment is made on every call. The pager calls this only when it has no cached
        // fragment for the page's item id.
        bundle.putString("classId",titleArray.get(position).getLinkageid());
        MyMakerFragment myMarkedFragment = new MyMakerFragment();
        myMarkedFragment.setArguments(bundle);
        return myMarkedFragment;
    }

    @Override
    public int getCount() {

        // A null title list yields no pages.
        return titleArray == null ? 0 : titleArray.size();
    }

    @Override
    public long getItemId(int position) {
        // Puts the linkage id's string hash in the high 32 bits and the position in the low 32
        // bits. For example, a hash of 5 at position 3 gives (5<<32)|3 = 21474836483.
        return ((long) String.valueOf(titleArray.get(position).getLinkageid()).hashCode() << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes the pager remove and re-add all pages after a refresh.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray.get(position).getName();
    }
}
