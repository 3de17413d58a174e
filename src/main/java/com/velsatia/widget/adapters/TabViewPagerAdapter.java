/*
 * Adapts a list of fragments to a pager: the page count is the list size and each position returns
 * the fragment stored there, so tab order is list order.
 */
package com.velsatia.widget.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments in their list order.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentList;

	public TabViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		// The list is kept by reference, not copied, so later changes to it show through getCount
		// and getItem.
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
