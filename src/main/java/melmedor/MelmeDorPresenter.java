/*
 * Drives a plan screen that shows stops with exercise counts, a title, and a list of extras. When
 * the view attaches, it starts three background loads and subscribes to six event streams. Loads
 * run on the io scheduler and deliver to the view on the ui scheduler. View events map to
 * navigation or messages. The selected day id must be set before attach, because the title load
 * reads it when it subscribes.
 */
package melmedor;

import analytics.AnalyticsEvents;

import android.util.Pair;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.fragment.BasePresenter;
import app.resources2.WorkoutChangedEvent;

import calendar.CalendarDay;
import calendar.ExerciseItem;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ExtraWorkout;
import model.NutritionPlan;
import model.Stop;
import model.Workout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import plan.DayPlanData;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

/**
 * The field names do not describe their contents; each one holds the constructor argument assigned
 * to it.
 */
public class MelmeDorPresenter extends BasePresenter<MelmeDorView> {

    private PremiumStatus resources;
    private CellFocusController repository;
    private ExtraworkoutDao workoutsSource;
    private NutritionPlansDao extrasSource;
    private SupersetDao plansSource;
    private WorkoutDao dayWorkoutsSource;
    private WorkoutExerciseDao workoutStatsRepository;
    private HistoryDao2 nutritionRepository;
    private SchedulerProvider analytics;

    /**
     * Defaults to 0 if neither setter is called before attach. Changing it later has no effect on
     * a title load that has already run.
     */
    private long dayId;

        public MelmeDorPresenter(PremiumStatus resources,
                                  CellFocusController repository,
                                  ExtraworkoutDao extraWorkoutsDao,
                                  NutritionPlansDao nutritionPlansDao,
                                  SupersetDao superSetDaoV2,
                                  WorkoutDao workoutDao,
                                  WorkoutExerciseDao workoutExerciseDao,
                                  HistoryDao2 exerciseItemDao,
                                  SchedulerProvider scheduler) {
        this.resources = resources;
        this.repository = repository;
        this.workoutsSource = extraWorkoutsDao;
        this.extrasSource = nutritionPlansDao;
        this.plansSource = superSetDaoV2;
        this.dayWorkoutsSource = workoutDao;
        this.workoutStatsRepository = workoutExerciseDao;
        this.nutritionRepository = exerciseItemDao;
        this.analytics = scheduler;
    }

    /**
     * Every subscription is added to the inherited disposables. The three loads finish
     * asynchronously, so the plan, title and extras can reach the view in any order.
     */
    @Override protected void onViewAttached() {
        super.onViewAttached();
        disposables.add(loadPlans());
        disposables.add(loadWorkouts());
        disposables.add(observeItemClicks());
        disposables.add(loadExtras());
        disposables.add(observeBackPress());
        disposables.add(observeMenu());
        disposables.add(observeNavigation());
        disposables.add(observeReminders());
        disposables.add(observeMessages());
    }

    private Disposable observeBackPress() {
        return getView().backPressedEvents().subscribe(this::goBack);
    }

    private Disposable observeMenu() {
        return getView().menuEvents().subscribe(this::openMenu);
    }

    private Disposable observeNavigation() {
        return repository.observe(WorkoutChangedEvent.class).subscribe(this::navigate);
    }

    /**
     * Clicks are moved onto the ui scheduler before openWorkout touches the view.
     */
    private Disposable observeItemClicks() {
        return getView().itemClickEvents()
                  .observeOn(analytics.ui())
                  .subscribe(this::openWorkout);
    }

    /**
     * fromCallable defers both DAO reads until subscription, so subscribeOn runs them on io. zip
     * waits for both lists and emits the combined result once.
     */
    private Disposable loadExtras() {
        Observable<List<ExtraWorkout>> extraWorkouts = Observable.fromCallable(() -> workoutsSource.getExtraWorkouts());
        Observable<List<NutritionPlan>> nutritionPlans = Observable.fromCallable(() -> extrasSource.getNutritionPlans());

        return Observable.zip(extraWorkouts, nutritionPlans, MelmeDorPresenter::combineExtras)
                         .subscribeOn(analytics.io())
                         .observeOn(analytics.ui())
                         .subscribe(getView()::showExtras);
    }

    /**
     * Workouts come first, then plans, each keyed by a type prefix and its id. For example,
     * workout 3 named Yoga becomes extra_workout_3 paired with Yoga. If both lists are empty, the
     * result is an empty list.
     */
    private static List<Pair<String, String>> combineExtras(List<ExtraWorkout> workouts, List<NutritionPlan> nutritionPlans) throws Exception {
        List<Pair<String, String>> extras = new ArrayList<>();

        for (ExtraWorkout workout : workouts) {
            extras.add(new Pair<>("extra_workout_" + workout.getId(),
                    workout.getName()));
        }

        for (NutritionPlan plan : nutritionPlans) {
            extras.add(new Pair<>("nutrition_plan_" + plan.getId(),
                    plan.getName()));
        }

        return extras;
    }

