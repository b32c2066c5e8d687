// Stand-in for ExoPlayer 2's MediaItem (not served here): a media id and the URI to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public static final String DEFAULT_MEDIA_ID = "";

    public final String mediaId;
    public final LocalConfiguration localConfiguration;
    public final MediaMetadata mediaMetadata;

    private MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.localConfiguration = uri == null ? null : new LocalConfiguration(uri);
        this.mediaMetadata = MediaMetadata.EMPTY;
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(DEFAULT_MEDIA_ID, uri);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the media id and URI; ExoPlayer's MediaItem also compares its metadata and
        // its clipping, live and request settings.
        if (!(obj instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) obj;
        return mediaId.equals(other.mediaId)
                && java.util.Objects.equals(localConfiguration == null ? null : localConfiguration.uri,
                other.localConfiguration == null ? null : other.localConfiguration.uri);
    }

    @Override
    public int hashCode() {
        return 31 * mediaId.hashCode() + (localConfiguration == null ? 0 : localConfiguration.uri.hashCode());
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
