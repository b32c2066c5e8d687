package app.reps;

import entity.Exercise;
import entity.Workout;

import events.TextChangeEvent;

import app.fragment.BaseView;

import java.util.ArrayList;

import ol.f_2;

/**
 * Reps screen; the f_2 members are event streams that RepCounterPresenter subscribes to.
 */
public interface RepCounterView extends BaseView {
    f_2<Object> planSelections();

    void setupViews();

    void hideLoading();

    void showWorkoutPair(Workout workout, ArrayList<Exercise> list);

    f_2<TextChangeEvent> repsTextChanges();

    void hideKeyboard();

    void dismiss();

    boolean isValid();

    void showReps(int reps);

    /**
     * minResId is passed through unchanged; the presenter always sends 100.
     */
    void showExerciseList(ArrayList<String> names, int minResId);

    f_2<Object> finishClicks();

    void showPlanPicker();

    void showProgress();

    f_2<Object> plusClicks();

    f_2<Object> dismissClicks();

    f_2<Object> pickerClicks();

    f_2<Object> minusClicks();

    /**
     * Returns the stored count, or min when nothing is saved.
     */
    int loadSavedReps(int min);

    void setRepsLimit(int max);

    void finishWorkout();
}
