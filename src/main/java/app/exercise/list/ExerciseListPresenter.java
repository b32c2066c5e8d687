/*
 * Connects the exercise-list screen's events to its view. Each stream either reads a workout list
 * from the view and hands it back through saveWorkouts, or reacts to an event by closing the
 * screen. Pending workouts are read once when the view attaches, while history and completed
 * requests re-read their list on every event. A start event notifies the save and then finishes; a
 * details event only finishes. All subscriptions are kept in the inherited disposables container.
 */
package app.exercise.list;

import app.fragment.BasePresenter;

import java.util.List;

import intervals.IntervalItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class ExerciseListPresenter extends BasePresenter<ExerciseListView> {

    private Disposable buildDetailsStream() {
        return getView().observeDetails().subscribe(this::onDetailsDone);
    }

    private Disposable buildHistoryStream() {
        return getView().observeHistoryRequests()
                .flatMap(this::fetchHistory)
                .subscribe(this::saveHistory);
    }

    /**
     * Order matters here: the save notice is issued before finish is called.
     */
    private void onStart(Object ignored) throws Exception {
        getView().notifySaved();
        getView().finish();
    }

    private Disposable buildCompletedStream() {
        return getView().observeCompleted()
                .flatMap(this::fetchCompleted)
                .subscribe(this::saveCompleted);
    }

    private Disposable buildPendingStream() {
        // Observable.just evaluates getPendingWorkouts immediately, so the list is captured once,
        // when this stream is built during attach.
        return Observable.just(getView().getPendingWorkouts())
                .subscribe(this::savePending);
    }

    private Disposable buildStartStream() {
        return getView().observeStart()
                .subscribe(this::onStart);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        disposables.add(buildPendingStream());
        disposables.add(buildHistoryStream());
        disposables.add(buildCompletedStream());
        disposables.add(buildStartStream());
        disposables.add(buildDetailsStream());
    }

    private void onDetailsDone(Object ignored) throws Exception {
        getView().finish();
    }

    /**
     * Runs once per request event, so each emitted list reflects the view's state at that event.
     */
    private ObservableSource<List<IntervalItem>> fetchHistory(Object ignored) throws Exception {
        return Observable.just(getView().getHistory());
    }

    private void saveHistory(List<IntervalItem> intervalItems) throws Exception {
        getView().saveWorkouts(intervalItems);
    }

    private void savePending(List<IntervalItem> intervalItems) throws Exception {
        getView().saveWorkouts(intervalItems);
    }

    private ObservableSource<List<IntervalItem>> fetchCompleted(Object ignored) throws Exception {
        return Observable.just(getView().getCompletedWorkouts());
    }

    private void saveCompleted(List<IntervalItem> intervalItems) throws Exception {
        getView().saveWorkouts(intervalItems);
    }
}
