/*
 * Binds the pager adapter's eight view fields to the views of one inflated page by id, and clears
 * them again in unbind. Because the fields live on the adapter, each binding made for a new page
 * overwrites the references of the previous one.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlanExercisesDetailViewPagerAdapter_ViewBinding implements Unbinder {
  private PlanExercisesDetailViewPagerAdapter target;

  public PlanExercisesDetailViewPagerAdapter_ViewBinding(PlanExercisesDetailViewPagerAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the page layout lacks the id or the view has a
    // different type; one missing view stops the whole binding.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_background, "field 'backgroundImageView'", ImageView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_day, "field 'dayTextView'", TextView.class);
    target.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_equipments, "field 'equipmentTextView'", TextView.class);
    target.muscleGroupTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_muscle_group, "field 'muscleGroupTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_minutes, "field 'durationTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_count, "field 'countTextView'", TextView.class);
    target.kcalTextView = Utils.findRequiredViewAsType(source, R.id.plan_exercises_kcal_info, "field 'kcalTextView'", TextView.class);
      // workout_days_off must be in the page layout like the other views, since this lookup is
      // required as well.
      target.workoutDaysOff = Utils.findRequiredViewAsType(source, R.id.workout_days_off, "field 'workoutDaysOff'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanExercisesDetailViewPagerAdapter target = this.target;
    // A second unbind on the same binding throws, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the adapter's references to this page's views; until a later binding sets them
    // again, the fields read as null.
    target.backgroundImageView = null;
    target.dayTextView = null;
    target.equipmentTextView = null;
    target.muscleGroupTextView = null;
    target.durationTextView = null;
    target.countTextView = null;
    target.kcalTextView = null;
      target.workoutDaysOff = null;
  }
}
