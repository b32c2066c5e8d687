/*
 * Plays a workout's exercise videos as a muted, looping ExoPlayer playlist and serves as the
 * screen that WorkoutTimerPresenter drives through the WorkoutTimerView callbacks. onCreate
 * injects the presenter, reads the workout from the intent, builds the views and then restores
 * player state; the main player is created in onStart or onResume and released in onStop or
 * onPause, depending on the SDK level. Exercise navigation reaches the player through windowIndex,
 * which doubles as the current exercise index and the saved playlist position. Muscle work from
 * the finished workout is shown by fading body-part images in proportion to summed alpha values.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaMetadata;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.adapter.AdapterExerciseVideo;
import com.ralvodor.sevenminutes.sevenminutes.utils.text.OutlineTextView;

import density.DensityUtils;

import exercise.ExerciseClickListener;

import app.fonts.FontLoader;

import context.ContextHolder;

import app.player.di.DaggerPlayerInjector;
import app.player.di.PlayerModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;

import app.media.ProgressAnimation;
import app.media.SegmentedProgressDrawable;
import media.SessionManager;
import app.media.SlideAnimator;
import app.media.SoundPlayer;
import media.TextAnimations;
import app.media.VideoPlaylistPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.video.VideoSize;

import app.workout.model.MuscleEntry;
import app.workout.model.WorkoutSummary;
import com.google.android.exoplayer2.text.CueGroup;

import app.util2.EditTextUtils;

import app.workout.timer.WorkoutTimerPresenter;
import app.workout.timer.WorkoutTimerView;

import app.core.ProgressWallStatus;
import app.core.StaggeredDispatcher;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import workout2.Workout;
import workout2.WorkoutStep;

/**
 * Activity that owns two players: the main ExoPlayer on playerView, and a VideoPlaylistPlayer
 * helper on playerViewNext. It also implements ExerciseClickListener so rows of the exercise list
 * can jump the playlist.
 */
public class TestExoplayer extends AppCompatActivity implements WorkoutTimerView, ExerciseClickListener {

    /**
     * Helper player bound to playerViewNext; it is created and released together with the main
     * player and told which exercise is settled through setExerciseRunning.
     */
    private VideoPlaylistPlayer playerHelper;
    /**
     * playWhenReady value applied each time the main player is built; it is set to true in
     * restoreState and refreshed from the player in releasePlayer, so a re-created player resumes
     * or stays paused as it was left.
     */
    private boolean shouldPlay;
    /**
     * Position within the current media item, written to the saved-state bundle under "position"
     * and used for the initial seek.
     */
    private long playbackPosition;
    /**
     * Saved under "play_when_ready"; it is restored from the bundle, but the player itself is
     * started from shouldPlay.
     */
    private boolean playWhenReady;
    private Handler handler;
    private ExoPlayer player;
    /**
     * Cache-backed factory shared by every media source built here and by the helper player; it
     * must exist before restoreState and initializePlayer run, so onCreate creates it first.
     */
    private DataSource.Factory cacheDataSourceFactory;
    /**
     * Shared session manager taken from SevenMinutesActivity; it can be null, so every use is
     * null-checked, and it is released in onStop.
     */
    private SessionManager workoutTimer;
    /**
     * Index of the current exercise and playlist item; saved under "window" and moved by the next,
     * previous and click handlers.
     */
    private int windowIndex;

