package app.exercise;

import android.media.MediaPlayer;
import android.util.Pair;
import android.view.SurfaceHolder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.fragment.BaseView;
import model.Exercise;
import reactive.Observable;
import workout.Workout;

/**
 * View side of the video exercise screen: user actions arrive as Observable streams, and the
 * caller drives playback, panel, timer and text through the setters.
 */
public interface VideoExerciseContract extends BaseView {
    String getVideoUrl();

    boolean isLandscape();

    void setCurrentIndex(int currentExercise);

    void startVideo();

    void showPlayButton();

    String getExerciseName();

    void setLoading(boolean isVisible);

    void showTitle(String title);

    void showPauseButton();

    String formatDuration(String duration);

    Observable<SlidingUpPanelLayout.f_2> panelStateEvents();

    Observable<Object> playEvents();

    String getImageUrl();

    String getVideoName();

    void setTimerSeconds(int progress);

    void showSubtitle(String subtitle);

    void setLandscape(boolean isChecked);

    void showNextExercise();

    String getExerciseDescription();

    void setSoundEnabled(boolean soundEnabled);

    Observable<Object> pauseEvents();

    String getCoachName();

    void setVolume(float volume);

    void setRepeat(boolean repeat);

    void showControls();

    void hideControls();

    void dismissDialog();

    int getCurrentPosition();

    void setPlaybackEnabled(boolean show);

    boolean isSoundEnabled();

    void setBackVisible(boolean setVisible);

    Observable<Object> progressEvents();

    Exercise getExerciseItem(int currentExercise);

    void setSpeed(int progress);

    void finishExercise();

    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * The third flag is passed through unchanged; its meaning is set by the implementation.
     */
    void updateProgressBar(int currentPosition, int videoDuration, boolean b);

    void setControlsEnabled(boolean b);

    void showPanel();

    void showRetry();

    String getExerciseSubtitle();

    void setRepetitions(int repetitions);

    Observable<Object> seekEvents();

    void setVideoVisible(boolean enabled);

    void pauseVideo();

    void showError(String errorMessage);

    void setWorkout(Workout workout);

    Observable<Object> completionEvents();

    Observable<Object> exitEvents();

    Observable<Object> backClicks();

    void hidePanel();

    MediaPlayer getPlayer();

    void setAutoPlay(boolean b);

    void seekTo(int currentPosition);

    void setScreenOrientation(int screenOrientation);

    String getStatusText(boolean enabled);

    void setTimer(int timer);

    void setFullscreen(boolean b);

    float getVolume();

    /**
     * Each event pairs two integers, in the same order as setVideoSize takes width and height.
     */
    Observable<Pair<Integer, Integer>> sizeEvents();

    Observable<Object> nextClicks();

    Observable<SurfaceHolder> surfaceEvents();

    void setMuted(boolean b);

    void setStepIndex(int currentExercise);

    void restartVideo();

    void setLoopEnabled(boolean loop);

    boolean isRepeat();

    void setPlayButtonVisible(boolean visible);

    void releasePlayer();

    void setMute(boolean b);

    String getNextExerciseName();

    void setSecondaryProgress(int progress);

    String getNextTitle();

    void setProgress(int progress);

    void setDescription(String formatted);

    String getTimerText();
}
