/*
 * Scales long progress and target values down into int range, keeping their ratio, and applies
 * them to a circular progress bar.
 */
package app.ui.progress;

import com.natasa.progressviews.CircleProgressBar;

public class ProgressHelper {
  public static void applyProgress(CircleProgressBar bar, long progress, long target, boolean fireChart) {

    int intTarget = scaleToIntRange(target);
    // For example, target 5,000,000,000 scales to 500,000,000, so k is 10 and progress
    // 2,000,000,000 becomes 200,000,000.
    int k = intTarget == 0 ? 1 : (int) (target / intTarget);
    int intProgress = (int) (progress / k);
    bar.setMaximum_progress(intTarget);

    if (android.os.Build.VERSION.SDK_INT >= 24) {
      bar.setProgress(intProgress);
    }
    else {
      bar.setProgress(intProgress);
    }
  }

  public static void applyProgressDefault(CircleProgressBar bar, long progress, long target) {
    applyProgress(bar, progress, target, true);
  }

  /**
   * Divisors grow 10, then 50, then 250, until the value fits in an int.
   */
  private static int scaleToIntRange(long t) {
    int m = 10;
    if (t <= Integer.MAX_VALUE) {
      return (int) t;
    }
    while (t > Integer.MAX_VALUE) {
      t /= m;
      m *= 5;
    }
    return (int) t;
  }
}
