/*
 * A ViewPager adapter that reports zero pages, so the pager never asks it for a page; each page
 * object counts as its own view.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public class ExercisesDetailViewPagerAdapter extends PagerAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
