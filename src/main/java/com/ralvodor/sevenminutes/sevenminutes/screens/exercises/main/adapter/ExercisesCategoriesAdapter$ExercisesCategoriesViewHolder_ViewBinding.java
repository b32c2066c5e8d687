/*
 * Binds a category row by looking up its required exercises_category_name TextView in the given
 * row view through ButterKnife's Utils; the found view is kept only in a local and never stored on
 * the holder.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.main.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder_ViewBinding implements Unbinder {
  public ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder_ViewBinding(ExercisesCategoriesAdapter$ExercisesCategoriesViewHolder exercisesCategoriesViewHolder, View view) {
    // findRequiredViewAsType throws IllegalStateException, naming the field description, when the
    // id is missing or the view has another type.
    TextView categoryName = Utils.findRequiredViewAsType(view, R.id.exercises_category_name, "field 'exercisesCategoryName'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // No views are kept by this binding.
  }
}
