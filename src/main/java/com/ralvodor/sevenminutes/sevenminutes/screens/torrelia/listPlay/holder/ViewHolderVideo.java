/*
 * Base RecyclerView.ViewHolder for video rows; its constructor is protected, so only subclasses or
 * same-package code create one.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.listPlay.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderVideo extends RecyclerView.ViewHolder {

    protected ViewHolderVideo(View itemView) {
        super(itemView);
    }
}
