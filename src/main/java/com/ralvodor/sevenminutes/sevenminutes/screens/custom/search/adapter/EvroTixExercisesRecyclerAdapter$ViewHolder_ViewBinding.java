/*
 * Binds and releases the single name label of an EvroTixExercisesRecyclerAdapter row holder: the
 * constructor fills the holder's field from the row view, and unbind clears it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class EvroTixExercisesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvroTixExercisesRecyclerAdapter.ViewHolder target;

  public EvroTixExercisesRecyclerAdapter$ViewHolder_ViewBinding(
      EvroTixExercisesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Looks up R.id.exercise_name inside the row; ButterKnife throws if the view is absent or is
    // not a TextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EvroTixExercisesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
  }
}
