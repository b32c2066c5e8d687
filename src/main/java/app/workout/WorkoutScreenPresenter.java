/*
 * Connects the workout screen's request streams to view commands and loads a combined list of
 * extra workouts and nutrition plans for display. onAttach subscribes to ten sources, and the
 * extras load is the only work moved to the io scheduler, with delivery on ui. Several streams
 * lead to the same command. Start and next requests both call start, while stop and pause requests
 * both pause. Resume and settings requests both navigate to DESTINATION_WORKOUT, skip and back
 * requests both navigate to DESTINATION_SHARED, and exit dismisses the screen.
 */
package app.workout;

import android.util.Pair;

import model.ExtraWorkout;
import model.NutritionPlan;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import analytics.AnalyticsEvents;

import schedulers.SchedulerProvider;

public class WorkoutScreenPresenter extends BasePresenter<WorkoutScreen> {

    private ExtraworkoutDao workoutRepository;

    private NutritionPlansDao nutritionRepository;

    private SchedulerProvider scheduler;


    public WorkoutScreenPresenter(ExtraworkoutDao workoutRepository,
                                  NutritionPlansDao nutritionRepository,
                                  SchedulerProvider scheduler) {
        this.workoutRepository = workoutRepository;
        this.nutritionRepository = nutritionRepository;
        this.scheduler = scheduler;
    }
    /**
     * Workouts come first, then plans, each keyed by a prefix plus its id and paired with its
     * name. A workout with id 3 named Core becomes (extra_workout_3, Core), and empty inputs give
     * an empty list. The raw List return type lets the result reach showExtras.
     */
    private static List buildExtras(List<ExtraWorkout> workouts,
                                      List<NutritionPlan> plans) throws Exception {
        List<Pair<String, String>> extras = new ArrayList<>();
        for (ExtraWorkout w : workouts) {
            Pair<String, String> p = new Pair<>("extra_workout_" + w.getId(), w.getName());
            extras.add(p);
        }

        for (NutritionPlan n : plans) {
            Pair<String, String> p = new Pair<>("nutrition_plan_" + n.getId(), n.getName());
            extras.add(p);
        }

        return extras;
    }
    /**
     * zip emits once, after both lists have loaded. The method reference evaluates getView() when
     * bindExtras runs, so the result goes to the view present at attach time.
     */
    private Disposable bindExtras() {

        // Both repository calls are deferred until subscription, so subscribeOn moves them
        // to io.
        return Observable.zip(
                Observable.fromCallable(() -> workoutRepository.getExtraWorkouts()),
                Observable.fromCallable(() -> nutritionRepository.getNutritionPlans()),
                (extras, plans) -> buildExtras(extras, plans))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(getView()::showExtras);
    }

    private void onStartRequested(Object o) throws Exception {
        getView().start();
    }

    private Disposable bindStartSignal() {
        return getView().observeStartRequests()
                .subscribe(o -> onStartRequested(o));
    }

    /**
     * Each bind method calls getView() at once, so the view must be available here. Every
     * Disposable goes into the inherited disposables container.
     */
    @Override
    protected void onAttach() {
        super.onAttach();
        disposables.add(bindStartSignal());
        disposables.add(bindExtras());
        disposables.add(bindNext());
        disposables.add(bindBack());
        disposables.add(bindStop());
        disposables.add(bindDismiss());
        disposables.add(bindSkip());
        disposables.add(bindResume());
        disposables.add(bindPause());
        disposables.add(bindSettings());
    }


    private void onDismissed(Object o) throws Exception {
        getView().dismissScreen();
    }

    private Disposable bindDismiss() {
        return getView().observeExitRequests()
                .subscribe(o -> onDismissed(o));
    }

    private void onScreenNavA(Object o) throws Exception {
        getView().navigateTo(AnalyticsEvents.DESTINATION_WORKOUT);
    }

    private void onScreenNavB(Object o) throws Exception {

        getView().navigateTo(AnalyticsEvents.DESTINATION_WORKOUT);

    }

    private void onPauseFromStop(Object o) throws Exception {
        getView().pauseWorkout();
    }

    private void onPauseRequested(Object o) throws Exception {
        getView().pauseWorkout();
    }


    private Disposable bindResume() {
        return getView().observeResumeRequests()
                .subscribe(o -> onScreenNavA(o));
    }


    /**
     * Binds the settings request stream, not the next stream, to navigation to
     * DESTINATION_WORKOUT.
     */
    private Disposable bindNext() {
        return getView().observeSettingsRequests()
                .subscribe(o -> onScreenNavB(o));
    }

    private Disposable bindStop() {
        return getView().observeStopRequests()
                .subscribe(o -> onPauseFromStop(o));
    }

    private Disposable bindPause() {
        return getView().observePauseRequests()
                .subscribe(o -> onPauseRequested(o));
    }

    private void onStartFromNext(Object o) throws Exception {
        getView().start();
    }

    /**
     * Binds the next request stream to starting the workout.
     */
    private Disposable bindSettings() {
        return getView().observeNextRequests()
                .subscribe(o -> onStartFromNext(o));
    }


    private void onScreenNavC(Object o) throws Exception {
        getView().navigateTo(AnalyticsEvents.DESTINATION_SHARED);
    }

    private Disposable bindSkip() {
        return getView().observeSkipRequests()
                .subscribe(o -> onScreenNavC(o));
    }

    private void onScreenNavD(Object o) throws Exception {
        getView().navigateTo(AnalyticsEvents.DESTINATION_SHARED);
    }

    private Disposable bindBack() {
        return getView().observeBackRequests()
                .subscribe(o -> onScreenNavD(o));
    }
}
