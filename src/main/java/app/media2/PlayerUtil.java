/*
 * Applies volume settings to an ExoPlayer and sizes a playback thread count.
 */
package app.media2;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.util.Util;

public final class PlayerUtil {


    /**
     * Takes the larger of the SDK level divided by six and the CPU count; SDK 28 on 4 cores gives
     * max(4, 4) = 4.
     */
    static final int PLAYBACK_THREAD_COUNT = Math.max(Util.SDK_INT / 6, Runtime.getRuntime().availableProcessors());

    public static void applyVolume(SimpleExoPlayer player, im.ene.toro.media.VolumeInfo volume) {
        if (player instanceof VolumeTrackingPlayer) {
            ((VolumeTrackingPlayer) player).updateVolume(volume);
        } else {
            if (volume.isMute()) {
                player.setVolume(0F);
            } else {
                player.setVolume(volume.getVolume());
            }
        }
    }

}
