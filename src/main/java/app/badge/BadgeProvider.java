/*
 * Contract for launcher badge support: report the supported launcher packages, and set a
 * component's badge count or throw ShortcutBadgeException.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface BadgeProvider {
    List<String> getLauncherPackages();

    void setBadgeCount(Context launcherClass, ComponentName componentName, int count) throws ShortcutBadgeException;
}
