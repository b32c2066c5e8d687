// Stand-in for Toro's im.ene.toro.media.VolumeInfo (not served here): mute flag and volume level.
package im.ene.toro.media;

public final class VolumeInfo {
    private boolean mute;
    private float volume;

    public VolumeInfo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setTo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VolumeInfo)) return false;
        VolumeInfo that = (VolumeInfo) o;
        return mute == that.mute && Float.compare(that.volume, volume) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (mute ? 1 : 0) + Float.floatToIntBits(volume);
    }
}
