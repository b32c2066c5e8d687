/*
 * Plays short sounds from the app's assets under sound/ through MediaPlayer. Each load releases
 * the player passed in and builds, prepares and optionally starts a new one, so the whistle and
 * the ticking share one player field and starting either ends the other. Errors are logged rather
 * than thrown.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundPlayer {

    private final static String TAG = "Error";

    private MediaPlayer mediaPlayer;

    Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void playWhistle() {
        mediaPlayer = playSound("whistle.wav", mediaPlayer);
    }

    public void setTickPlaying(boolean isPlaying) {
        try {
            if (isPlaying) {
                mediaPlayer = playSound("clock_tick.mp3", mediaPlayer);
            } else {
                // Stopping leaves the player allocated; it is released only on the next load.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException==>" + e);
        } catch (IllegalStateException e) {
            Log.e(TAG, "IllegalStateException==>" + e);
        }
    }

    /**
     * The passed player is released, and a new one is returned; the caller must keep the returned
     * instance.
     */
    public MediaPlayer playSound(String name, MediaPlayer mediaPlayer) {
        return loadSound(name, mediaPlayer, true);
    }

    private MediaPlayer loadSound(String name, MediaPlayer mediaPlayer, boolean start) {
        try {
            // Released first so only one player is held at a time; if the asset then fails to
            // open, null is returned.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            AssetFileDescriptor afd = context.getAssets().openFd("sound/" + name);
            mediaPlayer = new MediaPlayer();
            // The descriptor is closed in finally, even when setDataSource throws.
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            // prepare runs synchronously on the calling thread.
            mediaPlayer.prepare();
            if (start) {
                mediaPlayer.start();
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException==>" + e);
        } catch (IllegalStateException e) {
            Log.e(TAG, "IllegalStateException==>" + e);
        } catch (IOException e) {
            Log.e(TAG, "IOException==>" + e);
        }
        // After an error during setup this can be a player that was created but not prepared or
        // started.
        return mediaPlayer;

    }

    /**
     * Like playSound, but the new player is only prepared; the caller starts it when the sound is
     * due.
     */
    public MediaPlayer createPlayer(String name, MediaPlayer mediaPlayer) {
        return loadSound(name, mediaPlayer, false);
    }
}
