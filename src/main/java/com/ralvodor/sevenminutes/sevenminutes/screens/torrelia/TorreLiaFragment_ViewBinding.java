/*
 * Connects the fragment's six view fields to views found by id under a root view, and clears those
 * fields again on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

import im.ene.toro.widget.Container;

public class TorreLiaFragment_ViewBinding implements Unbinder {
  private TorreLiaFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type; the field description
   * only labels that message.
   */
  public TorreLiaFragment_ViewBinding(TorreLiaFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.dehazeButton = Utils.findRequiredViewAsType(source, R.id.dehaze_button, "field 'dehazeButton'", ImageButton.class);
    target.startCustom = Utils.findRequiredViewAsType(source, R.id.add_custom_workout, "field 'startCustom'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'container'", Container.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", Button.class);
  }

  @Override
  public void unbind() {
    TorreLiaFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after unbinding.
    target.titleTextView = null;
    target.dehazeButton = null;
    target.startCustom = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
    target.filter = null;
  }
}
