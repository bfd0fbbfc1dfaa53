/*
 * Backs a view pager with the caller's fragment list: page position N returns the fragment at
 * index N, and the page count is the list size.
 */
package com.ixvovan.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;

/**
 * 翻页适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Keeps the caller's list itself, not a copy, so the field's initial empty list is discarded.
	 */
	public FragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
		LogUtils.i("mira","fragments size:"+fragments.size());
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
