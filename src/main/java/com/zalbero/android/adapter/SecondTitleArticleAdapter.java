/*
 * Backs a ViewPager with one ArticleH5Fragment per ArticleH5Bean, passing the bean's http value as
 * the "url" argument and its title as the tab label. setTitleArray bumps generation, which changes
 * every item id, and POSITION_NONE makes the pager drop all pages, so each page is rebuilt from
 * the new list.
 */
package com.zalbero.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbero.android.bean.ArticleH5Bean;
import com.zalbero.android.fragment.ArticleH5Fragment;
import com.zalbero.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondTitleArticleAdapter extends FragmentPagerAdapter {
	
	private List<ArticleH5Bean> titleArray = new ArrayList<>();

	private int generation;
	
	public SecondTitleArticleAdapter(FragmentManager fm){
		super(fm);
	}

	public SecondTitleArticleAdapter(FragmentManager fm, List<ArticleH5Bean> titleArray) {
		super(fm);
		this.titleArray = titleArray;
	}

	public void setTitleArray(List<ArticleH5Bean> titleArray){
		this.titleArray = titleArray;
		generation++;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Generation fills the upper 32 bits and the position the lower 32; e.g. generation 2,
		// position 3 gives 8589934595. The mask keeps a negative position from sign-extending into
		// the upper bits.
		return ((long) generation << 32) | (position & 0xffffffffL);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("url",titleArray.get(position).getHttp());
		ArticleH5Fragment fragment = new ArticleH5Fragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return titleArray == null ? 0 : titleArray.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		LogUtils.i("tag:"+position,titleArray.get(position).getTitle());
		return titleArray.get(position).getTitle();
	}
}
