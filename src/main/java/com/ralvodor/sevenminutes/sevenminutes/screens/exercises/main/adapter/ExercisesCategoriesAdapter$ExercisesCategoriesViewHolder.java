package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one category row; its constructor passes a null item view to the RecyclerView base
 * class.
 */
public class ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder extends RecyclerView.ViewHolder {
  protected ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder() {
    super(null);
  }
}
