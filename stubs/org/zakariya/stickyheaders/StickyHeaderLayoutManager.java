// Stand-in for ShamylZakariya's StickyHeaders StickyHeaderLayoutManager (not served here): lays out a
// SectioningAdapter's rows as a plain vertical list; headers scroll with their sections.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays rows out as a plain vertical list, so headers scroll away here, unlike the library's
 * manager, which pins the current section's header at the top.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {
    public StickyHeaderLayoutManager() {
        super(null);
    }
}
