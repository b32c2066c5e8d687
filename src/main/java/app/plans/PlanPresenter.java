/*
 * Presenter for a plan list screen. When the view attaches, it loads non-default workouts with a
 * per-workout exercise count, plus a combined list of extra workouts and nutrition plans, on the
 * io scheduler and renders them on the ui scheduler. It also subscribes to the view's event
 * streams to delete a workout and reload, to persist a drag-reordered list, and to forward clicks,
 * selections and removals to view commands. Every subscription goes into the inherited
 * disposables, and firstLoad is the mutable state shared by the reorder write path and
 * onOrderSaved.
 */
package app.plans;

import android.util.Pair;

import analytics.AnalyticsEvents;
import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.fragment.BasePresenter;
import model.ExtraWorkout;
import model.NutritionPlan;
import model.Workout;
import app.resources2.WorkoutChangedEvent;
import common.CellFocusController;
import schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.List;

public class PlanPresenter extends BasePresenter<PlanView> {

    private PremiumStatus prefs;
    private CellFocusController eventBus;
    private ExtraworkoutDao workoutRepo;
    private NutritionPlansDao nutritionRepo;
    private WorkoutDao planRepo;
    private WorkoutExerciseDao extraRepo;
    private SchedulerProvider schedulers;
    /**
     * Starts true and flips on every saved reorder event, so position writes happen only on
     * alternate events.
     */
    private boolean firstLoad = true;

    public PlanPresenter(PremiumStatus prefs, CellFocusController eventBus, ExtraworkoutDao workoutRepo, NutritionPlansDao nutritionRepo, WorkoutDao planRepo, WorkoutExerciseDao extraRepo, SchedulerProvider schedulers) {
        this.prefs = prefs;
        this.eventBus = eventBus;
        this.workoutRepo = workoutRepo;
        this.nutritionRepo = nutritionRepo;
        this.planRepo = planRepo;
        this.extraRepo = extraRepo;
        this.schedulers = schedulers;

    }

    /**
     * zip waits for both queries, which run on io because of subscribeOn, and emits the merged
     * list once. showExtras is bound to the view returned by getView at subscribe time.
     */
    private Disposable combinedPlanStream() {
        return Observable
                .zip(Observable.fromCallable(() -> workoutRepo.getAllExtraworkouts()), Observable.fromCallable(() -> nutritionRepo.findNutritionPlans()), PlanPresenter::mergeExtras)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(getView()::showExtras);
    }

