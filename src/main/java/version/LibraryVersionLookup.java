package version;

import lang.LanguageVersion;

public final class LibraryVersionLookup {
    /**
     * Returns null instead of throwing when LanguageVersion is absent at runtime.
     */
    public static String getVersion() {
        try {
            return LanguageVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
