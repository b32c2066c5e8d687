/*
 * Fills the seven view fields of an ExtraWorkoutsRecyclerAdapter.ViewHolder from one row view and
 * sets them back to null on unbind. Six fields use typed lookups. clickView is taken as a plain
 * View, so a view of any type with that id is accepted.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ExtraWorkoutsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExtraWorkoutsRecyclerAdapter.ViewHolder target;

    public ExtraWorkoutsRecyclerAdapter$ViewHolder_ViewBinding(ExtraWorkoutsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so construction throws if the row layout lacks any of these
        // ids or holds a view of the wrong type for a typed field.
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_background_image, "field 'backgroundImageView'", ImageView.class);
        target.doneImageView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_done_image, "field 'doneImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_name, "field 'nameTextView'", TextView.class);
        target.minutesTextView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_minutes, "field 'minutesTextView'", TextView.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_exercises_count, "field 'countTextView'", TextView.class);
        target.kcalTextView = Utils.findRequiredViewAsType(source, R.id.extra_workouts_exercises_kcal_info, "field 'kcalTextView'", TextView.class);
        target.clickView = Utils.findRequiredView(source, R.id.extra_workouts_exercises_view, "field 'clickView'");

    }

    @Override
    public void unbind() {
        ExtraWorkoutsRecyclerAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.backgroundImageView = null;
        target.doneImageView = null;
        target.nameTextView = null;
        target.minutesTextView = null;
        target.countTextView = null;
        target.kcalTextView = null;
        target.clickView = null;

    }
}
