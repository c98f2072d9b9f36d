/*
 * Supplies ViewPager pages from two parallel lists, one of fragments and one of titles.
 * addFragment appends to both together, so index i in each list describes the same page and
 * getCount uses the fragment list size. The two constructors only set pagerMode to 0 or 1; every
 * method does the same thing in either mode. Pages appear in the order they were added.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabFragmentPagerAdapter extends FragmentPagerAdapter {
	public final int pagerMode;
	public final ArrayList fragments;
	public final ArrayList titles;

	public TabFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		pagerMode = 0;
		fragments = new ArrayList<>();
		titles = new ArrayList<>();
	}

	/**
	 * The int argument is not stored; this constructor only selects mode 1.
	 */
	public TabFragmentPagerAdapter(FragmentManager fm, int i) {
		super(fm);
		pagerMode = 1;
		fragments = new ArrayList<>();
		titles = new ArrayList<>();
	}

	@Override
	public final Fragment getItem(int position) {
		switch(pagerMode)
		{
			case 0:
				return (Fragment)fragments.get(position);
			default:
				return (Fragment)fragments.get(position);
		}

	}

	@Override
	public final int getCount() {
		switch(pagerMode)
		{
			case 0:
				return fragments.size();
			default:
				return fragments.size();
		}

	}

	@Override
	public final CharSequence getPageTitle(int position) {
	    switch(pagerMode)
		{
			case 0:
				return (CharSequence)titles.get(position);
			default:
				return (CharSequence)titles.get(position);
		}

	 }

	/**
	 * Both lists grow by one per call, which keeps titles aligned with fragments.
	 */
	public final void addFragment(Fragment fragment, String title) {
		switch(pagerMode)
		{
			case 0:
		fragments.add(fragment);
		titles.add(title);
				break;
			default:
		fragments.add(fragment);
		titles.add(title);
				break;
		}

	}

}
