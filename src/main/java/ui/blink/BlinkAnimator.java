/*
 * Runs an endless alternating blink between two views under rootView, using two XML animations
 * whose listeners restart each other. The constructor does all the work, so creating the object
 * starts the loop, and nothing here stops it. Each handler is made with new Handler() on the
 * thread that runs the callback, so that thread needs a Looper.
 */
package ui.blink;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class BlinkAnimator {

    Context context;
    View rootView;

    View firstBlinkView;
    View secondBlinkView;

    public BlinkAnimator(Context context,
                         View rootView){
        this.context = context;
        this.rootView = rootView;
        initBlinking(rootView);
    }

    // The two views blink in turn: each animation starts the other one after a short delay.
    private void initBlinking(View rootView){

        // findViewById returns null when an id is absent under rootView, and startAnimation below
        // would then throw NullPointerException.
        firstBlinkView = rootView.findViewById(R.id.blinking_animation);
        secondBlinkView = rootView.findViewById(R.id.blinking_animation2);

        Animation blinkingAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_anim);

        Animation blinkingAnimation2 = AnimationUtils.loadAnimation(context, R.anim.blinking_anim2);

        // The animation actually begins on a later draw pass, so the listener set just below still
        // receives its start callback.
        firstBlinkView.startAnimation(blinkingAnimation);

        blinkingAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // The second view's start is timed from the first animation's start, not its end:
                // first at t, second at t plus 250 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        secondBlinkView.startAnimation(blinkingAnimation2);
                    }
                }, 250);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        blinkingAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the first view fires its onAnimationStart again, which schedules the
                // second view once more, so the cycle repeats: first at t, second at t plus 250
                // ms, first again 200 ms after the second ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstBlinkView.startAnimation(blinkingAnimation);
                    }
                }, 200);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}
