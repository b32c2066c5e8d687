/*
 * Declares a RecyclerView row holder for the plan info list, with no fields and only a protected
 * constructor.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class WorkoutsPlanInfoRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected WorkoutsPlanInfoRecyclerAdapter$ViewHolder() {
        super(null);
    }
}
