/*
 * Supplies the exercise presenter with data and navigation: exercise, photo and description
 * lookups wrapped in single-item Observables, neighbour ids inside a category, disk checks for
 * photos and videos, photo downloads, and fragment transactions on the host's parent fragment
 * manager. Storage and string lookups run when each method is called, because Observable.just
 * receives an already computed value, so a later subscribeOn does not move that work. Photos are
 * matched by file base name, videos by name plus .mp4.
 */
package exercise;

import android.os.Environment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.SyncApi;

import app.dao.ExerciseDao;
import app.dao.ExercisePhotoDao;

import app.exercise.video.VideoExerciseFragment;

import model.Exercise;
import model.ExercisePhoto;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.VideoExerciseTimerFragment;

import downloaddialog.DownloadDialog;

import download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bradetix.screen.ExerciseScreen;

import localization.LocalizedStrings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import content.ContentUrlProvider;

public class ExerciseDataManager {

    /**
     * Fixed photos folder under external storage that filterMissingPhotos lists.
     */
    private static final String photosDirectory = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Android/data/com.example.trainer/SevenMinutes/photos/";

    /**
     * Static, so each new instance's constructor replaces the folder every instance checks.
     */
    private static String videoDirectory;
    private String baseUrl;

    public ExerciseScreen host;

    private ExercisePhotoDao dataSource;
    private ExerciseDao exerciseStorage;
    private SyncApi imageDownloader;

    public ExerciseDataManager(ExerciseScreen host, ExerciseDao exerciseStorage,
                               ExercisePhotoDao dataSource, SyncApi imageDownloader,
                               String videoFolder) {
        this.host = host;
        this.exerciseStorage = exerciseStorage;
        this.dataSource = dataSource;
        this.imageDownloader = imageDownloader;
        videoDirectory = videoFolder;
        // Read once from the host context; downloadImage appends the name and .jpg.
        this.baseUrl = ContentUrlProvider.getBaseUrl(host.getContext());
    }

    /**
     * Returns the names that have no photo file on disk
     */
    private static ObservableSource<List<String>> filterMissingPhotos(List<String> nameList) throws Exception {
        File path = new File(photosDirectory);
        List<String> result = new ArrayList<>();
        List<String> photoNames = new ArrayList<>();

        // Without the folder every requested name counts as missing.
        if(!path.exists()) {
            return Observable.just(nameList);
        }

        for(File f: path.listFiles()) {
            String fileName = f.getName();

            // Strips the last extension, so squat.jpg becomes squat; lastDot > 0 keeps a name
            // starting with a dot, such as .nomedia, whole.
            int lastDot = fileName.lastIndexOf(".");
            if(lastDot > 0) {
                fileName = fileName.substring(0, lastDot);
            }

            photoNames.add(fileName);
        }

        // Keeps input order and repeats: [b, c, b] with only c.jpg on disk gives [b, b].
        for(String name: nameList) {
            if(!photoNames.contains(name)) {
                result.add(name);
            }
        }

        return Observable.just(result);
    }

    /**
     * Downloading photo with the given name
     */
    private ObservableSource downloadImage(String name) throws Exception {
        // Fetches baseUrl followed by name and .jpg, passing name to FileDownloader as the second
        // argument.
        return new FileDownloader(imageDownloader, null, null,
                null, dataSource, null, null).download(baseUrl +
                name + ".jpg", name);
    }

    /**
     * Checking that the video exists on disk, if not - returning its name in list
     */
    public Observable<ArrayList<String>> listMissingVideo(String exerciseName) {
        // Emits a list of zero or one name: the name when the folder or name.mp4 is absent, empty
        // otherwise.
        ArrayList<String> names = new ArrayList<>();
        File dir = new File(videoDirectory);

        if(dir.exists()) {
            File path = new File(dir, exerciseName + ".mp4");
            if(!path.exists()) {
                names.add(exerciseName);
            }
        } else {
            names.add(exerciseName);
        }

        return Observable.just(names);
    }

    public Observable<List<String>> findMissingPhotos(List<String> names) {
        return Observable.just(names)
                .flatMap(ExerciseDataManager::filterMissingPhotos);
    }

    public Observable<Long> getNextExerciseId(long currentId,
                                              long categoryId) {
        Long nextId = -1L;
        List<Exercise> list = exerciseStorage.getExercisesByCategory(categoryId);

        int position = -1;

        for(Exercise item: list) {
            if(currentId == item.getId()) {
                position = list.indexOf(item);
            }
        }

        // An absent currentId leaves position at -1, so a non-empty list returns its first id.
        // Example: ids 10, 20, 30; current 20 gives 30, current 30 gives -1, current 99 gives 10;
        // an empty list gives -1.
        if(position != list.size() - 1) {
            nextId = list.get(position + 1).getId();
        }

        return Observable.just(nextId);
    }

    public Observable<Long> getPreviousExerciseId(long currentId,
                                                  long categoryId) {
        Long previousId = -1L;
        List<Exercise> list = exerciseStorage.getExercisesByCategory(categoryId);

        int position = -1;

        for(Exercise item: list) {
            if(currentId == item.getId()) {
                position = list.indexOf(item);
            }
        }

        // When currentId is not found, position stays -1 and -1 is returned.
        if(position > 0) {
            // Example: ids 10, 20, 30; current 20 gives 10, current 10 gives -1.
            previousId = list.get(position - 1).getId();
        }

        return Observable.just(previousId);
    }

    public Observable<Object> downloadMissingPhotos(List<String> nameList) {
        return  Observable.just(nameList)
                .flatMapIterable(ExerciseDataManager::toIterable)
                .flatMap(this::downloadImage);
    }

    public void showSelectionDialog(ArrayList<String> names, int requestCode) {
        DownloadDialog dialog = DownloadDialog.newInstance(names);
        // setTargetFragment ties the dialog to host under requestCode, which the presenter sets to
        // 201 or 202.
        dialog.setTargetFragment(host, requestCode);
        dialog.show(host.getParentFragmentManager(), "download");
    }

    public void openExerciseDetail(long currentId, long nextId) {
        VideoExerciseFragment fragment = VideoExerciseFragment.newInstance(currentId, nextId);

        FragmentManager fm = host.getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(4097);
        // Adding to the back stack lets back pop this replacement and restore the current screen.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    public void openTimer(long workoutId) {
        FragmentManager fm = host.getParentFragmentManager();
        VideoExerciseTimerFragment fragment = VideoExerciseTimerFragment.newInstance(workoutId);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(4097);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    private static Iterable<String> toIterable(List<String> list) throws Exception {
        return list;
    }

    public Observable<Exercise> getExercise(long exerciseId) {
        // The DAO is queried here, at call time, not on subscription.
        return Observable.just(exerciseStorage.getExercise(exerciseId));
    }

    public Observable<String> getDescription(long exerciseId) {
        // The lookup key is description_ plus the id, e.g. description_7.
        return Observable.just(LocalizedStrings.getString(host.getActivity(),
        "description_" + exerciseId));
    }

    public Observable<List<ExercisePhoto>> getExerciseItems(long exerciseId) {
        return Observable.just(dataSource.getPhotos(exerciseId));
    }
}
