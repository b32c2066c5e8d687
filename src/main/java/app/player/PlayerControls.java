/*
 * Declares what a player view must support on top of BaseView. It covers commands that drive an
 * Android MediaPlayer (data source, play, pause, seek, skip, release), setters for display and
 * behaviour options, and getters for text shown in the player UI. Changing state is published as
 * RxJava Observables, most typed as Object, so callers subscribe to them instead of polling.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Pair;
import android.view.SurfaceHolder;

import model.Exercise;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.fragment.BaseView;

import io.reactivex.Observable;

import calendar.CalendarDay;

/**
 * Extends BaseView, so an implementation carries the base view contract alongside these player
 * operations.
 */
public interface PlayerControls extends BaseView {

    void showSettings();

    void hideSettings();

    /**
     * Exposes the android.media.MediaPlayer itself, so callers can act on it outside the methods
     * declared here.
     */
    MediaPlayer getPlayer();

    String getSubtitlePath();

    String getSubtitleText();

    void setMirrored(boolean enabled);

    /**
     * The Observable getters each expose one observable slot; callers read or subscribe to them rather
     * than polling the player.
     */
    Observable<Object> getListener();

    Observable<Object> getErrorState();

    Observable<Object> getQueueState();

    Observable<Object> getNextState();

    Observable<Object> getVideoState();

    Observable<Object> getTrackState();

    Observable<Object> getSubtitleState();

    /**
     * Panel state is the one stream typed with the sliding panel library's PanelState enum rather
     * than Object.
     */
    Observable<SlidingUpPanelLayout.PanelState> getPanelState();

    Observable<Object> getHeightState();

    /**
     * Emits pairs of two Integers; it is the only state stream carrying a typed pair.
     */
    Observable<Pair<Integer, Integer>> getSizeState();

    void setAudioEnabled(boolean enabled);

    void setCallback(CalendarDay callback);

    void resetPlayer();

    void setDataSource(String url);

    void play();

    void pauseAll();

    void togglePlayback();

    void onCompletion();

    void stopPlayback();

    void releasePlayer();

    void skipNext();

    void skipPrevious();

    void seekTo(int position);

    /**
     * Receives position and duration together with the fromUser flag in one call.
     */
    void setProgress(int position, int duration, boolean fromUser);

    int getPosition();

    /**
     * Duration comes back as a String, while getPosition returns an int.
     */
    String getDuration();

    /**
     * Takes its milliseconds argument as a String rather than a number.
     */
    String formatTime(String ms);

    String getTimerText();

    String getCurrentQuality();

    String getAudioTrack();

    void setQuality(int index);

    void setFullscreen(boolean fullscreen);

    void setSpeed(float multiplier);

    void setLocked(boolean locked);

    void setShuffle(boolean enabled);

    void setRepeat(boolean enabled);

    void setVideoSize(int width, int height);

    void setControlsVisible(boolean visible);

    void setBrightness(int level);

    void setVolume(int level);

    void setSubtitleEnabled(boolean enabled);

    void setSubtitlePath(String path);

    void setHoldMode(boolean enabled);

    void setPlaylistIndex(int index);

    void setSpeedLevel(int level);

    void setScaleMode(int mode);

    void setRotation(int degrees);

    void setPrepared(boolean prepared);

    void resetControls();

    void setSeekStep(int seconds);

    void setBufferSize(int size);

    void setAutoPlay(boolean autoPlay);

    void setWakeLock(boolean enabled);

    void hideControls();

    void showLoading();

    void hideLoading();

    void setTouchEnabled(boolean enabled);

    void setTimeout(int seconds);

    void setMuted(boolean looping);

    boolean isPlaying();

    boolean isFullscreen();

    boolean isLooping();

    void setTitle(String title);

    void setSurfaceVisible(boolean visible);

    void setSurfaceSize(int width, int height);

    String getUrl();

    String getSourceUrl();

    String getArtist();

    void setArtist(String artist);

    float getAspectRatio();

    String getVideoTitle();

    String getStatusText(boolean verbose);

    /**
     * Looks up a playlist entry by index and returns the Exercise model for it.
     */
    Exercise getPlaylistItem(int index);

    /**
     * Surface changes arrive as an Observable of SurfaceHolder rather than as a callback.
     */
    Observable<SurfaceHolder> getSurfaceState();

}
