// Stand-in for BigNerdRanch expandable-recycler-view's ChildViewHolder (not served here).
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder<C> extends RecyclerView.ViewHolder {
    C child;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    public C getChild() {
        return child;
    }
}
