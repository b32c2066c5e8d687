package download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import model.Exercise;
import storage.StoragePathProvider;

import retrofit2.Response;

import okhttp3.ResponseBody;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import okio.BufferedSink;
import okio.Okio;

/**
 * Coordinates fetching exercise videos into app storage and closing the hosting dialog fragment
 * with a result.
 */
public class DownloadController {
    private DialogFragment fragment;
    private ExerciseDao exerciseRepository;
    private SyncApi fileStore;

    public DownloadController(DialogFragment fragment, ExerciseDao exerciseRepository, SyncApi fileStore) {
        this.fragment = fragment;
        this.exerciseRepository = exerciseRepository;
        this.fileStore = fileStore;
    }

    /**
     * Создает необходимые директории для хранения скачанных видео-файлов внутри приватной директории приложения
     *
     * @param context любой {@link Context}
     */
    public static void createDirectories(Context context) {
        // Uses the parent of the external files directory by stripping "files" from its path; this
        // replaces every occurrence, so a path with "files" elsewhere would change too.
        File parentDir = new File(Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath().replace("files", ""));

        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        File videoFile = new File(StoragePathProvider.getStoragePath(context));

        // Only the last directory is created here, so it relies on its parent existing, which the
        // step above ensures.
        if (!videoFile.exists()) {
            videoFile.mkdir();
        }
    }

    /**
     * Creates a video file and fills it with data from source
     *
     * @param context      used to get external file directory
     * @param exerciseName a valid exercise name matching remote resource
     * @param body         a response with source data
     */
    private static void writeVideoFile(Context context, String exerciseName, Response body, ObservableEmitter emitter) throws Exception {
        try {
            createDirectories(context);

            String storagePath = StoragePathProvider.getStoragePath(context);

            Log.e("ErrorDownload", "download in path==>" + storagePath);
            // The file is named after the exercise plus ".mp4", the same name the remote resource
            // is requested by and the file checker looks for.
            BufferedSink sink = Okio.buffer(Okio.sink(new File(storagePath, exerciseName + ".mp4")));

            sink.writeAll(((ResponseBody) body.body()).source());

            sink.close();
            // The name is emitted only after the sink is closed, so subscribers see a complete
            // file. On IOException nothing is emitted and the stream ends with the error.
            emitter.onNext(exerciseName);
            emitter.onComplete();
        } catch (IOException e) {
            Log.e("ErrorDownload", "download error  ==>" + e.getLocalizedMessage());
            e.printStackTrace();
            emitter.tryOnError(e);
        }
    }

    public Observable<String> downloadVideo(final String exerciseName, final Context context) {
        return fileStore.fetchWorkouts(exerciseName + ".mp4")
                .flatMap(body -> prepareDownload(context, exerciseName, body));
    }

    public void finishWithNextExercise(long nextExerciseId) {
        // -1 means no single next exercise; the result is then sent without an intent.
        if (nextExerciseId != -1) {
            Intent intent = new Intent();
            intent.putExtra("next_exercise_id", nextExerciseId);
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), -1, intent);
        } else {
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), -1, null);
        }
    }

    private static ObservableSource<String> prepareDownload(final Context context, final String exerciseName, final Response body) throws Exception {
        return Observable.create(emitter -> writeVideoFile(context, exerciseName, body, emitter));
    }

    public void dismissDialog() {
        fragment.dismiss();
    }

    public Observable<Exercise> loadExercise(String exerciseName) {
        return Observable.just(exerciseRepository.getExerciseByVideoName(exerciseName));
    }

    public void enableOutsideCancel() {
        fragment.getDialog().setCanceledOnTouchOutside(true);
    }
}
