// Stand-in for ExoPlayer 2's text.Cue (not served here): one subtitle text.
package com.google.android.exoplayer2.text;

/**
 * Keeps only the text; ExoPlayer's Cue also carries layout fields.
 */
public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
