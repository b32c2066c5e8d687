/*
 * Screen contract for the nutrition day detail: render methods the presenter calls, and click
 * observables it subscribes to in onStart.
 */
package workoutdetail.presenter;

import android.util.Pair;

import model.Meal;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface WorkoutDetailView extends BaseView {

    void showHeader(int dayNumber, String title, String subtitle);

    void setElapsed(Long elapsed);

    Observable<Object> backClicks();

    void showExercises(List<Meal> exercises);

    Observable<Pair<Meal, String>> itemClicks();

    void showItem(Meal ex, String title);

    void close();
}
