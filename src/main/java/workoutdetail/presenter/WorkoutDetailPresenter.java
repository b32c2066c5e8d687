/*
 * Shows one nutrition day: on start it loads the day's meal ids, resolves each to a Meal off the
 * main thread, and renders the header and list, while relaying item and back clicks from the view.
 * The day must be set through setNutritionDay or setConfig before onStart, because both the load
 * and the render read it.
 */
package workoutdetail.presenter;

import io.reactivex.disposables.Disposable;
import android.util.Pair;

import app.dao.MealPlanDao;
import app.dao.MealDao;

import app.fragment.BasePresenter;

import model.Meal;
import model.NutritionDay;

import schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class WorkoutDetailPresenter extends BasePresenter<WorkoutDetailView> {

    private NutritionDay workout;
    private MealPlanDao mapper;
    private MealDao exerciseRepository;
    private SchedulerProvider schedulers;

    public WorkoutDetailPresenter(MealDao exerciseRepository, MealPlanDao mapper, SchedulerProvider schedulers) {
        this.exerciseRepository = exerciseRepository;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }


    public void setConfig(NutritionDay workout) {
        this.workout = workout;
    }

    public void setNutritionDay(NutritionDay workout) {
        setConfig(workout);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each subscription goes into the inherited disposables; the two click flows call view()
        // while onStart is still running.
        disposables.add(buildLoadFlow());

        disposables.add(buildItemFlow());

        disposables.add(buildBackFlow());
    }

    private Disposable buildLoadFlow() {

        // Builds an observable that reads the id list on subscription; each id is then resolved to an
        // exercise, and the read and those lookups run on the io scheduler.
        return Observable.fromCallable(() -> mapper.findExercisesByWorkoutId(workout.getId()))
                .flatMap(this::mapIdsToExercises)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showExercises);
    }

    /**
     * Looks ids up one at a time in list order and emits the whole list at once. An empty id list
     * yields an empty list, so the header is still shown.
     */
    private ObservableSource<List<Meal>> mapIdsToExercises(List<Long> ids) throws Exception {

        List<Meal> exercises = new ArrayList<>();

        for (Long id : ids) {
            exercises.add(exerciseRepository.getExercise(id));
        }

        return Observable.just(exercises);
    }

    private Disposable buildItemFlow() {
        return view()
                .itemClicks()
                .subscribe(this::handleItemClick);
    }

    /**
     * Runs on the main thread through observeOn, after the io work has finished.
     */
    private void showExercises(List<Meal> exercises) throws Exception {

        view().setElapsed(workout.getElapsed());
        view().showHeader(workout.getDayNumber(), workout.getTitle(), workout.getSubtitle());

        view().showExercises(exercises);
    }

    /**
     * pair.first is the clicked Meal and pair.second its title string, both forwarded unchanged.
     */
    private void handleItemClick(Pair<Meal, String> pair) throws Exception {
        view().showItem(pair.first, pair.second);
    }

    private Disposable buildBackFlow() {
        return view().backClicks().subscribe(this::handleBack);
    }

    private void handleBack(Object ignored) throws Exception {
        view().close();
    }
}
