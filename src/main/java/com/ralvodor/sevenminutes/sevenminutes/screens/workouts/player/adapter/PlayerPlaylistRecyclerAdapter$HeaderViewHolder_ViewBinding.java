/*
 * Fills a round-header holder's roundNumber with the required round_number view, typed as
 * AutofitTextView, and nulls it again on unbind. A missing id or a view of the wrong class throws
 * at construction.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.View;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class PlayerPlaylistRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PlayerPlaylistRecyclerAdapter.HeaderViewHolder target;

  public PlayerPlaylistRecyclerAdapter$HeaderViewHolder_ViewBinding(
      PlayerPlaylistRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.roundNumber = findRequiredViewAsType(source, R.id.round_number, "field 'roundNumber'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    PlayerPlaylistRecyclerAdapter.HeaderViewHolder target = this.target;
    // Throws on a second unbind, because the line below clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundNumber = null;
  }
}
