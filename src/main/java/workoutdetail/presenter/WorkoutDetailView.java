package workoutdetail.presenter;

import android.util.Pair;

import app.model.Exercise;

import app.fragment.BaseView;

import java.util.List;

import ol.f_2;

/**
 * Screen contract for workout details; itemClicks pairs an exercise with its title.
 */
public interface WorkoutDetailView extends BaseView {

    void showHeader(int dayNumber, String title, String subtitle);

    /**
     * Boxed, so it may be passed whatever the workout holds, including null.
     */
    void setElapsed(Long elapsed);

    f_2<Object> backClicks();

    void showExercises(List<Exercise> exercises);

    f_2<Pair<Exercise, String>> itemClicks();

    void showItem(Exercise ex, String title);

    void close();
}
