/*
 * Binds the recycler view holder's layout. The constructor requires a TextView with ID
 * exercise_name in the source view, and Butter Knife's lookup throws if that view is missing or
 * has another type. unbind has nothing to release.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExercisesDetailRecyclerViewAdapter$ExercisesRecyclerViewHolder_ViewBinding implements Unbinder {

	public ExercisesDetailRecyclerViewAdapter$ExercisesRecyclerViewHolder_ViewBinding(ExercisesDetailRecyclerViewAdapter$ExercisesRecyclerViewHolder target,
			View source) {
		TextView exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", TextView.class);
		// The holder has no field for this view, so binding always stops here
		throw null;
	}

	/**
	 * Nothing was stored during construction, so there is nothing to clear, and a repeated call
	 * has no effect.
	 */
	@Override
	@CallSuper
	public void unbind() {
	}
}
