/*
 * Extends the ExoPlayer with a mute flag and volume level kept alongside the player's own volume,
 * notifying registered listeners only when a new setting differs from the stored one.
 */
package app.media2;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class VolumeTrackingPlayer extends SimpleExoPlayer {


    private im.ene.toro.ToroPlayer.VolumeChangeListeners listeners;
    private im.ene.toro.media.VolumeInfo volume = new im.ene.toro.media.VolumeInfo(false, 1f);

    public final void addListener(im.ene.toro.ToroPlayer.OnVolumeChangeListener eventListener) {
        if (listeners == null) {
            listeners = new im.ene.toro.ToroPlayer.VolumeChangeListeners();
        }
        listeners.add(im.ene.toro.ToroUtil.checkNotNull(eventListener));
    }

    public final boolean updateVolume(im.ene.toro.media.VolumeInfo volumeInfo) {
        boolean changed = !volume.equals(volumeInfo);
        if (changed) {
            volume.setTo(volumeInfo.isMute(), volumeInfo.getVolume());
            // Calls the superclass setter directly; going through the override below would route
            // back into updateVolume.
            super.setVolume(volumeInfo.isMute() ? 0 : volumeInfo.getVolume());
            if (listeners != null) {
                for (im.ene.toro.ToroPlayer.OnVolumeChangeListener listener : listeners) {
                    listener.onVolumeChanged(volumeInfo);
                }
            }
        }
        return changed;
    }

    @Override
    public void setVolume(float volume) {
        // A level of exactly 0 counts as muted, so setVolume(0) stores mute true with level 0.
        updateVolume(new im.ene.toro.media.VolumeInfo(volume == 0, volume));
    }

    public final im.ene.toro.media.VolumeInfo getVolumeInfo() {
        // Returns the stored object itself, which later updates change in place through setTo.
        return volume;
    }

    public final void removeListener(im.ene.toro.ToroPlayer.OnVolumeChangeListener eventListener) {
        if (null != listeners) {
            listeners.remove(eventListener);
        }
    }
}