    /**
     * Builds one exercise count and one CalendarDay for each stop, in stop order. The three lists
     * handed to the view therefore line up by index.
     */
    private Disposable loadPlans() {
        return Observable.fromCallable(() -> plansSource.getStops())
                .flatMap(new Function<List<Stop>, ObservableSource<DayPlanData>>() {
                    @Override
                    public ObservableSource<DayPlanData> apply(List<Stop> stops) throws Exception {
                        List<CalendarDay> calendarDays = new ArrayList<>();
                        List<Integer> items = new ArrayList<>();
                        for (Stop stop : stops) {

                            CalendarDay calendarDay = new CalendarDay();
                            // The count is narrowed to int with intValue.
                            items.add(workoutStatsRepository.getExerciseCount(stop.getId()).intValue());

                            Map<Pair<Long, Integer>, List<ExerciseItem>> map_2 = new HashMap<>();

                            // For each item id of this stop, fetches its exercise items and files
                            // them under a combined key.
                            for(Long item : workoutStatsRepository.getItemIds(stop.getId()))
                            {
                                List<ExerciseItem> itemList  = nutritionRepository.getExerciseItems(item);
                                // the key is the stop id with the item id appended as digits
                                String key= String.valueOf(stop.getId()) +String.valueOf(item) ;
                                Integer indexValue = stop.getIndex();
                                // For example, stop id 12 and item 5 give the text 125, so the key
                                // is (125, the stop's index). If the concatenated digits are
                                // longer than a long can hold, Long.valueOf throws
                                // NumberFormatException and the load ends.
                                Pair pair = new Pair<Long, Integer>(Long.valueOf(key),indexValue);
                                // If the same item id appears twice, its entry replaces the
                                // earlier one, because HashMap keeps only the last value for a
                                // key.
                                map_2.put(pair,itemList);
                            }
                            calendarDay.setExercises(map_2);
                            calendarDays.add(calendarDay);
                        }

                        DayPlanData planData = new DayPlanData(stops, items, calendarDays);
                        // Returns a single emission holding the whole plan, after all stops have
                        // been processed on the io thread.
                        return Observable.just(planData);
                    }
                })
                .subscribeOn(analytics.io())
                .observeOn(analytics.ui())
                .subscribe(this::showPlan);
    }

    /**
     * dayId is read when the callable runs on io, which happens during attach.
     */
    private Disposable loadWorkouts() {
        return Observable.fromCallable(() -> dayWorkoutsSource.getWorkout(dayId))
                .subscribeOn(analytics.io())
                .observeOn(analytics.ui())
                .subscribe(this::showTitle);
    }

    /**
     * Any message event, whatever its payload, shows the MESSAGE text.
     */
    private Disposable observeMessages() {
        return getView().messageEvents().subscribe(this::showSuccess);
    }

    /**
     * Any reminder event shows the REMINDER text.
     */
    private Disposable observeReminders() {
        return getView().reminderEvents().subscribe(this::showError);
    }

    private void goBack(Object event) throws Exception {
        getView().onBackPressed();
    }

    /**
     * The menu and a WorkoutChangedEvent both lead to route 1.
     */
    private void openMenu(Object event) throws Exception {
        getView().navigate(1);
    }

    private void navigate(WorkoutChangedEvent event) throws Exception {
        getView().navigate(1);
    }

    /**
     * Passes the stop's id and position as the workout id and fragment position.
     */
    private void openWorkout(Stop stop) throws Exception {
        getView().openWorkoutDetails(stop.getId(), stop.getPosition());
    }

    /**
     * hasAnyAccess is read on the ui thread when the plan arrives, not when loading starts.
     */
    private void showPlan(DayPlanData value) throws Exception {
        getView().showPlan(value.getStops(), value.getExerciseCounts(), value.getCalendarDays(), resources.hasAnyAccess());
    }

    private void showTitle(Workout workout) throws Exception {
        getView().showTitle(workout.getTitle());
    }

    private void showSuccess(Object mail) throws Exception {
        getView().showMessage(AnalyticsEvents.MESSAGE);
    }

    private void showError(Object mail) throws Exception {
        getView().showMessage(AnalyticsEvents.REMINDER);
    }

    /**
     * Only the title load reads this. setCategoryId writes the same field.
     */
    public void setDayId(long dayId) {
        this.dayId = dayId;
    }

    public void setCategoryId(long categoryId) {
        setDayId(categoryId);
    }
}
