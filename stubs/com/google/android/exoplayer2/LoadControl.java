// Stand-in for ExoPlayer 2's LoadControl (not served here): a marker type, the stand-in player
// buffers nothing.
package com.google.android.exoplayer2;

public interface LoadControl {
}
