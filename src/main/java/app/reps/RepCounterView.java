/*
 * Contract for the reps screen as used by RepCounterPresenter: click and text streams come in, and
 * display calls (reps, workout with its exercises, name list, loading, keyboard, dismiss and
 * finish) go back.
 */
package app.reps;

import model.Exercise;
import model.Workout;

import app.rxtextview.TextChangeEvent;

import app.fragment.BaseView;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Reps screen; the Observable members are event streams that RepCounterPresenter subscribes to.
 */
public interface RepCounterView extends BaseView {
    Observable<Object> planSelections();

    void setupViews();

    void hideLoading();

    void showWorkoutPair(Workout workout, ArrayList<Exercise> list);

    Observable<TextChangeEvent> repsTextChanges();

    void hideKeyboard();

    void dismiss();

    boolean isValid();

    void showReps(int reps);

    void showExerciseList(ArrayList<String> names, int minResId);

    Observable<Object> finishClicks();

    void showPlanPicker();

    void showProgress();

    Observable<Object> plusClicks();

    Observable<Object> dismissClicks();

    Observable<Object> pickerClicks();

    Observable<Object> minusClicks();

    /**
     * Receives minReps (7); the result becomes the presenter's starting reps.
     */
    int loadSavedReps(int min);

    /**
     * Receives maxReps (62) when the view attaches.
     */
    void setRepsLimit(int max);

    void finishWorkout();
}
