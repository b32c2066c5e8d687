/*
 * Connects the header holder's roundNumber field to the round_number view of its inflated row, and
 * clears that link again in unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class PlanExercisesDetailRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlanExercisesDetailRecyclerAdapter.HeaderViewHolder target;

  public PlanExercisesDetailRecyclerAdapter$HeaderViewHolder_ViewBinding(
      PlanExercisesDetailRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The lookup throws, citing the quoted field name, if the row has no round_number view or that
    // view is not an AutofitTextView.
    target.roundNumber = Utils.findRequiredViewAsType(source, R.id.round_number, "field 'roundNumber'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    PlanExercisesDetailRecyclerAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundNumber = null;
  }
}
