/*
 * Resolves string resources by a name built at run time; get, getLocalized and localize all
 * delegate to getString.
 */
package localization;

import android.content.Context;

/**
 * Looks up a string resource by a name built at run time, such as "exercise_" + id. A name with no
 * string resource gives an empty string.
 */
public class LocalizedStrings {

    public static String getString(Context context, String name) {
        // getIdentifier returns 0 when the app's package has no string of that name, and then the
        // ternary returns an empty string instead of throwing.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String get(Context context, String name) {
        return getString(context, name);
    }

    public static String getLocalized(Context context, String name) {
        return getString(context, name);
    }

    public static String localize(Context context, String name) {
        return getString(context, name);
    }
}
