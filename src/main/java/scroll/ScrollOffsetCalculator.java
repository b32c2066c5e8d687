/*
 * Measures in pixels how far a ScrollView, ListView or RecyclerView is scrolled from its top, or
 * how far is left to its bottom. Null, any other view type, a list with no children or a list
 * without adapter gives 0. Both list cases use the same formulas, with RecyclerView reading sizes
 * through its layout manager.
 */
package scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {

    public ScrollOffsetCalculator() {

    }

    // Returns the distance scrolled from the top when isInverse is set,
    // otherwise the distance left to the bottom.
    public int getScrollDistance(View view, boolean isInverse) {
        int scrollDistance = 0;
        if(view == null) {
            return scrollDistance;
        }

        if(view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            if(isInverse) {
                scrollDistance = scrollView.getScrollY();
            } else {
                // Content bottom minus the visible bottom edge: child bottom 2000, height 800,
                // scrollY 500 leaves 700.
                scrollDistance = scrollView.getChildAt(0).getBottom()
                        - (scrollView.getHeight()
                        + scrollView.getScrollY());
            }
        } else if(view instanceof ListView) {
            ListView lv2 = (ListView) view;
            if(lv2.getChildCount() > 0) {
                // Estimated from the visible children, assuming rows of equal height
                if(lv2.getAdapter() == null) {
                    return scrollDistance;
                }

                if(isInverse) {
                    View topChild = lv2.getChildAt(0);
                    int topChildHeight = topChild.getHeight();
                    int firstVisible = lv2.getFirstVisiblePosition();
                    // Rows above the first visible one times its height, plus the part of it
                    // scrolled off: first visible 3, height 100, top -40 gives 340.
                    scrollDistance = firstVisible * topChildHeight - topChild.getTop();
                } else {
                    View lastChild = lv2.getChildAt(lv2.getChildCount() - 1);
                    int lastChildBottom = lastChild.getBottom();
                    int lastChildHeight = lastChild.getHeight();
                    int listBottom = lv2.getBottom();
                    int lastVisible = lv2.getLastVisiblePosition();
                    int adapterCount = lv2.getAdapter().getCount();
                    // Last visible row's bottom plus the unseen rows below it, minus the list's
                    // bottom: 20 items, last visible 9, height 100, row bottom 1050 and list
                    // bottom 1000 gives 1050.
                    scrollDistance = lastChildBottom + lastChildHeight *
                            (adapterCount - lastVisible - 1) - listBottom;
                }
            }
        } else if(view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            if(rv.getChildCount() > 0) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();

                if(rv.getAdapter() == null) {
                    return scrollDistance;
                }

                if(isInverse) {
                    View topChild = rv.getChildAt(0);
                    // Decorated sizes include item decoration insets, and the layout position
                    // serves as the first visible index.
                    int topChildHeight = lm.getDecoratedMeasuredHeight(topChild);
                    int topChildTop = lm.getDecoratedTop(topChild);
                    int firstVisible = rv.getChildLayoutPosition(topChild);
                    scrollDistance = firstVisible * topChildHeight - topChildTop;
                } else {
                    View lastChild = rv.getChildAt(rv.getChildCount() - 1);
                    int lastChildBottom = lm.getDecoratedBottom(lastChild);
                    int lastChildHeight = lm.getDecoratedMeasuredHeight(lastChild);
                    int listBottom = rv.getBottom();
                    int lastVisible = rv.getChildLayoutPosition(lastChild);
                    int adapterCount = rv.getAdapter().getItemCount();
                    scrollDistance = lastChildBottom + lastChildHeight *
                            (adapterCount - lastVisible - 1) - listBottom;
                }
            }

        }

        return scrollDistance;
    }
}
