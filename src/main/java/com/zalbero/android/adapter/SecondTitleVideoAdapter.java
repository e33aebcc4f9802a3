/*
 * Backs a ViewPager with one SecondTwoFragment per IndexTiltletabBean, titled by the bean's name.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.SecondTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondTitleVideoAdapter extends FragmentPagerAdapter {
	
	private List<IndexTiltletabBean> titleArray = new ArrayList<>();
	
	public SecondTitleVideoAdapter(FragmentManager fm){
		super(fm);
	}

	public SecondTitleVideoAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray) {
		super(fm);
		this.titleArray = titleArray;
	}

	/**
	 * Fragments already created for a position are reused under their position-based tag, so a new
	 * list changes titles and count but only pages created afterwards receive its values.
	 */
	public void setTitleArray(List<IndexTiltletabBean> titleArray){
		this.titleArray = titleArray;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// The bean's linkageid, not its tagid, is what goes out under the "classId" key.
		bundle.putString("classId",titleArray.get(position).getLinkageid());
		SecondTwoFragment fragment = new SecondTwoFragment();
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
