/*
 * Builds Firebase components that each contribute a LibraryVersion to a set. create registers a
 * fixed name and version. createWithContext declares a required Context dependency and, when the
 * component is instantiated, asks the extractor for the version from that Context.
 */
package version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class ContextLibraryVersion {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static Component<?> createWithContext(String str, VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class))
                .factory(componentContainer -> resolveVersion(str, versionExtractor, componentContainer)).build();
    }

    public static Component<?> create(String str, String str2) {
        return Component.intoSet(LibraryVersion.create(str, str2), LibraryVersion.class);
    }

    /**
     * Runs when the container instantiates the component, passing the container's Context to the
     * extractor.
     */
    private static LibraryVersion resolveVersion(String str, VersionExtractor versionExtractor, ComponentContainer componentContainer) {
        return LibraryVersion.create(str, versionExtractor.extract((Context) componentContainer.get(Context.class)));
    }
}
