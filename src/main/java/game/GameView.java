/*
 * Declares what GamePresenter needs from its screen: event streams it subscribes to when attached,
 * setters it calls as the session timer moves through its states, and getters for the player
 * position, items and the texts it shows or speaks.
 */
package game;

import android.media.MediaPlayer;
import android.util.Pair;
import android.view.SurfaceHolder;

import model.Exercise;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.fragment.BaseView;

import io.reactivex.Observable;

import calendar.CalendarDay;

public interface GameView extends BaseView {
    Observable<Object> observeLoad();

    Observable<Object> observeGoals();

    Observable<Object> observeFinished();

    /**
     * Each Pair carries an answer index as first; the presenter sets its item index to second - 2
     * - 2 * first.
     */
    Observable<Pair<Integer, Integer>> observeScores();

    Observable<Object> observeCheckpoints();

    Observable<Object> observeAnswers();

    /**
     * Each emission is handled as a newly ready surface and toggles the presenter's running flag.
     */
    Observable<SurfaceHolder> observeSurface();

    Observable<SlidingUpPanelLayout.PanelState> observeSlideState();

    Observable<Object> observeReset();

    Observable<Object> observeSlide();

    Observable<Object> observeSettings();

    void setRunning(boolean running);

    boolean hasStatus();

    void setStatusText(String s);

    void setProgressValue(int value);

    void setTitleText(String text);

    void setHintText(String text);

    void setTimeText(String text);

    void setCount(int i);

    void setMaxProgress(int maxProgress);

    void setRound(int index);

    void showRound(int index);

    void setTimeOffset(int offset);

    void setLastRound(boolean lastRound);

    void setNextEnabled(boolean b);

    void setPreviousEnabled(boolean b);

    /**
     * Called with the column index % columns and the row index / columns, or with the chosen
     * pair's first value as the row.
     */
    void setGridPosition(int value, int position);

    void setMedia(CalendarDay day);

    /**
     * Read as the player position; the presenter stores it and passes it back as savedTime.
     */
    int getSelectedIndex();

    void highlightItem(int index, int savedTime);

    void animateItem(int index, int savedTime, boolean paused);

    void clearAnswer();

    void refreshHeader();

    void setReplayVisible(boolean visible);

    /**
     * The presenter passes true when starting its timer and false when stopping it.
     */
    void setLoading(boolean reset);

    void setVisible(boolean visible);

    void setSkipVisible(boolean visible);

    String formatDuration(String time);

    void setPlaybackVisible(boolean visible);

    void hideTimer();

    void showIdle();

    void resetTimer();

    void setPaused(boolean paused);

    void setSelectedRow(int row);

    void setCurrentRow(int row);

    void setShowBar(boolean show);

    void setStopButtonEnabled(boolean enabled);

    void setBusy(boolean enabled);

    void setFrozen(boolean enabled);

    void setAnimating(boolean enabled);

    void hideLoader();

    void pulseAnimation();

    void showPreview();

    void setSpeed(float speed);

    void showSuccess();

    void updateTimerColor();

    boolean isMuted();

    void dismissDialog();

    void showPlayer();

    void stopPlayer();

    void setDuration(int duration);

    float getSpeed();

    void setCountdown(int countdown);

    /**
     * Returns the item whose time and calories are saved.
     */
    Exercise getItem(int index);

    /**
     * When it returns null, no position is captured on pause.
     */
    MediaPlayer getPlayer();

    void resetView();

    boolean isExpanded();

    String getScoreLabel();

    String getScoreText();

    String getRoundText();

    String getStartText();

    String getBestText();

    String getCurrentLabel();

    String getTimerText();

    String getTimeLabel();

    /**
     * Receives true when the timer is being started.
     */
    String getStateText(boolean running);

    String getTotalText();

    String getLastText();
}
