// Stand-in for ExoPlayer 2's extractor.ExtractorsFactory (not served here): a marker type, nothing
// is extracted by the stand-in player.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
