/*
 * Contract between PlanPresenter and its screen. Observable methods are event sources the
 * presenter subscribes to when the view attaches, and void methods are render commands it calls;
 * load and reorder results reach them through the ui scheduler. currentItems is read synchronously
 * to capture the order after a drag, and showPlan takes counts index-aligned with the workouts.
 */
package app.plans;

import android.util.Pair;

import app.fragment.BaseView;
import model.Workout;

import io.reactivex.Observable;

import java.util.List;

public interface PlanView extends BaseView {
    void showPlan(List<Workout> workouts, List<Integer> extrasCount);

    void removeItem(long id);

    Observable<Workout> weightChanges();

    void setLoading(boolean isLoading);

    void setStep(int step);

    void dismissDialog();

    void setWeight(long id);

    void finishWorkout();

    List<Workout> currentItems();

    void setProgressVisible(boolean isProgressVisible);

    Observable<Object> reorderEvents();

    void showMessage(String message);

    void setHeaderVisible(boolean isVisible);

    void setButtonEnabled(boolean isEnabled);

    Observable<Object> alertEvents();

    void showExtras(List<Pair<String, String>> extras);

    Observable<Workout> completionEvents();

    Observable<Object> startClicks();

    Observable<Workout> itemRemovals();

    void resetView();

    Observable<Object> timerEvents();

    Observable<Object> skipEvents();

    Observable<Object> errorEvents();
}
