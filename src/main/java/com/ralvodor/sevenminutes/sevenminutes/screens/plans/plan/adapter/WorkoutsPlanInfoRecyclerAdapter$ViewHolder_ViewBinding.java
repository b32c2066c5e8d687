/*
 * Binding for the plan info row holder: the constructor looks up the required plan_info_title view
 * in the given source as a TextView, and unbind does nothing.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class WorkoutsPlanInfoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder  {
    public WorkoutsPlanInfoRecyclerAdapter$ViewHolder_ViewBinding(WorkoutsPlanInfoRecyclerAdapter$ViewHolder holder, View source) {

        TextView titleView = Utils.findRequiredViewAsType(source, R.id.plan_info_title, "field 'planInfoTitleTextView'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
