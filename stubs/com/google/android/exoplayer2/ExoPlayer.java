// Stand-in for ExoPlayer 2's ExoPlayer interface (not served here): a Player whose playlist is built
// from media sources; its Builder makes the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

public interface ExoPlayer extends Player {

    void addMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource);

    void addMediaItem(MediaItem mediaItem);

    void setMediaItems(List<MediaItem> mediaItems);

    final class Builder {
        final Context context;
        Looper looper;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public ExoPlayer build() {
            // Can be called again here, unlike ExoPlayer, whose Builder throws on a second build.
            return new SimpleExoPlayer(this);
        }
    }
}
