/*
 * Answers the video screen's lookups about exercises and their local .mp4 files. Each result is
 * computed synchronously when the method is called, then wrapped in an Observable that emits once.
 * File checks and URIs build on a static directory that every constructor call overwrites.
 * Download and back actions go through the host fragment.
 */
package app.video;

import android.net.Uri;

import model.Exercise;

import app.dao.ExerciseDao;

import app.exercise.video.VideoExerciseFragment;

import downloaddialog.DownloadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ExerciseVideoHelper {


    private static String videoDirectory;
    private ExerciseDao repository;
    private VideoExerciseFragment host;


    public ExerciseVideoHelper(VideoExerciseFragment fragment,
                               ExerciseDao repository,
                               String videoDirectory) {
        this.host = fragment;
        this.repository = repository;
        this.videoDirectory = videoDirectory;
    }


    /**
     * Blocks on getExercise. Emits a list with the video name when the directory or name.mp4 is
     * absent, and an empty list when the file exists; name squat with no squat.mp4 gives [squat].
     */
    public Observable<ArrayList<String>> findMissingVideos(long id) {
        Exercise exercise = getExercise(id).blockingFirst();
        String videoName = exercise.getVideoName();

        ArrayList<String> mVideosToDownload = new ArrayList<>();
        File dir = new File(videoDirectory);
        if (dir.exists()) {
            File f = new File(dir, videoName + ".mp4");
            if (!f.exists()) {
                //File not found, add to download list
                mVideosToDownload.add(videoName);
            }

        } else {
            //File not found, add to download list
            mVideosToDownload.add(videoName);
        }

        return Observable.just(mVideosToDownload);
    }

    public Observable<Long> findNextVideo(long currentId, long categoryId) {

        long nextId;
        int foundPos = -1;
        List<Exercise> exercises = repository.getExercisesByCategory(categoryId);

        for (Exercise e : exercises) {
            if (currentId == e.getId()) {
                foundPos = exercises.indexOf(e);
            }
        }

        // Uses the last matching index, or -1 if none. With ids 4, 7, 9: current 7 gives 9 and
        // current 9 gives -1. An empty list also gives -1, since size - 1 is -1. An absent id
        // gives the first id.
        if (foundPos == exercises.size() - 1) {//At the end of the list
            nextId = (long) -1;
        } else {
            nextId = exercises.get(foundPos + 1).getId();
        }

        return Observable.just(nextId);


    }

    public Observable<Long> findPreviousVideo(long currentId, long categoryId) {
        long previousId;
        int foundPos = -1;
        List<Exercise> exercises = repository.getExercisesByCategory(categoryId);
        for (Exercise e : exercises) {
            if (currentId == e.getId()) {
                foundPos = exercises.indexOf(e);
            }

        }

        // With ids 4, 7, 9: current 7 gives 4 and current 4 gives -1. An id not in the list leaves
        // foundPos at -1, so get(-2) throws.
        if (foundPos == 0) {//At the start of the list
            previousId = (long) -1;
        } else {
            previousId = exercises.get(foundPos - 1).getId();
        }


        return Observable.just(previousId);
    }

    public Observable<Uri> getVideoUri(long id) {

        String videoName = repository.getVideoName(id);
        // Joins directory and name by plain concatenation, unlike the File(dir, name) check above,
        // so the directory string needs its own trailing separator.
        return Observable.just(Uri.parse(videoDirectory + videoName + ".mp4"));

    }


    public void downloadVideos(ArrayList<String> videos) {
        DownloadDialog dialog = DownloadDialog.newInstance(videos);
        // 101 is the request code the host fragment receives the result with
        dialog.setTargetFragment(host, 101);
        dialog.show(host.getParentFragmentManager(), "download");
    }

    public Observable<Exercise> getExercise(long id) {
        return Observable.just(repository.getExercise(id));
    }

    public void goBack() {
        host.requireActivity().onBackPressed();
    }


}
