/*
 * Keeps three access flags through BooleanPrefs under fixed keys, and every read defaults to false
 * when a flag was never written.
 */
package app.core;

import android.content.Context;

import prefs.BooleanPrefs;

/**
 * Reads and writes the premium, subscription and trial flags.
 */
public class PremiumStatus {
    private static final String PREMIUM = "PREMIUM";
    private static final String SUBSCRIBED = "SUBSCRIBED";
    private static final String TRIAL = "TRIAL";

    private final Context context;

    public PremiumStatus(Context context) {
        this.context = context;
    }

    /**
     * True when any of the premium, subscribed or trial flags is set, and SubscribeConfig writes
     * the trial flag from remote config, so access can come from it alone.
     */
    public boolean hasAnyAccess() {
        return BooleanPrefs.getBoolean(context, PREMIUM, false) || BooleanPrefs.getBoolean(context, SUBSCRIBED, false) ||
                BooleanPrefs.getBoolean(context, TRIAL, false);
    }

    public boolean isPremium() {
        return BooleanPrefs.getBoolean(context, PREMIUM, false);
    }

    /**
     * Premium can only be switched on, since no method here clears it, unlike the subscribed flag.
     */
    public void setPremium() {
        BooleanPrefs.putBoolean(context, PREMIUM, true);
    }

    public void setSubscribed() {
        BooleanPrefs.putBoolean(context, SUBSCRIBED, true);
    }

    public void clearSubscribed() {
        BooleanPrefs.putBoolean(context, SUBSCRIBED, false);
    }

    public boolean hasActiveSubscription() {
        return BooleanPrefs.getBoolean(context, SUBSCRIBED, false);
    }
}
