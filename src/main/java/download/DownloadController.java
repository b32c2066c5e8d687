package download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.model.Exercise;
import app.storage.StoragePathProvider;

import fp.a0_2;

import go.e0_2;

import if_.a_2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import ol.f_2;
import ol.g_2;
import ol.i_2;

import uo.c_2;
import uo.l_2;

/**
 * Coordinates fetching exercise videos into app storage and closing the hosting dialog fragment
 * with a result.
 */
public class DownloadController {
    private a_2 fragment;
    private ExerciseDao exerciseRepository;
    private SyncApi fileStore;

    public DownloadController(a_2 fragment, ExerciseDao exerciseRepository, SyncApi fileStore) {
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
    private static void writeVideoFile(Context context, String exerciseName, a0_2 body, g_2 emitter) throws Exception {
        try {
            createDirectories(context);

            String storagePath = StoragePathProvider.getStoragePath(context);

            Log.e("ErrorDownload", "download in path==>" + storagePath);
            // The file is named after the exercise plus ".mp4", the same name the remote resource
            // is requested by and the file checker looks for.
            c_2 sink = l_2.a(l_2.d(new File(storagePath, exerciseName + ".mp4")));

            sink.X(((e0_2) body.a()).g());

            sink.close();
            // The name is emitted only after the sink is closed, so subscribers see a complete
            // file. On IOException nothing is emitted and the stream neither completes nor errors.
            emitter.d(exerciseName);
            emitter.a();
        } catch (IOException e) {
            Log.e("ErrorDownload", "download error  ==>" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public f_2<String> downloadVideo(final String exerciseName, final Context context) {
        return fileStore.fetchWorkouts(exerciseName + ".mp4")
                .p(body -> prepareDownload(context, exerciseName, body));
    }

    public void finishWithNextExercise(long nextExerciseId) {
        // -1 means no single next exercise; the result is then sent without an intent.
        if (nextExerciseId != -1) {
            Intent intent = new Intent();
            intent.putExtra("next_exercise_id", nextExerciseId);
            fragment.V6().p7(fragment.X6(), -1, intent);
        } else {
            fragment.V6().p7(fragment.X6(), -1, null);
        }
    }

    private static i_2<String> prepareDownload(final Context context, final String exerciseName, final a0_2 body) throws Exception {
        return f_2.g(emitter -> writeVideoFile(context, exerciseName, body, emitter));
    }

    public void dismissDialog() {
        fragment.Q8();
    }

    public f_2<Exercise> loadExercise(String exerciseName) {
        return f_2.A(exerciseRepository.getExerciseByVideoName(exerciseName));
    }

    public void enableOutsideCancel() {
        fragment.S8().setCanceledOnTouchOutside(true);
    }
}
