/*
 * Connects the round-number label of a round header holder to the `TextView` with id
 * `round_number` inside the inflated header view, and clears that field again on `unbind`.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class PlayerPlaylistRecyclerLandAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlayerPlaylistRecyclerLandAdapter.HeaderViewHolder target;

  public PlayerPlaylistRecyclerLandAdapter$HeaderViewHolder_ViewBinding(PlayerPlaylistRecyclerLandAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.roundNumber = Utils.findRequiredViewAsType(source, R.id.round_number, "field 'roundNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerPlaylistRecyclerLandAdapter.HeaderViewHolder target = this.target;
    // Only the first `unbind` gets past this check, because the target is nulled right after; a
    // second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundNumber = null;
  }
}
