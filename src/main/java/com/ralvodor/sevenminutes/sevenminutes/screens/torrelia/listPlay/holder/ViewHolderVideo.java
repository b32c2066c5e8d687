package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.listPlay.holder;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderVideo extends RecyclerView.ViewHolder {

    /**
     * Passes null as the item view, so the holder has no view of its own.
     */
    protected ViewHolderVideo() {
        super(null);
    }
}
