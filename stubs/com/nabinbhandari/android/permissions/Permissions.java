// Stand-in for nabinbhandari's Android-Permissions Permissions (not served here): checks the real
// permission state through ContextCompat and calls the handler at once: onGranted when every
// permission is granted, else onDenied with the ones that are not (it asks the user nothing).
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        check(context, new String[]{permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        // Rationale and options go unused, whereas the library would show the rationale in a
        // dialog when asking again.
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    /** Dialog texts of the library's prompts; the stand-in shows none. */
    public static class Options {
    }
}
