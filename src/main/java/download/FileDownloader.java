/*
 * Fetches a URL through SyncApi and streams the response body into a file named by the caller,
 * then tells the optional listener its list position. The folder is fixed at construction, and a
 * null folder falls back to photosDirectory. Nothing is requested or written until the returned
 * Observable is subscribed, and the write runs on whatever thread delivers the response.
 */
package download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.dao.ExercisePhotoDao;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

/**
 * Downloads one media file through SyncApi and writes it into a folder. The exercise screen uses
 * it for photos and passes only the api and the photo DAO; without a folder the file goes to the
 * photos folder the exercise screen checks, and without a listener nobody is told.
 */
public class FileDownloader {

    private static final String photosDirectory = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Android/data/com.example.trainer/SevenMinutes/photos/";

    private final SyncApi api;
    private final String directory;
    private final DownloadListener listener;
    private final Integer position;

    public FileDownloader(SyncApi api, Context context, String directory, DownloadListener listener,
                          ExercisePhotoDao photoDao, ExerciseDao exerciseDao, Integer position) {
        this.api = api;
        this.directory = directory != null ? directory : photosDirectory;
        this.listener = listener;
        this.position = position;
    }

    /**
     * Emits the file name once the file is written under that name; a response without a file
     * (404, ...) ends the stream with an error and writes nothing.
     */
    public Observable<String> download(String url, String fileName) {
        return api.fetchWorkouts(url)
                .map(response -> write(response, fileName));
    }

    private String write(Response<ResponseBody> response, String fileName) throws Exception {
        // Both checks come before touching the disk, so a failed request never creates the folder
        // or an empty file.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " for " + fileName);
        }
        File folder = new File(directory);
        // mkdirs also creates any missing parent folders. Its result is not checked, so a folder
        // that cannot be made shows up as an exception when the file is opened.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        BufferedSink sink = Okio.buffer(Okio.sink(new File(folder, fileName)));
        sink.writeAll(response.body().source());
        sink.close();
        if (listener != null) {
            // A null position is reported as 0.
            listener.onDownloadComplete(position != null ? position : 0);
        }
        return fileName;
    }
}