    private Disposable planWithExtrasStream() {
        return Observable.fromCallable(() -> planRepo.findNonDefaultWorkouts())
                .flatMap(workouts -> {
                    // extrasCount is index-aligned with workouts: entry i is the exercise count of
                    // workouts.get(i), queried one workout at a time on the io thread.
                    List<Integer> extrasCount = new ArrayList<>();

                    for (Workout workout : workouts) {
                        Integer count = extraRepo.countWorkoutExercises(workout.getId());
                        extrasCount.add(count);
                    }

                    return Observable.just(new Pair<>(workouts, extrasCount));
                })
                .groupBy(PlanPresenter::hasItems)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::handleLoadResult);
    }

    private Disposable bindTimer() {
        return getView().timerEvents()
                .subscribe(this::resetStep);
    }

    private Disposable bindRefreshAction() {
        return getView().startClicks()
                .subscribe(this::onFinishClicked);
    }

    private Disposable bindResetAction() {
        return getView().skipEvents()
                .subscribe(this::onSkipClicked);
    }

    private Disposable reorderPlanStream() {
        return getView().completionEvents()
                .observeOn(schedulers.io())
                .flatMap(workout -> {
                    // Runs on io because of the observeOn above. Exercises are removed before the
                    // workout that owns them, then the remaining non-default workouts are re-read.
                    extraRepo.deleteWorkoutExercises(workout.getId());
                    planRepo.deleteWorkout(workout.getId());
                    List<Workout> current = planRepo.findNonDefaultWorkouts();

                    return Observable.just(current);
                })
                .flatMap(workouts -> {
                    // Counts are built the same way as in planWithExtrasStream, so the pair stays
                    // index-aligned. The result is grouped by non-empty list and handled by
                    // handleReorderResult.
                    List<Integer> extrasCount = new ArrayList<>();

                    for (Workout workout : workouts) {
                        extrasCount.add(extraRepo.countWorkoutExercises(workout.getId()));
                    }

                    return Observable.just(new Pair<>(workouts, extrasCount));
                })
                .groupBy(PlanPresenter::hasExtras)
                .observeOn(schedulers.ui())
                .subscribe(this::handleReorderResult);
    }

    /**
     * Each reorder event snapshots the view's items on the emitting thread through rebuildPlan,
     * then writes positions on io. The emitted placeholder object only triggers onOrderSaved on
     * ui.
     */
    private Disposable saveOrderStream() {
        return getView().reorderEvents()
                .flatMap(this::rebuildPlan)
                .observeOn(schedulers.io())
                .flatMap(workouts -> {
                    // Example: on the first reorder event firstLoad is true, so nothing is written
                    // and onOrderSaved flips it to false. On the second event, three workouts get
                    // positions 0, 1 and 2 in view order.
                    if(!firstLoad) {
                        for (int i = 0; i < workouts.size(); i++) {
                            Workout workout = workouts.get(i);
                            planRepo.updateWorkoutPosition(workout.getId(), i);
                        }
                    }

                    return Observable.just(new Object());
                })
                .observeOn(schedulers.ui())
                .subscribe(this::onOrderSaved);
    }

    private Disposable bindSelectedItem() {
        return getView().weightChanges()
                .subscribe(this::markItem);
    }

    private Disposable bindItemRemoved() {
        return getView().itemRemovals()
                .subscribe(this::updateItem);
    }

    private Disposable bindWorkoutCompleted() {
        // Any WorkoutChangedEvent on the bus, whatever its content, sets the view back to step 1.
        return eventBus.observe(WorkoutChangedEvent.class)
                .subscribe(this::markDone);
    }

    private ObservableSource<List<Workout>> rebuildPlan(Object event) throws Exception {
        return Observable.just(getView().currentItems());
    }

    /**
     * Used when the list is still non-empty after a deletion. It renders the list and sets loading
     * and progress to true, the same calls as showPlan.
     */
    private void showLoadedPlan(Pair<List<Workout>, List<Integer>> result) throws Exception {
        List<Workout> playlist = result.first;
        List<Integer> extrasCount = result.second;
        getView().showPlan(playlist, extrasCount);
        getView().setLoading(true);
        getView().setProgressVisible(true);
    }

    private void markItem(Workout workout) throws Exception {
        getView().setWeight(workout.getId());
    }

    private void markDone(WorkoutChangedEvent event) throws Exception {
        getView().setStep(1);
    }

    private Disposable bindAlerts() {
        return getView().alertEvents()
                .subscribe(this::showStartDialog);
    }

    private void showStartDialog(Object event) throws Exception {
        getView().showMessage(AnalyticsEvents.START_DIALOG);
    }

    private void onSkipClicked(Object event) throws Exception {
        getView().dismissDialog();
    }

    private void onFinishClicked(Object event) throws Exception {
        getView().finishWorkout();
    }

    private void showError(Object event) throws Exception {
        getView().showMessage(AnalyticsEvents.ERROR);
    }

    private Disposable bindErrors() {
        return getView().errorEvents()
                .subscribe(this::showError);
    }

    /**
     * Builds one list of key/name pairs, extra workouts first and then nutrition plans. A key is a
     * type prefix plus the id, so extra workout 3 becomes "extra_workout_3". Empty inputs give an
     * empty list.
     */
    private static List mergeExtras(List<ExtraWorkout> extras, List<NutritionPlan> nutrition) throws Exception {
        List<Pair<String, String>> items = new ArrayList();
        for (ExtraWorkout item : extras) {
            items.add(new Pair<String, String>("extra_workout_" + item.getId(), item.getName()));
        }
        for (NutritionPlan item : nutrition) {
            items.add(new Pair<String, String>("nutrition_plan_" + item.getId(), item.getName()));
        }
        return items;
    }

    /**
     * True when at least one workout was loaded; the count list is not consulted.
     */
    private static Boolean hasItems(Pair<List<Workout>, List<Integer>> result) throws Exception {
        return result.first.size() > 0;
    }

    /**
     * Same test as hasItems, used as the group key when reloading after a deletion.
     */
    private static Boolean hasExtras(Pair<List<Workout>, List<Integer>> result) throws Exception {
        return result.first.size() > 0;
    }

    private void updateItem(Workout workout) throws Exception {
        getView().removeItem(workout.getId());
    }

    private void resetStep(Object event) throws Exception {
        getView().setStep(1);
    }

    /**
     * Example: with firstLoad true the header is shown and the button enabled, then firstLoad
     * becomes false. The next call hides the header, disables the button and sets firstLoad back
     * to true.
     */
    private void onOrderSaved(Object event) throws Exception {
        getView().setHeaderVisible(firstLoad);
        getView().setButtonEnabled(firstLoad);
        firstLoad = !firstLoad;
    }

    /**
     * Key true means the reloaded list is non-empty. Each group is observed on ui again before
     * rendering.
     */
    private void handleReorderResult(GroupedObservable<Boolean, Pair<List<Workout>, List<Integer>>> group) throws Exception {
        if (group.getKey()) {
            group.observeOn(schedulers.ui())
                    .subscribe(this::showLoadedPlan);
        } else {
            group.observeOn(schedulers.ui())
                    .subscribe(this::hideLoading);
        }
    }

    private void hideLoading(Pair<List<Workout>, List<Integer>> result) throws Exception {
        getView().setLoading(false);
        getView().setProgressVisible(false);
    }

    /**
     * Already on ui from the upstream observeOn, so the groups are subscribed directly.
     */
    private void handleLoadResult(GroupedObservable<Boolean, Pair<List<Workout>, List<Integer>>> group) throws Exception {
        if (group.getKey()) {
            group.subscribe(this::showPlan);
        } else {
            group.subscribe(this::hideProgress);
        }
    }

        private void showPlan(Pair<List<Workout>, List<Integer>> result) throws Exception {
        List<Workout> playlist = result.first;
        List<Integer> extrasCount = result.second;
        getView().showPlan(playlist, extrasCount);
        getView().setLoading(true);
        getView().setProgressVisible(true);
    }

    private void hideProgress(Pair<List<Workout>, List<Integer>> result) throws Exception {
        getView().setLoading(false);
        getView().setProgressVisible(false);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // With any access, the progress indicator is hidden up front, before resetView runs and
        // before any load result can change it.
        if (prefs.hasAnyAccess()) {
            getView().setProgressVisible(false);
        }

        // Event bindings are made after resetView. The load and extras queries start immediately,
        // and their results arrive later on ui.
        getView().resetView();
        disposables.add(planWithExtrasStream());
        disposables.add(bindResetAction());
        disposables.add(saveOrderStream());
        disposables.add(bindItemRemoved());
        disposables.add(bindSelectedItem());
        disposables.add(reorderPlanStream());
        disposables.add(bindRefreshAction());
        disposables.add(bindTimer());
        disposables.add(bindErrors());
        disposables.add(bindAlerts());
        disposables.add(combinedPlanStream());
        disposables.add(bindWorkoutCompleted());
    }
}
