/*
 * A lazily created singleton holding a set of LibraryVersion entries. getInstance builds it once,
 * and getRegisteredVersions hands out a read-only view of that set.
 */
package version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions registered outside the component set.
 */
public class HeartBeatInfo {
    /**
     * The field is volatile so that the unlocked first read in getInstance sees a fully built
     * object.
     */
    private static volatile HeartBeatInfo instance;

    private final Set<LibraryVersion> infos = new HashSet<>();

    HeartBeatInfo() {
    }

    public static HeartBeatInfo getInstance() {
        // Double-checked locking. The local copy saves a second volatile read. The check repeats
        // under the class lock, so two threads cannot both create an instance.
        HeartBeatInfo localInstance = instance;
        if (localInstance == null) {
            synchronized (HeartBeatInfo.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new HeartBeatInfo();
                }
            }
        }
        return localInstance;
    }

    /**
     * A read-only view; each call sees the versions registered so far.
     */
    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (infos) {
            return Collections.unmodifiableSet(infos);
        }
    }
}
