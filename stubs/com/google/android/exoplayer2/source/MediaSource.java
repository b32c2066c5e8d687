// Stand-in for ExoPlayer 2's source.MediaSource (not served here): a playlist entry for one media item.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/**
 * Declares only getMediaItem, unlike ExoPlayer's much larger interface.
 */
public interface MediaSource {
    MediaItem getMediaItem();

    /** Creates media sources for media items. */
    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }
}
