package app.exercise.video;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure.VideoExerciseView;

import app.video.VideoExercisePresenter;

/**
 * Sets the package-private fields of the fragment; used from onCreateView through the injected component.
 */
public final class VideoExerciseFragmentInjector {
    public static void setPresenter(VideoExerciseFragment fragment, VideoExercisePresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setExerciseView(VideoExerciseFragment fragment, VideoExerciseView exerciseView) {
        fragment.exerciseView = exerciseView;
    }
}
