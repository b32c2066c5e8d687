/*
 * Static animation helpers for TextViews, run on the view passed in.
 */
package media;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * Short text effects for the workout player's counters.
 */
public class TextAnimations {

    /**
     * Shows the text in the view, growing from half size and fading in over 300 ms.
     */
    public static void showText(String text, TextView view) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);

        // Passing true makes both child animations share the set's interpolator, and setDuration
        // on the set gives 300 ms to both the scale and the fade.
        AnimationSet set = new AnimationSet(true);
        // Pivots of 0.5 relative to the view's own size scale around its centre, so the text grows
        // outward rather than from the top-left corner.
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        view.startAnimation(set);
    }
}
