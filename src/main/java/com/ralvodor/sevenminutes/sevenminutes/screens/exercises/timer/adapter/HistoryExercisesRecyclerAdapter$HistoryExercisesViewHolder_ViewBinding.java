/*
 * Binds a history row holder's date text and cell container from the row's root view, and clears
 * them on unbind. The constructor runs during the holder's own construction through
 * ButterKnife.bind. unbind nulls the binding's reference first, so a repeat call throws instead of
 * clearing twice.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class HistoryExercisesRecyclerAdapter$HistoryExercisesViewHolder_ViewBinding implements Unbinder {
  private HistoryExercisesRecyclerAdapter.HistoryExercisesViewHolder target;

  public HistoryExercisesRecyclerAdapter$HistoryExercisesViewHolder_ViewBinding(HistoryExercisesRecyclerAdapter.HistoryExercisesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail with an error naming the field if the row layout lacks the id or holds a
    // different view type there.
    target.dateTextImage = Utils.findRequiredViewAsType(source, R.id.date_text_image, "field 'dateTextImage'", TextView.class);
    target.cellContainer = Utils.findRequiredViewAsType(source, R.id.cell_container, "field 'cellContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryExercisesRecyclerAdapter.HistoryExercisesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextImage = null;
    target.cellContainer = null;
  }
}
