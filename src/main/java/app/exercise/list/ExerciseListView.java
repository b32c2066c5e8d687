/*
 * Contract the exercise-list presenter drives: three getters supply workout lists, saveWorkouts
 * takes one back, four Object streams signal user events, and notifySaved and finish end the
 * screen.
 */
package app.exercise.list;

import app.fragment.BaseView;

import java.util.List;

import intervals.IntervalItem;

import io.reactivex.Observable;

public interface ExerciseListView extends BaseView {

    List<IntervalItem> getPendingWorkouts();

    List<IntervalItem> getCompletedWorkouts();

    List<IntervalItem> getHistory();

    void saveWorkouts(List<IntervalItem> items);

    Observable<Object> observeHistoryRequests();

    Observable<Object> observeCompleted();

    Observable<Object> observeStart();

    Observable<Object> observeDetails();

    void notifySaved();

    void finish();
}
