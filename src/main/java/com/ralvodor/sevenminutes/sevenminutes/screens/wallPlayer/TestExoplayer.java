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
import com.google.android.exoplayer2.h2_2;
import com.google.android.exoplayer2.i2_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.v1_2;
import com.google.android.exoplayer2.y0_2;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.adapter.AdapterExerciseVideo;
import com.ralvodor.sevenminutes.sevenminutes.utils.text.OutlineTextView;

import density.DensityUtils;

import exercise.ExerciseClickListener;

import app.fonts.FontLoader;

import holder.ContextHolder;

import app.player.di.DaggerPlayerInjector;
import app.player.di.PlayerModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.ProgressAnimation;
import app.media.SegmentedProgressDrawable;
import media.SessionManager;
import app.media.SlideAnimator;
import app.media.SoundPlayer;
import media.TextAnimations;
import app.media.VideoPlaylistPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import p6.z0_2;

import q4.n0_2;

import q6.e0_2;

import app.workout.model.MuscleEntry;
import results.WorkoutResult;

import textutils.EditTextUtils;

import app.workout.timer.WorkoutTimerPresenter;
import app.workout.timer.WorkoutTimerView;

import app.core.ProgressWallStatus;
import app.core.StaggeredDispatcher;

import u5.h0_2;

import workouts.Workout;
import workout2.WorkoutStep;

/**
 * Workout video screen. It plays every exercise of the workout passed in the intent as one
 * playlist on the main player, and the presenter drives the timer, the progress displays and the
 * exercise changes through the view methods below. windowIndex is the playlist position the
 * activity tracks for Next, Previous and list taps.
 */
public class TestExoplayer extends AppCompatActivity implements WorkoutTimerView, ExerciseClickListener {

    private VideoPlaylistPlayer playerHelper;
    private boolean shouldPlay;
    private long playbackPosition;
    private boolean playWhenReady;
    private Handler handler;
    private ExoPlayer player;
    private DataSource.Factory cacheDataSourceFactory;
    private SessionManager workoutTimer;
    private int windowIndex;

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
    @BindView(R.id.smallPlayer)
    RelativeLayout smallPlayer;
    @BindView(R.id.container_hor_progress)
    LinearLayout containerHorProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ArrayList<WorkoutStep> exercises;
    private Workout workout;
    private SoundPlayer loader;
    private ProgressBar progressBar;
    private AdapterExerciseVideo exerciseAdapter;
    private SlideAnimator smallPlayerAnimator;

    /**
     * Builds the data source used by every media source here, so network reads go through the
     * application's video cache. A fragment size of -1 keeps each cached resource in one file.
     */
    private DataSource.Factory createCacheDataSourceFactory() {
        Cache cache = SevenMinutesApplication.getVideoCache(this);
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(this);
        CacheDataSink.Factory sinkFactory = new CacheDataSink.Factory().setCache(cache).setFragmentSize(-1L);
        return new CacheDataSource.Factory()
                .setCache(cache)
                .g(upstreamFactory)
                .setCacheWriteDataSinkFactory(sinkFactory)
                .f(2);
    }

    private void setupProgressBar() {
        // 1 is LinearLayout.VERTICAL.
        containerHorProgress.setOrientation(1);
        progressBar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);

