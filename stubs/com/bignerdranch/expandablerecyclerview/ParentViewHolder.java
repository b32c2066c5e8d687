// Stand-in for BigNerdRanch expandable-recycler-view's ParentViewHolder (not served here): a click on
// the row expands or collapses it; setExpanded sets the state without animation and
// onExpansionToggled(wasExpanded) follows a click.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {
    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
    P parent;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public P getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called after a click changed the state; expanded is the state before the click. */
    public void onExpansionToggled(boolean expanded) {
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null || !shouldItemViewClickToggleExpansion()) return;
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        boolean wasExpanded = expanded;
        adapter.toggleAt(position);
        setExpanded(!wasExpanded);
        onExpansionToggled(wasExpanded);
    }
}
