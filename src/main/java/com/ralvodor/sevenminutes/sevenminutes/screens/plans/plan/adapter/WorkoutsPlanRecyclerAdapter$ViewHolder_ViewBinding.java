package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter;

import a2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Assigns every annotated view of the row holder from the inflated row.
 */
public class WorkoutsPlanRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder  {

    private WorkoutsPlanRecyclerAdapter.ViewHolder target;

    public WorkoutsPlanRecyclerAdapter$ViewHolder_ViewBinding(WorkoutsPlanRecyclerAdapter.ViewHolder holder,
                                                              View source) {
        // Keeps the holder this binding filled.
        this.target = holder;

        // Each lookup needs a view with this id and class in workouts_plan_recycler_row.
        holder.backgroundImageView = a_2.d(source, R.id.workouts_plan_background_image, "field 'backgroundImageView'", ImageView.class);
        holder.dayTextView = a_2.d(source, R.id.workouts_plan_day, "field 'dayTextView'", TextView.class);
        holder.muscleGroupTextView = a_2.d(source, R.id.workouts_plan_muscle_group, "field 'muscleGroupTextView'", TextView.class);
        holder.equipmentTextView = a_2.d(source, R.id.workouts_plan_equip, "field 'equipmentTextView'", TextView.class);
        holder.minutesTextView = a_2.d(source, R.id.workouts_plan_minutes, "field 'minutesTextView'", TextView.class);
        holder.exerciseCountTextView = a_2.d(source, R.id.workouts_plan_exercises_count, "field 'exerciseCountTextView'", TextView.class);
        holder.kcalTextView = a_2.d(source, R.id.workouts_plan_exercises_kcal_info, "field 'kcalTextView'", TextView.class);
        holder.cardioTimeTextView = a_2.d(source, R.id.workouts_plan_cardio_time, "field 'cardioTimeTextView'", TextView.class);
        // The click target is taken as a plain View, so any view type with this id is accepted.
        holder.clickView = a_2.c(source, R.id.workouts_plan_view, "field 'clickView'");
        holder.modelLayout = a_2.d(source, R.id.plan_model_layout, "field 'modelLayout'", RelativeLayout.class);
        holder.imageViewBack = a_2.d(source, R.id.back, "field 'imageViewBack'", ImageView.class);
        holder.imageViewBiceps = a_2.d(source, R.id.biceps, "field 'imageViewBiceps'", ImageView.class);
        // The body image is bound here but is never given an alpha by the adapter.
        holder.imageViewBody = a_2.d(source, R.id.body, "field 'imageViewBody'", ImageView.class);
        holder.imageViewCalfs = a_2.d(source, R.id.calfs, "field 'imageViewCalfs'", ImageView.class);
        holder.imageViewChest = a_2.d(source, R.id.chest, "field 'imageViewChest'", ImageView.class);
        holder.imageViewForearms = a_2.d(source, R.id.forearms, "field 'imageViewForearms'", ImageView.class);
        holder.imageViewGlutes = a_2.d(source, R.id.glutes, "field 'imageViewGlutes'", ImageView.class);
        holder.imageViewHamstrings = a_2.d(source, R.id.hamstrings, "field 'imageViewHamstrings'", ImageView.class);
        holder.imageViewLowerAbdominals = a_2.d(source, R.id.lowerabdominals, "field 'imageViewLowerAbdominals'", ImageView.class);
        holder.imageViewLowerBack = a_2.d(source, R.id.lowerback, "field 'imageViewLowerBack'", ImageView.class);
        holder.imageViewObliques = a_2.d(source, R.id.obliques, "field 'imageViewObliques'", ImageView.class);
        holder.imageViewQuadriceps = a_2.d(source, R.id.quadriceps, "field 'imageViewQuadriceps'", ImageView.class);
        holder.imageViewShoulders = a_2.d(source, R.id.shoulders, "field 'imageViewShoulders'", ImageView.class);
        holder.imageViewTriceps = a_2.d(source, R.id.triceps, "field 'imageViewTriceps'", ImageView.class);
        holder.imageViewUpperAbdominals = a_2.d(source, R.id.upperabdominals, "field 'imageViewUpperAbdominals'", ImageView.class);
    }
}
