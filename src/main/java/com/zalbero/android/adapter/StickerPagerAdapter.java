/*
 * Supplies a ViewPager with one StickerFragment per title-tab bean, passing each fragment its
 * category through a Bundle. The first page gets an empty classId plus the tuijian string, while
 * each later page gets its bean's linkage id. getItemPosition always returns POSITION_NONE and
 * getItemId is offset by baseId, so swapping titles through setTitleArray(list, tuijian) makes the
 * pager discard its pages and build fresh fragments instead of reusing cached ones.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.StickerFragment;

import java.util.ArrayList;
import java.util.List;

public class StickerPagerAdapter extends FragmentPagerAdapter {
    private List<IndexTiltletabBean> titleArray = new ArrayList<>();
    private String tuijian;
    private long baseId;

    public StickerPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    public StickerPagerAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray) {
        super(fm);
        this.titleArray = titleArray;
    }

    public void setTitleArray(List<IndexTiltletabBean> titleArray) {
        this.titleArray = titleArray;
        notifyDataSetChanged();
    }

    public void setTitleArray(List<IndexTiltletabBean> titleArray, String tuijian) {
        // The old page count is added before the list is replaced so new ids start past the old
        // ones: with 3 old pages (ids 0 to 2) baseId becomes 3 and the new pages get ids 3, 4, and
        // so on. The one-argument overload leaves baseId unchanged, so its pages keep the old ids.
        baseId += getCount();
        this.titleArray = titleArray;
        this.tuijian = tuijian;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        if (position == 0) {
            bundle.putString("classId", "");
            bundle.putString("tuijian", tuijian);
        } else {
            bundle.putString("classId", titleArray.get(position).getLinkageid());
        }
        StickerFragment demoFragment = new StickerFragment();
        demoFragment.setArguments(bundle);
        return demoFragment;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments with this id, so a changed id makes it create a
        // new fragment instead of reattaching the old one.
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titleArray == null ? 0 : titleArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The bean's name is used as the tab label for that page.
        return titleArray.get(position).getName();
    }
}
