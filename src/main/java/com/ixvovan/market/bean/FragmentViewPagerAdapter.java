package com.ixvovan.market.bean;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExtraPageListener;

/**
 * Pager over a list of fragments that it binds to the given ViewPager itself. Each fragment is
 * added to the FragmentManager once, without a container, and its view is put into the pager
 * when its page is needed. The list is used by reference: callers add or remove fragments and
 * then call notifyDataSetChanged. Page events go on to an optional ExtraPageListener.
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	private ExtraPageListener extraPageListener;
	private List<Fragment> addedFragments = new ArrayList<Fragment>();

	public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(fragment, fragment.getClass().getSimpleName());
			transaction.commit();
			addedFragments.add(fragment);
			// Runs the add now, so the fragment's view exists below.
			fragmentManager.executePendingTransactions();
		}
		View view = fragment.getView();
		if (view.getParent() == null) {
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		for (int i = addedFragments.size() - 1; i >= 0; i--) {
			Fragment fragment = addedFragments.get(i);
			if (!fragments.contains(fragment)) {
				addedFragments.remove(i);
				if (fragment.isAdded()) {
					fragmentManager.beginTransaction().remove(fragment).commit();
					fragmentManager.executePendingTransactions();
				}
			}
		}
	}

	/**
	 * A page whose fragment left the list is dropped; the others move to their new index.
	 */
	@Override
	public int getItemPosition(Object object) {
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i).getView() == object) {
				return i;
			}
		}
		return POSITION_NONE;
	}

	public void setOnExtraPageChangeListener(ExtraPageListener extraPageListener) {
		this.extraPageListener = extraPageListener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (extraPageListener != null) {
			extraPageListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (extraPageListener != null) {
			extraPageListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (extraPageListener != null) {
			extraPageListener.onExtraPageScrollStateChanged(state);
		}
	}
}
