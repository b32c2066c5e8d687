package app.media2;

import com.google.android.exoplayer2.c2_2;

import p6.z0_2;

public final class PlayerUtil {


    /**
     * Integer division; the processor count wins unless z0_2.a / 6 is larger.
     */
    static final int PLAYBACK_THREAD_COUNT = Math.max(z0_2.a / 6, Runtime.getRuntime().availableProcessors());

    public static void applyVolume(c2_2 player, jl.b_2 volume) {
        if (player instanceof VolumeTrackingPlayer) {
            ((VolumeTrackingPlayer) player).updateVolume(volume);
        } else {
            // A muted volume plays at 0 whatever level b() holds.
            if (volume.c()) {
                player.g(0F);
            } else {
                player.g(volume.b());
            }
        }
    }

}
