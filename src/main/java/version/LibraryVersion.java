/*
 * create is the only factory. It returns AutoValue_LibraryVersion, the concrete subclass that
 * holds both strings behind the two getters.
 */
package version;

/**
 * A library's name and version, as registered in the component set.
 */
abstract class LibraryVersion {

    static LibraryVersion create(String libraryName, String version) {
        return new AutoValue_LibraryVersion(libraryName, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
