/*
 * A RecyclerView row holder for the videos adapter that adds nothing to ViewHolderVideo and only
 * passes the item view up.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import android.view.View;

import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.listPlay.holder.ViewHolderVideo;

public class MyVideosAdapter$MyViewHolder extends ViewHolderVideo {
    public MyVideosAdapter$MyViewHolder(View itemView) {
        super(itemView);
    }
}
