// Stand-in for ExoPlayer 2's text.CueGroup (not served here): the subtitle cues shown at one time.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(Collections.<Cue>emptyList(), 0);

    public final List<Cue> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Cue> cues, long presentationTimeUs) {
        // Keeps the given list itself, whereas ExoPlayer copies it into an ImmutableList.
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
