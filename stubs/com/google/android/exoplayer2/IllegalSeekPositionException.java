// Stand-in for ExoPlayer 2's IllegalSeekPositionException (not served here): a seek past the playlist.
package com.google.android.exoplayer2;

public final class IllegalSeekPositionException extends IllegalStateException {
    public final Timeline timeline;
    public final int windowIndex;
    public final long positionMs;

    public IllegalSeekPositionException(Timeline timeline, int windowIndex, long positionMs) {
        super("Seek to item " + windowIndex + " of " + timeline.getWindowCount());
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
