/*
 * Connects the load-all header holder's button to the view found by id in the header layout, and
 * releases the holder once on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class GeneralHistoryRecyclerAdapter$AllHeaderViewHolder_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.AllHeaderViewHolder target;

  public GeneralHistoryRecyclerAdapter$AllHeaderViewHolder_ViewBinding(
      GeneralHistoryRecyclerAdapter.AllHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header view has no button_load_all that is a Button.
    target.buttonLoadAll = Utils.findRequiredViewAsType(source, R.id.button_load_all, "field 'buttonLoadAll'", Button.class);
  }

  @Override
  public void unbind() {
    GeneralHistoryRecyclerAdapter.AllHeaderViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
