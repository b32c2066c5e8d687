/*
 * Helpers for player selection: working out what share of a playable's view is on screen, plus
 * null checks that throw NullPointerException, optionally with a message.
 */
package app.playback.selector;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ContainerUtils {

    /**
     * Returns visible area divided by drawn area. For example, a 100x200 view with 100x50 on
     * screen gives 5000/20000 = 0.25. parent is only checked for null.
     */
    public static float computeVisibleFraction(Playable item,
                                               ViewParent parent) {

        if (parent == null) {
            return 0.f;
        }

        View root = item.getPlayerView();
        Rect drawingRect = new Rect();
        root.getDrawingRect(drawingRect);
        int drawingArea = drawingRect.width() * drawingRect.height();
        Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and the area
        // check avoids dividing by zero for an empty view; both cases give 0.
        if (root.getGlobalVisibleRect(visibleRect, new Point()) && drawingArea > 0) {
            int visibleArea = visibleRect.height() * visibleRect.width();
            return (float) visibleArea / drawingArea;
        }
        return 0.f;
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * String.valueOf turns a null message into the text "null" rather than failing.
     */
    public static <T> T requireNonNullWithMessage(T obj, Object message) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(message));
        return obj;
    }
}
