package app.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w1_2;
import com.google.android.exoplayer2.x0_2;

import java.io.File;
import java.util.ArrayList;

import l6.m_2;

import u5.h0_2;

import workout2.WorkoutStep;

/**
 * Plays the exercise videos of a workout as one playlist, taking a cached file first, then the HLS
 * stream, then the plain video URL.
 */
public class VideoPlaylistPlayer {

    private Context context;
    private k_2 player;
    private PlayerView playerView;
    private ArrayList<WorkoutStep> videos;
    private m_2 playerState;
    /**
     * Carries play state across release and create; initialize sets it to true and releasePlayer
     * saves the player's current state.
     */
    private boolean savedPlayWhenReady;
    private Handler handler;
    private com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory;

    private boolean
            playWhenReady = true;
    private int windowIndex;
    private long position;
    private boolean playbackOk = true;

    public VideoPlaylistPlayer(Context context, ArrayList<WorkoutStep> videos, PlayerView playerView) {
        this.context = context;
        this.videos = videos;
        this.playerView = playerView;

    }

    /**
     * Falls back to internal cache when external storage is unavailable; the files are found by
     * name only, so both paths must match where downloads were stored.
     */
    private String getVideoCachePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return context.getCacheDir().toString() + "/video-cache/";
        } else {
            return cacheDir.toString() + "/video-cache/";
        }
    }

    /**
     * Does nothing past the last item or before createPlayer.
     */
    private void playNextItem(int currentVideo) {
        int nextVideo = currentVideo + 1;
        if (nextVideo < videos.size()) {
            if (player != null) {
                // unset position: start the item from its default position
                player.j(nextVideo, -9223372036854775807L);
                player.z(playWhenReady);
            }
        }
    }

    private void saveState() {
        if (player != null) {
            position = player.getCurrentPosition();
            windowIndex = player.w();
            playWhenReady = player.l();
        }
    }

    /**
     * A settled page moves on to the item after currentVideo; any other change only pauses.
     */
    public void onPageSettled(boolean settled, int currentVideo) {
        if (settled) {
            playNextItem(currentVideo);
        } else {
            pausePlayer();
        }
    }

    /**
     * Must run before createPlayer, which needs dataSourceFactory and savedPlayWhenReady.
     */
    public void initialize(Bundle savedInstanceState, com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory) {
        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            position = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        }
        savedPlayWhenReady = true;
        handler = new Handler();
        this.dataSourceFactory = dataSourceFactory;
    }

    public void createPlayer() {
        playerView.requestFocus();
        player = new k_2.b_2(context).e();
        playerView.setPlayer(player);
        player.L(1);
        player.z(savedPlayWhenReady);
        // Items are added in list order, so window index equals the position in videos.
        if (videos != null && videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {

                String selectedFileName = URLUtil.guessFileName(videos.get(i).getExercise().getVideoUrl(), null, null);
                String videoLoc = getVideoCachePath(context) + selectedFileName;
                File videoFile = new File(videoLoc);

                if (videoFile.exists()) {
                    h0_2 videoSource = new h0_2.b_2(dataSourceFactory).b(x0_2.c(videoLoc));
                    player.b(videoSource);
                } else {
                    String hlsUrl = videos.get(i).getExercise().getHlsUrl();
                    if (hlsUrl == null) {
                        h0_2 videoSource = new h0_2.b_2(dataSourceFactory).b(x0_2.c(videos.get(i).getExercise().getVideoUrl()));
                        player.b(videoSource);

                    } else {
                        HlsMediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).a(x0_2.c(hlsUrl));
                        player.b(videoSource);
                    }

                }
            }
            // Only -1 skips the seek; initialize never sets -1, so a fresh start seeks to item 0
            // at position 0.
            boolean haveResumePosition = windowIndex != -1;
            if (haveResumePosition) {
                player.j(windowIndex, position);
            }
            player.f();
        }
        // Playback starts muted.
        player.g(0f);
        player.C(new w1_2.d_2() {
            @Override
            public void J(PlaybackException error) {
                // Stops and prepares again so the same playlist can be retried, keeping the saved
                // play state.
                playbackOk = false;
                player.stop();
                player.f();
                player.z(savedPlayWhenReady);
                w1_2.d_2.super.J(error);
                int errorCode = error.a;
                if (errorCode == 2001 || errorCode == 2002) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Saves position and play state first so a later createPlayer can resume; safe to call twice.
     */
    public void releasePlayer() {
        if (player != null) {
            saveState();
            savedPlayWhenReady = player.l();
            player.stop();
            player.a();
            player = null;
            playerState = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.z(false);
        }
    }
}
