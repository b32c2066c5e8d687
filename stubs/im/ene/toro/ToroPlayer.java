// Stand-in for Toro's im.ene.toro.ToroPlayer (not served here): a list item that can play while a
// Container shows it.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import java.util.concurrent.CopyOnWriteArraySet;

public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    interface OnVolumeChangeListener {
        void onVolumeChanged(VolumeInfo volumeInfo);
    }

    class VolumeChangeListeners extends CopyOnWriteArraySet<OnVolumeChangeListener>
            implements OnVolumeChangeListener {
        @Override
        public void onVolumeChanged(VolumeInfo volumeInfo) {
            for (OnVolumeChangeListener listener : this) {
                listener.onVolumeChanged(volumeInfo);
            }
        }
    }
}
