// Stand-in for ExoPlayer 2's trackselection.TrackSelector (not served here): only the type; the
// stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

/**
 * Declares no abstract methods, unlike ExoPlayer's track selector.
 */
public abstract class TrackSelector {
}
