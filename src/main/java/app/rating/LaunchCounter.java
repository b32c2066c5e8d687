/*
 * Counts app launches in preferences and allows a rating prompt once for each new count.
 */
package app.rating;

import android.content.Context;

import prefs.BooleanPrefs;

public class LaunchCounter {
    Context context;
    public LaunchCounter(Context ctx)
    {
        this.context = ctx;
    }

    public void incrementLaunchCount() {
        int launchCount = BooleanPrefs.getInt(context, "launch_count_beauty", 0); // Get stored launch counts
        launchCount++;
        BooleanPrefs.putInt(context, "launch_count_beauty", launchCount); // Persist results
    }


    public boolean shouldPrompt() {
        int launchCount = BooleanPrefs.getInt(context, "launch_count_beauty", 0); // Get stored launch counts
        int isLaunchCount = BooleanPrefs.getInt(context, "is_launched_count", 0);

        // Past the first launch, each count allows one prompt: count 2 with 0 stored stores 2 and
        // returns true, a second call at 2 returns false, and incrementing to 3 allows another
        // true.
        if(launchCount>1 && (launchCount != isLaunchCount))
        {
            BooleanPrefs.putInt(context,"is_launched_count",launchCount);
            return true;
        }

        return false;
    }
}
