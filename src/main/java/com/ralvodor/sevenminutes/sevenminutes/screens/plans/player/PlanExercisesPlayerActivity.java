/*
 * Turns the intent's single round of exercises into a flat playlist repeated once per round and
 * converts the exercise and rest times to milliseconds. It then hands the timings and record ids
 * to TrainingPresenter before attaching itself as the presenter's view. After that the attached
 * presenter reads click, surface, panel and playlist-selection streams as Observables. It calls
 * back to swap layouts, move progress bars, load and seek the looping exercise video, play beep
 * and clock sounds and speak text. The video MediaPlayer exists only while the SurfaceView's
 * surface does: surfaceCreated builds it and surfaceDestroyed releases it. The finish screen can
 * be captured with logos, saved to external storage and shared through a FileProvider URI.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.player;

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

import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.adapter.PlayerPlaylistRecyclerAdapter;

import app.fonts.FontLoader;
import app.media.SoundPlayer;
import app.rating.LaunchCounter;
import app.rating.ReviewPrompter;
import app.view.events.ViewObservables;
import jp.wasabeef.blurry.Blurry;
import imageloading.DisplayOptions;
import app.plan.di.PlanPlayerComponent;
import app.plan.di.PlanPlayerModule;
import app.player.PlayerControls;
import app.player.TrainingPresenter;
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
 * Plays one day of a plan: the passive view of TrainingPresenter, built like
 * WorkoutExercisesPlayerActivity. The intent carries the day's exercises (exercise_list), the
 * exercise and rest times in seconds, the pause between rounds in milliseconds, the round count,
 * the kcal of one pass and the plan and day ids and names it is saved under.
 */
public class PlanExercisesPlayerActivity extends AppCompatActivity implements PlayerControls, TextToSpeech.OnInitListener, ReviewCallback {
    /**
     * Set on every onCreate; each video path is this string, then the exercise's video name, then
     * .mp4, joined with no separator added.
     */
    private static String videoDirectory;
    /**
     * Static, so one engine is shared by every instance. onCreate builds it only when it is null,
     * and onDestroy shuts it down only when the activity is finishing, so a recreated instance
     * keeps the old engine and its onInit listener.
     */
    private static TextToSpeech textToSpeech;
    /**
     * Package-visible so the PlanPlayerComponent injection in onCreate can assign it.
     */
    TrainingPresenter presenter;
    /**
     * Produces the beep and clock MediaPlayers on first use in resetControls and hideControls.
     */
    SoundPlayer soundPlayerFactory;
    /**
     * Views bound by ButterKnife.bind in onCreate. Those the code checks for null (titleTextView,
     * viewPager, slidingButton, slidingExerciseListLayout, pagerNextLayout, backButton and the
     * Land buttons) may be absent from the inflated layout.
     */
    View whiteView;
    ImageView blurredImage;
    RelativeLayout rootView;
    LinearLayout restLayout;
    LinearLayout finishLayout;
    RelativeLayout skipPreviewButton;
    ProgressBar exerciseProgressBar;
    ProgressBar fullProgressBar;
    ImageButton shareButton;
    Button doneButton;
    TextView titleTextView;
    TextView exerciseNameTextView;
    TextView exerciseNameTitleTextView;
    TextView progressTextView;
    TextView nextExerciseNameTextView;
    TextView exerciseTimeTitleTextView;
    TextView restTimeTitleTextView;
    TextView restTimeValueTextView;
    TextView restNextExerciseTitleTextView;
    TextView restExerciseNameTitleTextView;
    TextView restExerciseTimeTitleTextView;
    TextView finishWorkoutTitleTextView;
    TextView finishDoneTitleTextView;
    TextView finishKcalInfo;
    TextView allRepetitions;
    TextView repetitionsCount;
    Button restSkipButton;
    ImageButton backButton;
    ImageButton slidingButton;
    ImageButton nextExerciseButton;
    ImageButton previousExerciseButton;
    ImageButton nextExerciseButtonLand;
    ImageButton previousExerciseButtonLand;
    RecyclerView playlistRecyclerView;
    SurfaceView videoView;
    ImageButton exerciseTimeControlButton;
    RelativeLayout descriptionLayout;
    ViewPager viewPager;
    RelativeLayout pagerNextLayout;
    SlidingUpPanelLayout slidingExerciseListLayout;
    ImageView imageViewBiceps;
    ImageView imageViewCalfs;
    ImageView imageViewUpperAbdominals;
    ImageView imageViewLowerAbdominals;
    ImageView imageViewObliques;
    ImageView imageViewChest;
    ImageView imageViewQuadriceps;
    ImageView imageViewBack;
    ImageView imageViewLowerBack;
    ImageView imageViewHamstrings;
    ImageView imageViewGlutes;
    ImageView imageViewShoulders;
    ImageView imageViewTriceps;
    ImageView imageViewForearms;
    ImageView imageViewBody;
    private StickyHeaderLayoutManager layoutManager;
    /**
     * Seconds as read from the intent, milliseconds once onCreate has converted them; restTime
     * works the same way.
     */
    private int exerciseTime;
    private int restTime;
    /**
     * Already in milliseconds in the intent, so onCreate does not convert it.
     */
    private int roundTime;
    private int roundCount;
    /**
     * Exercise time only, with rests and round pauses not counted: 8 exercises over 3 rounds at 30
     * s gives 24 * 30000 = 720000 ms.
     */
    private int totalDuration;
    /**
     * Starts from the intent's kcal_info and is replaced by the first day entry in setCallback.
     */
    private int kcalInfo;

