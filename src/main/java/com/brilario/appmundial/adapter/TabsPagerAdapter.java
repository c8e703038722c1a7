/*
 * Supplies the pager's three instrument fragments by position; FragmentPagerAdapter calls getItem
 * only when it holds no fragment yet for that position.
 */
package com.brilario.appmundial.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilario.appmundial.Corneta;
import com.brilario.appmundial.Matraca;
import com.brilario.appmundial.Tambor;

/**
 * The instrument pages, in the order that MainActivity's shake handler reads: 0 Tambor,
 * 1 Corneta, 2 Matraca.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new Tambor();
		case 1:
			return new Corneta();
		// Any index other than 0 or 1 gives Matraca, and getCount keeps the pager to positions 0
		// to 2.
		default:
			return new Matraca();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
