/*
 * Fills the view fields of a WorkoutsPlanRecyclerAdapter row holder from its inflated row layout,
 * in the form ButterKnife looks up by class name when ButterKnife.bind is called on that holder
 * with its item view. Each lookup fails at once with an error naming the field if the id is
 * missing from the layout or the view has the wrong type, so the holder's later code can use every
 * field without null checks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class WorkoutsPlanRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder  {

    /**
     * Kept only so unbind has something to clear; the constructor writes straight to the holder
     * argument.
     */
    private WorkoutsPlanRecyclerAdapter.ViewHolder target;

    public WorkoutsPlanRecyclerAdapter$ViewHolder_ViewBinding(WorkoutsPlanRecyclerAdapter.ViewHolder holder,
                                                              View source) {
        this.target = holder;

        // The quoted text is used only in the error message raised when the view is not found or
        // cannot be cast.
        holder.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_background_image, "field 'backgroundImageView'", ImageView.class);
        holder.dayTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_day, "field 'dayTextView'", TextView.class);
        holder.muscleGroupTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_muscle_group, "field 'muscleGroupTextView'", TextView.class);
        holder.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_equip, "field 'equipmentTextView'", TextView.class);
        holder.minutesTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_minutes, "field 'minutesTextView'", TextView.class);
        holder.exerciseCountTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_exercises_count, "field 'exerciseCountTextView'", TextView.class);
        holder.kcalTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_exercises_kcal_info, "field 'kcalTextView'", TextView.class);
        holder.cardioTimeTextView = Utils.findRequiredViewAsType(source, R.id.workouts_plan_cardio_time, "field 'cardioTimeTextView'", TextView.class);
        // clickView is declared as a plain View, so it needs no cast and uses findRequiredView
        // instead.
        holder.clickView = Utils.findRequiredView(source, R.id.workouts_plan_view, "field 'clickView'");
        holder.modelLayout = Utils.findRequiredViewAsType(source, R.id.plan_model_layout, "field 'modelLayout'", RelativeLayout.class);
        // The fourteen muscle images and the body image are bound the same way; the adapter later
        // changes their alpha to show workload.
        holder.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        holder.imageViewBiceps = Utils.findRequiredViewAsType(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        holder.imageViewBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        holder.imageViewCalfs = Utils.findRequiredViewAsType(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        holder.imageViewChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        holder.imageViewForearms = Utils.findRequiredViewAsType(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        holder.imageViewGlutes = Utils.findRequiredViewAsType(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        holder.imageViewHamstrings = Utils.findRequiredViewAsType(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        holder.imageViewLowerAbdominals = Utils.findRequiredViewAsType(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        holder.imageViewLowerBack = Utils.findRequiredViewAsType(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        holder.imageViewObliques = Utils.findRequiredViewAsType(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        holder.imageViewQuadriceps = Utils.findRequiredViewAsType(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        holder.imageViewShoulders = Utils.findRequiredViewAsType(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        holder.imageViewTriceps = Utils.findRequiredViewAsType(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        holder.imageViewUpperAbdominals = Utils.findRequiredViewAsType(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clears only the holder reference; the views already assigned stay set on the holder.
        target = null;
    }
}
