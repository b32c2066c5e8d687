// Stand-in for ExoPlayer 2's extractor.DefaultExtractorsFactory (not served here).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
