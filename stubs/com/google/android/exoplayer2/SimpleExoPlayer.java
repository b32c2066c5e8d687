// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served here). It decodes nothing: it keeps the
// playlist, the current item and position (advancing with the clock while playing), play/pause,
// repeat mode and volume, and calls its listeners on the player's looper when any of them changes.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final List<MediaSource> playlist = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private int mediaItemIndex;
    private long positionMs;
    private long positionUpdateRealtimeMs;
    private boolean released;

    /** Not in ExoPlayer's API: lets a subclass without a constructor of its own be built. */
    protected SimpleExoPlayer() {
        this(new ExoPlayer.Builder(null));
    }

    protected SimpleExoPlayer(ExoPlayer.Builder builder) {
        Looper looper = builder.looper != null ? builder.looper
                : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addMediaSource(MediaSource mediaSource) {
        playlist.add(mediaSource);
        playlistChanged();
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        playlist.clear();
        mediaItemIndex = 0;
        positionMs = 0;
        addMediaSource(mediaSource);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        addMediaSource(new ProgressiveMediaSource(mediaItem));
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        playlist.clear();
        mediaItemIndex = 0;
        positionMs = 0;
        for (MediaItem item : mediaItems) {
            playlist.add(new ProgressiveMediaSource(item));
        }
        playlistChanged();
    }

    private void playlistChanged() {
        Timeline timeline = getCurrentTimeline();
        dispatch(l -> l.onTimelineChanged(timeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        if (playlist.size() == 1) {
            MediaItem item = getCurrentMediaItem();
            dispatch(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        }
        if (playbackState == STATE_ENDED && !playlist.isEmpty()) {
            setPlaybackState(STATE_BUFFERING);
            handler.post(this::becomeReady);
        }
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) return;
        if (playlist.isEmpty()) {
            setPlaybackState(STATE_ENDED);
        } else {
            setPlaybackState(STATE_BUFFERING);
            // Loading is instant for the stand-in, but like the real player it reports it later.
            handler.post(this::becomeReady);
        }
    }

    private void becomeReady() {
        if (!released && playbackState == STATE_BUFFERING) {
            setPlaybackState(STATE_READY);
        }
    }

    @Override
    public void stop() {
        if (released) return;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        freezePosition();
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setPlaybackState(int state) {
        if (state == playbackState) return;
        boolean wasPlaying = isPlaying();
        freezePosition();
        playbackState = state;
        boolean playing = isPlaying();
        boolean when = playWhenReady;
        dispatch(l -> l.onPlaybackStateChanged(state));
        dispatch(l -> l.onPlayerStateChanged(when, state));
        if (wasPlaying != playing) {
            dispatch(l -> l.onIsPlayingChanged(playing));
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        freezePosition();
        this.playWhenReady = playWhenReady;
        boolean playing = isPlaying();
        int state = playbackState;
        dispatch(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        dispatch(l -> l.onPlayerStateChanged(playWhenReady, state));
        if (wasPlaying != playing) {
            dispatch(l -> l.onIsPlayingChanged(playing));
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        dispatch(l -> l.onRepeatModeChanged(repeatMode));
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (released) return;
        if (mediaItemIndex < 0 || (!playlist.isEmpty() && mediaItemIndex >= playlist.size())) {
            throw new IllegalSeekPositionException(getCurrentTimeline(), mediaItemIndex, positionMs);
        }
        PositionInfo oldPosition = new PositionInfo(getCurrentMediaItem(), this.mediaItemIndex, getCurrentPosition());
        boolean itemChanged = mediaItemIndex != this.mediaItemIndex;
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        this.positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
        PositionInfo newPosition = new PositionInfo(getCurrentMediaItem(), mediaItemIndex, this.positionMs);
        dispatch(l -> l.onPositionDiscontinuity(oldPosition, newPosition, DISCONTINUITY_REASON_SEEK));
        dispatch(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        if (itemChanged) {
            MediaItem item = newPosition.mediaItem;
            dispatch(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_SEEK));
        }
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(mediaItemIndex, positionMs);
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        positionUpdateRealtimeMs = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) return positionMs;
        return positionMs + SystemClock.elapsedRealtime() - positionUpdateRealtimeMs;
    }

    @Override
    public long getDuration() {
        // Always TIME_UNSET, while ExoPlayer gives the current item's length once it is known.
        return C.TIME_UNSET;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return mediaItemIndex;
    }

    @Override
    @Deprecated
    public int getCurrentWindowIndex() {
        return getCurrentMediaItemIndex();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItemIndex < playlist.size() ? playlist.get(mediaItemIndex).getMediaItem() : null;
    }

    @Override
    public int getMediaItemCount() {
        return playlist.size();
    }

    @Override
    public Timeline getCurrentTimeline() {
        List<MediaSource> items = new ArrayList<>(playlist);
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return items.size();
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                window.mediaItem = items.get(windowIndex).getMediaItem();
                return window;
            }
        };
    }

    @Override
    public void setVolume(float volume) {
        float clamped = Math.max(0f, Math.min(1f, volume));
        if (clamped == this.volume) return;
        this.volume = clamped;
        dispatch(l -> l.onVolumeChanged(clamped));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public PlaybackException getPlayerError() {
        return null;
    }

    /** Listener calls arrive later on the player's looper, as with the real player. */
    private void dispatch(Consumer<Listener> event) {
        // Only the callbacks this class names are ever sent; onEvents, which ExoPlayer sends after
        // each batch, and the loading, tracks, metadata, error and video callbacks never come.
        handler.post(() -> {
            for (Listener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
