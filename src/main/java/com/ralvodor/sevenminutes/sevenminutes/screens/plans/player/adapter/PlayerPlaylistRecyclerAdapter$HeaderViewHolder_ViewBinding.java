/*
 * Binds the header holder's round label to its view and releases it again. The constructor takes
 * the required AutofitTextView round_number from source, and unbind nulls it once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.adapter;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

import me.grantland.widget.AutofitTextView;

public class PlayerPlaylistRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private PlayerPlaylistRecyclerAdapter.HeaderViewHolder target;

    public PlayerPlaylistRecyclerAdapter$HeaderViewHolder_ViewBinding(PlayerPlaylistRecyclerAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.roundNumber = Utils.findRequiredViewAsType(source, R.id.round_number, "field 'roundNumber'", AutofitTextView.class);
    }

    public void unbind() {
        PlayerPlaylistRecyclerAdapter.HeaderViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundNumber = null;
    }
}
