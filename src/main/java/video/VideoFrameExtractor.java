/*
 * Uses one MediaMetadataRetriever per call: it opens the file, fetches one frame and then always
 * releases the retriever.
 */
package video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Grabs a still frame of a local exercise video.
 */
public class VideoFrameExtractor {

    /**
     * Returns the frame at frameNumber milliseconds into the video at videoPath, or null when the
     * file cannot be read.
     */
    public static Bitmap getFrame(String videoPath, int frameNumber) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // frameNumber is in milliseconds and getFrameAtTime takes microseconds, so 1500
            // becomes 1500000. OPTION_CLOSEST_SYNC gives the nearest sync frame, which may fall
            // off that exact time.
            return retriever.getFrameAtTime(frameNumber * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // The release runs on every path. Any exception from it is swallowed, so it cannot
                // replace the frame or null being returned.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
