package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import a2.Utils;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds every view of the custom workout screen. Each id must exist in
 * custom_category_workout_layout.
 */
public class CustomCategoryWorkoutFragment_ViewBinding implements Unbinder {
  private CustomCategoryWorkoutFragment target;

  public CustomCategoryWorkoutFragment_ViewBinding(CustomCategoryWorkoutFragment target,
      View source) {
    this.target = target;

    // Each lookup gives the field name so that a missing or mismatched view can be reported by
    // name.
    target.backButton = Utils.d(source, R.id.back_button, "field 'backButton'", ImageButton.class);
      target.titleTextView = Utils.d(source, R.id.title_text, "field 'titleTextView'", TextView.class);
      target.saveButton = Utils.d(source, R.id.custom_category_workout_save_button, "field 'saveButton'", Button.class);
      target.exerciseCountProgressBar = Utils.d(source, R.id.exercise_count_progress_bar, "field 'exerciseCountProgressBar'", ProgressBar.class);
      target.evroTixNameEditLayout = Utils.d(source, R.id.custom_workout_name_edit_layout, "field 'evroTixNameEditLayout'", RelativeLayout.class);
      target.evroTixNameEditText = Utils.d(source, R.id.custom_workout_name_edit, "field 'evroTixNameEditText'", EditText.class);
      target.evroTixNameHintTextView = Utils.d(source, R.id.custom_workout_name_hint, "field 'evroTixNameHintTextView'", TextView.class);
      target.evroTixExercisesRecyclerView = Utils.d(source, R.id.custom_workout_exercises_recycler_view, "field 'evroTixExercisesRecyclerView'", RecyclerView.class);
      target.evroTixCategoriesRecyclerView = Utils.d(source, R.id.custom_workout_categories_recycler_view, "field 'evroTixCategoriesRecyclerView'", RecyclerView.class);
      target.searchView = Utils.d(source, R.id.search_view, "field 'searchView'", SearchView.class);
      target.resetButton = Utils.d(source, R.id.reset_button, "field 'resetButton'", Button.class);
      target.previewButton = Utils.d(source, R.id.preview_button, "field 'previewButton'", Button.class);
  }
}
