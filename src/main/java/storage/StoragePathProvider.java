/*
 * Derives the video folder path from the external files directory. getPath and getVideoDirectory
 * both go through getStoragePath.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.util.Objects;

/**
 * The folder downloaded exercise videos are kept in: "videos" beside the app's external files
 * folder, where DownloadController creates it.
 */
public class StoragePathProvider {

    public static String getStoragePath(Context context) {
        // requireNonNull throws NullPointerException when getExternalFilesDir returns null, which
        // happens when external storage is unavailable.
        File filesDir = Objects.requireNonNull(context.getExternalFilesDir(null));
        // For example, ".../Android/data/app/files" loses "files" to become
        // ".../Android/data/app/", and then ".../Android/data/app/videos". The result has no
        // trailing separator.
        return filesDir.getAbsolutePath().replace("files", "") + "videos";
    }

    public static String getPath(Context context) {
        return getStoragePath(context);
    }

    /**
     * The same folder with a trailing separator, so a file name can be appended directly.
     */
    public static String getVideoDirectory(Context context) {
        return getStoragePath(context) + File.separator;
    }
}
