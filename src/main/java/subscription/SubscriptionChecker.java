/*
 * Keeps two preference values through ContextHolder. One is a countdown length that grows on each
 * call to incrementCount. The other is a hide-until time in epoch seconds, written by markViewed
 * and read by shouldShow. The last three methods are alias entry points to the same logic.
 */
package subscription;

import android.content.Context;
import android.util.Log;

import context.ContextHolder;

public class SubscriptionChecker {

  private String viewedKey = "subscribe_viewed";

  private String countKey = "subscribe_count";

  private int initialCount = 5;

  private int maxCount = 30;

  private ContextHolder prefs;

  private Context context;

  public SubscriptionChecker(Context context) {
    this.context = context;
    prefs = new ContextHolder(context);
  }

  public int incrementCount() {
    int value = prefs.getInt(countKey, 0);
    // Zero means no count is stored yet, so the first call returns 5. Later calls add 1 up to 30;
    // for example, 5 becomes 6 and 30 stays 30.
    if (value == 0) {
      value = initialCount;
      prefs.putInt(countKey, value);
    } else {
      if (value < maxCount) {
        value = value + 1;
      }
      prefs.putInt(countKey, value);
    }
    Log.e("TimeinSecondsTEST", "Count seconds ==>" + value);
    return value;
  }

  public void markViewed() {
    Log.e("SubscribeTestZ", "onViewed !!!!");
    long now = System.currentTimeMillis() / 1000;
    // hidden for the next 5 hours
    long hideUntil = now + 18000L;
    prefs.putLong(viewedKey, hideUntil);
  }

  public boolean shouldShow() {
    long now = System.currentTimeMillis() / 1000;
    long viewed = prefs.getLong(viewedKey, 0L);
    // A zero timestamp means markViewed never ran, so showing is allowed.
    if (viewed != 0) {
      long delta = now - viewed;
      // delta stays negative while now is before the stored hide-until time. For example, marking
      // at 1000 stores 19000; at 10000 delta is -9000, so this returns false.
      if (delta < 0) {
        Log.e("TimeinSecondsTEST", "Subscribe visible <FALSE>==>" + delta);
        return false;
      }
      Log.e("TimeinSecondsTEST", "Subscribe visible <TRUE>===>" + delta);
    }
    return true;
  }

  /**
   * The wall's name for shouldShow.
   */
  public boolean shouldShowSubscription() {
    return shouldShow();
  }

  /**
   * The subscription screen's name for incrementCount: the countdown length for this showing.
   */
  public int getSavedProgress() {
    return incrementCount();
  }

  /**
   * The subscription screen's name for markViewed, called when its countdown ends.
   */
  public void clearProgress() {
    markViewed();
  }
}
