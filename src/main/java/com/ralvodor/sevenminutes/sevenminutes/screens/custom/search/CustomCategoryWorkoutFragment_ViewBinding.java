/*
 * Binds the custom workout screen's twelve widgets, found by resource id, into the fragment's
 * fields and clears them again on unbind. The constructor looks up each view under the given root.
 * It throws if an id is missing or the view is not of the expected class, so a mistyped or absent
 * view stops binding with an exception. unbind nulls the stored target before clearing the fields,
 * so it works once per binding and throws on any repeat call. After unbind the fragment's view
 * fields are null, which its refresh method checks for on searchView.
 */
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

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class CustomCategoryWorkoutFragment_ViewBinding implements Unbinder {
  private CustomCategoryWorkoutFragment target;

  /**
   * source is the root that every id below is searched under, normally the fragment's inflated
   * layout.
   */
  public CustomCategoryWorkoutFragment_ViewBinding(CustomCategoryWorkoutFragment target,
      View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
      target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
      target.saveButton = Utils.findRequiredViewAsType(source, R.id.custom_category_workout_save_button, "field 'saveButton'", Button.class);
      target.exerciseCountProgressBar = Utils.findRequiredViewAsType(source, R.id.exercise_count_progress_bar, "field 'exerciseCountProgressBar'", ProgressBar.class);
      target.evroTixNameEditLayout = Utils.findRequiredViewAsType(source, R.id.custom_workout_name_edit_layout, "field 'evroTixNameEditLayout'", RelativeLayout.class);
      target.evroTixNameEditText = Utils.findRequiredViewAsType(source, R.id.custom_workout_name_edit, "field 'evroTixNameEditText'", EditText.class);
      target.evroTixNameHintTextView = Utils.findRequiredViewAsType(source, R.id.custom_workout_name_hint, "field 'evroTixNameHintTextView'", TextView.class);
      target.evroTixExercisesRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_workout_exercises_recycler_view, "field 'evroTixExercisesRecyclerView'", RecyclerView.class);
      target.evroTixCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_workout_categories_recycler_view, "field 'evroTixCategoriesRecyclerView'", RecyclerView.class);
      // The requested class is the AndroidX SearchView, so the layout must use that widget for the
      // type check to pass.
      target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
      target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset_button, "field 'resetButton'", Button.class);
      target.previewButton = Utils.findRequiredViewAsType(source, R.id.preview_button, "field 'previewButton'", Button.class);
  }

  @Override
  public void unbind() {
      CustomCategoryWorkoutFragment target = this.target;
      // A second unbind finds the target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.backButton = null;
      target.titleTextView = null;
      target.saveButton = null;
      target.exerciseCountProgressBar = null;
      target.evroTixNameEditLayout = null;
      target.evroTixNameEditText = null;
      target.evroTixNameHintTextView = null;
      target.evroTixExercisesRecyclerView = null;
      target.evroTixCategoriesRecyclerView = null;
      // A null searchView is the state that the fragment's refresh guards against.
      target.searchView = null;
      target.resetButton = null;
      target.previewButton = null;
  }
}
