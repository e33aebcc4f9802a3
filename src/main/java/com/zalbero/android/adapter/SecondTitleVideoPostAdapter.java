/*
 * Backs a ViewPager with one SecondSixFragment per IndexTiltletabBean, named by the bean's name
 * and handed the bean's linkageid, the page position and the Str_size given at construction.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.fragment.SecondSixFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondTitleVideoPostAdapter extends FragmentPagerAdapter {
	
	private List<IndexTiltletabBean> titleArray = new ArrayList<>();

	private String Str_size;

	/**
	 * With this constructor the list starts empty, so getCount is 0 until setTitleArray supplies
	 * tabs.
	 */
	public SecondTitleVideoPostAdapter(FragmentManager fm,String Str_size){
		super(fm);
		this.Str_size = Str_size;
	}

	public SecondTitleVideoPostAdapter(FragmentManager fm, List<IndexTiltletabBean> titleArray) {
		super(fm);
		this.titleArray = titleArray;
	}

	public void setTitleArray(List<IndexTiltletabBean> titleArray){
		this.titleArray = titleArray;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// The position travels as its decimal string, e.g. page 2 becomes "2".
		bundle.putString("type",position+"");
		bundle.putString("classId",titleArray.get(position).getLinkageid());
		bundle.putString("Str_size",Str_size);
		SecondSixFragment fragment = new SecondSixFragment();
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
