// Stand-in for ExoPlayer 2's Player interface (not served here): the playback state the app sets and
// reads (playlist position, play/pause, repeat mode, volume) and the Listener it registers.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int DISCONTINUITY_REASON_SEEK = 1;
    int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;
    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    void stop();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    int getPlaybackState();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void seekTo(int mediaItemIndex, long positionMs);

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getCurrentMediaItemIndex();

    /** @deprecated Use {@link #getCurrentMediaItemIndex()}. */
    @Deprecated
    int getCurrentWindowIndex();

    MediaItem getCurrentMediaItem();

    int getMediaItemCount();

    Timeline getCurrentTimeline();

    void setVolume(float volume);

    float getVolume();

    PlaybackException getPlayerError();

    /** Position of the player at a discontinuity. */
    final class PositionInfo {
        /**
         * Holds only the item, its index and the position; ExoPlayer's PositionInfo also carries
         * window and period uids, the content position and ad indexes.
         */
        public final MediaItem mediaItem;
        public final int mediaItemIndex;
        public final long positionMs;

        public PositionInfo(MediaItem mediaItem, int mediaItemIndex, long positionMs) {
            this.mediaItem = mediaItem;
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }

    /** The commands a player accepts; the stand-in accepts all of its methods. */
    final class Commands {
        public static final Commands EMPTY = new Commands();
    }

    /** The events that happened together, as passed to {@link Listener#onEvents}. */
    final class Events {
        private final int[] events;

        public Events(int... events) {
            this.events = events;
        }

        public boolean contains(int event) {
            for (int e : events) {
                if (e == event) return true;
            }
            return false;
        }
    }

    /** Every method has an empty default, so a listener overrides only what it needs. */
    interface Listener {
        default void onEvents(Player player, Events events) {}

        default void onTimelineChanged(Timeline timeline, int reason) {}

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

        default void onTracksChanged(Tracks tracks) {}

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        /** @deprecated Use {@link #onIsLoadingChanged(boolean)}. */
        @Deprecated
        default void onLoadingChanged(boolean isLoading) {}

        default void onIsLoadingChanged(boolean isLoading) {}

        default void onAvailableCommandsChanged(Commands availableCommands) {}

        /** @deprecated Use {@link #onPlaybackStateChanged(int)} and {@link #onPlayWhenReadyChanged(boolean, int)}. */
        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        default void onPlayerError(PlaybackException error) {}

        default void onPlayerErrorChanged(PlaybackException error) {}

        /** @deprecated Use {@link #onPositionDiscontinuity(PositionInfo, PositionInfo, int)}. */
        @Deprecated
        default void onPositionDiscontinuity(int reason) {}

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onVolumeChanged(float volume) {}

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

        default void onDeviceVolumeChanged(int volume, boolean muted) {}

        default void onVideoSizeChanged(VideoSize videoSize) {}

        default void onSurfaceSizeChanged(int width, int height) {}

        default void onRenderedFirstFrame() {}

        default void onCues(List<Cue> cues) {}

        default void onCues(CueGroup cueGroup) {}

        default void onMetadata(Metadata metadata) {}
    }
}
