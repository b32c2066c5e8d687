// Stand-in for aakira's expandable-layout ExpandableRelativeLayout (not served here): a RelativeLayout
// that starts collapsed (height 0) and is opened to its full height by expand() or set to a given
// height by move(); no animation.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    /** -1: as tall as the content; otherwise the height in pixels. */
    private int targetHeight = 0;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's ael_ attributes, such as the start state, duration and orientation, are not
     * read here, so the view always starts collapsed and only changes height.
     */
    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (targetHeight >= 0) setMeasuredDimension(getMeasuredWidth(), targetHeight);
    }

    public boolean isExpanded() {
        return targetHeight != 0;
    }

    public void setExpanded(boolean expanded) {
        targetHeight = expanded ? -1 : 0;
        requestLayout();
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!isExpanded());
    }

    /** Sets the height to position pixels; 0 collapses. */
    public void move(int position) {
        targetHeight = Math.max(0, position);
        requestLayout();
    }
}
