package app.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import org.greenrobot.eventbus.EventBus;
import app.rating.LaunchCounter;
import prefs.BooleanPrefs;

/**
 * Manages subscription configuration and rating prompt logic based on Firebase Remote Config.
 * <p>
 * This class fetches subscription-related parameters from Firebase Remote Config, including
 * choose and active subscription states, rate-us interval timing, and trial status. It also
 * integrates with LaunchCounter to determine if the app should prompt the user for rating.
 */
public class SubscribeConfig {
    private final FirebaseRemoteConfig remoteConfig;
    Activity activity;
    private int activeSubscribe;
    private int chooseSubscribe;
    private long rateUsIntervalMs = 15_000; // Default: 15 seconds
    private long lastCheckTime = 0;         // Timestamp of last successful config fetch
    private boolean trialActive = false;    // Whether user is currently in trial period

    public SubscribeConfig(Activity activity) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        this.activity = activity;

        // A minimum fetch interval of 0 lets every construction fetch fresh values instead of
        // using a cached result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                // Minimum fetch interval of 0 seconds
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        Map<String, Object> defaultConfigMap = new HashMap<>();

        // Default choose-subscription value
        defaultConfigMap.put("kChooseSubscribeAndroid", 1);

        // Default active-subscription value (0 means trial)
        defaultConfigMap.put("kActiveSubscribeAndroid", 0);

        // Default rate-us delay in seconds
        defaultConfigMap.put("timeToRateUsAndroid", 15);

        // Set default values for Firebase Remote Config
        remoteConfig.setDefaultsAsync(defaultConfigMap);

        // Fetch remote config values
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> onRemoteConfigFetched(activity, task));
    }

    /**
     * Runs only while the activity is alive, because the listener was registered with the
     * activity.
     */
    private void onRemoteConfigFetched(Activity activity, Task<?> task) {
        if (task.isSuccessful()) {
            int chooseSub = (int) remoteConfig.getLong("kChooseSubscribeAndroid");
            Log.e("ChooseSubscribeAndroid", "kChooseSubscribeAndroid==>" + chooseSub);
            setChooseSubscribe(chooseSub);


            // Retrieve rate-us interval (in seconds) and convert to milliseconds
            long intervalSeconds = remoteConfig.getLong("timeToRateUsAndroid");
            // Seconds to milliseconds, e.g. the default 15 becomes 15000.
            rateUsIntervalMs = intervalSeconds * 1000;

            // Update last check time to now
            lastCheckTime = System.currentTimeMillis();

            // Retrieve active subscription status
            int sub = (int) remoteConfig.getLong("kActiveSubscribeAndroid");
            Log.d("ChooseSubscribeAndroid", "activeSubscribe 2==>" + sub);
            // Update internal subscription state and store the trial flag locally
            setActiveSubscribe(sub);
            // Trial means active-subscribe value 0; the flag is persisted so
            // PremiumStatus.hasAnyAccess can see it later.
            BooleanPrefs.putBoolean(activity, "TRIAL", sub == 0);
            trialActive = sub == 0;


        }
    }

    /**
     * Returns current active subscription state.
     */
    public int getActiveSubscribe() {
        Log.e("TestSub", "sub2==>" + activeSubscribe);
        return activeSubscribe;
    }

    /**
     * Determines whether a rating prompt should be shown to the user.
     * <p>
     * Prompt is shown only if:
     * - Enough time has passed since last remote config fetch
     * - User is in trial period
     * - LaunchCounter indicates appropriate prompt conditions
     */
    public boolean shouldShowRating() {
        try {
            // Initial fetch time has to be set, otherwise rating prompt is never shown
            if (lastCheckTime != 0) {
                // E.g. with a 15000 ms interval, the prompt becomes possible only more than 15
                // seconds after the successful fetch.
                boolean enoughTimePassed = System.currentTimeMillis() - lastCheckTime > rateUsIntervalMs;

                // Only show rating prompt if fetch interval passed and user is in trial
                if (enoughTimePassed && trialActive) {
                    return new LaunchCounter(activity).shouldPrompt();
                }
            }
        } catch (Exception e) {
            // Ignored
        }
        return false;
    }

    /**
     * Updates the active subscription state and posts a SubscriptionChangedEvent.
     */
    public void setActiveSubscribe(int activeSubscribe) {
        Log.e("TestSub", "sub==>" + activeSubscribe);
        this.activeSubscribe = activeSubscribe;
        // Posts an event on every call, even when the value is unchanged.
        EventBus.getDefault().post(new SubscriptionChangedEvent());
    }

    /**
     * Updates internal subscription choice flag.
     */
    private void setChooseSubscribe(int chooseSubscribe) {
        this.chooseSubscribe = chooseSubscribe;
    }

    /**
     * Returns current "choose subscription" configuration from remote config.
     */
    public int getChooseSubscribe() {
        return chooseSubscribe;
    }
}