    /**
     * The flat playlist: exerciseList repeated roundCount times. Every index passed in as
     * currentRound points into this list.
     */
    private List<Exercise> exercises;
    /**
     * One round exactly as sent; the playlist adapter shows this list together with the round
     * count.
     */
    private ArrayList<Exercise> exerciseList;
    private ExercisePagerAdapter pagerAdapter;

    private Typeface titleTypeface;
    private Typeface textTypeface;

    private PlayerPlaylistRecyclerAdapter playlistAdapter;

    /**
     * videoPlayer follows the surface's lifecycle. The beep and clock players are created lazily
     * and released only in onDestroy when finishing.
     */
    private MediaPlayer videoPlayer;
    private MediaPlayer beepPlayer;
    private MediaPlayer clockPlayer;

    /**
     * Ids left at the -1 default in the intent are stored as null.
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
     * Started from the Done button when LaunchCounter says to prompt; otherwise Done acts like
     * Back.
     */
    private ReviewPrompter exitDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundPlayerFactory = new SoundPlayer(getApplicationContext());
        // Read before anything can load a video, since every video path is built from it.
        videoDirectory = StoragePathProvider.getVideoDirectory(this);
        // Fills presenter; this has to happen before setTimingConfig, setRecordInfo and attachView
        // below.
        PlanPlayerComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .planModule(new PlanPlayerModule())
                .build()
                .inject(this);
        // Full screen only in landscape; portrait clears the flag, which may have been set before
        // a rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(getApplicationContext(), this);
        }
        setContentView(R.layout.activity_player);
        // Must follow setContentView, since the bindings are looked up in the content just set.
        ButterKnife.bind(this);
        exerciseList = new ArrayList<>();
        exercises = new ArrayList<>();
        exerciseList = getIntent().getParcelableArrayListExtra("exercise_list");
        // A missing number reads as -1; for the times this is still multiplied below.
        exerciseTime = getIntent().getIntExtra("exercise_time", -1);
        restTime = getIntent().getIntExtra("rest_time", -1);
        roundTime = getIntent().getIntExtra("round_time", -1);
        roundCount = getIntent().getIntExtra("round_count", -1);
        kcalInfo = getIntent().getIntExtra("kcal_info", -1);
        supersetId = getIntent().getLongExtra("superset_id", -1);
        workoutId = getIntent().getLongExtra("workout_id", -1);
        extraWorkoutId = getIntent().getLongExtra("extra_workout_id", -1);
        extraSupersetId = getIntent().getLongExtra("extra_superset_id", -1);
        // The -1 sentinel becomes null, so the presenter can tell a missing id from a real one.
        if (supersetId == -1) supersetId = null;
        if (workoutId == -1) workoutId = null;
        if (extraWorkoutId == -1) extraWorkoutId = null;
        if (extraSupersetId == -1) extraSupersetId = null;
        supersetName = getIntent().getStringExtra("superset_name");
        workoutName = getIntent().getStringExtra("workout_name");
        extraWorkoutName = getIntent().getStringExtra("extra_workout_name");
        extraSupersetName = getIntent().getStringExtra("extra_superset_name");
        // Seconds to milliseconds: 30 becomes 30000.
        exerciseTime *= 1000;
        restTime *= 1000;
        // Rounds are laid out one after another: with [A, B] and 3 rounds the playlist is A, B, A,
        // B, A, B. A round count of 0 or less leaves it empty.
        for (int i = 0; i < roundCount; i++) {
            exercises.addAll(exerciseList);
        }
        totalDuration = exercises.size() * exerciseTime;
        layoutManager = new StickyHeaderLayoutManager();
        playlistRecyclerView.setLayoutManager(layoutManager);
        playlistAdapter = new PlayerPlaylistRecyclerAdapter(this);
        // The adapter gets one round plus the count, not the flat list; its selections come back
        // as pairs through getSizeState.
        playlistAdapter.setRoundCount(roundCount);
        playlistAdapter.setPlaylist(exerciseList);
        playlistRecyclerView.setAdapter(playlistAdapter);
        // In landscape every touch on the video area is consumed, and a finger going down fades
        // the button bar in or out.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout videoParentLayout = (RelativeLayout) findViewById(R.id.video_parent_layout);
            LinearLayout buttonController = (LinearLayout) findViewById(R.id.player_button_controller);
            videoParentLayout.setOnTouchListener((v, event) -> toggleControllerOnTouch(buttonController, v, event));
        }
        // The overall bar uses the same millisecond scale as totalDuration; setPlaylistIndex and
        // setRotation move it.
        fullProgressBar.setMax(totalDuration);
        titleTypeface = FontLoader.loadBebasNeueBold(this);
        textTypeface = FontLoader.loadBebasNeueBold(this);
        // The pager shows the flat playlist. Its touches are swallowed, so only setBufferSize
        // turns its pages.
        if (viewPager != null) {
            pagerAdapter = new ExercisePagerAdapter(this, exercises);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            titleTextView.setTypeface(titleTypeface);
            exerciseNameTextView.setTypeface(textTypeface);
            nextExerciseNameTextView.setTypeface(textTypeface);
        }
        // Every child of the skip-preview button is cast to TextView, so adding any other kind of
        // child would throw here.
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
        // Timing and record info are set before restoreState and attachView, so both can rely on
        // them.
        presenter.setTimingConfig(exerciseList.size(), exercises.size(), totalDuration, getResources().getConfiguration().orientation, exerciseTime, restTime, roundTime, roundCount);
        presenter.setRecordInfo(supersetId, supersetName, workoutId, workoutName, extraSupersetId, extraSupersetName, extraWorkoutId, extraWorkoutName);
        // Saved state is restored only on recreation, and before attachView.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        presenter.attachView(this);
        exitDialogHelper = new ReviewPrompter(this, this, this);
    }
    /**
     * Reacts to ACTION_DOWN only, flipping the bar between VISIBLE and GONE with a fade. It
     * returns true for every event, so the video area consumes all touches.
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
     * The two buttons are hidden while the finish layout is captured so they are not in the image,
     * then shown again. The shared file path is built the same way saveScreenshotWithLogos builds
     * it, so the two must stay in step.
     */
    private void shareFinishScreenshot(View v) {
        doneButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        Bitmap screenshot = DisplayOptions.captureView(finishLayout);
        saveScreenshotWithLogos(screenshot, "ACME_FINISH.png");
        doneButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots/ACME_FINISH.png");
        shareScreenshot(file);
    }

    /**
     * A new LaunchCounter is made on each tap; its answer decides between the review prompt and
     * the normal Back path.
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
     * The surface is made opaque once the video has started, and the white overlay is hidden 500
     * ms later.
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
     * Seeks the prepared video to position in milliseconds and starts it only when play is true.
     * videoPlayer and mp are the same player here, because loadExerciseVideo sets the listener on
     * videoPlayer.
     */
    private void seekPreparedVideo(int position, boolean play, MediaPlayer mp) {
        resizeVideoView(mp);
        mp.seekTo(position);
        videoView.setAlpha(1);
        new Handler().postDelayed(this::hideWhiteOverlay, 500);
        if (play) videoPlayer.start();
    }
    /**
     * Fits the video inside a box 50 dp narrower than the screen, keeping its aspect ratio. In
     * portrait, a 1280x720 video on a 1080x1920 screen at density 3 gives a box of 930 by 1920.
     * The ratio 1.78 exceeds 0.48, so the view becomes 930 wide and 930 / 1.78 = 523 high. In
     * landscape the box uses the display height minus 50 dp as its width and the display width as
     * its height.
     */
    private void resizeVideoView(MediaPlayer mp) {
        float videoRatio = (float) mp.getVideoWidth() / mp.getVideoHeight();
        int w, h;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            w = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(this, 50);
            h = getWindowManager().getDefaultDisplay().getHeight();
        } else {
            w = getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dpToPx(this, 50);
            h = getWindowManager().getDefaultDisplay().getWidth();
        }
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

    private void shareScreenshot(File file) {
        // The authority is the package name plus .fileprovider, which has to match the
        // FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        // Read permission travels with the intent, so the receiving app can open the URI without
        // storage access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // With no app able to receive the image, a short toast replaces the chooser.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PlanExercisesPlayerActivity.this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakText(String text) {
        // The utterance id is the activity's hash code. QUEUE_FLUSH cuts off whatever is being
        // spoken in favour of the new text.
        String id = "" + hashCode();
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
    }

    /**
     * Builds a copy of the capture with the same size and config, fills it gray and draws the
     * capture over it at full size. The logos are then scaled to a quarter, a sixth and three
     * quarters of their sizes and placed along the top. The site logo always sits at the top-left
     * padding, and the other two are placed differently in landscape and portrait.
     */
    private void saveScreenshotWithLogos(Bitmap originalBitmap, String fileName) {
        Bitmap outputBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(ContextCompat.getColor(this, R.color.general_gray));
        Bitmap appLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap siteLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_with_site);
        Bitmap specialLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_special);
        siteLogo = DensityUtils.scaleBitmap(siteLogo, siteLogo.getWidth() / 4, siteLogo.getHeight() / 4);
        specialLogo = DensityUtils.scaleBitmap(specialLogo, specialLogo.getWidth() / 6, specialLogo.getHeight() / 6);
        appLogo = DensityUtils.scaleBitmap(appLogo, appLogo.getWidth() * 3 / 4, appLogo.getHeight() * 3 / 4);
        int specialMargin = DensityUtils.dpToPx(this, 15);
        int appLogoPadding = DensityUtils.dpToPx(this, 5);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        canvas.drawBitmap(siteLogo, appLogoPadding, appLogoPadding, null);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            canvas.drawBitmap(appLogo, originalBitmap.getWidth() - appLogo.getWidth() - appLogoPadding, appLogoPadding, null);
            canvas.drawBitmap(specialLogo, originalBitmap.getWidth() - appLogo.getWidth() - siteLogo.getWidth() - specialMargin, appLogoPadding, null);
        } else {
            canvas.drawBitmap(specialLogo, originalBitmap.getWidth() - siteLogo.getWidth() - specialMargin, appLogoPadding, null);
            canvas.drawBitmap(appLogo, originalBitmap.getWidth() - siteLogo.getWidth() - (specialMargin / 2), appLogoPadding + specialLogo.getHeight(), null);
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File filePath = new File(path);
        // The Screenshots folder is created on first use.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(path, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 85 has no effect; failures while writing are
            // only printed.
            outputBitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // During a break the screen closes at once with the slide animation; otherwise the user
        // must confirm in the exit dialog.
        if (presenter.isBreak()) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The root is given only for layout parameters; the view is not attached to it.
        View layout = inflater.inflate(R.layout.exit_dialog, (ViewGroup) findViewById(R.id.root_layout), false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();
        Button positiveButton = (Button) layout.findViewById(R.id.ok_exit);
        Button negativeButton = (Button) layout.findViewById(R.id.cancel_exit);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming stores the current time in milliseconds under PAST_TIME before
                // closing, the same step setAutoPlay(false) takes.
                BooleanPrefs.putLong(PlanExercisesPlayerActivity.this, "PAST_TIME", System.currentTimeMillis());
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
        negativeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        if (dialog != null) {
            dialog.show();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Always true, so the pager never sees a swipe.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players and speech are released only when really finishing. On a configuration change
        // the static engine survives for the next instance, while the video player is handled by
        // the surface callbacks.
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

    @Override
    protected void onPause() {
        super.onPause();
        // The video surface is hidden before the presenter's own pause handling runs; onResume
        // shows it again.
        videoView.setVisibility(View.INVISIBLE);
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its own state here and gets it back through restoreState in
        // onCreate.
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void setWakeLock(boolean isLastRound) {
        if (isLastRound) {
            restNextExerciseTitleTextView.setText(getResources().getString(R.string.rest_last_exercise));
        } else {
            restNextExerciseTitleTextView.setText(getResources().getString(R.string.rest_next_exercise));
        }
    }

    @Override
    public void setSurfaceVisible(boolean show) {
        if (titleTextView != null) {
            titleTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setSurfaceSize(int row, int column) {
        playlistAdapter.setSelectedPosition(row, column);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final int position = playlistAdapter.getAdapterPositionForSectionItem(column, row);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playlistRecyclerView.smoothScrollToPosition(position - 2);
                }
            }, 500);
        }
    }

    @Override
    public void setSeekStep(int currentRound) {
        String name = LocalizedStrings.get(this, "exercise_" + exercises.get(currentRound + 1).getSlug());
        restExerciseNameTitleTextView.setText(name);
    }

    @Override
    public void setBrightness(int currentRound) {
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
    public void onCompletion() {
        if (titleTextView != null) {
            String next = getResources().getString(R.string.preview);
            titleTextView.setText(next);
        }
    }

    @Override
    public void resetControls() {
        if (beepPlayer == null) {
            beepPlayer = soundPlayerFactory.playSound("Beep.wav", null);
        } else {
            beepPlayer.seekTo(0);
            beepPlayer.start();
        }
    }

    @Override
    public void setMirrored(boolean visible) {
        if (visible) {
            exerciseTimeControlButton.setVisibility(View.INVISIBLE);
            skipPreviewButton.setVisibility(View.VISIBLE);
        } else {
            skipPreviewButton.setVisibility(View.INVISIBLE);
            exerciseTimeControlButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLooping() {
        return videoPlayer.isPlaying();
    }

    @Override
    public String getTimerText() {
        return getResources().getString(R.string.halfway);
    }

    @Override
    public String getSubtitleText() {
        return getResources().getString(R.string.go);
    }

    @Override
    public void setQuality(int progress) {
        ObjectAnimator animation = ObjectAnimator.ofInt(exerciseProgressBar, "progress", progress);
        animation.setDuration(70);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    @Override
    public void setSpeedLevel(int currentRound) {
        String name = LocalizedStrings.get(this, "exercise_" + exercises.get(currentRound).getSlug());
        exerciseNameTitleTextView.setText(name);
    }

    @Override
    public void pauseAll() {
        if (!videoPlayer.isPlaying()) {
            videoPlayer.start();
        }
    }

    @Override
    public void hideControls() {
        if (clockPlayer == null) {
            clockPlayer = soundPlayerFactory.playSound("clock_pips_60_sek.mp3", null);
        }
        if (clockPlayer != null && !clockPlayer.isPlaying()) {
            clockPlayer.start();
        }
    }

    @Override
    public String getCurrentQuality() {
        return getResources().getString(R.string.rest_time);
    }

    @Override
    public void setMuted(boolean enable) {
        if (enable) {
            restLayout.setVisibility(View.VISIBLE);
        } else {
            restLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setHoldMode(boolean visible) {
        if (visible) {
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Observable<SlidingUpPanelLayout.PanelState> getPanelState() {
        return slidingExerciseListLayout != null ? Observable.create(this::bindSlidingPanelListener) : Observable.empty();
    }

    @Override
    public void setSubtitlePath(String hintString) {
        restTimeValueTextView.setText(hintString);
    }

    @Override
    public void setFullscreen(boolean running) {
        if (slidingButton != null) {
            if (running) {
                slidingButton.setEnabled(true);
            } else {
                slidingButton.setEnabled(false);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (clockPlayer != null) {
            if (clockPlayer.isPlaying()) {
                clockPlayer.pause();
            }
        }
    }

    @Override
    public void setShuffle(boolean enable) {
        showExerciseButton(previousExerciseButton, previousExerciseButtonLand, enable);
    }

    /** Shows or hides a skip button together with its landscape twin, which only some layouts have. */
    private static void showExerciseButton(View button, View buttonLand, boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        if (buttonLand != null) {
            buttonLand.setVisibility(visibility);
        }
        button.setVisibility(visibility);
    }

    @Override
    public void skipNext() {
        if (clockPlayer != null) {
            hideLoading();
            clockPlayer.seekTo(0);
        }
    }

    /**
     * Observable.create runs this once per subscriber, so each subscription adds another callback.
     * A new surface gets a fresh MediaPlayer and stays transparent until a video is prepared, and
     * its holder goes to the subscriber. When the surface goes, the white overlay returns and the
     * player is stopped, released and nulled, so code that uses videoPlayer without a null check
     * needs a live surface.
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

    @Override
    public String formatTime(String durationString) {
        return durationString + " " + getResources().getString(R.string.seconds);
    }

    @Override
    public String getArtist() {
        return exerciseTimeTitleTextView != null ? exerciseTimeTitleTextView.getText().toString() : "";
    }

    @Override
    public String getAudioTrack() {
        return restExerciseTimeTitleTextView != null ? restExerciseTimeTitleTextView.getText().toString() : "";
    }

    @Override
    public void play() {
        String duration = TimeFormat.formatSeconds(exerciseTime) + " " + getResources().getString(R.string.seconds);
        restExerciseTimeTitleTextView.setText(duration);
    }

    @Override
    public void resetPlayer() {
        String kcal = kcalInfo + " " + getResources().getString(R.string.kcal);
        finishKcalInfo.setText(kcal);
    }

    @Override
    public void setCallback(CalendarDay statistics) {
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
                    // Muscle ids 1 to 14 each feed one named total; any other id is skipped.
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
            // A total of 1000, such as one load of 50 at a weight of 20, gives (1000 / 5000 +
            // 0.03) * 2 = 0.46, and a muscle with no load still gets 0.06.
            imageViewBack.setAlpha((back / 5000.0F + 0.03F) * 2.0F);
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
            // The kcal of the first day entry replaces the intent's value, so the entry list must
            // not be empty. resetPlayer then redraws the finish text.
            kcalInfo = ((DayEntry) statistics.getEntries().get(0)).getKcal();
            resetPlayer();
        }
    }

    @Override
    public void setLocked(boolean loading) {
        if (loading) {
            exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.drawable.pause_button_green : R.drawable.btn_pause_big);
        } else {
            exerciseTimeControlButton.setImageResource(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.drawable.play_button_green : R.drawable.btn_play);
        }
    }

    @Override
    public void hideSettings() {
        String seconds = TimeFormat.formatSeconds(exerciseTime) + " " + getResources().getString(R.string.seconds);
        exerciseTimeTitleTextView.setText(seconds);
    }

    @Override
    public Observable<Object> getVideoState() {
        if (previousExerciseButtonLand != null) {
            return Observable.merge(ViewObservables.clicks(previousExerciseButtonLand).throttleFirst(1000, TimeUnit.MILLISECONDS),
                    ViewObservables.clicks(previousExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS));
        } else {
            return ViewObservables.clicks(previousExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setVideoSize(int currentRound, int frameNumber) {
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
    public void showSettings() {
        Blurry.delete(rootView);
        videoView.setAlpha(1);
        blurredImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setProgress(int currentRound, int frameIndex, boolean play) {
        loadExerciseVideo(currentRound, mp -> seekPreparedVideo(frameIndex, play, mp));
    }

    /** Loads the round's exercise video into the player, looping; the listener runs once prepared. */
    private void loadExerciseVideo(int currentRound, MediaPlayer.OnPreparedListener listener) {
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
            videoPlayer.setOnPreparedListener(listener);
        } catch (IOException e) {
        }
    }

    @Override
    public Observable<SurfaceHolder> getSurfaceState() {
        return Observable.create(this::bindSurfaceCallbacks);
    }

    private void bindSlidingPanelListener(ObservableEmitter subscriber) throws Exception {
        // Only state changes are emitted; slide offsets are ignored.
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
    public boolean isFullscreen() {
        return skipPreviewButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setTimeout(int currentRound) {
        loadExerciseVideo(currentRound, this::resizeVideoView);
    }

    @Override
    public void setAudioEnabled(boolean frozen) {
        finishLayout.setClickable(frozen);
    }

    @Override
    public String getSubtitlePath() {
        return restNextExerciseTitleTextView != null ? restNextExerciseTitleTextView.getText().toString() : "";
    }

    @Override
    public String getStatusText(boolean resumed) {
        return resumed ? getResources().getString(R.string.resuming_workout) : getResources().getString(R.string.pausing_workout);
    }

    @Override
    public void setDataSource(String exerciseName) {
        if (titleTextView != null) titleTextView.setText(exerciseName);
    }

    @Override
    public void setTitle(String text) {
        progressTextView.setText(text);
    }

    @Override
    public void setAutoPlay(boolean visible) {
        if (visible) {
            onBackPressed();
        } else {
            BooleanPrefs.putLong(this, "PAST_TIME", System.currentTimeMillis());
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public void skipPrevious() {
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(70, 92f, 18f);
        colorAnimation.setDuration(800);
        colorAnimation.addUpdateListener(animator -> onGoAnimationUpdate(colorAnimation, animator));
        progressTextView.setText(getResources().getString(R.string.go));
        colorAnimation.start();
    }

    private void onGoAnimationUpdate(ValueAnimator colorAnimation, ValueAnimator animator) {
        progressTextView.setTextSize((float) colorAnimation.getAnimatedValue());
    }

    @Override
    public boolean isPlaying() {
        return textToSpeech.isSpeaking();
    }

    @Override
    public String getSourceUrl() {
        return exerciseNameTextView != null ? exerciseNameTitleTextView.getText().toString() : "";
    }

    @Override
    public void setPrepared(boolean visible) {
        descriptionLayout.setClickable(visible);
    }

    @Override
    public MediaPlayer getPlayer() {
        return videoPlayer;
    }

    @Override
    public String getVideoTitle() {
        return getResources().getString(R.string.workout_done);
    }

    @Override
    public Exercise getPlaylistItem(int index) {
        return exercises.get(index);
    }

    @Override
    public String getDuration() {
        return getResources().getString(R.string.more_sec);
    }

    @Override
    public void setPlaylistIndex(int timeOffset) {
        fullProgressBar.setProgress(timeOffset);
    }

    @Override
    public void setRotation(int timeOffset) {
        fullProgressBar.setSecondaryProgress(timeOffset);
    }

    @Override
    public void setScaleMode(int duration) {
        exerciseProgressBar.setMax(duration);
    }

    @Override
    public void setVolume(int countdown) {
        videoPlayer.seekTo(countdown);
    }

    @Override
    public void setArtist(String statusString) {
        speakText(statusString);
    }

    @Override
    public String getUrl() {
        return restExerciseNameTitleTextView != null ? restExerciseNameTitleTextView.getText().toString() : "";
    }

    @Override
    public void togglePlayback() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public Observable<Object> getErrorState() {
        return pagerNextLayout != null ? ViewObservables.clicks(pagerNextLayout).throttleFirst(1000, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> getQueueState() {
        return slidingButton != null ? ViewObservables.clicks(slidingButton).throttleFirst(500, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> getSubtitleState() {
        return ViewObservables.clicks(skipPreviewButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> getNextState() {
        if (nextExerciseButtonLand != null) {
            return Observable.merge(ViewObservables.clicks(nextExerciseButtonLand).throttleFirst(1000, TimeUnit.MILLISECONDS),
                    ViewObservables.clicks(nextExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS));
        } else {
            return ViewObservables.clicks(nextExerciseButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<Object> getListener() {
        return backButton != null ? ViewObservables.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS) : Observable.empty();
    }

    @Override
    public Observable<Object> getHeightState() {
        return ViewObservables.clicks(restSkipButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setSpeed(float speed) {
        videoView.setAlpha(speed);
    }

    @Override
    public Observable<Pair<Integer, Integer>> getSizeState() {
        return playlistAdapter.getSelectionObservable().throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public float getAspectRatio() {
        return progressTextView.getTextSize();
    }

    @Override
    public int getPosition() {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public Observable<Object> getTrackState() {
        return ViewObservables.clicks(exerciseTimeControlButton);
    }

    @Override
    public void setRepeat(boolean play) {
        exerciseTimeControlButton.setEnabled(play);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            textToSpeech.setLanguage(Locale.getDefault());
        }
    }

    @Override
    public void setBufferSize(int currentRound) {
        if (viewPager != null) viewPager.setCurrentItem(currentRound);
    }

    @Override
    public void setTouchEnabled(boolean busy) {
        if (busy) {
            finishLayout.setVisibility(View.VISIBLE);
        } else {
            finishLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setSubtitleEnabled(boolean animating) {
        restLayout.setClickable(animating);
    }

    @Override
    public void setControlsVisible(boolean enable) {
        showExerciseButton(nextExerciseButton, nextExerciseButtonLand, enable);
    }

    @Override
    public void showLoading() {
        progressTextView.setTextSize(70);
    }

    @Override
    public void stopPlayback() {
        if (slidingExerciseListLayout != null) {
            SlidingUpPanelLayout.PanelState state = slidingExerciseListLayout.getPanelState();
            if (state != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingExerciseListLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                slidingExerciseListLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

    @Override
    public void seekTo(int position) {
        repetitionsCount.setText(String.valueOf(position));
    }

    @Override
    public void releasePlayer() {
        allRepetitions.setText(getResources().getString(R.string.repetitions));
    }
}
