/*
 * Serves a ViewPager its pages straight from a caller-supplied list of fragments, where the list
 * index is the page position. A null list becomes an empty list, so getCount returns zero instead
 * of throwing.
 */
package com.ixvovan.market.utility;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
    ArrayList<Fragment> fragments;
    public FragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        setDatas(fragments);
    }

    public void setDatas(ArrayList<Fragment> fragments)
    {
        // The list is kept by reference, so later changes to it show up in getItem and getCount.
        if (fragments==null) this.fragments=new ArrayList<Fragment>();
        else this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
