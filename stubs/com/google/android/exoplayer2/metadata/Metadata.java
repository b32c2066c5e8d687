// Stand-in for ExoPlayer 2's metadata.Metadata (not served here): timed metadata entries.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

public final class Metadata {
    private final List<Object> entries;

    /**
     * Accepts any objects, where ExoPlayer's Metadata takes Metadata.Entry items.
     */
    public Metadata(Object... entries) {
        this.entries = Arrays.asList(entries);
    }

    public int length() {
        return entries.size();
    }
}
