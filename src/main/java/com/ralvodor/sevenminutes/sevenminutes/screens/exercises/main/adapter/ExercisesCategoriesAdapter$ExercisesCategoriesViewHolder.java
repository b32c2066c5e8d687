/*
 * Wraps one category row's view for a RecyclerView; it declares no fields and adds nothing to the
 * base ViewHolder.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one category row.
 */
public class ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder extends RecyclerView.ViewHolder {
  protected ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder(View itemView) {
    super(itemView);
  }
}
