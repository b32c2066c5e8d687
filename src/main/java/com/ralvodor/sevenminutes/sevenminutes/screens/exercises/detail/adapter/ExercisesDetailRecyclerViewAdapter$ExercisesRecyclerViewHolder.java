/*
 * Declares a RecyclerView view holder with no fields, whose protected constructor hands a null
 * item view to its base class.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ExercisesDetailRecyclerViewAdapter$ExercisesRecyclerViewHolder extends RecyclerView.ViewHolder {

	protected ExercisesDetailRecyclerViewAdapter$ExercisesRecyclerViewHolder() {
		super(null);
	}
}
