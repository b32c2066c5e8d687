/*
 * Binds the detail pager adapter. The constructor requires a TextView with ID category_title in
 * the source view, and Butter Knife's lookup checks that it exists and has that type before the
 * constructor throws. unbind holds nothing to clear.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExercisesDetailViewPagerAdapter_ViewBinding implements Unbinder {

	public ExercisesDetailViewPagerAdapter_ViewBinding(ExercisesDetailViewPagerAdapter target, View source) {
		TextView textView = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'textView'", TextView.class);
		// The adapter has no field for this view, so binding always stops here
		throw null;
	}

	@Override
	@CallSuper
	public void unbind() {
	}
}
