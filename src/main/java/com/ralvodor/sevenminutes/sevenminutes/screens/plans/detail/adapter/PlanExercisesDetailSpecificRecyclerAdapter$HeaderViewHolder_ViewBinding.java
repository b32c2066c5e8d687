/*
 * Binds the roundNumber field of the header holder to the round_number view of its row, and nulls
 * that field again in unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class PlanExercisesDetailSpecificRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlanExercisesDetailSpecificRecyclerAdapter.HeaderViewHolder target;

  public PlanExercisesDetailSpecificRecyclerAdapter$HeaderViewHolder_ViewBinding(
      PlanExercisesDetailSpecificRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is absent or is not an AutofitTextView.
    target.roundNumber = Utils.findRequiredViewAsType(source, R.id.round_number, "field 'roundNumber'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    PlanExercisesDetailSpecificRecyclerAdapter.HeaderViewHolder target = this.target;
    // Only the first unbind succeeds; a later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundNumber = null;
  }
}
