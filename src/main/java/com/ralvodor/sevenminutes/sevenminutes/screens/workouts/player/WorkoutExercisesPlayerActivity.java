/*
 * Runs a timed workout player screen. It reads one round of exercises and its timings from the
 * launching intent, repeats that round into a flat playlist, and hands the sizes, times and
 * session ids to the presenter before attaching itself as the presenter's view. The presenter then
 * drives the view methods here. They swap looping exercise videos on one MediaPlayer, update timer
 * texts, progress bars and the rest and finish overlays, play beep and clock sounds, speak status
 * text and tint muscle images from day statistics. User input goes back to the presenter as
 * throttled click observables, plus surface and panel-state observables, and the video player only
 * exists while the video surface does.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter.PlayerPlaylistRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter.PlayerPlaylistRecyclerLandAdapter;

import app.fonts.FontLoader;
import app.media.SoundPlayer;
import app.rating.LaunchCounter;
import app.rating.ReviewPrompter;
import app.view.events.ViewObservables;
import jp.wasabeef.blurry.Blurry;
import imageloading.DisplayOptions;
import di.DaggerPlayerComponent;
import di.PlayerModule;
import game.GamePresenter;
import game.GameView;
import localization.LocalizedStrings;
import model.Exercise;
import ui.exercise.ExercisePagerAdapter;
import prefs.BooleanPrefs;
import app.review.ReviewCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import calendar.DayEntry;
import calendar.ExerciseItem;
import calendar.CalendarDay;
import storage.StoragePathProvider;
import time.TimeFormat;
import density.DensityUtils;
import video.VideoFrameExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * The view-contract method names do not always describe what the bodies here do; for example
 * setSkipVisible closes the screen and setSpeed sets the video alpha. Check a body before calling
 * a method from new code.
 */