    /**
     * Filled by the Dagger injector in onCreate; the field is not private because Dagger field
     * injection cannot write private fields.
     */
    WorkoutTimerPresenter presenter;
    @BindView(R.id.goBack)
    ImageButton goBack;
    @BindView(R.id.imageButtonPause)
    RelativeLayout startOrStop;
    @BindView(R.id.secondsRemaining)
    TextView secondsRemain;
    @BindView(R.id.doneButton)
    Button doneButton;
    @BindView(R.id.instructionText)
    TextView tvNextExercise;
    @BindView(R.id.finishLayout)
    LinearLayout finishLayout;
    @BindView(R.id.finishKcalInfo)
    TextView finishKcalInfo;
    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.playerViewCustom)
    PlayerView playerViewNext;
    @BindView(R.id.btnPrevious)
    RelativeLayout btnPrevious;
    @BindView(R.id.btnNext)
    RelativeLayout btnNext;
    @BindView(R.id.circleProgressbar)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.numberExercise)
    OutlineTextView nameExercise;
    @BindView(R.id.rlOverlay)
    RelativeLayout rlOverlay;
    @BindView(R.id.allView)
    RelativeLayout allView;
    @BindView(R.id.imageViewGlutes)
    ImageView imageViewGlutes;
    @BindView(R.id.imageViewCalfs)
    ImageView imageViewCalfs;
    @BindView(R.id.imageViewBiceps)
    ImageView imageViewBiceps;
    @BindView(R.id.imageViewQuadriceps)
    ImageView imageViewQuadriceps;
    @BindView(R.id.imageViewObliques)
    ImageView imageViewObliques;
    @BindView(R.id.imageViewForearms)
    ImageView imageViewForearms;
    @BindView(R.id.imageViewShoulders)
    ImageView imageViewShoulders;
    @BindView(R.id.imageViewHamstrings)
    ImageView imageViewHamstrings;
    @BindView(R.id.imageViewTriceps)
    ImageView imageViewTriceps;
    @BindView(R.id.imageViewLowerAbdominals)
    ImageView imageViewLowerAbdominals;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewLowerBack)
    ImageView imageViewLowerBack;
    @BindView(R.id.imageViewChest)
    ImageView imageViewChest;
    @BindView(R.id.imageViewUpperAbdominals)
    ImageView imageViewUpperAbdominals;
    @BindView(R.id.imageViewBody)
    ImageView imageViewBody;
    @BindView(R.id.smallPlayer)
    RelativeLayout smallPlayer;
    @BindView(R.id.container_hor_progress)
    LinearLayout containerHorProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as an empty list in onCreate and is replaced by the workout's exercises in
     * setupWorkout; the progress bar, adapter and playlist are all sized from it.
     */
    private ArrayList<WorkoutStep> exercises;
    private Workout workout;
    private SoundPlayer loader;
    /**
     * Built in code rather than bound from the layout; its range is 0 to 1000, which
     * setHorizontalProgress and setSegmentRange use.
     */
    private ProgressBar progressBar;
    private AdapterExerciseVideo exerciseAdapter;
    private SlideAnimator smallPlayerAnimator;

    /**
     * Reads video data through the application-wide cache. Data not yet cached comes from a
     * DefaultDataSource, which handles both local paths and network URIs, and is written back into
     * the same cache through the sink, so a clip fetched once can be replayed from the cache.
     */
    private DataSource.Factory createCacheDataSourceFactory() {
        Cache cache = SevenMinutesApplication.getVideoCache(this);
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(this);
        CacheDataSink.Factory sinkFactory = new CacheDataSink.Factory().setCache(cache).setFragmentSize(-1L);
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(sinkFactory)
                .setFlags(2);
    }

    /**
     * Adds a horizontal bar, 50 dp high, to the container, drawn as one segment per exercise. With
     * five exercises and a max of 1000, each segment spans 200 progress units.
     */
    private void setupProgressBar() {
        containerHorProgress.setOrientation(1);
        progressBar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);

        SegmentedProgressDrawable progressDrawable = new SegmentedProgressDrawable(
                getResources().getColor(R.color.general_green),
                getResources().getColor(R.color.bg_color_),
                getResources().getColor(R.color.another_color));
        // The segment count comes from the exercise list, so setupWorkout must have replaced the
        // empty list before this runs.
        progressDrawable.setSegmentCount(exercises.size());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getApplicationContext(), 50));
        progressBar.setLayoutParams(layoutParams);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setMax(1000);
        progressBar.setPadding(0, 20, 0, 0);

        containerHorProgress.addView(progressBar);
    }

    /**
     * Prefers the app's external cache and falls back to internal cache storage when external
     * storage is unavailable and the call returns null. The trailing slash lets a bare file name
     * be appended directly, as initializePlayer does.
     */
    private String getVideoCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null)
            return context.getCacheDir() + "/" + "video-cache" + "/";
        return cacheDir + "/" + "video-cache" + "/";
    }

    /**
     * Applies fonts and progress styling, builds the segmented bar and the exercise list, and
     * wires the Done button; it depends on exercises already holding the workout.
     */
    private void setupViews() {

        FontLoader.loadSfProDisplayBold(this);
        Typeface sfProDisplayHeavy = FontLoader.loadSfProDisplayHeavy(this);
        Typeface helveticaNeueBold = FontLoader.loadHelveticaNeueBold(this);

        secondsRemain.setTypeface(helveticaNeueBold);
        circleProgressBar.setStartPositionInDegrees(-90);
        circleProgressBar.setRoundEdgeProgress(true);
        circleProgressBar.setProgressColor(getResources().getColor(R.color.general_green));
        circleProgressBar.setTextSize(EditTextUtils.spToPx(36, getApplicationContext()));

        setupProgressBar();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The activity passes itself as the click listener, so row taps come back through
        // onExerciseClicked.
        exerciseAdapter = new AdapterExerciseVideo(exercises, getApplicationContext(), this);
        recyclerView.setAdapter(exerciseAdapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecor);


        btnNext.setSelected(true);

        nameExercise.setTypeface(sfProDisplayHeavy);
        nameExercise.setOutlineColor(R.color.black);
        nameExercise.setOutlineWidth(10);

        // Done only finishes the activity, via onDoneClicked and hideProgressBar.
        doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    /**
     * Creates the helper player and sets the resume point: a fresh start begins at item 0,
     * position 0, while a re-created activity reads the three values onSaveInstanceState wrote.
     */
    private void restoreState(Bundle savedInstanceState) {
        playerHelper = new VideoPlaylistPlayer(getApplicationContext(), exercises, playerViewNext);
        // Receives the same bundle and cache factory, so the helper can restore its own state and
        // share cached data with the main player.
        playerHelper.initialize(savedInstanceState, cacheDataSourceFactory);

        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            playbackPosition = 0L;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        }

        // Always true here, so after re-creation the main player starts playing whatever value
        // "play_when_ready" held.
        shouldPlay = true;
        handler = new Handler();

        // main player always has black background
        int shutterId = getResources().getIdentifier("exo_shutter", "id", getPackageName());
        findViewById(shutterId).setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds the main player and a playlist with one media source per exercise, in list order, so
     * playlist index equals exercise index. Each exercise uses a file already in the video-cache
     * directory if one exists; otherwise its HLS URL if that is non-null; otherwise its
     * progressive video URL. Example: the URL ".../squat.mp4" becomes the path
     * "<cache>/video-cache/squat.mp4"; if that file is missing and the HLS URL is null, the remote
     * MP4 is streamed through the cache.
     */
    private void initializePlayer() {
        playerHelper.createPlayer();

        playerView.requestFocus();

        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // Repeat-one loops the current exercise clip until a seek moves to another item.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(shouldPlay);

        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        // With no exercises the player gets no sources and is never prepared, though volume and
        // the listener are still set.
        if (exercises != null && exercises.size() > 0) {
            for (int index = 0; index < exercises.size(); index++) {
                String fileName = URLUtil.guessFileName(exercises.get(index).getExercise().getVideoUrl(), null, null);
                String videoPath = String.format("%s%s", getVideoCacheDir(this), fileName);
                if (new File(videoPath).exists()) {
                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(videoPath));
                    player.addMediaSource(mediaSource);
                } else {
                    String hlsUrl = exercises.get(index).getExercise().getHlsUrl();
                    if (hlsUrl != null) {
                        HlsMediaSource mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(hlsUrl));
                        player.addMediaSource(mediaSource);
                    } else {
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(exercises.get(index).getExercise().getVideoUrl()));
                        player.addMediaSource(mediaSource);
                    }
                }
            }

            // windowIndex is 0 or a restored value, so this seek runs on every start; it comes
            // before prepare so loading begins at the saved item and position.
            boolean haveWindowIndex = windowIndex != C.INDEX_UNSET;
            if (haveWindowIndex) {
                player.seekTo(windowIndex, playbackPosition);
            }
            player.prepare();
        }
        // The main video is always muted; sound comes from SoundPlayer instead.
        player.setVolume(0f);

        // Only onPlayerError adds behaviour; every other override just calls the interface
        // default.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Stopping and re-preparing retries the current item at the same position, with
                // the same play state, after any playback error.
                player.stop();
                player.prepare();
                player.setPlayWhenReady(shouldPlay);

                Player.Listener.super.onPlayerError(error);
                int type = error.errorCode;
                // Only network connection failures and timeouts are shown to the user as a short
                // toast with the error message; other codes are retried silently.
                switch (type) {
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                Player.Listener.super.onCues(cueGroup);
            }
        });
    }

    /**
     * Jumps the playlist to the start of the given exercise; an index at or past the list size is
     * ignored. windowIndex is updated even when no player exists, so the next initializePlayer
     * seeks there.
     */
    private void seekToExercise(int index) {
        if (index < exercises.size()) {
            windowIndex = index;
            if (player != null)
                player.seekTo(index, C.TIME_UNSET);
        }
    }

    /**
     * The state must be saved before release, because a released player cannot be queried. Nulling
     * the field lets onResume's null check rebuild the player, and lets the null guards elsewhere
     * skip it.
     */
    private void releasePlayer() {
        playerHelper.releasePlayer();
        if (player != null) {
            savePlayerState();
            shouldPlay = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Stops at the last exercise. With five exercises and windowIndex 4, the check 5 < 5 fails and
     * nothing changes.
     */
    private void playNextExercise() {
        if (windowIndex + 1 < exercises.size()) {
            windowIndex++;
            if (player != null)
                player.seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    //Track workout start event
    private void trackWorkoutStarted(String workoutName) {
        // The workout name is sent under the key "withEventProperties". A JSON error is printed
        // and swallowed, so tracking never stops the screen from opening.
        JSONObject props = new JSONObject();
        try {
            props.put("withEventProperties", workoutName);
            StaggeredDispatcher.dispatchWithData("Workout started ", props);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Stops at the first exercise; at windowIndex 0 nothing changes.
     */
    private void playPreviousExercise() {
        if (windowIndex - 1 >= 0) {
            windowIndex--;
            if (player != null)
                player.seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    /**
     * Reads the workout parcel from the "WALL_WORKOUT" intent extra, and hands it to the presenter
     * before setupViews uses the exercise list. Saved presenter state is restored before
     * attachView, so the presenter's first callbacks already reflect it.
     */
    private void setupWorkout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        workout = intent.getParcelableExtra("WALL_WORKOUT");

        //Tracker
        trackWorkoutStarted(workout.getName());

        exercises = workout.getExercises();
        presenter.init(workout, new ContextHolder(getApplicationContext()));

        if (savedInstanceState != null)
            presenter.restore(savedInstanceState);

        presenter.attachView(this);
    }

    /**
     * Requires a non-null player; copies its current item, position and play flag into the fields
     * that are saved to the bundle.
     */
    private void savePlayerState() {
        playbackPosition = player.getCurrentPosition();
        windowIndex = player.getCurrentMediaItemIndex();
        playWhenReady = player.getPlayWhenReady();
    }

    /**
     * Shows the finish layout and then asks the presenter to start its session.
     */
    @Override
    public void showFinishedDialog() {
        setFinishLayoutVisible(true);
        presenter.startSession();
    }


    /**
     * Disabled buttons are drawn at 40 percent opacity and ignore taps.
     */
    @Override
    public void setPreviousEnabled(boolean enabled) {
        if (enabled) {
            btnPrevious.setEnabled(true);
            btnPrevious.setAlpha(1f);
        } else {
            btnPrevious.setEnabled(false);
            btnPrevious.setAlpha(0.4f);
        }
    }

    /**
     * Slides the small player back in over one second, but only when it is hidden, so repeated
     * calls do not restart the animation.
     */
    @Override
    public void resetProgress() {
        if (smallPlayerAnimator.isHidden()) {
            smallPlayerAnimator
                    .createShowAnimator(smallPlayer)
                    .setDuration(1000)
                    .start();
        }
    }

    /**
     * Updates the presenter first, then moves the video to the tapped row's exercise.
     */
    @Override
    public void onExerciseClicked(int position) {
        presenter.seekTo(position);
        seekToExercise(position);
    }

    /**
     * Animates the horizontal bar from start to end over one second, both in the 0 to 1000 range.
     */
    @Override
    public void setSegmentRange(int start, int end) {
        final Animation animation = new ProgressAnimation(progressBar, start, end);

        animation.setDuration(1000);
        progressBar.startAnimation(animation);
    }

    /**
     * INVISIBLE keeps the layout's space, unlike GONE.
     */
    public void setFinishLayoutVisible(boolean isVisible) {
        if (isVisible)
            finishLayout.setVisibility(View.VISIBLE);
        else
            finishLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Advances the video and marks the Next button as pressed.
     */
    @Override
    public void showNextExercise() {
        playNextExercise();
        btnNext.setPressed(true);

    }

    /**
     * The timer is resumed before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        presenter.resumeTimer();
        super.onBackPressed();
    }

    /**
     * Order matters: the cache factory and injection come first, view binding before any view use,
     * setupWorkout before setupViews because the views are sized from the exercises, and
     * restoreState last because it needs the cache factory and the bound shutter view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheDataSourceFactory = createCacheDataSourceFactory();

        DaggerPlayerInjector.builder()
                .initialize(SevenMinutesApplication.getContextHolder())
                .playerModule(new PlayerModule())
                .build().inject(this);

        setContentView(R.layout.test_exoplayer);

        ButterKnife.bind(this);
        exercises = new ArrayList<>();
        workoutTimer = SevenMinutesActivity.sessionManager;


        loader = new SoundPlayer(getApplicationContext());
        smallPlayerAnimator = new SlideAnimator(getApplicationContext());
        smallPlayerAnimator.updateItemSize();


        setupWorkout(savedInstanceState);
        setupViews();
        restoreState(savedInstanceState);

    }

    /**
     * On API 23 and below the player is built in onResume and released here. From API 24 an
     * activity can stay visible while paused in multi-window mode, so there the onStart and onStop
     * pair is used instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23 ) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also rebuilds a player on newer APIs if none exists; when onStart has
        // just built one, it is skipped.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // savePlayerState throws when the player has already been released, for example after
        // onStop on newer APIs; then the fields keep the values releasePlayer saved.
        try {
            savePlayerState();
        } catch (Exception e) {
            // nothing to do here
        }
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", windowIndex);
        outState.putLong("position", playbackPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    /**
     * The presenter pauses the workout whenever the screen stops, whatever the SDK level; the
     * shared session manager is released here too.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.pauseWorkout();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
        if (workoutTimer != null)
            workoutTimer.release();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        if (enabled) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        } else {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.4f);
        }
    }

    /**
     * Records the workout's calories and time spent, then shades each body-part image by the
     * summed alpha of the entries for its muscle id, 1 to 14; other ids are ignored.
     */
    @Override
    public void showSummary(WorkoutSummary workoutModel) {
        //Need to cache workout with progress
        if (getApplicationContext() != null)
            ProgressWallStatus.updateWallStatus(new ContextHolder(getApplicationContext()), workout.getId(), workoutModel.getWorkout().getCalories(), workoutModel.getTimeSpent());

        float back = 0;
        float lowerBack = 0;
        float upperAbdominals = 0;
        float lowerAbdominals = 0;
        float obliques = 0;
        float chest = 0;
        float shoulders = 0;
        float triceps = 0;
        float biceps = 0;
        float forearms = 0;
        float glutes = 0;
        float quadriceps = 0;
        float hamstrings = 0;
        float calfs = 0;


        // Example: two entries for muscle 6 with alphas 0.4 and 0.3 give chest 0.7, so the chest
        // image gets alpha 0.73.
        if (workoutModel != null) {
            for (int i = 0; i < workoutModel.getWorkoutMuscles().size(); i++) {
                MuscleEntry muscleEntry = workoutModel.getWorkoutMuscles().get(i);
                // The muscle id is narrowed to int so it can drive the switch.
                switch ((int) (long) muscleEntry.getMuscle()) {
                    case 1:
                        upperAbdominals += muscleEntry.getAlpha();
                        break;
                    case 2:
                        lowerAbdominals += muscleEntry.getAlpha();
                        break;
                    case 3:
                        obliques += muscleEntry.getAlpha();
                        break;
                    case 4:
                        back += muscleEntry.getAlpha();
                        break;
                    case 5:
                        lowerBack += muscleEntry.getAlpha();
                        break;
                    case 6:
                        chest += muscleEntry.getAlpha();
                        break;
                    case 7:
                        hamstrings += muscleEntry.getAlpha();
                        break;
                    case 8:
                        quadriceps += muscleEntry.getAlpha();
                        break;
                    case 9:
                        glutes += muscleEntry.getAlpha();
                        break;
                    case 10:
                        shoulders += muscleEntry.getAlpha();
                        break;
                    case 11:
                        triceps += muscleEntry.getAlpha();
                        break;
                    case 12:
                        calfs += muscleEntry.getAlpha();
                        break;
                    case 13:
                        forearms += muscleEntry.getAlpha();
                        break;
                    case 14:
                        biceps += muscleEntry.getAlpha();
                        break;
                }
            }
            String finishText = (workoutModel.getCaloriesBurned() + " " + getResources().getString(R.string.kcal));
            finishKcalInfo.setText(finishText);
        }
        // The 0.03 offset keeps muscles with no recorded work faintly visible instead of fully
        // transparent.
        imageViewBack.setAlpha(back + 0.03f);
        imageViewBiceps.setAlpha(biceps + 0.03f);
        imageViewCalfs.setAlpha(calfs + 0.03f);
        imageViewChest.setAlpha(chest + 0.03f);
        imageViewForearms.setAlpha(forearms + 0.03f);
        imageViewGlutes.setAlpha(glutes + 0.03f);
        imageViewHamstrings.setAlpha(hamstrings + 0.03f);
        imageViewLowerAbdominals.setAlpha(lowerAbdominals + 0.03f);
        imageViewLowerBack.setAlpha(lowerBack + 0.03f);
        imageViewObliques.setAlpha(obliques + 0.03f);
        imageViewQuadriceps.setAlpha(quadriceps + 0.03f);
        imageViewShoulders.setAlpha(shoulders + 0.03f);
        imageViewTriceps.setAlpha(triceps + 0.03f);
        imageViewUpperAbdominals.setAlpha(upperAbdominals + 0.03f);

        // Hides the back button once the summary is shown.
        setPauseEnabled(false);
    }

    private void onDoneClicked(View view) {
        hideProgressBar();
    }

    /**
     * Slides the small player out over one second; isCountdownVisible then reports true.
     */
    @Override
    public void showWorkoutComplete() {
        smallPlayerAnimator
                .createHideAnimator(smallPlayer)
                .setDuration(1000).start();

    }

    @Override
    public void setPrimaryButtonEnabled(boolean enabled) {
        nameExercise.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showCounterText(final String text) {
        TextAnimations.showText(text, secondsRemain);
    }

    @Override
    public void showCountdownText(String text) {
        secondsRemain.setText(text);
    }

    /**
     * Each click stream lets the first tap through and drops any further taps within 100 ms, so a
     * double tap produces one event.
     */
    @Override
    public Observable<Object> pauseButtonClicks() {
        return RxView.clicks(startOrStop).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    /**
     * The value is in the 0 to 1000 range set in setupProgressBar.
     */
    @Override
    public void setHorizontalProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showNextExerciseName(String nexEName) {
        tvNextExercise.setText(nexEName);
    }

    /**
     * Turns the tick sound on or off rather than a button.
     */
    @Override
    public void setSkipEnabled(boolean enabled) {
        loader.setTickPlaying(enabled);
    }

    /**
     * Plays the whistle sound instead of hiding a view.
     */
    @Override
    public void hideCounter() {
        loader.playWhistle();
    }

    /**
     * Tells the helper player which exercise is settled and whether it is running.
     */
    @Override
    public void setExerciseRunning(boolean running, int exerciseNumber) {
        playerHelper.onPageSettled(running, exerciseNumber);
    }

    /**
     * The null check covers presenter callbacks that arrive before setupViews creates the adapter,
     * since attachView runs first.
     */
    @Override
    public void showExercise(int exerciseNumber) {
        if (exerciseAdapter != null)
            exerciseAdapter.setSelectedPosition(exerciseNumber);
    }

    /**
     * True while the small player is hidden.
     */
    @Override
    public boolean isCountdownVisible() {
        return smallPlayerAnimator.isHidden();
    }

    @Override
    public void showPreviousExercise() {
        playPreviousExercise();
    }

    @Override
    public void setTitle(String title) {
        if (workoutTimer != null && title != null)
            workoutTimer.setTitle(title);
    }

    @Override
    public void setProgressFraction(float fraction) {
        circleProgressBar.setProgress(fraction);
    }

    @Override
    public void setFeedbackVisible(boolean visible) {
        secondsRemain.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public Observable<Object> closeButtonClicks() {
        return RxView.clicks(goBack).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps on the small player area count as skips.
     */
    @Override
    public Observable<Object> skipButtonClicks() {
        return RxView.clicks(smallPlayer).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setExerciseName(String exercisename) {
        nameExercise.setText(exercisename);
    }

    @Override
    public Observable<Object> nextButtonClicks() {
        return RxView.clicks(btnNext).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> previousButtonClicks() {
        return RxView.clicks(btnPrevious).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Pauses or resumes the main video by toggling its play flag.
     */
    @Override
    public void setControlsEnabled(boolean enabled) {
        if (player != null)
            player.setPlayWhenReady(enabled);
    }

    @Override
    public void setTotalDuration(String formatted) {
        circleProgressBar.setText(formatted);
    }

    /**
     * Finishes the activity.
     */
    @Override
    public void hideProgressBar() {
        finish();
    }

    /**
     * Returns the exercise name view's visibility constant, as set by setPrimaryButtonEnabled.
     */
    @Override
    public int getCounterValue() {
        return nameExercise.getVisibility();
    }

    @Override
    public Observable<Object> restartButtonClicks() {
        // Taps anywhere on the root layout count as restarts.
        return RxView.clicks(allView).throttleFirst(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows or hides the back button.
     */
    @Override
    public void setPauseEnabled(boolean enabled) {
        goBack.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows or hides the overlay; isRunning reads the same visibility back.
     */
    @Override
    public void setStartEnabled(boolean enabled) {
        rlOverlay.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isRunning() {
        return rlOverlay.getVisibility() == View.VISIBLE;
    }
}
