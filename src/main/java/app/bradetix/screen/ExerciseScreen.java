/*
 * Shows one exercise in a fragment. onCreateView builds a component that injects the view and
 * presenter, and onViewCreated passes the exercise and category ids from the arguments to the
 * presenter. onActivityResult continues to the screen the user asked for once a download finishes,
 * and onDestroyView ends the presenter's subscriptions before the view goes. The fields are
 * package-private so that ExerciseScreenInjector can set them.
 */
package app.bradetix.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;

import app.bradetix.di.BradeTixComponent;
import app.bradetix.di.ExerciseModule;
import app.fragment.TransitionFragment;

import exercise.BradeTixPresenter;

/**
 * One exercise of a category: its photos, name and muscle description, with previous and next in
 * the category and buttons to the video and to the set logger. Missing media is offered for
 * download first; the download dialog's result comes back here.
 */
public class ExerciseScreen extends TransitionFragment {

    /**
     * Set by inject in onCreateView and null before it, so nothing may read it earlier.
     */
    BradeTixView exerciseView;
    BradeTixPresenter presenter;

    /**
     * The ids travel in the arguments bundle so they survive when the system recreates the
     * fragment.
     */
    public static ExerciseScreen newInstance(long exerciseId, long categoryId) {
        Bundle args = new Bundle();
        args.putLong("exercise_id", exerciseId);
        args.putLong("category_id", categoryId);
        ExerciseScreen screen = new ExerciseScreen();
        screen.setArguments(args);
        return screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the attached activity, so injection runs here and not earlier.
        BradeTixComponent.builder()
                .module(new ExerciseModule(this))
                .component(SevenMinutesApplication.getAppComponent())
                .build()
                .inject(this);
        return exerciseView.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after injection and after the view is created, so the presenter can already draw
        // into exerciseView.
        presenter.startExercise(getArguments().getLong("exercise_id"), getArguments().getLong("category_id"));
    }

    /**
     * 201 follows the video button and 202 the logger button (BradeTixPresenter); once the
     * missing files are downloaded the screen they asked for opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed download does nothing, and the user stays on the exercise.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 201) {
            presenter.openNextWorkout(getArguments().getLong("category_id"));
        } else if (requestCode == 202) {
            // Uses the exercise the view shows now, which can differ from the argument after
            // previous or next was pressed.
            presenter.openTimerScreen(exerciseView.getCurrentExerciseId());
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before super, so the subscriptions stop while the view still exists.
        presenter.disposeAll();
        super.onDestroyView();
    }
}
