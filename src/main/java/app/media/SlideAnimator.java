/*
 * Builds animators that slide a view by animating its right margin, sizing the view from a third
 * of the screen width. updateItemSize must run before either animator is built; until then the
 * size is 0 and both animators run from 0 to 0. The hidden flag is set when an animator is built,
 * not when it runs.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SlideAnimator {

    private int itemSize;

    private boolean hidden;

    private Context context;

    public SlideAnimator(Context context) {
        this.context = context;
    }


    /**
     * Hide and show apply the same rule: the right margin becomes the negative of the animated
     * value.
     */
    private static void applyHideMargin(View view, ValueAnimator value) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, -(Integer) value.getAnimatedValue(), 0);
        view.setLayoutParams(params);
    }

    private static void applyShowMargin(View view, ValueAnimator value) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, -(Integer) value.getAnimatedValue(), 0);
        view.setLayoutParams(params);
    }

    /**
     * With an item size of 360 the view becomes 360 high and 720 wide, the same span the margin
     * animates across.
     */
    private void applyItemSize(View view) {
        view.getLayoutParams().height = itemSize;
        view.getLayoutParams().width = 2 * itemSize;
    }

    public void updateItemSize() {
        // On a display 1080 pixels wide the item size is 360.
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public Animator createHideAnimator(View view) {
        final AnimatorSet hideAnimator = new AnimatorSet();
        final int start = 2 * itemSize;
        applyItemSize(view);
        // The right margin moves from -2 * itemSize back to 0; the show animator runs the other
        // way, from 0 to -2 * itemSize.
        ValueAnimator alpha = ValueAnimator.ofInt(start, 0);
        alpha.addUpdateListener(value -> applyHideMargin(view, value));
        hideAnimator.play(alpha);
        hidden = true;
        return hideAnimator;
    }

    public Animator createShowAnimator(View view) {
        final AnimatorSet showAnimator = new AnimatorSet();
        final int start = 2 * itemSize;
        applyItemSize(view);
        ValueAnimator alpha = ValueAnimator.ofInt(0, start);
        alpha.addUpdateListener(value -> applyShowMargin(view, value));
        showAnimator.play(alpha);
        hidden = false;
        return showAnimator;
    }

    public boolean isHidden() {
        return hidden;
    }
}
