/*
 * Shows a subscription screen with a looping video from the app's assets, live prices for three
 * products and a circular countdown that TimerPresenter drives through the TimerView callbacks.
 * onCreate reads the optional workout argument and the screen size, onCreateView focuses the root
 * so it gets back-key events, and onViewCreated binds views, injects presenter and billingManager,
 * starts a timer session from saved progress and asks the hosting SevenMinutesActivity for prices.
 * The MediaPlayer exists only between surfaceCreated and surfaceDestroyed. Once the timer
 * finishes, the back button appears and the back key opens the workout player activity;
 * onPurchasesUpdated closes the screen through showCompletion when billingManager reports premium.
 */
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

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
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
import billing.model.ProductInfo;
import subscription.SubscriptionChecker;
import comparators.ExerciseOrderComparator;
import analytics.AnalyticsEvents;
import app.util2.EditTextUtils;
import views.SubscriptionLayoutSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.reactivex.Observable;

/**
 * Acts as its own SurfaceHolder callback and MediaPlayer prepared listener, and as the TimerView
 * that the presenter attaches to.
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
    /**
     * Package-private so WorkoutDependencies can assign them; both must be set before
     * onViewCreated calls presenter.attachView and before any purchase callback reads
     * billingManager.
     */
    TimerPresenter presenter;
    PremiumStatus billingManager;

    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Milliseconds of video buffered so far, derived in onBufferUpdate from the buffering percent.
     */
    private int bufferPosition;
    private View rootView;
    /**
     * Screen height minus the status bar, computed in onCreate and forced onto contentSubscribe in
     * onViewCreated.
     */
    private int contentHeight;
    /**
     * One instance per fragment, but the set of already shown URLs is static and shared by every
     * instance.
     */
    private ImageLoadingListener coverLoadListener = new CoverFadeListener();
    private Typeface robotoMediumFont;
    private Typeface sfHeavyItalicFont;
    private Typeface avenirFont;
    private Typeface nunitoTypeface;
    private Typeface sfBoldFont;
    private int screenWidth;
    private DisplayImageOptions imageOptions;
    private ArrayList<String> workoutTitles;
    /**
     * Workout read from the "WALL_WORKOUT" argument; stays null when there are no arguments or the
     * key is absent.
     */
    private Workout torreLia;

    /**
     * Created only when arguments exist, so it is null for createEmpty screens.
     */
    private SubscriptionChecker workoutProgress;

    private Handler handler;

    private SimpleExoPlayer exoPlayer;
    private Timeline.Window playerBuilder;
    private DataSource.Factory dataSourceFactory;
    private boolean initialized;
    /**
     * Playback state kept across recreation under the bundle keys "play_when_ready", "window" and
     * "position".
     */
    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady;

    // Set when the screen was opened without a workout argument
    private boolean hasNoWorkout = false;

    /**
     * The "WALL_WORKOUT" key must match the one onCreate reads; attachSession puts the workout
     * into its Intent under the same key.
     */
    public static SubscribeWorkout newInstance(Workout torreLia) {
        Bundle args = new Bundle();
        args.putParcelable("WALL_WORKOUT", torreLia);

        SubscribeWorkout fragment = new SubscribeWorkout();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips all styling when the fragment is detached. A start of -90 degrees puts the start of
     * the arc at the top of the circle, and the 18 dp text size is converted to pixels for the
     * current screen.
     */
    private void setupProgressCircle() {
        if (getContext() != null) {
            circleProgressBar.setStartPositionInDegrees(-90);
            circleProgressBar.setRoundEdgeProgress(true);

            int progressColor = getResources().getColor(R.color.general_green);
            circleProgressBar.setProgressColor(progressColor);

            float progressTextSize = EditTextUtils.dpToPx(18.0F, getContext());
            circleProgressBar.setTextSize(progressTextSize);
        }
    }

    /**
     * Without a saved bundle, playback starts at window 0, position 0 and plays when ready;
     * otherwise it reads the values onSaveInstanceState wrote. Runs near the end of onViewCreated.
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
        dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), null));
        playerBuilder = new Timeline.Window();
        handler = new Handler();
    }

    /**
     * Consumes only ACTION_DOWN of the back key; ACTION_UP and other keys return false. Since it
     * returns true, the activity sees no back press unless closeScreen calls onBackPressed itself.
     * With the back button visible (timer finished), the workout player is launched first. A
     * screen opened without arguments swallows back and stays open.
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

    /**
     * Checks only isPremium; an active subscription alone does not close the screen here.
     */
    private void closeIfSubscribed() {
        if (billingManager.isPremium()) {
            closeScreen();
        }
    }

    /**
     * The text is the store price followed by a space and the one_time_payment string, e.g. "9.99"
     * becomes "9.99 " plus that string. Any exception, such as getString on a detached fragment,
     * is dropped and the label keeps its text.
     */
    private void showLifetimePrice(final ProductInfo info) {
        try {
            if (txtLifeTime2 != null) {
                String price = String.format("%s%s", info.price, " " + getString(R.string.one_time_payment));
                setTextOnUiThread(txtLifeTime2, price);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the bare price with no suffix; failures leave the label unchanged.
     */
    private void showMonthlyPrice(final ProductInfo info) {
        try {
            if (txtPriceMonth != null) {
                setTextOnUiThread(txtPriceMonth, info.price);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Appends a space and the year string to the price, just as the lifetime label does.
     */
    private void showYearlyPrice(final ProductInfo info) {
        try {
            if (txt_yearlytime2 != null) {
                String price = String.format("%s%s", info.price, " " + getString(R.string.year));
                setTextOnUiThread(txt_yearlytime2, price);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call the
     * completion listener.
     */
    private static boolean onVideoError(MediaPlayer mp, int what, int extra) {
        Log.e("MediaplayerError", "Error==>");
        return false;
    }

    private static void onVideoComplete(MediaPlayer mediaPlayer) {
        Log.e("OnCompletionListener", "OnComplete======>");
    }

    /**
     * Dividing by 100.0 keeps the math in double; with int division any percent below 100 would
     * give 0. Example: 40 percent of a 30000 ms video gives 12000.
     */
    private void onBufferUpdate(MediaPlayer mp, int percent) {
        bufferPosition = (int) ((percent / 100.0) * mp.getDuration());
        Log.e("BufferingTest", "Buferring==>" + percent);
    }

    /**
     * Requests the lifetime in-app product and the monthly and yearly subscriptions from the
     * activity's billing manager; each result goes to its label through setTextOnUiThread. A host
     * that is not a SevenMinutesActivity, or any other failure, is only logged.
     */
    private void observePurchases() {
        if (getActivity() != null) {
            try {

                ((SevenMinutesActivity) getActivity()).billingManager
                        .loadInAppDetails(AnalyticsEvents.SKU_LIFETIME_PREMIUM, details -> this.showLifetimePrice(details));
                ((SevenMinutesActivity) getActivity()).billingManager
                        .loadSubscriptionDetails(AnalyticsEvents.SKU_MONTHLY_PREMIUM, details -> showMonthlyPrice(details));
                ((SevenMinutesActivity) getActivity()).billingManager
                        .loadSubscriptionDetails(AnalyticsEvents.SKU_YEARLY_PREMIUM, details -> showYearlyPrice(details));
            } catch (Exception e) {
                Log.e("errorTest", "error this==>" + e.getMessage());
            }
        }
    }

    /**
     * Marshals the update onto the UI thread so billing callbacks can call it from any thread;
     * does nothing once the fragment is detached.
     */
    private void setTextOnUiThread(TextView textView, String text) {
        if (getActivity() !=null) {
            getActivity().runOnUiThread(() -> {
                applyText(textView, text);
            });
        }
    }

    private static void applyText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. Example: a 1920x1080 video
     * (1.78) on a 1080x2160 screen (0.5) is wider, so the width is 1080 and the height is 1080 /
     * 1.78 = 607. A taller video fills the height instead. Any exception leaves the layout as it
     * is.
     */
    private void fitVideoToScreen() {
        try {
            int mVideoWidth = mediaPlayer.getVideoWidth();
            int mVideoHeight = mediaPlayer.getVideoHeight();
            Log.e("VideoTest", "videoHeight==>" + mVideoHeight);
            Log.e("VideoTest", "videoWidth==>" + mVideoWidth);
            float videoProportion = (float) mVideoWidth / (float) mVideoHeight;
            // This local screenWidth hides the field set in onCreate.
            int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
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

    /**
     * Needs an attached activity and views already bound by ButterKnife; the cover load also needs
     * imageOptions from onCreate.
     */
    private void applyFonts() {
        robotoMediumFont = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Roboto-Medium.ttf");

        sfHeavyItalicFont = Typeface.createFromAsset(getActivity().getAssets(),
                "font/sf_heavy_italic.otf");
        avenirFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Avenir.ttc");
        sfBoldFont = Typeface.createFromAsset(getActivity().getAssets(),
                "font/SFText_Bold.otf");
        nunitoTypeface = Typeface.createFromAsset(getActivity().getAssets(),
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
            ImageLoader.getInstance().displayImage(torreLia.getVideoCover(), cover, imageOptions, coverLoadListener);
        }
    }

    /**
     * Throws if exoPlayer is null; onSaveInstanceState catches that, and the values already stored
     * are saved instead.
     */
    private void savePlaybackState() {
        playbackPosition = exoPlayer.getCurrentPosition();
        currentWindow = exoPlayer.getCurrentWindowIndex();
        playWhenReady = exoPlayer.getPlayWhenReady();
    }

    /**
     * Sorts the workout's exercise list with ExerciseOrderComparator before sending the workout to
     * TestExoplayer. overridePendingTransition must come right after startActivity to apply to
     * that launch. An empty list shows a toast and does not navigate.
     */
    @Override
    public void attachSession(Workout torreLia) {
        if (torreLia.getExercises().size() > 0) {
            Collections.sort(torreLia.getExercises(), new ExerciseOrderComparator());
            Intent intent = new Intent(getActivity(), TestExoplayer.class);
            intent.putExtra("WALL_WORKOUT", torreLia);

            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

        } else {
            Toast.makeText(getContext(), "Empty exercise list", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * mediaPlayer is null when the surface was never created or was already destroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Clears saved progress so the next session starts fresh, then swaps the countdown for the
     * back button. Exceptions are dropped, e.g. workoutProgress is null on a screen opened without
     * arguments.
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

    /**
     * If the surface does not exist yet, mediaPlayer is null here and onPrepared starts playback
     * later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Set on every resume; rootView only gets key events because onCreateView made it focusable and
        // requested focus.
        rootView
                .setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    }

    /**
     * The try covers only reading the player, so the three keys are written even when that read
     * fails.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            savePlaybackState();
        }catch (Exception e){

        }
        savedInstanceState.putBoolean("play_when_ready", playWhenReady);
        savedInstanceState.putInt("window", currentWindow);
        savedInstanceState.putLong("position", playbackPosition);
    }

    /**
     * Nothing in this class restarts the timer in onStart; only onViewCreated starts a session.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.stopTimer();
    }

    /**
     * Order matters: views must be bound before injection and applyFonts, presenter must be
     * injected before attachView and startSession, and back stays hidden until onTimerFinished
     * shows it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        SubscribeWorkoutComponentImpl.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .module(new SubscribeWorkoutModule())
                .build()
                .inject(this);
        ViewGroup.LayoutParams params = contentSubscribe.getLayoutParams();
        params.height = contentHeight;
        contentSubscribe.setLayoutParams(params);
        surfaceView = view.findViewById(R.id.surfView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        applyFonts();

        presenter.attachView(this);

        workoutTitles = new ArrayList<>();

        // A session starts only when a workout was passed, resuming from the progress
        // SubscriptionChecker saved.
        if (torreLia != null) {
            int progress = workoutProgress.getSavedProgress();
            presenter.startSession(torreLia, progress);
            workoutTitles.add(torreLia.getVideo());
        }

        observePurchases();

        String exercise = getResources().getString(R.string.title_11);
        txt_execise.setText(exercise);
        String workouts = getResources().getString(R.string.workouts);
        txt_workouts.setText(workouts);
        txt_build.setText(R.string.melmeDorName1);

        new SubscriptionLayoutSetup(getContext(), view);

        restorePlaybackState(savedInstanceState);

        setupProgressCircle();

        back.setVisibility(View.GONE);
        circleProgressBar.setVisibility(hasNoWorkout ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the platform's status_bar_height dimension; returns 0 when the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * TimerView's restart: the presenter has opened the workout, so the paywall closes.
     */
    @Override
    public void resetTimer() {
        closeScreen();
    }

    /**
     * Closes through the activity's back handling, so the fragment's back-stack entry is popped as
     * if back were pressed.
     */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so it must be called on a thread that
     * has one; the check runs after the current message.
     */
    @Override
    public void showCompletion() {
        new Handler().post(() -> closeIfSubscribed());
    }

    /**
     * mp.start() runs even when resizing is skipped for a null surfaceView or detached activity.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // adjust the size of the video
        // so it fits on the screen

        if (mp != null && surfaceView != null) {
            if (getActivity() != null) {
                fitVideoToScreen();
            }
        }
        mp.start();
    }

    /**
     * Builds a fresh looping player each time the surface appears, since surfaceDestroyed releases
     * it. The asset descriptor can be closed right after setDataSource, because MediaPlayer keeps
     * its own copy. prepareAsync returns at once and onPrepared finishes the setup.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));
            mediaPlayer.setDisplay(surfaceHolder);
            AssetFileDescriptor afd = getContext().getAssets().openFd(
                    "videoSubscribe/1.mp4");
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnCompletionListener(mp -> onVideoComplete(mp));
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> onBufferUpdate(mp, percent));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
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

    /**
     * Releasing and nulling keeps onPause and onResume from touching a dead player.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Needs an attached activity for the display metrics.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_empty)
                .showImageOnFail(R.mipmap.ic_empty)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .considerExifParams(true).build();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        int statusBarHeight = getStatusBarHeight();
        // Example: a 2160 px tall display with a 63 px status bar gives a content height of 2097.
        contentHeight = displaymetrics.heightPixels - statusBarHeight;
        screenWidth = displaymetrics.widthPixels;

        Bundle bundle = getArguments();
        // Arguments that lack the workout key give a null workout while hasNoWorkout stays false,
        // so back still closes the screen.
        if (getArguments() != null) {
            torreLia = bundle.getParcelable("WALL_WORKOUT");
            workoutProgress = new SubscriptionChecker(getContext());
        } else {
            hasNoWorkout = true;
        }

    }

    /**
     * Focusable in touch mode plus requestFocus lets rootView receive the key events that onResume
     * listens for.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.subscritpion_view_single_new, container,
                false);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        return rootView;
    }

    /**
     * TimerView's skip, bound to the restore button: re-reads the purchases.
     */
    @Override
    public void pauseTimer() {
        onPurchasesUpdated();
    }

    /**
     * Asks the activity to refresh first, then calls showCompletion if either flag is set; the
     * screen itself closes only for premium.
     */
    public void onPurchasesUpdated() {
        ((SevenMinutesActivity) getActivity()).refreshSubscriptionState();
        if (billingManager.hasActiveSubscription() || billingManager.isPremium()) {
            showCompletion();
        }
    }

    // Fades the cover in only the first time a given image is shown
    private static class CoverFadeListener extends SimpleImageLoadingListener {

        static final List<String> shownCoverUrls =  Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !shownCoverUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    shownCoverUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * Without arguments the screen has no workout, no timer session and a back key that does not
     * close it.
     */
    public static SubscribeWorkout createEmpty() {
        return new SubscribeWorkout();
    }

    /**
     * Instead of dismissing, this starts the activity's purchase flow.
     */
    @Override
    public void dismissScreen() {
        ((SevenMinutesActivity) getActivity()).startPurchaseFlow();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showProgress(float percentage) {
        circleProgressBar.setProgress(percentage);
    }

    /**
     * Each observe* method maps one TimerView event to a view's clicks; throttleFirst passes the
     * first click and drops others within the next 500 ms. This one uses the yearly purchase row.
     */
    @Override
    public Observable<Object> observeBackEvents() {
        return RxView.clicks(purchaseYear).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Clicks on the monthly purchase row.
     */
    @Override
    public Observable<Object> observeSettingsEvents() {
        return RxView.clicks(purchaseMonth).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * The destination string goes straight to purchaseProduct as the product to buy.
     */
    @Override
    public void navigateTo(String destination) {
        ((SevenMinutesActivity)getActivity()).purchaseProduct(destination);
    }

    @Override
    public void showCounter(String minutesLeft) {
        circleProgressBar.setText(minutesLeft);
    }

    /**
     * Clicks on the restore button.
     */
    @Override
    public Observable<Object> observeSkipEvents() {
        return RxView.clicks(btRestore).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Clicks on the back button, visible only after the timer finishes.
     */
    @Override
    public Observable<Object> observeRestartEvents() {
        return RxView.clicks(back).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Clicks on the lifetime purchase row.
     */
    @Override
    public Observable<Object> observeExitEvents() {
        return RxView.clicks(purchaseLife).throttleFirst(500, TimeUnit.MILLISECONDS);
    }
}
