/*
 * Connects the day header holder's date text to the view found by id in the header layout, and
 * releases the holder once on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.HeaderViewHolder target;

  public GeneralHistoryRecyclerAdapter$HeaderViewHolder_ViewBinding(
      GeneralHistoryRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header view has no date_text that is a TextView.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralHistoryRecyclerAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
