/*
 * Returns the Kotlin runtime version string, or null when the Kotlin classes are missing at
 * runtime.
 */
package version;

import kotlin.KotlinVersion;

public final class LibraryVersionLookup {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
