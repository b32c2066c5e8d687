/*
 * Drives the screen for one extra workout identified by dayId, which setDayPosition must set
 * before subscribe. subscribe starts two background loads. The first loads the workout's supersets
 * with each superset's exercise items and shows them through showDays. The second loads the
 * workout itself, whose title is kept and passed on when a superset is selected. A third load zips
 * all extra workouts and nutrition plans into id and name pairs for showExtras. The remaining
 * subscriptions map view clicks and bus events to navigation, tab selection and analytics calls.
 */
package app.workoutday;

import android.util.Log;
import android.util.Pair;

import app.core.PremiumStatus;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;
import app.fragment.BasePresenter;
import app.resources2.WorkoutChangedEvent;

import model.ExtraSuperset;
import model.ExtraWorkout;
import model.NutritionPlan;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import calendar.CalendarDay;
import calendar.ExerciseItem;

import analytics.AnalyticsEvents;

import io.reactivex.functions.Function;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutDayPresenter extends BasePresenter<WorkoutDayView> {

    private int index;

    /**
     * Id of the extra workout whose supersets and title are loaded; it is read when the background
     * callables run.
     */
    private long dayId;

    /**
     * Set when the extra workout loads and read on superset selection; null before that.
     */
    private String title;

    private PremiumStatus session;

    private CellFocusController eventBus;

    private SchedulerProvider schedulers;

    private SupersetDao progressRepository;

    private ExtrasupersetDao workoutDayRepository;

    private ExtraworkoutDao extraWorkoutRepository;

    private NutritionPlansDao melmeDorRepository;

    private ExtrasupersetExerciseDao dayExerciseIdRepository;

    private HistoryDao2 exerciseRepository;

    public WorkoutDayPresenter(PremiumStatus session, CellFocusController eventBus, SupersetDao progressRepository,
                               ExtrasupersetDao workoutDayRepository, ExtraworkoutDao extraWorkoutRepository,
                               NutritionPlansDao melmeDorRepository,
                               ExtrasupersetExerciseDao dayExerciseIdRepository,
                               HistoryDao2 exerciseRepository,
                               SchedulerProvider schedulers) {

        this.eventBus = eventBus;
        this.session = session;

        this.schedulers = schedulers;
        this.exerciseRepository = exerciseRepository;
        this.dayExerciseIdRepository = dayExerciseIdRepository;

        this.progressRepository = progressRepository;
        this.workoutDayRepository = workoutDayRepository;
        this.extraWorkoutRepository = extraWorkoutRepository;
        this.melmeDorRepository = melmeDorRepository;

    }

    private Disposable bindWorkoutChanges() {
        // Any WorkoutChangedEvent on the bus switches the view to tab 1.
        return eventBus.observe(WorkoutChangedEvent.class).subscribe(this::onChanged);
    }

    private Disposable bindWorkoutSelection() {
        // Selections are handled on the main thread.
        return getView().observeDays().observeOn(schedulers.mainThread()).subscribe(this::onWorkoutSelected);
    }

    /**
     * Extra workouts come first, then nutrition plans; the prefixed keys keep equal ids apart, so
     * workout 5 becomes extra_workout_5 and plan 5 becomes nutrition_plan_5.
     */
    private static List<Pair<String, String>> buildExtras(List<ExtraWorkout> extraWorkouts,
                                                          List<NutritionPlan> nutritionPlans) throws Exception {

        List<Pair<String, String>> result = new ArrayList<>();

        for (ExtraWorkout extraWorkout : extraWorkouts) {
            result.add(new Pair<>("extra_workout_" + extraWorkout.getId(), extraWorkout.getName()));
        }

        for (NutritionPlan melmeDor : nutritionPlans) {
            result.add(new Pair<>("nutrition_plan_" + melmeDor.getId(), melmeDor.getName()));
        }

        return result;
    }

    private void onExtraWorkoutLoaded(ExtraWorkout workout) throws Exception {
        title = workout.getTitle();
        // Asks the view to load the same dayId once the workout is known.
        getView().loadDay(dayId);
    }

    private Disposable loadDayExercises() {
        Log.e("TestDay", "Access in this place");
        // The repository call and the mapping below both run on the io scheduler.
        return Observable.fromCallable(() -> workoutDayRepository.getExtrasupersetsByExtraworkout(dayId))
                .flatMap(new Function<List<ExtraSuperset>, ObservableSource<Pair<List<ExtraSuperset>, List<CalendarDay>>>>() {
                    @Override
                    public ObservableSource<Pair<List<ExtraSuperset>, List<CalendarDay>>> apply(List<ExtraSuperset> days) throws Exception {
                        // Builds one CalendarDay per superset in the same order, so the two lists
                        // line up by index.
                        List<CalendarDay> calendarDays = new ArrayList<>();
                        for (ExtraSuperset day : days) {
                            CalendarDay superset = new CalendarDay();
                            Map<Pair<Long, Integer>, List<ExerciseItem>> supersetExerciseItemMap = new HashMap<>();
                            // Two kinds of repository read, all on the io scheduler: the
                            // superset's exercise ids, then the items of each exercise.
                            List<Long> dayExerciseIds = dayExerciseIdRepository.getExerciseIdsBySuperset(day.getId());
                            for (Long exerciseId : dayExerciseIds) {
                                List<ExerciseItem> items = exerciseRepository.findMusclesByExercise(exerciseId);
                                // key: superset id and exercise id joined as digits, with the superset position
                                Pair<Long, Integer> superSetExerciseIdPair = new Pair<>(
                                        Long.valueOf(String.valueOf(day.getId()) + exerciseId), day.getPosition());
                                // For superset 12 at position 3 and exercise 7 the key is (127,
                                // 3); a repeated exercise id in one superset replaces the earlier
                                // list.
                                supersetExerciseItemMap.put(superSetExerciseIdPair, items);
                            }
                            superset.setExerciseItems(supersetExerciseItemMap);
                            calendarDays.add(superset);
                        }
                        return Observable.just(new Pair<>(days, calendarDays));
                    }
                }).subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread()).subscribe(this::onDaysLoaded);
    }

    /**
     * Delivers the combined list to showExtras on the main thread.
     */
    private Disposable bindExtraPlans() {
        // Both lists are read on subscription; the zip emits once, after both sources have a value.
        return Observable.zip(Observable.fromCallable(() -> extraWorkoutRepository.getAllExtraworkouts()), Observable.fromCallable(() -> melmeDorRepository.findNutritionPlans()),
                (workouts, plans) -> buildExtras(workouts, plans))
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe(getView()::showExtras);
    }

    private Disposable bindExtraWorkout() {
        // Looks up the extra workout by dayId, the same id whose supersets loadDayExercises reads.
        return Observable.fromCallable(() -> extraWorkoutRepository.getExtraworkout(dayId)).subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread()).subscribe(this::onExtraWorkoutLoaded);
    }

    private Disposable bindBackClicks() {
        return getView().backClicks().subscribe(this::onBackPressed);
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        // The loads run concurrently, so title may still be unset when the first days or selection
        // arrive.
        disposables.add(loadDayExercises());
        disposables.add(bindBackClicks());
        disposables.add(bindExtraWorkout());
        disposables.add(bindWorkoutSelection());
        disposables.add(bindExtraPlans());
        disposables.add(bindPageChanges());
        disposables.add(bindPrimaryAction());
        disposables.add(bindSecondaryAction());
        disposables.add(bindWorkoutChanges());
    }

    /**
     * Call before subscribe: the loads read dayId when their callables run on the io scheduler.
     */
    public void setDayPosition(long dayId, int index) {
        this.dayId = dayId;
        this.index = index;
    }

    private Disposable bindPageChanges() {
        return getView().pageChanges().subscribe(this::onPageChanged);
    }

    private void onPageChanged(Object o) throws Exception {
        // Every page change selects tab 1, the same tab a workout change selects.
        getView().selectTab(1);
    }

    private void onChanged(WorkoutChangedEvent e) throws Exception {
        getView().selectTab(1);
    }

    private void onWorkoutSelected(ExtraSuperset e) throws Exception {
        // Opens the chosen superset with its workout id and the loaded title.
        getView().openExercise(e.getId(), e.getExtraWorkoutId(), title);
    }

    private void onDaysLoaded(Pair<List<ExtraSuperset>, List<CalendarDay>> pair) throws Exception {
        // first holds the supersets and second the matching calendar days.
        getView().showDays(pair.first, pair.second);
    }

    /**
     * Primary and secondary clicks only record analytics events.
     */
    private void onPrimaryAction(Object o) throws Exception {
        getView().trackEvent(AnalyticsEvents.PRIMARY_ACTION);
    }

    private void onBackPressed(Object o) throws Exception {
        getView().goBack();
    }

    private void onSecondaryAction(Object o) throws Exception {
        getView().trackEvent(AnalyticsEvents.SECONDARY_ACTION);
    }

    private Disposable bindPrimaryAction() {
        return getView().primaryClicks().subscribe(this::onPrimaryAction);
    }

    private Disposable bindSecondaryAction() {
        return getView().secondaryClicks().subscribe(this::onSecondaryAction);
    }

}
