// Stand-in for ShamylZakariya's StickyHeaders SectioningAdapter (not served here): a RecyclerView
// adapter over sections, each an optional header, its items and an optional footer, laid out as one
// flat list; subclasses answer the per-section questions and create and bind the holders. As in the
// library, a header takes two positions: the header and an empty ghost header after it.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_GHOST_HEADER = 3;
    private static final int TYPE_SHIFT = 8;

    /** Per adapter position: {type, section, index in section}. */
    private final List<int[]> positions = new ArrayList<>();
    private boolean dirty = true;

    public SectioningAdapter() {
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public int getSectionFooterUserType(int sectionIndex) {
        return 0;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return null;
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    /** Call after the sections changed; the positions are worked out again. */
    public void notifyAllSectionsDataSetChanged() {
        dirty = true;
        notifyDataSetChanged();
    }

    private void buildPositions() {
        if (!dirty) return;
        positions.clear();
        for (int s = 0; s < getNumberOfSections(); s++) {
            if (doesSectionHaveHeader(s)) {
                positions.add(new int[]{TYPE_HEADER, s, 0});
                positions.add(new int[]{TYPE_GHOST_HEADER, s, 0});
            }
            for (int i = 0; i < getNumberOfItemsInSection(s); i++) positions.add(new int[]{TYPE_ITEM, s, i});
            if (doesSectionHaveFooter(s)) positions.add(new int[]{TYPE_FOOTER, s, 0});
        }
        dirty = false;
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        buildPositions();
        return positions.get(adapterPosition)[1];
    }

    /**
     * This stub ignores sectionIndex and reads the offset only from the entry stored at
     * adapterPosition, while the library works the offset out from where the given section starts.
     */
    public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
        buildPositions();
        return positions.get(adapterPosition)[2];
    }

    /** The adapter position of the item at offset in the section, or NO_POSITION. */
    public int getAdapterPositionForSectionItem(int sectionIndex, int offset) {
        buildPositions();
        for (int p = 0; p < positions.size(); p++) {
            int[] pos = positions.get(p);
            if (pos[0] == TYPE_ITEM && pos[1] == sectionIndex && pos[2] == offset) return p;
        }
        return RecyclerView.NO_POSITION;
    }

    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        buildPositions();
        for (int p = 0; p < positions.size(); p++) {
            int[] pos = positions.get(p);
            if (pos[0] == TYPE_HEADER && pos[1] == sectionIndex) return p;
        }
        return RecyclerView.NO_POSITION;
    }

    /** Works the positions out afresh, so a changed section is seen after any notify call. */
    @Override
    public int getItemCount() {
        dirty = true;
        buildPositions();
        return positions.size();
    }

    @Override
    public int getItemViewType(int position) {
        buildPositions();
        int[] pos = positions.get(position);
        int userType;
        switch (pos[0]) {
            case TYPE_HEADER:
                userType = getSectionHeaderUserType(pos[1]);
                break;
            case TYPE_FOOTER:
                userType = getSectionFooterUserType(pos[1]);
                break;
            case TYPE_GHOST_HEADER:
                userType = 0;
                break;
            default:
                userType = getSectionItemUserType(pos[1], pos[2]);
        }
        return (userType << TYPE_SHIFT) | pos[0];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> TYPE_SHIFT;
        switch (viewType & ((1 << TYPE_SHIFT) - 1)) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, userType);
            case TYPE_GHOST_HEADER:
                return new GhostHeaderViewHolder(new View(parent.getContext()));
            default:
                return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        buildPositions();
        int[] pos = positions.get(position);
        holder.section = pos[1];
        holder.numberOfItemsInSection = getNumberOfItemsInSection(pos[1]);
        int userType = holder.getItemViewType() >> TYPE_SHIFT;
        switch (pos[0]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, pos[1], userType);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, pos[1], userType);
                break;
            case TYPE_GHOST_HEADER:
                break;
            default:
                ((ItemViewHolder) holder).positionInSection = pos[2];
                onBindItemViewHolder((ItemViewHolder) holder, pos[1], pos[2], userType);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        int section;
        int numberOfItemsInSection;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getSection() {
            return section;
        }

        public int getNumberOfItemsInSection() {
            return numberOfItemsInSection;
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        int positionInSection;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getPositionInSection() {
            return positionInSection;
        }
    }

    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
