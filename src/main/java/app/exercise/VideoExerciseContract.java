/*
 * Declares what a video exercise screen must provide on top of BaseView. It has commands that
 * drive playback (start, pause, resume, restart, seek, volume, speed, looping, muting) and
 * commands that show or hide the panel, controls, loading, retry and text. It also has getters
 * that report player state and exercise strings, and RxJava Observable streams that report user
 * and player events. Only method signatures are declared, so the order of calls and the threading
 * are set by whatever implements and consumes the contract.
 */
package app.exercise;

import android.media.MediaPlayer;
import android.util.Pair;
import android.view.SurfaceHolder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.fragment.BaseView;
import model.Exercise;
import io.reactivex.Observable;
import calendar.CalendarDay;

public interface VideoExerciseContract extends BaseView {
    String getVideoUrl();

    boolean isPlaying();

    void setCurrentIndex(int currentExercise);

    void startVideo();

    void resumeVideo();

    String getExerciseName();

    void setLoading(boolean isVisible);

    void showTitle(String title);

    void showLoading();

    String formatDuration(String duration);

    /**
     * Each emission carries a SlidingUpPanelLayout.PanelState value, the sliding panel library's
     * own state type.
     */
    Observable<SlidingUpPanelLayout.PanelState> panelStateEvents();

    /**
     * Streams typed as Observable<Object> carry no payload in their type, so subscribers can only
     * react to the fact that an event arrived.
     */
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

    boolean isSubtitleHidden();

    void setBackVisible(boolean setVisible);

    Observable<Object> progressEvents();

    Exercise getExerciseItem(int currentExercise);

    void setSpeed(int progress);

    void finishExercise();

    void setVideoSize(int videoWidth, int videoHeight);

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

    void bindExercise(CalendarDay day);

    Observable<Object> completionEvents();

    Observable<Object> exitEvents();

    Observable<Object> backClicks();

    void hidePanel();

    /**
     * Hands out the android.media.MediaPlayer instance itself, so callers can act on playback
     * beyond the methods declared here.
     */
    MediaPlayer getPlayer();

    void setAutoPlay(boolean b);

    void seekTo(int currentPosition);

    void setScreenOrientation(int screenOrientation);

    String buildTimeLabel(boolean shouldStart);

    void setTimer(int timer);

    void setFullscreen(boolean b);

    float getVolume();

    /**
     * Each emission packs two integers into an android.util.Pair, which callers read through its
     * public first and second fields.
     */
    Observable<Pair<Integer, Integer>> sizeEvents();

    Observable<Object> nextClicks();

    /**
     * Emits the SurfaceHolder, which is the type MediaPlayer.setDisplay takes to render video onto
     * a surface.
     */
    Observable<SurfaceHolder> surfaceEvents();

    void setMuted(boolean b);

    void setStepIndex(int currentExercise);

    void restartVideo();

    void setLoopEnabled(boolean loop);

    boolean isPlaybackEnabled();

    void setPlayButtonVisible(boolean visible);

    void releasePlayer();

    void setMute(boolean b);

    String getNextExerciseName();

    void setExerciseProgressMax(int progress);

    String getNextTitle();

    void seekVideo(int progress);

    void setDescription(String formatted);

    String getTimerText();
}
