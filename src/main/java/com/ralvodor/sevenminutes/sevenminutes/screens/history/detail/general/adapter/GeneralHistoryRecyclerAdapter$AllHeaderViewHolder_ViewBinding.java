package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import a2.a_2;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the "load all" button for the trailing header.
 */
public class GeneralHistoryRecyclerAdapter$AllHeaderViewHolder_ViewBinding implements Unbinder {
  private GeneralHistoryRecyclerAdapter.AllHeaderViewHolder target;

  public GeneralHistoryRecyclerAdapter$AllHeaderViewHolder_ViewBinding(
      GeneralHistoryRecyclerAdapter.AllHeaderViewHolder target, View source) {
    this.target = target;

    // The ID must match the @BindView on buttonLoadAll.
    target.buttonLoadAll = a_2.d(source, R.id.button_load_all, "field 'buttonLoadAll'", Button.class);
  }

}