        SegmentedProgressDrawable progressDrawable = new SegmentedProgressDrawable(
                getResources().getColor(R.color.general_green),
                getResources().getColor(R.color.bg_color_),
                getResources().getColor(R.color.another_color));
        // Draws one segment per exercise. This must run after exercises is filled from the
        // workout, which is why setupWorkout runs before setupViews in onCreate.
        progressDrawable.setSegmentCount(exercises.size());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getApplicationContext(), 50));
        progressBar.setLayoutParams(layoutParams);
        progressBar.setProgressDrawable(progressDrawable);
        // Progress runs on a 0 to 1000 scale, so with 4 exercises each segment covers 250 units.
        // setHorizontalProgress and setSegmentRange are expected to use this scale.
        progressBar.setMax(1000);
        progressBar.setPadding(0, 20, 0, 0);

        containerHorProgress.addView(progressBar);
    }

    /**
     * Returns the folder path that a video's local copy is looked for in, ending in a slash so
     * that a file name can be appended directly. Falls back to internal cache storage when
     * external cache storage is not available (getExternalCacheDir returned null).
     */
    private String getVideoCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null)
            return context.getCacheDir() + "/" + "video-cache" + "/";
        return cacheDir + "/" + "video-cache" + "/";
    }

    /**
     * Must run after ButterKnife.bind and after setupWorkout, because it reads the bound views and
     * the exercises list.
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
        exerciseAdapter = new AdapterExerciseVideo(exercises, getApplicationContext(), this);
        recyclerView.setAdapter(exerciseAdapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecor);


        btnNext.setSelected(true);

        nameExercise.setTypeface(sfProDisplayHeavy);
        nameExercise.setOutlineColor(R.color.black);
        nameExercise.setOutlineWidth(10);

        doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    /**
     * Sets the starting playlist position for initializePlayer. A fresh launch starts at the first
     * exercise from 0 ms. A recreated activity reads back the three keys written in
     * onSaveInstanceState, so the key strings in both places must match.
     */
    private void restoreState(Bundle savedInstanceState) {
        playerHelper = new VideoPlaylistPlayer(getApplicationContext(), exercises, playerViewNext);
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

        shouldPlay = true;
        handler = new Handler();

        // main player always has black background
        int shutterId = getResources().getIdentifier("exo_shutter", "id", getPackageName());
        findViewById(shutterId).setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds a new main player on each call. It is called from onStart on API levels above 23 and
     * from onResume at 23 and below, or whenever no player exists yet, so it can run again after
     * releasePlayer.
     */
    private void initializePlayer() {
        playerHelper.createPlayer();

        playerView.requestFocus();

        player = new ExoPlayer.Builder(this).e();
        playerView.setPlayer(player);
        player.L(Player.REPEAT_MODE_ONE);
        player.z(shouldPlay);

        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        // Adds one media source per exercise, in exercise order, so playlist index i is exercise
        // i. The seek calls elsewhere depend on this one-to-one order.
        if (exercises != null && exercises.size() > 0) {
            for (int index = 0; index < exercises.size(); index++) {
                // A local file is matched by the file name guessed from the video URL. If that
                // file exists it is played from disk; otherwise the HLS stream is used, and the
                // plain video URL is the last fallback.
                String fileName = URLUtil.guessFileName(exercises.get(index).getExercise().getVideoUrl(), null, null);
                String videoPath = String.format("%s%s", getVideoCacheDir(this), fileName);
                if (new File(videoPath).exists()) {
                    h0_2 mediaSource = new h0_2.b_2(cacheDataSourceFactory)
                            .b(MediaItem.fromUri(videoPath));
                    player.b(mediaSource);
                } else {
                    String hlsUrl = exercises.get(index).getExercise().getHlsUrl();
                    if (hlsUrl != null) {
                        HlsMediaSource mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(hlsUrl));
                        player.b(mediaSource);
                    } else {
                        h0_2 mediaSource = new h0_2.b_2(cacheDataSourceFactory)
                                .b(MediaItem.fromUri(exercises.get(index).getExercise().getVideoUrl()));
                        player.b(mediaSource);
                    }
                }
            }

            // Restores the saved playlist position before preparing. windowIndex is 0 on a fresh
            // launch, so playback starts at the first exercise.
            boolean haveWindowIndex = windowIndex != C.INDEX_UNSET;
            if (haveWindowIndex) {
                player.seekTo(windowIndex, playbackPosition);
            }
            player.f();
        }
        // The main player is muted. The screen's sounds come from SoundPlayer instead.
        player.g(0f);

        player.C(new Player.Listener() {
            @Override
            public void J(PlaybackException error) {
                player.stop();
                player.f();
                player.z(shouldPlay);

                n0_2.q(this, error);
                int type = error.errorCode;
                switch (type) {
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void A(Player.e_2 oldPosition, Player.e_2 newPosition, int reason) {
                n0_2.u(this, oldPosition, newPosition, reason);
            }

            @Override
            public void B(int repeatMode) {
                n0_2.p(this, repeatMode);
            }

            @Override
            public void C(boolean shuffleModeEnabled) {
                n0_2.i(this, shuffleModeEnabled);
            }

            @Override
            public void D(int playbackState) {
                n0_2.t(this, playbackState);
            }

            @Override
            public void H(i2_2 trackGroups) {
                n0_2.B(this, trackGroups);
            }

            @Override
            public void I(boolean isLoading) {
                n0_2.g(this, isLoading);
            }

            @Override
            public void K(Player.b_2 availableCommands) {
                n0_2.a(this, availableCommands);
            }

            @Override
            public void L(h2_2 timeline, int reason) {
                n0_2.A(this, timeline, reason);
            }

            @Override
            public void M(float volume) {
                n0_2.D(this, volume);
            }

            @Override
            public void N(int reason) {
                n0_2.o(this, reason);
            }

            @Override
            public void P(j_2 audioAttributes) {
                n0_2.d(this, audioAttributes);
            }

            @Override
            public void R(y0_2 mediaMetadata) {
                n0_2.k(this, mediaMetadata);
            }

            @Override
            public void T(boolean playWhenReady) {
                n0_2.x(this, playWhenReady);
            }

            @Override
            public void U(Player player, Player.c_2 events) {
                n0_2.f(this, player, events);
            }

            @Override
            public void Y(int timeoutMs, boolean onlyPlaybackThread) {
                n0_2.e(this, timeoutMs, onlyPlaybackThread);
            }

            @Override
            public void Z(boolean playWhenReady, int playbackState) {
                n0_2.s(this, playWhenReady, playbackState);
            }

            @Override
            public void b(boolean playWhenReady) {
                n0_2.y(this, playWhenReady);
            }

            @Override
            public void f0() {
                n0_2.v(this);
            }

            @Override
            public void g(e0_2 videoSize) {
                n0_2.C(this, videoSize);
            }

            @Override
            public void g0(MediaItem mediaItem, int reason) {
                n0_2.j(this, mediaItem, reason);
            }

            @Override
            public void h(k5.a_2 metadata) {
                n0_2.l(this, metadata);
            }

            @Override
            public void h0(boolean isPlaying, int playbackState) {
                n0_2.m(this, isPlaying, playbackState);
            }

            @Override
            public void i0(int width, int height) {
                n0_2.z(this, width, height);
            }

            @Override
            public void l0(PlaybackException error) {
                n0_2.r(this, error);
            }

            @Override
            public void o0(boolean playWhenReady) {
                n0_2.h(this, playWhenReady);
            }

            @Override
            public void p(int repeatMode) {
                n0_2.w(this, repeatMode);
            }

            @Override
            public void q(List cues) {
                n0_2.c(this, cues);
            }

            @Override
            public void u(v1_2 playbackParameters) {
                n0_2.n(this, playbackParameters);
            }

            @Override
            public void v(b6.e_2 cueGroup) {
                n0_2.b(this, cueGroup);
            }
        });
    }

    /**
     * Out-of-range indexes at or above the list size are ignored. windowIndex is still updated
     * while the player is released, so the next initializePlayer seeks to it.
     */
    private void seekToExercise(int index) {
        if (index < exercises.size()) {
            windowIndex = index;
            if (player != null)
                player.seekTo(index, C.TIME_UNSET);
        }
    }

    /**
     * Reads the position and play flag before releasing the player, so initializePlayer can resume
     * at the same point. shouldPlay carries the play flag over to the next player.
     */
    private void releasePlayer() {
        playerHelper.releasePlayer();
        if (player != null) {
            savePlayerState();
            shouldPlay = player.l();
            player.a();
            player = null;
        }
    }

    /**
     * Stops at the last exercise and does not wrap around. playPreviousExercise likewise stops at
     * index 0.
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
        JSONObject props = new JSONObject();
        try {
            props.put("withEventProperties", workoutName);
            StaggeredDispatcher.dispatchWithData("Workout started ", props);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void playPreviousExercise() {
        if (windowIndex - 1 >= 0) {
            windowIndex--;
            if (player != null)
                player.seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    /**
     * Reads the workout from the "WALL_WORKOUT" extra. If that extra is missing, workout is null
     * and getName throws. The presenter is restored from the saved state before attachView, so the
     * view gets the restored values.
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
     * Needs a live player. onSaveInstanceState wraps this call because the player may already be
     * null there.
     */
    private void savePlayerState() {
        playbackPosition = player.getCurrentPosition();
        windowIndex = player.w();
        playWhenReady = player.l();
    }

    @Override
    public void showFinishedDialog() {
        setFinishLayoutVisible(true);
        presenter.startSession();
    }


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

    @Override
    public void resetProgress() {
        if (smallPlayerAnimator.isHidden()) {
            smallPlayerAnimator
                    .createShowAnimator(smallPlayer)
                    .setDuration(1000)
                    .start();
        }
    }

    @Override
    public void onExerciseClicked(int position) {
        presenter.seekTo(position);
        seekToExercise(position);
    }

    @Override
    public void setSegmentRange(int start, int end) {
        // Animates the horizontal bar between two values on the 0 to 1000 scale over one second.
        final Animation animation = new ProgressAnimation(progressBar, start, end);

        animation.setDuration(1000);
        progressBar.startAnimation(animation);
    }

    public void setFinishLayoutVisible(boolean isVisible) {
        if (isVisible)
            finishLayout.setVisibility(View.VISIBLE);
        else
            finishLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNextExercise() {
        playNextExercise();
        btnNext.setPressed(true);

    }

    @Override
    public void onBackPressed() {
        // Resumes the presenter's timer before leaving the screen.
        presenter.resumeTimer();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache factory must exist before restoreState and initializePlayer use it.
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


        // The order matters. The workout and exercises are loaded first, then views that size
        // themselves from them, then the player helper and the saved playback position.
        setupWorkout(savedInstanceState);
        setupViews();
        restoreState(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player lifecycle is split by API level. At 23 and below the player is released in
        // onPause and rebuilt in onResume. Above 23 it lives from onStart to onStop.
        if (z0_2.a <= 23 ) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player == null check also rebuilds it when onResume runs with no player, for example
        // before onStart has created one.
        if (z0_2.a <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        if (z0_2.a > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The workout is paused whenever the screen stops, whatever the API level. The session
        // manager is released here as well.
        presenter.pauseWorkout();
        if (z0_2.a > 23) {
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

    @Override
    public void showSummary(WorkoutResult workoutModel) {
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


        // Adds up the alpha values per muscle id from 1 to 14. Unknown ids are ignored, and the
        // same id can appear more than once.
        if (workoutModel != null) {
            for (int i = 0; i < workoutModel.getWorkoutMuscles().size(); i++) {
                MuscleEntry muscleEntry = workoutModel.getWorkoutMuscles().get(i);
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
        // Each muscle image gets its summed alpha plus 0.03, so muscles that were not worked stay
        // faintly visible. For example, entries of 0.4 and 0.3 for chest give 0.73.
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

        // Hides the close button once the summary is shown.
        setPauseEnabled(false);
    }

    private void onDoneClicked(View view) {
        hideProgressBar();
    }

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

    @Override
    public ol.f_2<Object> pauseButtonClicks() {
        // These click streams pass at most one click per 100 ms to the presenter.
        return fc.a_2.a(startOrStop).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setHorizontalProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showNextExerciseName(String nexEName) {
        tvNextExercise.setText(nexEName);
    }

    @Override
    public void setSkipEnabled(boolean enabled) {
        loader.setTickPlaying(enabled);
    }

    @Override
    public void hideCounter() {
        loader.playWhistle();
    }

    @Override
    public void setExerciseRunning(boolean running, int exerciseNumber) {
        playerHelper.onPageSettled(running, exerciseNumber);
    }

    @Override
    public void showExercise(int exerciseNumber) {
        if (exerciseAdapter != null)
            exerciseAdapter.setSelectedPosition(exerciseNumber);
    }

    @Override
    public boolean isCountdownVisible() {
        // The countdown counts as visible exactly when the small player is hidden.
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
    public ol.f_2<Object> closeButtonClicks() {
        return fc.a_2.a(goBack).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public ol.f_2<Object> skipButtonClicks() {
        return fc.a_2.a(smallPlayer).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setExerciseName(String exercisename) {
        nameExercise.setText(exercisename);
    }

    @Override
    public ol.f_2<Object> nextButtonClicks() {
        return fc.a_2.a(btnNext).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public ol.f_2<Object> previousButtonClicks() {
        return fc.a_2.a(btnPrevious).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        // Turns the main player's play flag on or off. It does nothing while the player is
        // released.
        if (player != null)
            player.z(enabled);
    }

    @Override
    public void setTotalDuration(String formatted) {
        circleProgressBar.setText(formatted);
    }

    @Override
    public void hideProgressBar() {
        finish();
    }

    @Override
    public int getCounterValue() {
        // Returns the View visibility constant of the exercise name, not a number count.
        return nameExercise.getVisibility();
    }

    @Override
    public ol.f_2<Object> restartButtonClicks() {
        return fc.a_2.a(allView).R(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setPauseEnabled(boolean enabled) {
        goBack.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        rlOverlay.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isRunning() {
        // Treated as running exactly while the start overlay is visible.
        return rlOverlay.getVisibility() == View.VISIBLE;
    }
}
