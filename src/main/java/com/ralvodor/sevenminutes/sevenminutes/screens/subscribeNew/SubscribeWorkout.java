package com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.c2_2;
import com.google.android.exoplayer2.h2_2;
import com.google.android.exoplayer2.upstream.d_2;
import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;

import app.core.PremiumStatus;
import app.fragment.TransitionFragment;
import app.subscribe.di.SubscribeWorkoutComponentImpl;
import app.subscribe.di.SubscribeWorkoutModule;
import app.timer2.TimerPresenter;
import app.timer2.TimerView;
import workout2.Workout;
import billing.ProductDetails;
import subscription.SubscriptionChecker;
import sorting.ExerciseOrderComparator;
import constants.AnalyticsEvents;
import utils.EditTextUtils;
import views.SubscriptionLayoutSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import p6.z0_2;

import rc.c_2;

/**
 * Subscription screen that loops a bundled video behind the offer, shows store prices and runs a
 * countdown for the workout passed in. Back is swallowed until the timer hands control back.
 */
public class SubscribeWorkout extends TransitionFragment implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, TimerView {

    @BindView(R.id.txt_exercise)
    TextView txt_execise;
    @BindView(R.id.txt_workouts)
    TextView txt_workouts;
    @BindView(R.id.txt_build)
    TextView txt_build;
    @BindView(R.id.txt_weight)
    TextView txt_weight;
    @BindView(R.id.txt_nutrition)
    TextView txt_nutrition;
    @BindView(R.id.cover_subscription)
    ImageView cover;
    @BindView(R.id.txt_lifetime)
    TextView txtLifeTime;
    @BindView(R.id.txt_yearlytime)
    TextView txt_yearlytime;
    @BindView(R.id.txt_lifetime2)
    TextView txtLifeTime2;
    @BindView(R.id.txt_yearlytime2)
    TextView txt_yearlytime2;
    @BindView(R.id.txtPriceMonth)
    TextView txtPriceMonth;
    @BindView(R.id.txtOnlyNow)
    TextView txtOnlyNow;
    @BindView(R.id.ads_txt)
    TextView adsTxt;
    @BindView(R.id.unlock_txt)
    TextView unlockTxt;
    @BindView(R.id.classes_txt)
    TextView clasesTxt;
    @BindView(R.id.text_terms)
    TextView termsInfo;
    @BindView(R.id.free_info)
    TextView free_info;
    @BindView(R.id.back_button)
    Button back;
    @BindView(R.id.purchaseLife)
    RelativeLayout purchaseLife;
    @BindView(R.id.purchaseYear)
    RelativeLayout purchaseYear;
    @BindView(R.id.purchaseMonth)
    RelativeLayout purchaseMonth;
    @BindView(R.id.bt_restore)
    RelativeLayout btRestore;
    @BindView(R.id.subscribeContent)
    ConstraintLayout contentSubscribe;
    @BindView(R.id.circleProgress)
    CircleProgressBar circleProgressBar;
    TimerPresenter presenter;
    PremiumStatus billingManager;

    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Milliseconds buffered so far; written by the buffering callback and not read in this class.
     */
    private int bufferPosition;
    private View rootView;
    private int contentHeight;
    private yc.a_2 coverLoadListener = new CoverFadeListener();
    private Typeface robotoMediumFont;
    private Typeface sfHeavyItalicFont;
    private Typeface avenirFont;
    private Typeface nunitoTypeface;
    private Typeface sfBoldFont;
    private int screenWidth;
    private c_2 imageOptions;
    private ArrayList<String> workoutTitles;
    private Workout torreLia;

    private SubscriptionChecker workoutProgress;

    private Handler handler;

    private c2_2 exoPlayer;
    private h2_2.d_2 playerBuilder;
    private com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory;
    private boolean initialized;
    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady;

    // Set when the screen was opened without a workout argument
    private boolean hasNoWorkout = false;

