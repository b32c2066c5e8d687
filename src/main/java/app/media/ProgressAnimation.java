/*
 * Animates a ProgressBar by interpolating linearly between a start and end value on each animation
 * frame and setting the bar's progress to the result.
 */
package app.media;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private float fromProgress;
    private float toProgress;

    private ProgressBar progressBar;

    public ProgressAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 20 to 80 at interpolated time 0.5 this gives 50; the int cast below truncates, so
        // 49.9 shows as 49.
        float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
