/*
 * Builds a user-agent string from the set of LibraryVersion entries collected by Firebase
 * components. The base part is formatted once, at construction. On each call, getUserAgent appends
 * any versions registered with HeartBeatInfo.
 */
package version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class UserAgentPublisher implements UserAgentProvider {
    private final String baseAgent;
    private final HeartBeatInfo heartBeatInfo;

    UserAgentPublisher(Set<LibraryVersion> set, HeartBeatInfo heartBeatInfo2) {
        this.baseAgent = formatVersions(set);
        this.heartBeatInfo = heartBeatInfo2;
    }

    public static Component<UserAgentProvider> component() {
        return Component.builder(UserAgentProvider.class).add(Dependency.setOf(LibraryVersion.class))
                .factory(componentContainer -> create(componentContainer)).build();
    }

    private static UserAgentProvider create(ComponentContainer componentContainer) {
        return new UserAgentPublisher(componentContainer.setOf(LibraryVersion.class), HeartBeatInfo.getInstance());
    }

    /**
     * Joins the entries as name/version separated by single spaces, with no trailing space, so
     * entries a 1.0 and b 2 give "a/1.0 b/2". Order follows the set's iterator, and an empty set
     * yields an empty string.
     */
    private static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // useragent.UserAgentProvider
    public String getUserAgent() {
        // HeartBeatInfo is queried on every call, so versions registered after construction still
        // appear.
        if (this.heartBeatInfo.getRegisteredVersions().isEmpty()) {
            return this.baseAgent;
        }
        return this.baseAgent + ' ' + formatVersions(this.heartBeatInfo.getRegisteredVersions());
    }
}
