/*
 * Backs a ViewPager with one SecondFiveFragment per IndexTiltletabBean, labelled by the bean's
 * name. Each fragment's arguments carry the bean's tagid, linkageid and child string plus the
 * adapter-wide type, which stays null unless the three-argument constructor is used.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.SecondFiveFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondTitlePostAdapter extends FragmentPagerAdapter {
	
	private List<IndexTiltletabBean> titleArray = new ArrayList<>();
	private String type;
	
	public SecondTitlePostAdapter(FragmentManager fm){
		super(fm);
	}

	public SecondTitlePostAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray) {
		super(fm);
		this.titleArray = titleArray;
	}

	public SecondTitlePostAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray,String type) {
		super(fm);
		this.titleArray = titleArray;
		this.type = type;
	}

	/**
	 * Item ids and positions come from the base class here, so fragments already made for a
	 * position are kept by the FragmentManager with their old arguments; getItem runs only for
	 * positions not yet created.
	 */
	public void setTitleArray(List<IndexTiltletabBean> titleArray){
		this.titleArray = titleArray;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("classId",titleArray.get(position).getTagid());
		bundle.putString("linkedID",titleArray.get(position).getLinkageid());
		String subclasstr = titleArray.get(position).getChild();
		bundle.putString("subClsstr",subclasstr);
		bundle.putString("type",type);
		SecondFiveFragment fragment = new SecondFiveFragment();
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
