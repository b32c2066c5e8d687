/*
 * Wires the row holder of the workout category list to its views and releases them again. The
 * constructor looks up each of nineteen view ids in the inflated row and assigns the result to the
 * matching holder field, checked against the expected widget type. unbind nulls the same nineteen
 * fields. The binding keeps the holder as its target, so it has to be built once per row view and
 * unbound at most once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class WorkoutsCategoryRecyclerAdapter$WorkoutCategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private WorkoutsCategoryRecyclerAdapter.WorkoutCategoryViewHolder target;

  /**
   * Every lookup is required. A layout lacking any of these ids, or holding a different widget
   * type at one of them, fails here with an exception whose message carries the quoted field
   * description, rather than leaving the field null.
   */
  public WorkoutsCategoryRecyclerAdapter$WorkoutCategoryViewHolder_ViewBinding(WorkoutsCategoryRecyclerAdapter.WorkoutCategoryViewHolder target,
      View source) {
    this.target = target;

    target.workoutImageView = Utils.findRequiredViewAsType(source, R.id.workouts_category_row_image, "field 'workoutImageView'", ImageView.class);
    target.workoutTitleTextView = Utils.findRequiredViewAsType(source, R.id.workouts_category_row_title, "field 'workoutTitleTextView'", TextView.class);
    // The description field is an AutofitTextView, so the row layout must declare that widget, not
    // a plain TextView, at this id.
    target.workoutDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.workouts_category_row_description, "field 'workoutDescriptionTextView'", AutofitTextView.class);
    target.doneImageView = Utils.findRequiredViewAsType(source, R.id.image_done, "field 'doneImageView'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
    target.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
    target.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
    target.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
    target.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
    target.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
    target.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
    target.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
    target.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
    target.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
    target.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
    target.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
    target.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
    target.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the holder after this binding has let go of it.
    WorkoutsCategoryRecyclerAdapter.WorkoutCategoryViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutImageView = null;
    target.workoutTitleTextView = null;
    target.workoutDescriptionTextView = null;
    target.doneImageView = null;
    target.imageViewBack = null;
    target.imageViewBiceps = null;
    target.imageViewBody = null;
    target.imageViewCalfs = null;
    target.imageViewChest = null;
    target.imageViewForearms = null;
    target.imageViewGlutes = null;
    target.imageViewHamstrings = null;
    target.imageViewLowerAbdominals = null;
    target.imageViewLowerBack = null;
    target.imageViewObliques = null;
    target.imageViewQuadriceps = null;
    target.imageViewShoulders = null;
    target.imageViewTriceps = null;
    target.imageViewUpperAbdominals = null;
  }
}
