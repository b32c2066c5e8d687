// Stand-in for BigNerdRanch expandable-recycler-view's model.Parent (not served here): a row with
// child rows.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