public class WorkoutExercisesPlayerActivity extends AppCompatActivity implements GameView, TextToSpeech.OnInitListener, ReviewCallback {
    /**
     * Set in every onCreate from the storage provider. Video paths are built by appending the
     * exercise's video name and ".mp4" directly to this string, so any trailing separator must
     * already be part of it.
     */
    private static String videoDirectory;
    /**
     * Static, so one speech engine outlives a recreated activity, such as after rotation. onCreate
     * builds it only when it is null, and onDestroy shuts it down and nulls it only when the
     * activity is really finishing.
     */
    private static TextToSpeech textToSpeech;
    /**
     * Receives layout and session data in onCreate before attachView is called. After that it
     * calls the view methods below and consumes the observables they return.
     */
    GamePresenter presenter;
    /**
     * Built once per onCreate. Its playSound result is the MediaPlayer kept in beepPlayer or
     * clockPlayer, which is reused on later calls.
     */
    SoundPlayer soundPlayerFactory;
    /**
     * Covers the video area. surfaceDestroyed shows it, and it is hidden again 500 ms after a
     * prepared video starts or seeks, so the blank surface is not seen in between.
     */
    @BindView(R.id.white_view)
    View whiteView;
    @BindView(R.id.blurry_image)
    ImageView blurredImage;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.exercise_time)
    LinearLayout restLayout;
    @BindView(R.id.finish_screen)
    LinearLayout finishLayout;
    /**
     * Despite its name, this holds the timer texts. onCreate casts every child to TextView, so
     * only TextViews may be placed inside it, and isMuted reports its visibility.
     */
    @BindView(R.id.timer_view)
    RelativeLayout skipPreviewButton;
    @BindView(R.id.time_progress)
    ProgressBar exerciseProgressBar;
    @BindView(R.id.full_progress)
    ProgressBar fullProgressBar;
    @BindView(R.id.share_button_image)
    ImageButton shareButton;
    @BindView(R.id.done_button_image)
    Button doneButton;
    @BindView(R.id.player_text)
    TextView titleTextView;
    @BindView(R.id.exercise_name)
    TextView exerciseNameTextView;
    @BindView(R.id.current_exercise_title)
    TextView exerciseNameTitleTextView;
    @BindView(R.id.time_progress_text)
    TextView progressTextView;
    @BindView(R.id.next_exercise_title)
    TextView nextExerciseNameTextView;
    /**
     * Shows the exercise duration written by showPlayer; getCurrentLabel reads it back.
     */
    @BindView(R.id.countdown_text)
    TextView exerciseTimeTitleTextView;
    @BindView(R.id.rest_time)
    TextView restTimeTitleTextView;
    @BindView(R.id.rest_time_text)
    TextView restTimeValueTextView;
    @BindView(R.id.next_exercise_name)
    TextView restNextExerciseTitleTextView;
    @BindView(R.id.current_exercise)
    TextView restExerciseNameTitleTextView;
    /**
     * Shows the duration written by refreshHeader; getScoreText reads it back.
     */
    @BindView(R.id.coundown_text_2)
    TextView restExerciseTimeTitleTextView;
    @BindView(R.id.done_title_text)
    TextView finishWorkoutTitleTextView;
    @BindView(R.id.done_time_text)
    TextView finishDoneTitleTextView;
    @BindView(R.id.done_kcal_text)
    TextView finishKcalInfo;

    @BindView(R.id.skip_button)
    Button restSkipButton;
    @BindView(R.id.back_button)
    ImageButton backButton;
    /**
     * May be absent from a layout; setRunning and observeSettings check for null.
     */
    @BindView(R.id.button_settings)
    ImageButton slidingButton;
    @BindView(R.id.button_next)
    ImageButton nextExerciseButton;
    @BindView(R.id.button_previous)
    ImageButton previousExerciseButton;
    /**
     * The landscape-only copies of the next and previous buttons are null in portrait, and every
     * use checks for that.
     */
    @BindView(R.id.button_next_land)
    ImageButton nextExerciseButtonLand;
    @BindView(R.id.button_previous_land)
    ImageButton previousExerciseButtonLand;
    /**
     * In landscape it shows the land adapter and is scrolled by setGridPosition; in portrait it
     * shows the portrait adapter.
     */
    @BindView(R.id.exercises_playlist)
    RecyclerView playlistRecyclerView;
    @BindView(R.id.exercise_player_surface_video)
    SurfaceView videoView;
    /**
     * Play/pause control. setLoading swaps its icon, setPaused enables it and observeLoad emits
     * its clicks. setVisible shows it only while skipPreviewButton is hidden.
     */
    @BindView(R.id.case_1)
    ImageButton exerciseTimeControlButton;
    /**
     * Shown or hidden by setReplayVisible and made clickable by setPlaybackVisible.
     */
    @BindView(R.id.case_2)
    RelativeLayout descriptionLayout;
    /**
     * Null in layouts without a pager. Its pages are the flattened exercises list, so a page index
     * equals the presenter's overall exercise index.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_next_layout)
    RelativeLayout pagerNextLayout;
    /**
     * Null in layouts without the sliding panel. In that case observeSlideState returns an empty
     * stream and dismissDialog does nothing.
     */
    @BindView(R.id.sliding_playlist_layout)
    SlidingUpPanelLayout slidingExerciseListLayout;

    /**
     * setMedia sets the alpha of this image and of the other muscle images, based on the summed
     * load for each muscle.
     */
    @BindView(R.id.bg_icon_biceps)
    ImageView imageViewBiceps;
    @BindView(R.id.bg_icon_calfs)
    ImageView imageViewCalfs;
    @BindView(R.id.bg_icon_upper_abdominals)
    ImageView imageViewUpperAbdominals;
    @BindView(R.id.bg_icon_lower_abdominals)
    ImageView imageViewLowerAbdominals;
    @BindView(R.id.bg_icon_obliques)
    ImageView imageViewObliques;
    @BindView(R.id.bg_icon_chest)
    ImageView imageViewChest;
    @BindView(R.id.bg_icon_quadriceps)
    ImageView imageViewQuadriceps;
    @BindView(R.id.bg_icon_back)
    ImageView imageViewBack;
    @BindView(R.id.bg_icon_lower_back)
    ImageView imageViewLowerBack;
    @BindView(R.id.bg_icon_hamstrings)
    ImageView imageViewHamstrings;
    @BindView(R.id.bg_icon_glutes)
    ImageView imageViewGlutes;
    @BindView(R.id.bg_icon_shoulders)
    ImageView imageViewShoulders;
    @BindView(R.id.bg_icon_triceps)
    ImageView imageViewTriceps;
    @BindView(R.id.bg_icon_forearms)
    ImageView imageViewForearms;
    @BindView(R.id.bg_icon_body)
    ImageView imageViewBody;
    /**
     * Groups the playlist rows under sticky headers for both adapters.
     */
    private StickyHeaderLayoutManager layoutManager;
    /**
     * Read from the intent in seconds and multiplied by 1000 in onCreate, so it is in milliseconds
     * from then on; for example 30 becomes 30000.
     */
    private int exerciseTime;
    private int restTime;
    /**
     * Passed to the presenter exactly as received, without the seconds-to-milliseconds scaling
     * applied to the exercise and rest times.
     */
    private int roundTime;
    /**
     * Number of times the one-round list is repeated. If the extra is missing it is -1, the copy
     * loop runs zero times and the playlist is empty.
     */
    private int roundCount;
    /**
     * Milliseconds for all exercises in all rounds; rest periods are not counted. It is the
     * maximum of fullProgressBar.
     */
    private int totalDuration;
    /**
     * Starts from the intent extra; setMedia replaces it with the first day entry's kcal before
     * hideLoader shows it.
     */
    private int kcalInfo;

    /**
     * The flattened playlist, with one entry per exercise per round. Presenter indexes such as
     * currentRound point into this list, not into exerciseList.
     */
    private List<Exercise> exercises;
    /**
     * One round exactly as received from the intent. The adapters are built from it, and its size
     * is passed to the presenter as the per-round count.
     */
    private ArrayList<Exercise> exerciseList;
    private ExercisePagerAdapter pagerAdapter;

    private Typeface titleTypeface;
    private Typeface textTypeface;

    private PlayerPlaylistRecyclerAdapter portraitAdapter;
    private PlayerPlaylistRecyclerLandAdapter landAdapter;

    /**
     * Created anew in each surfaceCreated and released and nulled in surfaceDestroyed. Methods
     * that use it without a null check therefore need the surface to exist.
     */
    private MediaPlayer videoPlayer;
    private MediaPlayer beepPlayer;
    private MediaPlayer clockPlayer;

    /**
     * Ids are null when the intent carried no value; onCreate maps the -1 default to null.
     */
    private Long supersetId;
    private Long workoutId;
    private Long extraWorkoutId;
    private Long extraSupersetId;
    private String supersetName;
    private String workoutName;
    private String extraWorkoutName;
    private String extraSupersetName;
    /**
     * Built last in onCreate with this activity passed as all three arguments; onDoneButtonClicked
     * starts it when a rating prompt is due.
     */
    private ReviewPrompter exitDialogHelper;

    /**
     * Setup order matters here. Injection comes first so the presenter exists, the content view is
     * set before view binding, and the intent data is converted and flattened before the adapters
     * and presenter receive sizes. Saved state is restored before attachView, so the presenter
     * already holds its previous position when it first drives the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundPlayerFactory = new SoundPlayer(getApplicationContext());
        videoDirectory = StoragePathProvider.getVideoDirectory(this);
        DaggerPlayerComponent.builder()
                .appComponent(SevenMinutesApplication.getInstance())
                .module(new PlayerModule())
                .build()
                .inject(this);
        // Landscape runs fullscreen; portrait clears the flag again, because a reused window may
        // still carry it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The engine is static and created only once. Its onInit callback on this activity sets
        // the language.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(getApplicationContext(), this);
        }
        // ButterKnife.bind needs the inflated layout, so setContentView must run first.
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        exerciseList = new ArrayList<>();
        exercises = new ArrayList<>();
        exerciseList = getIntent().getParcelableArrayListExtra("exercise_list");
        // Every missing numeric extra falls back to -1; only the id extras are then turned into
        // null.
        exerciseTime = getIntent().getIntExtra("exercise_time", -1);
        restTime = getIntent().getIntExtra("rest_time", -1);
        roundTime = getIntent().getIntExtra("round_time", -1);
        roundCount = getIntent().getIntExtra("round_count", -1);
        kcalInfo = getIntent().getIntExtra("kcal_info", -1);
        supersetId = getIntent().getLongExtra("superset_id", -1);
        workoutId = getIntent().getLongExtra("workout_id", -1);
        extraWorkoutId = getIntent().getLongExtra("extra_workout_id", -1);
        extraSupersetId = getIntent().getLongExtra("extra_superset_id", -1);
        // The Long fields unbox for the comparison with -1. A null id therefore means the caller
        // did not supply one.
        if (supersetId == -1) supersetId = null;
        if (workoutId == -1) workoutId = null;
        if (extraWorkoutId == -1) extraWorkoutId = null;
        if (extraSupersetId == -1) extraSupersetId = null;
        supersetName = getIntent().getStringExtra("superset_name");
        workoutName = getIntent().getStringExtra("workout_name");
        extraWorkoutName = getIntent().getStringExtra("extra_workout_name");
        extraSupersetName = getIntent().getStringExtra("extra_superset_name");
        // Exercise and rest times become milliseconds here. Every later use of them, including the
        // presenter and the land adapter, sees milliseconds.
        exerciseTime *= 1000;
        restTime *= 1000;
        // For a round list [A, B, C] and roundCount 2, the playlist becomes A, B, C, A, B, C.
        for (int i = 0; i < roundCount; i++) {
            exercises.addAll(exerciseList);
        }
        // For example 6 exercises at 30000 ms gives a bar maximum of 180000.
        totalDuration = exercises.size() * exerciseTime;
        layoutManager = new StickyHeaderLayoutManager();
        playlistRecyclerView.setLayoutManager(layoutManager);
        // Landscape uses the land adapter, which also gets the exercise time in milliseconds, and
        // lets taps on the video toggle the control bar. Portrait only needs the round count.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landAdapter = new PlayerPlaylistRecyclerLandAdapter(this);
            landAdapter.setRoundInfo(roundCount, exerciseTime);
            landAdapter.setExercises(exerciseList);
            playlistRecyclerView.setAdapter(landAdapter);
            RelativeLayout videoParentLayout = (RelativeLayout) findViewById(R.id.video_parent_layout);
            LinearLayout buttonController = (LinearLayout) findViewById(R.id.player_button_controller);
            videoParentLayout.setOnTouchListener((v, event) -> toggleControllerOnTouch(buttonController, v, event));
        } else {
            portraitAdapter = new PlayerPlaylistRecyclerAdapter(this);
            portraitAdapter.setRoundCount(roundCount);
            portraitAdapter.setExercises(exerciseList);
            playlistRecyclerView.setAdapter(portraitAdapter);
        }
        fullProgressBar.setMax(totalDuration);
        titleTypeface = FontLoader.loadBebasNeueBold(this);
        textTypeface = FontLoader.loadBebasNeueBold(this);
        if (viewPager != null) {
            pagerAdapter = new ExercisePagerAdapter(this, exercises);
            viewPager.setAdapter(pagerAdapter);
            // Every touch on the pager is consumed, so users cannot swipe. Pages change only
            // through setRound.
            viewPager.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }
        // These three views are styled only in portrait, where they exist.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            titleTextView.setTypeface(titleTypeface);
            exerciseNameTextView.setTypeface(textTypeface);
            nextExerciseNameTextView.setTypeface(textTypeface);
        }
        for (int i = 0; i < skipPreviewButton.getChildCount(); i++) {
            ((TextView) skipPreviewButton.getChildAt(i)).setTypeface(titleTypeface);
        }
        exerciseNameTitleTextView.setTypeface(titleTypeface);
        exerciseTimeTitleTextView.setTypeface(titleTypeface);
        progressTextView.setTypeface(titleTypeface);
        restTimeTitleTextView.setTypeface(titleTypeface);
        restTimeValueTextView.setTypeface(titleTypeface);
        restNextExerciseTitleTextView.setTypeface(titleTypeface);
        restExerciseNameTitleTextView.setTypeface(titleTypeface);
        restExerciseTimeTitleTextView.setTypeface(titleTypeface);
        restSkipButton.setTypeface(titleTypeface);
        finishWorkoutTitleTextView.setTypeface(titleTypeface);
        finishDoneTitleTextView.setTypeface(titleTypeface);
        finishKcalInfo.setTypeface(titleTypeface);
        doneButton.setTypeface(titleTypeface);
        shareButton.setOnClickListener(this::shareFinishScreenshot);
        doneButton.setOnClickListener(this::onDoneButtonClicked);
        // Arguments, in order: round length, total playlist length, total milliseconds,
        // orientation, exercise and rest milliseconds, the unscaled round time and the round
        // count.
        presenter.setLayout(exerciseList.size(), exercises.size(), totalDuration, getResources().getConfiguration().orientation, exerciseTime, restTime, roundTime, roundCount);
        presenter.setSessionInfo(supersetId, supersetName, workoutId, workoutName, extraSupersetId, extraSupersetName, extraWorkoutId, extraWorkoutName);
        // Only present after recreation. It is restored before attachView so the presenter does
        // not start from the beginning.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        presenter.attachView(this);
        exitDialogHelper = new ReviewPrompter(this, this, this);
    }

    /**
     * Only ACTION_DOWN flips the control bar between gone and visible with a fade. Returning true
     * for every event keeps the gesture on this view. Because fill-after is off, the visibility
     * set right after each animation is what stays.
     */
    private boolean toggleControllerOnTouch(LinearLayout buttonController, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            if (buttonController.getVisibility() == View.GONE) {
                buttonController.setAnimation(fadeIn);
                fadeIn.setFillAfter(false);
                buttonController.setVisibility(View.VISIBLE);
            } else {
                buttonController.setAnimation(fadeOut);
                fadeOut.setFillAfter(false);
                buttonController.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * The two buttons are hidden only while the finish layout is captured, so they do not appear
     * in the image. The file is then shared from the path the save method used.
     */
    private void shareFinishScreenshot(View v) {
        doneButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        Bitmap screenshot = DisplayOptions.captureView(finishLayout);
        saveScreenshotWithLogos(screenshot, "ACME_FINISH.png");
        doneButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        // This path must match the folder and file name passed to saveScreenshotWithLogos above.
        // Changing one without the other shares a missing or stale file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots/ACME_FINISH.png");
        shareScreenshot(file);
    }

    /**
     * When the launch counter says a rating prompt is due, the review prompter takes over.
     * Otherwise onBackPressed closes the finished workout or asks for confirmation.
     */
    private void onDoneButtonClicked(View v) {
        LaunchCounter launchCounter = new LaunchCounter(getApplicationContext());
        if (launchCounter.shouldPrompt()) {
            exitDialogHelper.start();
        } else {
            onBackPressed();
        }
    }

    /**
     * Prepared listener for showRound: it sizes the surface, starts the looping video, reveals the
     * surface and hides the white overlay half a second later.
     */
    private void playPreparedVideo(MediaPlayer mp) {
        resizeVideoView(mp);
        mp.start();
        videoView.setAlpha(1);
        new Handler().postDelayed(this::hideWhiteOverlayLater, 500);
    }

    private void hideWhiteOverlayLater() {
        whiteView.setVisibility(View.INVISIBLE);
    }

    /**
     * Prepared listener for animateItem. position is in milliseconds for MediaPlayer.seekTo. The
     * start call uses the videoPlayer field, which is the same player that was prepared.
     */
    private void seekPreparedVideo(int position, boolean play, MediaPlayer mp) {
        resizeVideoView(mp);
        mp.seekTo(position);
        videoView.setAlpha(1);
        new Handler().postDelayed(this::hideWhiteOverlay, 500);
        if (play) videoPlayer.start();
    }

    // Fits the surface to the video's aspect ratio, leaving a 50dp margin on one side
    private void resizeVideoView(MediaPlayer mp) {
        // A 1280x720 video gives a ratio of about 1.78.
        float videoRatio = (float) mp.getVideoWidth() / mp.getVideoHeight();
        int w, h;
        // In landscape the display's height is used as the available width and its width as the
        // height, so the same fitting code serves both orientations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            w = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(this, 50);
            h = getWindowManager().getDefaultDisplay().getHeight();
        } else {
            w = getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dpToPx(this, 50);
            h = getWindowManager().getDefaultDisplay().getWidth();
        }
        // Portrait example on a 1080x1920 screen at density 3: w = 1080 - 150 = 930 and h = 1920,
        // a ratio of about 0.48. A 1.78 video is wider, so the surface becomes 930 wide and about
        // 523 high.
        float screenRatio = (float) w / h;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (videoRatio > screenRatio) {
            lp.width = w;
            lp.height = (int) ((float) w / videoRatio);
        } else {
            lp.width = (int) (videoRatio * (float) h);
            lp.height = h;
        }
        videoView.setLayoutParams(lp);
    }

    /**
     * The authority is the package name plus ".fileprovider", which must match the FileProvider
     * declared for the app. The read-permission flag lets the receiving app open the URI. If no
     * app can handle the chooser, a toast is shown instead.
     */
    private void shareScreenshot(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(WorkoutExercisesPlayerActivity.this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued, so only the latest status is spoken. The
     * four-argument speak call is the one that needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakText(String text) {
        String id = "" + hashCode();
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
    }

    /**
     * Builds a copy of the capture with the same size and config. It fills it gray first, so
     * transparent parts of the capture show gray, then draws the capture and the logos over it.
     * Finally it writes a PNG into the Screenshots folder, whose quality argument PNG encoding
     * does not use.
     */
    private void saveScreenshotWithLogos(Bitmap originalBitmap, String fileName) {
        Bitmap outputBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(ContextCompat.getColor(this, R.color.general_gray));
        Bitmap appLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap siteLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_with_site);
        Bitmap specialLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_special);
        // Logos are scaled to a quarter, a sixth and three quarters of their decoded size; for
        // example an 800x200 site logo becomes 200x50.
        siteLogo = DensityUtils.scaleBitmap(siteLogo, siteLogo.getWidth() / 4, siteLogo.getHeight() / 4);
        specialLogo = DensityUtils.scaleBitmap(specialLogo, specialLogo.getWidth() / 6, specialLogo.getHeight() / 6);
        appLogo = DensityUtils.scaleBitmap(appLogo, appLogo.getWidth() * 3 / 4, appLogo.getHeight() * 3 / 4);
        int specialMargin = DensityUtils.dpToPx(this, 15);
        int appLogoPadding = DensityUtils.dpToPx(this, 5);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        // The site logo always sits at the top-left corner, inset by 5 dp.
        canvas.drawBitmap(siteLogo, appLogoPadding, appLogoPadding, null);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape puts the app logo at the top-right corner and the special logo further
            // left, offset by the widths of both the app and site logos plus a 15 dp margin.
            canvas.drawBitmap(appLogo, originalBitmap.getWidth() - appLogo.getWidth() - appLogoPadding, appLogoPadding, null);
            canvas.drawBitmap(specialLogo, originalBitmap.getWidth() - appLogo.getWidth() - siteLogo.getWidth() - specialMargin, appLogoPadding, null);
        } else {
            // Portrait positions both right-hand logos relative to the site logo's width and
            // stacks the app logo below the special logo.
            canvas.drawBitmap(specialLogo, originalBitmap.getWidth() - siteLogo.getWidth() - specialMargin, appLogoPadding, null);
            canvas.drawBitmap(appLogo, originalBitmap.getWidth() - siteLogo.getWidth() - (specialMargin / 2), appLogoPadding + specialLogo.getHeight(), null);
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File filePath = new File(path);
        // mkdirs creates the whole folder chain when it is missing.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(path, fileName);
        // Any write error is only printed. The share step still runs afterwards with whatever file
        // exists at that path.
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputBitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the presenter reports the workout finished, the screen closes with the slide
     * transition. Otherwise a custom confirmation dialog is shown, and the workout only closes
     * through its OK button.
     */
    @Override
    public void onBackPressed() {
        if (presenter.isFinished()) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.exit_dialog, (ViewGroup) findViewById(R.id.root_layout), false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();
        Button positiveButton = (Button) layout.findViewById(R.id.ok_exit);
        Button negativeButton = (Button) layout.findViewById(R.id.cancel_exit);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current time under "PAST_TIME" before closing, the same as
                // setSkipVisible(false) does.
                BooleanPrefs.putLong(WorkoutExercisesPlayerActivity.this, "PAST_TIME", System.currentTimeMillis());
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
        // Cancel only closes the dialog, so the activity stays open.
        negativeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        if (dialog != null) {
            dialog.show();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Used as the pager's touch listener. Returning true swallows every event, which is why
     * swiping does nothing.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Players and the shared speech engine are released only when the activity is really
     * finishing. On a configuration change the static engine survives for the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            if (videoPlayer != null) {
                videoPlayer.stop();
                videoPlayer.release();
                videoPlayer = null;
            }
            if (beepPlayer != null) {
                beepPlayer.stop();
                beepPlayer.release();
                beepPlayer = null;
            }
            if (clockPlayer != null) {
                clockPlayer.stop();
                clockPlayer.release();
                clockPlayer = null;
            }
            if (textToSpeech != null) {
                textToSpeech.shutdown();
                textToSpeech = null;
            }
        }
    }

    /**
     * Hiding the SurfaceView destroys its surface, which fires surfaceDestroyed and releases
     * videoPlayer. onResume shows it again, and the new surface creates a fresh player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.setVisibility(View.INVISIBLE);
        presenter.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter writes its own state; onCreate hands the same bundle back through
     * restoreState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    /**
     * Picks the label shown above the upcoming exercise on the rest screen; getRoundText reads it
     * back.
     */
    @Override
    public void setLastRound(boolean isLastRound) {
        if (isLastRound) {
            restNextExerciseTitleTextView.setText(getResources().getString(R.string.rest_last_exercise));
        } else {
            restNextExerciseTitleTextView.setText(getResources().getString(R.string.rest_next_exercise));
        }
    }

    @Override
    public void setShowBar(boolean show) {
        if (titleTextView != null) {
            titleTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Portrait only marks the cell. Landscape also scrolls after 500 ms to two rows before the
     * target, so the selected row is not pinned to the top; a scroll position of 7 scrolls to 5.
     * The adapter's scroll lookup takes column first, then row.
     */
    @Override
    public void setGridPosition(int row, int column) {
        if (portraitAdapter != null) {
            portraitAdapter.setSelectedPosition(row, column);
        } else {
            landAdapter.setSelectedPosition(row, column);
            final int position = landAdapter.getScrollPosition(column, row);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playlistRecyclerView.smoothScrollToPosition(position - 2);
                }
            }, 500);
        }
    }

    /**
     * Shows the name of the exercise that follows currentRound, so currentRound + 1 must be a
     * valid playlist index. Names are looked up under "exercise_" plus the slug.
     */
    @Override
    public void setSelectedRow(int currentRound) {
        String name = LocalizedStrings.get(this, "exercise_" + exercises.get(currentRound + 1).getSlug());
        restExerciseNameTitleTextView.setText(name);
    }

    /**
     * reset returns the player to idle so a new data source can be set. An index outside the
     * playlist leaves it reset with nothing loaded, and an IOException leaves no video playing.
     * Playback starts in playPreparedVideo once preparation completes.
     */
    @Override
    public void showRound(int currentRound) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.stop();
        }
        videoPlayer.reset();
        try {
            if (currentRound >= 0 && currentRound < exercises.size()) {
                String path = videoDirectory + exercises.get(currentRound).getVideoName() + ".mp4";
                videoPlayer.setDataSource(path);
                videoPlayer.setDisplay(videoView.getHolder());
                videoPlayer.setLooping(true);
                videoPlayer.prepareAsync();
                videoPlayer.setOnPreparedListener(this::playPreparedVideo);
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void resetTimer() {
        if (titleTextView != null) {
            String next = getResources().getString(R.string.preview);
            titleTextView.setText(next);
        }
    }

    @Override
    public void pulseAnimation() {
        // The beep player is created once and played again from the start on later calls, until
        // onDestroy releases it.
        if (beepPlayer == null) {
            // The first call creates the player, which also plays the sound.
            beepPlayer = soundPlayerFactory.playSound("Beep.wav", null);
        } else {
            beepPlayer.seekTo(0);
            beepPlayer.start();
        }
    }

    /**
     * The preview timer and the play/pause control share one spot, and exactly one of them is
     * visible after each call.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            exerciseTimeControlButton.setVisibility(View.INVISIBLE);
            skipPreviewButton.setVisibility(View.VISIBLE);
        } else {
            skipPreviewButton.setVisibility(View.INVISIBLE);
            exerciseTimeControlButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether the video is playing, not any panel state.
     */
    @Override
    public boolean isExpanded() {
        return videoPlayer.isPlaying();
    }

    @Override
    public String getTimerText() {
        return getResources().getString(R.string.halfway);
    }

    @Override
    public String getTimeLabel() {
        return getResources().getString(R.string.go);
    }

    /**
     * Animates the bar from its current value to the target over 70 ms at a constant rate; the
     * value is read against the maximum from setDuration.
     */
    @Override
    public void setProgressValue(int progress) {
        ObjectAnimator animation = ObjectAnimator.ofInt(exerciseProgressBar, "progress", progress);
        animation.setDuration(70);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    @Override
    public void setCurrentRow(int currentRound) {
        String name = LocalizedStrings.get(this, "exercise_" + exercises.get(currentRound).getSlug());
        exerciseNameTitleTextView.setText(name);
    }

    /**
     * Resumes the current video if it is paused, and does nothing if it is already playing.
     */
    @Override
    public void showIdle() {
        if (!videoPlayer.isPlaying()) {
            videoPlayer.start();
        }
    }

    /**
     * Creates the clock sound once, starting it, and on later calls resumes it from where
     * resetView paused it unless it is already playing.
     */
    @Override
    public void hideTimer() {
        if (clockPlayer == null) {
            clockPlayer = soundPlayerFactory.playSound("clock_pips_60_sek.mp3", null);
        }
        if (clockPlayer != null && !clockPlayer.isPlaying()) {
            clockPlayer.start();
        }
    }

    @Override
    public String getStartText() {
        return getResources().getString(R.string.rest_time);
    }

    /**
     * Shows or hides the whole rest overlay.
     */
    @Override
    public void setStopButtonEnabled(boolean enable) {
        if (enable) {
            restLayout.setVisibility(View.VISIBLE);
        } else {
            restLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setReplayVisible(boolean visible) {
        if (visible) {
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Observable<SlidingUpPanelLayout.PanelState> observeSlideState() {
        // Layouts without the panel return a stream that completes at once without items.
        return slidingExerciseListLayout != null ? Observable.create(this::bindSlidingPanelListener) : Observable.empty();
    }

    @Override
    public void setHintText(String hintString) {
        restTimeValueTextView.setText(hintString);
    }

    @Override
    public void setRunning(boolean running) {
        if (slidingButton != null) {
            if (running) {
                slidingButton.setEnabled(true);
            } else {
                slidingButton.setEnabled(false);
            }
        }
    }

    /**
     * Only pauses the clock sound and keeps its position; clearAnswer adds the rewind.
     */
    @Override
    public void resetView() {
        if (clockPlayer != null) {
            if (clockPlayer.isPlaying()) {
                clockPlayer.pause();
            }
        }
    }

    @Override
    public void setPreviousEnabled(boolean enable) {
        if (enable) {
            if (previousExerciseButtonLand != null) {
                previousExerciseButtonLand.setVisibility(View.VISIBLE);
            }
            previousExerciseButton.setVisibility(View.VISIBLE);
        } else {
            if (previousExerciseButtonLand != null) {
                previousExerciseButtonLand.setVisibility(View.INVISIBLE);
            }
            previousExerciseButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pausing and then rewinding to zero means the next hideTimer plays the sound from the start.
     */
    @Override
    public void clearAnswer() {
        if (clockPlayer != null) {
            resetView();
            clockPlayer.seekTo(0);
        }
    }

    /**
     * Each new surface gets a fresh MediaPlayer and emits its holder. The surface stays
     * transparent until a prepared listener sets alpha back to 1. On destruction the white overlay
     * is shown and the player is released and nulled until the next surface exists.
     */
    private void bindSurfaceCallbacks(ObservableEmitter subscriber) throws Exception {
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                videoView.setAlpha(0);
                videoPlayer = new MediaPlayer();
                subscriber.onNext(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (videoPlayer != null) {
                    whiteView.setVisibility(View.VISIBLE);
                    videoPlayer.stop();
                    videoPlayer.release();
                    videoPlayer = null;
                }
            }
        });
    }

    private void hideWhiteOverlay() {
        whiteView.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends the localized seconds word to the given text.
     */
    @Override
    public String formatDuration(String durationString) {
        return durationString + " " + getResources().getString(R.string.seconds);
    }

    @Override
    public String getCurrentLabel() {
        return exerciseTimeTitleTextView != null ? exerciseTimeTitleTextView.getText().toString() : "";
    }

    @Override
    public String getScoreText() {
        return restExerciseTimeTitleTextView != null ? restExerciseTimeTitleTextView.getText().toString() : "";
    }

    /**
     * Writes the exercise duration, passing the millisecond value to the formatter, plus the
     * seconds word into the rest screen's time label.
     */
    @Override
    public void refreshHeader() {
        String duration = TimeFormat.formatSeconds(exerciseTime) + " " + getResources().getString(R.string.seconds);
        restExerciseTimeTitleTextView.setText(duration);
    }

    /**
     * Writes the current kcalInfo into the finish screen; setMedia calls it after replacing the
     * value.
     */
    @Override
    public void hideLoader() {
        String kcal = kcalInfo + " " + getResources().getString(R.string.kcal);
        finishKcalInfo.setText(kcal);
    }

    /**
     * Sums each muscle's load from the day statistics and maps the totals to image opacity. When
     * the map is null, neither the images nor the kcal text change.
     */
    @Override
    public void setMedia(CalendarDay statistics) {
        Map<Pair<Long, Integer>, List<ExerciseItem>> muscleLoads = statistics.getExerciseMap();
        if (muscleLoads != null) {
            float back = 0.0F;
            float biceps = 0.0F;
            float calfs = 0.0F;
            float chest = 0.0F;
            float forearms = 0.0F;
            float glutes = 0.0F;
            float hamstrings = 0.0F;
            float lowerAbdominals = 0.0F;
            float lowerBack = 0.0F;
            float obliques = 0.0F;
            float quadriceps = 0.0F;
            float shoulders = 0.0F;
            float triceps = 0.0F;
            float upperAbdominals = 0.0F;
            for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : muscleLoads.entrySet()) {
                Pair<Long, Integer> key = entry.getKey();
                List<ExerciseItem> loads = entry.getValue();
                for (int i = 0; i < loads.size(); i++) {
                    ExerciseItem load = loads.get(i);
                    // Each load is weighted by the count stored in the entry key
                    switch ((int) load.getMuscleId().longValue()) {
                        case 1:
                            upperAbdominals += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 2:
                            lowerAbdominals += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 3:
                            obliques += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 4:
                            back += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 5:
                            lowerBack += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 6:
                            chest += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 7:
                            hamstrings += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 8:
                            quadriceps += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 9:
                            glutes += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 10:
                            shoulders += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 11:
                            triceps += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 12:
                            calfs += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 13:
                            forearms += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        case 14:
                            biceps += (float) (load.getLoad().intValue() * key.second.intValue());
                            break;
                        default:
                            break;
                    }
                }
            }
            // Muscle images get more opaque the more load they received
            imageViewBack.setAlpha((back / 5000.0F + 0.03F) * 2.0F);
            // The same formula applies to every muscle: a total of 0 gives (0 + 0.03) * 2 = 0.06,
            // and 150 gives (0.03 + 0.03) * 2 = 0.12.
            imageViewBiceps.setAlpha((biceps / 5000.0F + 0.03F) * 2.0F);
            imageViewCalfs.setAlpha((calfs / 5000.0F + 0.03F) * 2.0F);
            imageViewChest.setAlpha((chest / 5000.0F + 0.03F) * 2.0F);
            imageViewForearms.setAlpha((forearms / 5000.0F + 0.03F) * 2.0F);
            imageViewGlutes.setAlpha((glutes / 5000.0F + 0.03F) * 2.0F);
            imageViewHamstrings.setAlpha((hamstrings / 5000.0F + 0.03F) * 2.0F);
            imageViewLowerAbdominals.setAlpha((lowerAbdominals / 5000.0F + 0.03F) * 2.0F);
            imageViewLowerBack.setAlpha((lowerBack / 5000.0F + 0.03F) * 2.0F);
            imageViewObliques.setAlpha((obliques / 5000.0F + 0.03F) * 2.0F);
            imageViewQuadriceps.setAlpha((quadriceps / 5000.0F + 0.03F) * 2.0F);
            imageViewShoulders.setAlpha((shoulders / 5000.0F + 0.03F) * 2.0F);
            imageViewTriceps.setAlpha((triceps / 5000.0F + 0.03F) * 2.0F);
            imageViewUpperAbdominals.setAlpha((upperAbdominals / 5000.0F + 0.03F) * 2.0F);
            // Takes kcal from the first day entry only, so the entry list must not be empty here.
            kcalInfo = ((DayEntry) statistics.getEntries().get(0)).getKcal();
            hideLoader();
        }
    }

    /**
     * true shows the pause icon and false the play icon, each in the style for the current
     * orientation.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.drawable.pause_button_green : R.drawable.btn_pause_big);
        } else {
            exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.drawable.play_button_green : R.drawable.btn_play);
        }
    }

    /**
     * Writes the exercise duration into the countdown label; getCurrentLabel reads it back.
     */
    @Override
    public void showPlayer() {
        String seconds = TimeFormat.formatSeconds(exerciseTime) + " " + getResources().getString(R.string.seconds);
        exerciseTimeTitleTextView.setText(seconds);
    }

    /**
     * Emits clicks on the previous button, merged with its landscape copy when that exists,
     * keeping only the first click in each second.
     */
    @Override
    public Observable<Object> observeGoals() {
        if (previousExerciseButtonLand != null) {
            return Observable.merge(ViewObservables.clicks(previousExerciseButtonLand).throttleFirst(1000, TimeUnit.MILLISECONDS),
                    ViewObservables.clicks(previousExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS));
        } else {
            return ViewObservables.clicks(previousExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Freezes the screen on one frame. It hides the video, shows the frame extracted from the same
     * video file at frameNumber, and blurs the root with a dark tint over 300 ms. showPreview
     * removes the blur and brings the video back.
     */
    @Override
    public void highlightItem(int currentRound, int frameNumber) {
        videoView.setAlpha(0);
        blurredImage.setVisibility(View.VISIBLE);
        try {
            String path = videoDirectory + exercises.get(currentRound).getVideoName() + ".mp4";
            Bitmap frameImage = VideoFrameExtractor.getFrame(path, frameNumber);
            blurredImage.setImageBitmap(frameImage);
            Blurry.with(this)
                    .radius(30)
                    .sampling(2)
                    .async()
                    .animate(300)
                    .color(Color.argb(175, 0, 0, 0))
                    .onto(rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void showPreview() {
        Blurry.delete(rootView);
        videoView.setAlpha(1);
        blurredImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the exercise video like showRound. When it is prepared, it seeks to frameIndex
     * milliseconds and starts only if play is true.
     */
    @Override
    public void animateItem(int currentRound, int frameIndex, boolean play) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.stop();
        }
        videoPlayer.reset();
        try {
            String path = videoDirectory + exercises.get(currentRound).getVideoName() + ".mp4";
            videoPlayer.setDataSource(path);
            videoPlayer.setDisplay(videoView.getHolder());
            videoPlayer.setLooping(true);
            videoPlayer.prepareAsync();
            videoPlayer.setOnPreparedListener(mp -> seekPreparedVideo(frameIndex, play, mp));
        } catch (IOException e) {
        }
    }

    @Override
    public Observable<SurfaceHolder> observeSurface() {
        // Each subscription adds its own callback. A surface that already exists does not call
        // surfaceCreated again, so the subscription has to be made before the surface is created
        // to get a player.
        return Observable.create(this::bindSurfaceCallbacks);
    }

    /**
     * Emits the new state on every panel state change; slide offsets are not emitted.
     */
    private void bindSlidingPanelListener(ObservableEmitter subscriber) throws Exception {
        slidingExerciseListLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                subscriber.onNext(newState);
            }
        });
    }

    @Override
    public boolean isMuted() {
        // Reports whether the preview timer is visible, not any sound setting.
        return skipPreviewButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Loads and prepares the exercise video but never starts it. The prepared listener only
     * resizes the surface, and the surface alpha is left unchanged.
     */
    @Override
    public void setCount(int currentRound) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.stop();
        }
        videoPlayer.reset();
        try {
            String path = videoDirectory + exercises.get(currentRound).getVideoName() + ".mp4";
            videoPlayer.setDataSource(path);
            videoPlayer.setDisplay(videoView.getHolder());
            videoPlayer.setLooping(true);
            videoPlayer.prepareAsync();
            videoPlayer.setOnPreparedListener(mp -> {
                resizeForPreview(mp);
            });
        } catch (IOException e) {
        }
    }

    private void resizeForPreview(MediaPlayer mp) {
        resizeVideoView(mp);
    }

    @Override
    public void setFrozen(boolean frozen) {
        // Makes the finish overlay clickable while frozen is true.
        finishLayout.setClickable(frozen);
    }

    @Override
    public String getRoundText() {
        return restNextExerciseTitleTextView != null ? restNextExerciseTitleTextView.getText().toString() : "";
    }

    @Override
    public String getStateText(boolean resumed) {
        // true returns the resuming text and false the pausing text, for speaking or display.
        return resumed ? getResources().getString(R.string.resuming_workout) : getResources().getString(R.string.pausing_workout);
    }

    @Override
    public void setTitleText(String exerciseName) {
        if (titleTextView != null) titleTextView.setText(exerciseName);
    }

    @Override
    public void setTimeText(String text) {
        progressTextView.setText(text);
    }

    /**
     * true takes the normal back path, which closes or asks. false records "PAST_TIME" and closes
     * at once without the confirmation dialog.
     */
    @Override
    public void setSkipVisible(boolean visible) {
        if (visible) {
            onBackPressed();
        } else {
            BooleanPrefs.putLong(this, "PAST_TIME", System.currentTimeMillis());
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    /**
     * Shows the go text and animates its size from 70 to 92 and down to 18 over 800 ms;
     * updateTimerColor later sets it back to 70.
     */
    @Override
    public void showSuccess() {
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(70, 92f, 18f);
        colorAnimation.setDuration(800);
        colorAnimation.addUpdateListener(animator -> onGoAnimationUpdate(colorAnimation, animator));
        progressTextView.setText(getResources().getString(R.string.go));
        colorAnimation.start();
    }

    private void onGoAnimationUpdate(ValueAnimator colorAnimation, ValueAnimator animator) {
        // The animated value is applied as text size, which setTextSize takes in scaled pixels.
        progressTextView.setTextSize((float) colorAnimation.getAnimatedValue());
    }

    @Override
    public boolean hasStatus() {
        // Tells whether the speech engine is still speaking.
        return textToSpeech.isSpeaking();
    }

    @Override
    public String getBestText() {
        return exerciseNameTextView != null ? exerciseNameTitleTextView.getText().toString() : "";
    }

    @Override
    public void setPlaybackVisible(boolean visible) {
        descriptionLayout.setClickable(visible);
    }

    /**
     * Null between surfaceDestroyed and the next surfaceCreated.
     */
    @Override
    public MediaPlayer getPlayer() {
        return videoPlayer;
    }

    @Override
    public String getTotalText() {
        return getResources().getString(R.string.workout_done);
    }

    @Override
    public Exercise getItem(int index) {
        return exercises.get(index);
    }

    @Override
    public String getLastText() {
        return getResources().getString(R.string.more_sec);
    }

    /**
     * Primary progress of the overall bar, whose maximum is totalDuration in milliseconds.
     */
    @Override
    public void setTimeOffset(int timeOffset) {
        fullProgressBar.setProgress(timeOffset);
    }

    /**
     * Secondary progress of the overall bar, on the same millisecond scale as setTimeOffset.
     */
    @Override
    public void setMaxProgress(int timeOffset) {
        fullProgressBar.setSecondaryProgress(timeOffset);
    }

    /**
     * Sets the scale for the values animated by setProgressValue.
     */
    @Override
    public void setDuration(int duration) {
        exerciseProgressBar.setMax(duration);
    }

    /**
     * Seeks the current video to the given milliseconds.
     */
    @Override
    public void setCountdown(int countdown) {
        videoPlayer.seekTo(countdown);
    }

    /**
     * Speaks the text instead of showing it.
     */
    @Override
    public void setStatusText(String statusString) {
        speakText(statusString);
    }

    @Override
    public String getScoreLabel() {
        return restExerciseNameTitleTextView != null ? restExerciseNameTitleTextView.getText().toString() : "";
    }

    @Override
    public void stopPlayer() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public Observable<Object> observeReset() {
        // Clicks on the pager's next area, at most one per second, or an empty stream when the
        // layout lacks it.
        return pagerNextLayout != null ? ViewObservables.clicks(pagerNextLayout).throttleFirst(1000, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> observeSettings() {
        // Clicks on the panel button, at most one per 500 ms; dismissDialog toggles the panel
        // itself.
        return slidingButton != null ? ViewObservables.clicks(slidingButton).throttleFirst(500, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> observeCheckpoints() {
        // Clicks on the preview timer, used to skip the preview, at most one per second.
        return ViewObservables.clicks(skipPreviewButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observeFinished() {
        // Emits clicks on the next button, merged with its landscape copy when present, keeping
        // the first in each second.
        if (nextExerciseButtonLand != null) {
            return Observable.merge(ViewObservables.clicks(nextExerciseButtonLand).throttleFirst(1000, TimeUnit.MILLISECONDS),
                    ViewObservables.clicks(nextExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS));
        } else {
            return ViewObservables.clicks(nextExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<Object> observeSlide() {
        return backButton != null ? ViewObservables.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> observeAnswers() {
        // Clicks on the rest screen's skip button, at most one per second.
        return ViewObservables.clicks(restSkipButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setSpeed(float speed) {
        // Sets the video surface's opacity, where 0 hides it and 1 shows it fully.
        videoView.setAlpha(speed);
    }

    @Override
    public Observable<Pair<Integer, Integer>> observeScores() {
        // Emits the position pairs the active adapter reports, at most one per second.
        return (portraitAdapter != null ? portraitAdapter.getPositionObservable() : landAdapter.getPositionObservable()).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public float getSpeed() {
        // Returns the timer text size in pixels, whereas setTextSize calls above use scaled
        // pixels.
        return progressTextView.getTextSize();
    }

    @Override
    public int getSelectedIndex() {
        // Current video playback position in milliseconds.
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public Observable<Object> observeLoad() {
        // Unlike the other click streams, these clicks are not throttled.
        return ViewObservables.clicks(exerciseTimeControlButton);
    }

    @Override
    public void setPaused(boolean play) {
        exerciseTimeControlButton.setEnabled(play);
    }

    @Override
    public void onInit(int status) {
        // Sets the device's default locale unless the engine reported ERROR during setup.
        if (status != TextToSpeech.ERROR) {
            textToSpeech.setLanguage(Locale.getDefault());
        }
    }

    @Override
    public void setRound(int currentRound) {
        // Moves the pager to the page at this playlist index.
        if (viewPager != null) viewPager.setCurrentItem(currentRound);
    }

    @Override
    public void setBusy(boolean busy) {
        // Shows or hides the finish overlay.
        if (busy) {
            finishLayout.setVisibility(View.VISIBLE);
        } else {
            finishLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setAnimating(boolean animating) {
        restLayout.setClickable(animating);
    }

    @Override
    public void setNextEnabled(boolean enable) {
        if (enable) {
            if (nextExerciseButtonLand != null) {
                nextExerciseButtonLand.setVisibility(View.VISIBLE);
            }
            nextExerciseButton.setVisibility(View.VISIBLE);
        } else {
            if (nextExerciseButtonLand != null) {
                nextExerciseButtonLand.setVisibility(View.INVISIBLE);
            }
            nextExerciseButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateTimerColor() {
        progressTextView.setTextSize(70);
    }

    /**
     * Toggles the panel: any state other than collapsed, including expanded or anchored, collapses
     * it, and collapsed expands it.
     */
    @Override
    public void dismissDialog() {
        if (slidingExerciseListLayout != null) {
            SlidingUpPanelLayout.PanelState state = slidingExerciseListLayout.getPanelState();
            if (state != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingExerciseListLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                slidingExerciseListLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

}
