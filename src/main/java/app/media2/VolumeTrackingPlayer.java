package app.media2;

import com.google.android.exoplayer2.c2_2;

/**
 * g is overridden to pass through updateVolume, so every volume change also reaches the listeners.
 */
public class VolumeTrackingPlayer extends c2_2 {


    private hl.d_2.b_2 listeners;
    private jl.b_2 volume;

    public final void addListener(hl.d_2.a_2 eventListener) {
        // The listener list is created on the first add.
        if (listeners == null) {
            listeners = new hl.d_2.b_2();
        }
        listeners.add(hl.e_2.a(eventListener));
    }

    public final boolean updateVolume(jl.b_2 volumeInfo) {
        boolean changed = !volume.equals(volumeInfo);
        if (changed) {
            volume.d(volumeInfo.c(), volumeInfo.b());
            // Calls super.g because this.g would call updateVolume again and recurse.
            super.g(volumeInfo.c() ? 0 : volumeInfo.b());
            if (listeners != null) {
                for (hl.d_2.a_2 listener : listeners) {
                    listener.a(volumeInfo);
                }
            }
        }
        return changed;
    }

    @Override
    public void g(float volume) {
        // A volume of 0 is treated as muted.
        updateVolume(new jl.b_2(volume == 0, volume));
    }

    public final jl.b_2 getVolume() {
        return volume;
    }

    public final void removeListener(hl.d_2.a_2 eventListener) {
        if (null != listeners) {
            listeners.remove(eventListener);
        }
    }
}
