// Stand-in for BigNerdRanch expandable-recycler-view's ExpandableRecyclerAdapter (not served here):
// shows each parent row followed, while it is expanded, by its child rows.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private List<P> parentList;
    private final List<Boolean> expanded = new ArrayList<>();
    /** Per adapter position: {parent index, child index or -1 for the parent row}. */
    private final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<P> parentList) {
        setParentList(parentList, false);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    public List<P> getParentList() {
        return parentList;
    }

    public void setParentList(List<P> parentList, boolean preserveExpansionState) {
        List<Boolean> old = new ArrayList<>(expanded);
        List<P> oldList = this.parentList;
        this.parentList = parentList == null ? new ArrayList<P>() : parentList;
        expanded.clear();
        for (P parent : this.parentList) {
            int before = oldList == null ? -1 : oldList.indexOf(parent);
            expanded.add(preserveExpansionState && before >= 0 ? old.get(before) : parent.isInitiallyExpanded());
        }
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        rows.clear();
        for (int p = 0; p < parentList.size(); p++) {
            rows.add(new int[]{p, -1});
            if (expanded.get(p)) {
                List<C> children = parentList.get(p).getChildList();
                for (int c = 0; c < (children == null ? 0 : children.size()); c++) rows.add(new int[]{p, c});
            }
        }
    }

    private int adapterPositionOf(int parentPosition) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[0] == parentPosition && rows.get(i)[1] == -1) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    void toggleAt(int adapterPosition) {
        int parentPosition = rows.get(adapterPosition)[0];
        if (expanded.get(parentPosition)) {
            collapseParent(parentPosition);
        } else {
            expandParent(parentPosition);
        }
    }

    public void expandParent(int parentPosition) {
        setExpanded(parentPosition, true);
    }

    public void collapseParent(int parentPosition) {
        setExpanded(parentPosition, false);
    }

    public void expandAllParents() {
        for (int p = 0; p < parentList.size(); p++) expandParent(p);
    }

    public void collapseAllParents() {
        for (int p = 0; p < parentList.size(); p++) collapseParent(p);
    }

    /**
     * Only RecyclerView is notified here; the library also calls its ExpandCollapseListener, which
     * this stub gives no way to register.
     */
    private void setExpanded(int parentPosition, boolean expand) {
        if (expanded.get(parentPosition) == expand) return;
        expanded.set(parentPosition, expand);
        int position = adapterPositionOf(parentPosition);
        List<C> children = parentList.get(parentPosition).getChildList();
        int count = children == null ? 0 : children.size();
        rebuild();
        if (expand) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    public void notifyParentChanged(int parentPosition) {
        notifyItemChanged(adapterPositionOf(parentPosition));
    }

    public void notifyChildChanged(int parentPosition, int childPosition) {
        if (!expanded.get(parentPosition)) return;
        notifyItemChanged(adapterPositionOf(parentPosition) + 1 + childPosition);
    }

    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        setParentList(parentList, preserveExpansionState);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = rows.get(position);
        return row[1] == -1 ? getParentViewType(row[0]) : getChildViewType(row[0], row[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parentList.get(row[0]);
        if (row[1] == -1) {
            PVH parentHolder = (PVH) holder;
            parentHolder.parent = parent;
            parentHolder.setExpanded(expanded.get(row[0]));
            onBindParentViewHolder(parentHolder, row[0], parent);
        } else {
            CVH childHolder = (CVH) holder;
            C child = parent.getChildList().get(row[1]);
            childHolder.child = child;
            onBindChildViewHolder(childHolder, row[0], row[1], child);
        }
    }
}
