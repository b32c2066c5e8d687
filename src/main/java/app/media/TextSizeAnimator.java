/*
 * Plays a one-shot zoom on a text view: shows it, grows the text size from 60 to 340 over 280
 * milliseconds, then hides it and sets the size to 250.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public class TextSizeAnimator
{
    public static void animateText(String text, final TextView view)
    {
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = ValueAnimator.ofFloat(60, 340);
        animator.setDuration(280);
        // Each frame reads the animated value from the captured animator, which is the same object
        // the listener receives.
        animator.addUpdateListener((valueAnimator) -> updateTextSize(view, animator, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);
                // Runs after hiding, so the view keeps size 250 until the next call starts again
                // at 60.
                view.setTextSize(250);
            }
        });

        view.setText(text);

        animator.start();

    }

    private static void updateTextSize(TextView view, ValueAnimator animator, ValueAnimator valueAnimator)
    {
        float value = (float) animator.getAnimatedValue();
        view.setTextSize(value);
    }
}
