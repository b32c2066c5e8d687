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

import app.entity.ExtraSuperset;
import app.entity.ExtraWorkout;
import app.entity.NutritionPlan;

import sl.b_2;

import ol.f_2;
import ol.i_2;

import app.model.CalendarDay;
import app.model.ExerciseItem;

import app.analytics.AnalyticsEvents;

import ul.e_2;

import app.rx.CellFocusController;
import app.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one extra workout day by dayId and routes view clicks, page changes and workout-change
 * events to view calls.
 */
public class WorkoutDayPresenter extends BasePresenter<WorkoutDayView> {

    private int index;

    private long dayId;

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

    /**
     * Nothing is loaded here; dayId must be set through setDayPosition before subscribe runs, or
     * the queries use zero.
     */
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

    private b_2 bindWorkoutChanges() {
        return eventBus.observe(WorkoutChangedEvent.class).K(this::onChanged);
    }

    private b_2 bindWorkoutSelection() {
        return getView().observeDays().F(schedulers.mainThread()).K(this::onWorkoutSelected);
    }

    /**
     * Workouts come first, then nutrition plans; the prefixed keys keep a workout and a plan with
     * the same id distinct, e.g. id 7 gives "extra_workout_7" and "nutrition_plan_7".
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

    /**
     * The title is kept so onWorkoutSelected can pass it on; a selection before this load arrives
     * passes a null title.
     */
    private void onExtraWorkoutLoaded(ExtraWorkout workout) throws Exception {
        title = workout.getTitle();
        getView().loadDay(dayId);
    }

    private b_2 loadDayExercises() {
        Log.e("TestDay", "Access in this place");
        // The repository call runs when this method is called, on the calling thread; only the
        // mapping below runs on the io scheduler.
        return f_2.A(workoutDayRepository.getExtrasupersetsByExtraworkout(dayId))
                .p(new e_2<List<ExtraSuperset>, i_2<Pair<List<ExtraSuperset>, List<CalendarDay>>>>() {
                    @Override
                    public i_2<Pair<List<ExtraSuperset>, List<CalendarDay>>> apply(List<ExtraSuperset> days) throws Exception {
                        List<CalendarDay> calendarDays = new ArrayList<>();
                        for (ExtraSuperset day : days) {
                            CalendarDay superset = new CalendarDay();
                            // A HashMap gives no order, so exercise items within a superset are
                            // not kept in id order.
                            Map<Pair<Long, Integer>, List<ExerciseItem>> supersetExerciseItemMap = new HashMap<>();
                            // Every superset yields one CalendarDay, including one with no
                            // exercises, so both lists in the pair keep the same length and order.
                            List<Long> dayExerciseIds = dayExerciseIdRepository.getExerciseIdsBySuperset(day.getId());
                            for (Long exerciseId : dayExerciseIds) {
                                List<ExerciseItem> items = exerciseRepository.findMusclesByExercise(exerciseId);
                                // key: superset id and exercise id joined as digits, with the superset position
                                Pair<Long, Integer> superSetExerciseIdPair = new Pair<>(
                                        Long.valueOf(String.valueOf(day.getId()) + exerciseId), day.getPosition());
                                // The digit join can collide: superset 1 with exercise 23 and
                                // superset 12 with exercise 3 both give 123, and the later put
                                // replaces the earlier list.
                                supersetExerciseItemMap.put(superSetExerciseIdPair, items);
                            }
                            superset.setExerciseItems(supersetExerciseItemMap);
                            calendarDays.add(superset);
                        }
                        return f_2.A(new Pair<>(days, calendarDays));
                    }
                }).O(schedulers.io())
                .F(schedulers.mainThread()).K(this::onDaysLoaded);
    }

    private b_2 bindExtraPlans() {
        // Both lists are read when this runs; the zip emits once, after both sources have a value.
        return f_2.U(f_2.A(extraWorkoutRepository.getAllExtraworkouts()), f_2.A(melmeDorRepository.findNutritionPlans()),
                (workouts, plans) -> buildExtras(workouts, plans))
                .O(schedulers.io()).F(schedulers.mainThread()).K(getView()::showExtras);
    }

    private b_2 bindExtraWorkout() {
        return f_2.A(extraWorkoutRepository.getExtraworkout(dayId)).O(schedulers.io())
                .F(schedulers.mainThread()).K(this::onExtraWorkoutLoaded);
    }

    private b_2 bindBackClicks() {
        return getView().backClicks().K(this::onBackPressed);
    }

    @Override
    protected void subscribe() {
        super.subscribe();
        // Every subscription lands in disposables so all of them end together; this order is not
        // relied on by the handlers.
        disposables.c(loadDayExercises());
        disposables.c(bindBackClicks());
        disposables.c(bindExtraWorkout());
        disposables.c(bindWorkoutSelection());
        disposables.c(bindExtraPlans());
        disposables.c(bindPageChanges());
        disposables.c(bindPrimaryAction());
        disposables.c(bindSecondaryAction());
        disposables.c(bindWorkoutChanges());
    }

    /**
     * Must be called before subscribe, since the loads read dayId at subscription time.
     */
    public void setDayPosition(long dayId, int index) {
        this.dayId = dayId;
        this.index = index;
    }

    private b_2 bindPageChanges() {
        return getView().pageChanges().K(this::onPageChanged);
    }

    private void onPageChanged(Object o) throws Exception {
        // A page change and a workout change both select tab 1.
        getView().selectTab(1);
    }

    private void onChanged(WorkoutChangedEvent e) throws Exception {
        getView().selectTab(1);
    }

    private void onWorkoutSelected(ExtraSuperset e) throws Exception {
        getView().openExercise(e.getId(), e.getType(), title);
    }

    private void onDaysLoaded(Pair<List<ExtraSuperset>, List<CalendarDay>> pair) throws Exception {
        getView().showDays(pair.first, pair.second);
    }

    private void onPrimaryAction(Object o) throws Exception {
        getView().trackEvent(AnalyticsEvents.PRIMARY_ACTION);
    }

    private void onBackPressed(Object o) throws Exception {
        getView().goBack();
    }

    private void onSecondaryAction(Object o) throws Exception {
        getView().trackEvent(AnalyticsEvents.SECONDARY_ACTION);
    }

    private b_2 bindPrimaryAction() {
        return getView().primaryClicks().K(this::onPrimaryAction);
    }

    private b_2 bindSecondaryAction() {
        return getView().secondaryClicks().K(this::onSecondaryAction);
    }

}
