// Stand-in for ExoPlayer 2's Tracks (not served here): the stand-in player exposes no tracks.
package com.google.android.exoplayer2;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks();

    public boolean isEmpty() {
        return true;
    }
}