    /**
     * The workout travels under "WALL_WORKOUT"; u7 reads the same key, so both must change
     * together.
     */
    public static SubscribeWorkout newInstance(Workout torreLia) {
        Bundle args = new Bundle();
        args.putParcelable("WALL_WORKOUT", torreLia);

        SubscribeWorkout fragment = new SubscribeWorkout();
        fragment.B8(args);
        return fragment;
    }

    private void setupProgressCircle() {
        if (a4() != null) {
            circleProgressBar.setStartPositionInDegrees(-90);
            circleProgressBar.setRoundEdgeProgress(true);

            int progressColor = N6().getColor(R.color.general_green);
            circleProgressBar.setProgressColor(progressColor);

            float progressTextSize = EditTextUtils.toPixels(18.0F, a4());
            circleProgressBar.setTextSize(progressTextSize);
        }
    }

    /**
     * With no saved state, playback starts at window 0, position 0, playing. Otherwise the values
     * written in Q7 are restored under the same three keys.
     */
    private void restorePlaybackState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            currentWindow = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        }

        initialized = true;
        dataSourceFactory = new d_2(a4(),
                z0_2.o0(a4(), null));
        playerBuilder = new h2_2.d_2();
        handler = new Handler();
    }

    /**
     * Consumes only back key-down, so the key-up of the same press is not handled twice. When the
     * back button is visible the workout is opened first, then the screen closes; without a
     * workout argument back is consumed but nothing happens.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (back.getVisibility() == View.VISIBLE) {
                    if (torreLia != null) {
                        attachSession(torreLia);
                    }

                    if (!hasNoWorkout)
                        closeScreen();

                } else {

                    if (!hasNoWorkout)
                        closeScreen();
                }
                return true;
            }
        }
        return false;
    }

    private void closeIfSubscribed() {
        if (billingManager.isPremium()) {
            closeScreen();
        }
    }

    /**
     * Price text is the store price, a space and the localized suffix, e.g. "9.99" becomes "9.99
     * one time payment". Failures are swallowed so a late store callback cannot crash a detached
     * screen.
     */
    private void showLifetimePrice(final ProductDetails info) {
        try {
            if (txtLifeTime2 != null) {
                String price = String.format("%s%s", info.price, " " + T6(R.string.one_time_payment));
                setTextOnUiThread(txtLifeTime2, price);
            }
        } catch (Exception e) {
        }
    }

    private void showMonthlyPrice(final ProductDetails info) {
        try {
            if (txtPriceMonth != null) {
                setTextOnUiThread(txtPriceMonth, info.price);
            }
        } catch (Exception e) {

        }
    }

    private void showYearlyPrice(final ProductDetails info) {
        try {
            if (txt_yearlytime2 != null) {
                String price = String.format("%s%s", info.price, " " + T6(R.string.year));
                setTextOnUiThread(txt_yearlytime2, price);
            }
        } catch (Exception e) {

        }
    }

    private static boolean onVideoError(MediaPlayer mp, int what, int extra) {
        Log.e("MediaplayerError", "Error==>");
        return false;
    }

    private static void onVideoComplete(MediaPlayer mediaPlayer) {
        Log.e("OnCompletionListener", "OnComplete======>");
    }

    /**
     * Converts a percentage into a position, e.g. 40% of a 30000 ms video gives 12000 ms.
     */
    private void onBufferUpdate(MediaPlayer mp, int percent) {
        bufferPosition = (int) ((percent / 100.0) * mp.getDuration());
        Log.e("BufferingTest", "Buferring==>" + percent);
    }

    /**
     * Three independent lookups; each callback may arrive off the main thread, so text goes
     * through setTextOnUiThread.
     */
    private void observePurchases() {
        if (j3() != null) {
            try {

                ((SevenMinutesActivity) j3()).billingManager
                        .loadInAppDetails(AnalyticsEvents.SKU_LIFETIME_PREMIUM, details -> this.showLifetimePrice(details));
                ((SevenMinutesActivity) j3()).billingManager
                        .loadSubscriptionDetails(AnalyticsEvents.SKU_MONTHLY_PREMIUM, details -> showMonthlyPrice(details));
                ((SevenMinutesActivity) j3()).billingManager
                        .loadSubscriptionDetails(AnalyticsEvents.SKU_YEARLY_PREMIUM, details -> showYearlyPrice(details));
            } catch (Exception e) {
                Log.e("errorTest", "error this==>" + e.getMessage());
            }
        }
    }

    /**
     * Dropped silently when the fragment is no longer attached to an activity.
     */
    private void setTextOnUiThread(TextView textView, String text) {
        if (j3() !=null) {
            j3().runOnUiThread(() -> {
                applyText(textView, text);
            });
        }
    }

    private static void applyText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Letterboxes the video by aspect ratio. A 1920x1080 video (1.78) on a 1080x1920 screen (0.56)
     * gets width 1080 and height 607. A zero video height gives an infinite ratio and still takes
     * the first branch.
     */
    private void fitVideoToScreen() {
        try {
            int mVideoWidth = mediaPlayer.getVideoWidth();
            int mVideoHeight = mediaPlayer.getVideoHeight();
            Log.e("VideoTest", "videoHeight==>" + mVideoHeight);
            Log.e("VideoTest", "videoWidth==>" + mVideoWidth);
            float videoProportion = (float) mVideoWidth / (float) mVideoHeight;
            int screenWidth = j3().getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = j3().getWindowManager().getDefaultDisplay().getHeight();
            float screenProportion = (float) screenWidth / (float) screenHeight;
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            if (videoProportion > screenProportion) {
                lp.width = screenWidth;
                lp.height = (int) ((float) screenWidth / videoProportion);
            } else {
                lp.width = (int) (videoProportion * (float) screenHeight);
                lp.height = screenHeight;
            }
            surfaceView.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }

    private void applyFonts() {
        robotoMediumFont = Typeface.createFromAsset(j3().getAssets(),
                "font/Roboto-Medium.ttf");

        sfHeavyItalicFont = Typeface.createFromAsset(j3().getAssets(),
                "font/sf_heavy_italic.otf");
        avenirFont = Typeface.createFromAsset(j3().getAssets(), "font/Avenir.ttc");
        sfBoldFont = Typeface.createFromAsset(j3().getAssets(),
                "font/SFText_Bold.otf");
        nunitoTypeface = Typeface.createFromAsset(j3().getAssets(),
                "font/Nunito-ExtraBold.ttf");
        back.setTypeface(nunitoTypeface);
        txt_execise.setTypeface(sfHeavyItalicFont);
        txt_workouts.setTypeface(sfHeavyItalicFont);
        txt_build.setTypeface(sfHeavyItalicFont);
        txt_weight.setTypeface(sfHeavyItalicFont);
        txt_nutrition.setTypeface(sfHeavyItalicFont);
        txtLifeTime.setTypeface(avenirFont);
        txt_yearlytime.setTypeface(avenirFont);
        txtOnlyNow.setTypeface(avenirFont);
        adsTxt.setTypeface(robotoMediumFont);
        unlockTxt.setTypeface(robotoMediumFont);
        clasesTxt.setTypeface(robotoMediumFont);
        termsInfo.setTypeface(avenirFont);
        free_info.setTypeface(avenirFont);
        termsInfo.setMovementMethod(LinkMovementMethod.getInstance());

        if (torreLia != null) {
            // Loaded only when a workout argument exists; the cover stays on its placeholder
            // otherwise.
            rc.d_2.g().c(torreLia.getVideoCover(), cover, imageOptions, coverLoadListener);
        }
    }

    /**
     * Throws while exoPlayer is null, which Q7 catches before writing the three keys.
     */
    private void savePlaybackState() {
        playbackPosition = exoPlayer.getCurrentPosition();
        currentWindow = exoPlayer.w();
        playWhenReady = exoPlayer.l();
    }

    @Override
    public void attachSession(Workout torreLia) {
        // Exercises are sorted in place on the passed workout before it is put in the intent. An
        // empty list shows a toast and opens nothing.
        if (torreLia.getExercises().size() > 0) {
            Collections.sort(torreLia.getExercises(), new ExerciseOrderComparator());
            Intent intent = new Intent(j3(), TestExoplayer.class);
            intent.putExtra("WALL_WORKOUT", torreLia);

            I8(intent);
            j3().overridePendingTransition(R.anim.enter, R.anim.exit);

        } else {
            Toast.makeText(a4(), "Empty exercise list", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void K7() {
        super.K7();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * When the countdown ends the saved progress is cleared and the back button replaces the
     * progress circle, which also switches handleBackKey to its open-workout branch.
     */
    @Override
    public void onTimerFinished() {
        try {
            workoutProgress.clearProgress();
            back.setVisibility(View.VISIBLE);
            circleProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void P7() {
        super.P7();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Set on every resume; rootView only gets key events because y7 made it focusable and
        // requested focus.
        rootView
                .setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    }

    @Override
    public void Q7(Bundle savedInstanceState) {
        super.Q7(savedInstanceState);
        try {
            savePlaybackState();
        }catch (Exception e){

        }
        savedInstanceState.putBoolean("play_when_ready", playWhenReady);
        savedInstanceState.putInt("window", currentWindow);
        savedInstanceState.putLong("position", playbackPosition);
    }

    @Override
    public void S7() {
        super.S7();
        // Stops the countdown when the fragment stops so it does not tick in the background.
        presenter.stopTimer();
    }

    @Override
    public void T7(View view, Bundle savedInstanceState) {
        super.T7(view, savedInstanceState);
        ButterKnife.bind(this, view);

        SubscribeWorkoutComponentImpl.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .subscribeWorkoutModule(new SubscribeWorkoutModule())
                .build()
                .inject(this);
        ViewGroup.LayoutParams params = contentSubscribe.getLayoutParams();
        // Content fills the display minus the status bar, as measured in u7.
        params.height = contentHeight;
        contentSubscribe.setLayoutParams(params);
        surfaceView = view.findViewById(R.id.surfView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        applyFonts();

        // The view is attached before the session starts so the first progress and counter updates
        // have a target.
        presenter.attachView(this);

        workoutTitles = new ArrayList<>();

        if (torreLia != null) {
            int progress = workoutProgress.getSavedProgress();
            presenter.startSession(torreLia, progress);
            workoutTitles.add(torreLia.getVideo());
        }

        observePurchases();

        String exercise = N6().getString(R.string.title_11);
        txt_execise.setText(exercise);
        String workouts = N6().getString(R.string.workouts);
        txt_workouts.setText(workouts);
        txt_build.setText(R.string.melmeDorName1);

        new SubscriptionLayoutSetup(a4(), view);

        // Runs after the views are set up and needs an attached context for the data source
        // factory.
        restorePlaybackState(savedInstanceState);

        setupProgressCircle();

        back.setVisibility(View.GONE);
        // Back stays hidden until onTimerFinished reveals it.
        circleProgressBar.setVisibility(hasNoWorkout ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns 0 when the platform does not expose the dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = N6().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = N6().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void closeScreen() {
        if (j3() != null) {
            j3().onBackPressed();
        }
    }

    @Override
    public void showCompletion() {
        // Posted so the premium check runs after the current message has finished, not inside the
        // purchase callback.
        new Handler().post(() -> closeIfSubscribed());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // adjust the size of the video
        // so it fits on the screen

        if (mp != null && surfaceView != null) {
            if (j3() != null) {
                fitVideoToScreen();
            }
        }
        // Runs even if sizing was skipped for lack of an activity or surface.
        mp.start();
    }

    /**
     * The player lives only while the surface exists; it is built here and released in
     * surfaceDestroyed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));
            mediaPlayer.setDisplay(surfaceHolder);
            AssetFileDescriptor afd = a4().getAssets().openFd(
                    "videoSubscribe/1.mp4");
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // Closing the descriptor after setDataSource is allowed because the player has already
            // taken its own reference.
            afd.close();
            mediaPlayer.setOnCompletionListener(mp -> onVideoComplete(mp));
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> onBufferUpdate(mp, percent));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
            // Asynchronous; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ErrorPlayer", "error===>" + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void u7(Bundle savedInstanceState) {
        super.u7(savedInstanceState);
        imageOptions = new c_2.b_2()
                .B(R.drawable.ic_empty)
                .C(R.drawable.ic_empty)
                .v(true).w(true)
                .t(Bitmap.Config.ARGB_8888)
                .y(true).u();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        j3().getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        int statusBarHeight = getStatusBarHeight();
        // Example: a 2340 px tall display with a 66 px status bar gives 2274 px of content.
        contentHeight = displaymetrics.heightPixels - statusBarHeight;
        screenWidth = displaymetrics.widthPixels;

        Bundle bundle = T3();
        // Without arguments no SubscriptionChecker is created, so workoutProgress stays null on
        // that path.
        if (T3() != null) {
            torreLia = bundle.getParcelable("WALL_WORKOUT");
            workoutProgress = new SubscriptionChecker(a4());
        } else {
            hasNoWorkout = true;
        }

    }

    @Override
    public View y7(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.subscritpion_view_single_new, container,
                false);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        return rootView;
    }

    @Override
    public void onPurchasesUpdated() {
        ((SevenMinutesActivity) j3()).refreshSubscriptionState();
        // Either an active subscription or premium status closes the screen.
        if (billingManager.hasActiveSubscription() || billingManager.isPremium()) {
            showCompletion();
        }
    }

    // Fades the cover in only the first time a given image is shown
    private static class CoverFadeListener extends yc.c_2 {

        static final List<String> shownCoverUrls =  Collections.synchronizedList(new LinkedList<>());

        @Override
        public void c(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !shownCoverUrls.contains(imageUri);
                if (firstDisplay) {
                    vc.b_2.b(imageView, 500);
                    shownCoverUrls.add(imageUri);
                }
            }
        }
    }

    public static SubscribeWorkout createEmpty() {
        return new SubscribeWorkout();
    }

    @Override
    public void dismissScreen() {
        ((SevenMinutesActivity) j3()).startPurchaseFlow();
    }

    @Override
    public void R7() {
        super.R7();
    }

    @Override
    public void showProgress(float percentage) {
        circleProgressBar.setProgress(percentage);
    }

    @Override
    public ol.f_2<Object> observeBackEvents() {
        // Each click stream ignores repeats within 500 ms. The mapping to the presenter's events
        // is not one-to-one: the yearly option answers observeBackEvents and the monthly one
        // answers observeSettingsEvents.
        return fc.a_2.a(purchaseYear).R(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public ol.f_2<Object> observeSettingsEvents() {
        return fc.a_2.a(purchaseMonth).R(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void navigateTo(String destination) {
        ((SevenMinutesActivity)j3()).purchaseProduct(destination);
    }

    @Override
    public void showCounter(String minutesLeft) {
        circleProgressBar.setText(minutesLeft);
    }

    @Override
    public ol.f_2<Object> observeSkipEvents() {
        return fc.a_2.a(btRestore).R(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public ol.f_2<Object> observeRestartEvents() {
        return fc.a_2.a(back).R(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public ol.f_2<Object> observeExitEvents() {
        return fc.a_2.a(purchaseLife).R(500, TimeUnit.MILLISECONDS);
    }
}
