/*
 * Plays the exercise videos of a list of workout steps as one muted ExoPlayer playlist in a
 * PlayerView. initialize must run before createPlayer, since it restores the resume point from a
 * Bundle and stores the data source factory that every media source is built with. For each step,
 * createPlayer picks a cached file, then an HLS stream, then the plain video URL. releasePlayer
 * saves the item, position and play state so the next createPlayer resumes there. A listener
 * restarts the playlist once after a playback error.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import workout2.WorkoutStep;

public class VideoPlaylistPlayer {

    private Context context;
    private ExoPlayer player;
    private PlayerView playerView;
    private ArrayList<WorkoutStep> videos;
    private TrackSelector playerState;
    /**
     * Play state applied by createPlayer and by the error retry; initialize sets it to true and
     * releasePlayer copies it from the player.
     */
    private boolean savedPlayWhenReady;
    private Handler handler;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;

    /**
     * Play state used when moving to the next item; restored from the Bundle or saved from the
     * player.
     */
    private boolean
            playWhenReady = true;
    /**
     * Item index and position that createPlayer seeks to before preparing.
     */
    private int windowIndex;
    private long position;
    /**
     * Retry gate: cleared by the first error and set again once playback reaches the ready state.
     */
    private boolean playbackOk = true;

    public VideoPlaylistPlayer(Context context, ArrayList<WorkoutStep> videos, PlayerView playerView) {
        this.context = context;
        this.videos = videos;
        this.playerView = playerView;

    }

    /**
     * Prefers external cache storage and falls back to internal cache when it is unavailable; the
     * trailing slash lets a file name be appended directly.
     */
    private String getVideoCachePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return context.getCacheDir().toString() + "/video-cache/";
        } else {
            return cacheDir.toString() + "/video-cache/";
        }
    }

    private void playNextItem(int currentVideo) {
        int nextVideo = currentVideo + 1;
        // On the last item nothing happens, so the playlist does not wrap to the start.
        if (nextVideo < videos.size()) {
            if (player != null) {
                // unset position: start the item from its default position
                player.seekTo(nextVideo, -9223372036854775807L);
                player.setPlayWhenReady(playWhenReady);
            }
        }
    }

    private void saveState() {
        if (player != null) {
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentMediaItemIndex();
            playWhenReady = player.getPlayWhenReady();
        }
    }

    /**
     * When the page settles, the item after currentVideo starts; otherwise playback pauses.
     */
    public void onPageSettled(boolean settled, int currentVideo) {
        if (settled) {
            playNextItem(currentVideo);
        } else {
            pausePlayer();
        }
    }

    public void initialize(Bundle savedInstanceState, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            position = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        }
        // Set to true here whatever the Bundle held, so a new player starts playing; releasePlayer
        // later overwrites it.
        savedPlayWhenReady = true;
        handler = new Handler();
        this.dataSourceFactory = dataSourceFactory;
    }

    public void createPlayer() {
        playerView.requestFocus();
        player = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        // Repeat mode 1 is Player.REPEAT_MODE_ONE, so the current item loops until playNextItem
        // seeks away.
        player.setRepeatMode(1);
        player.setPlayWhenReady(savedPlayWhenReady);
        if (videos != null && videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {

                // The cached copy is looked up by the file name guessed from the video URL, so a
                // URL ending in squat.mp4 maps to video-cache/squat.mp4.
                String selectedFileName = URLUtil.guessFileName(videos.get(i).getExercise().getVideoUrl(), null, null);
                String videoLoc = getVideoCachePath(context) + selectedFileName;
                File videoFile = new File(videoLoc);

                if (videoFile.exists()) {
                    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoLoc));
                    player.addMediaSource(videoSource);
                } else {
                    String hlsUrl = videos.get(i).getExercise().getHlsUrl();
                    // Without an HLS URL, the plain video URL is streamed progressively.
                    if (hlsUrl == null) {
                        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videos.get(i).getExercise().getVideoUrl()));
                        player.addMediaSource(videoSource);

                    } else {
                        HlsMediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(hlsUrl));
                        player.addMediaSource(videoSource);
                    }

                }
            }
            // Seeks to the saved item and position before prepare so playback begins there; an
            // index of -1 skips the seek.
            boolean haveResumePosition = windowIndex != -1;
            if (haveResumePosition) {
                player.seekTo(windowIndex, position);
            }
            // With no videos the player is never prepared and stays idle.
            player.prepare();
        }
        // Volume 0 mutes all video audio.
        player.setVolume(0f);
        // Each new player starts with one retry available.
        playbackOk = true;
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    playbackOk = true;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Stops and prepares again once so the same playlist can be retried, keeping the
                // saved play state; a further error before playback is ready leaves it stopped.
                player.stop();
                if (playbackOk) {
                    playbackOk = false;
                    player.prepare();
                    player.setPlayWhenReady(savedPlayWhenReady);
                }
                Player.Listener.super.onPlayerError(error);
                int errorCode = error.errorCode;
                // Only these two error codes show the error message as a toast; other codes show
                // nothing.
                if (errorCode == 2001 || errorCode == 2002) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void releasePlayer() {
        if (player != null) {
            saveState();
            // Saved separately so the next createPlayer applies the same play state.
            savedPlayWhenReady = player.getPlayWhenReady();
            player.stop();
            player.release();
            // Null makes playNextItem, pausePlayer and later release calls do nothing until
            // createPlayer runs again.
            player = null;
            playerState = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
