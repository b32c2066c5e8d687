/*
 * Drives a list of Calorie records keyed by exerciseId in one of two modes chosen by setMode.
 * setMode, setExerciseId and, in edit mode, setSelectedItems must be called before the view is
 * bound, because onBindView reads those fields. In normal mode it loads the records on the io
 * scheduler and shows them, and each clicked item deletes its record and then updates or removes
 * the day in WorkoutDayDao. In edit mode it shows the passed entries directly, and each clicked
 * item starts ExerciseLauncher. In both modes the save signal finishes the view and the count
 * stream is shown.
 */
package app.bradetix.presenter;

import context.ContextHolder;
import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import model.Calorie;
import app.fragment.BasePresenter;
import app.launcher.ExerciseLauncher;
import app.nav.NavTarget;
import schedulers.SchedulerProvider;
import app.workout.model.ExerciseEntry;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListPresenter extends BasePresenter<ExerciseListView> {

    private SchedulerProvider schedulers;
    private Long exerciseId;
    private CaloriesDao exerciseRepo;
    private ExerciseDao formatter;
    private WorkoutDayDao progressStore;
    private boolean editMode;
    private ContextHolder tracker;
    private ArrayList<ExerciseEntry> selectedItems;

    public ExerciseListPresenter(CaloriesDao exerciseRepo, ExerciseDao formatter, WorkoutDayDao progressStore, SchedulerProvider schedulers) {
        this.exerciseRepo = exerciseRepo;
        this.formatter = formatter;
        this.progressStore = progressStore;
        this.schedulers = schedulers;
    }

    private Disposable bindItemClicks() {
        return view().saveSignal().subscribe(this::notifyDone);
    }

    /**
     * Deletes first, then counts what remains for exerciseId: with no records left the workout day
     * is deleted, otherwise minutes (read from getName) and sweat are subtracted from it. For
     * example, a day with one record reaches size 0 after the delete and is removed. Returns one
     * dummy item so flatMap emits once per click.
     */
    private ObservableSource saveExercise(NavTarget target) throws Exception {
        exerciseRepo.deleteCalorie(target.getKey().getCaloriesBurned());
        int minutes = target.getKey().getName();
        int sweat = target.getKey().getSweat();
        if (exerciseRepo.getCaloriesByWorkoutsPerDay(exerciseId).size() == 0) {
            progressStore.deleteWorkoutDay(exerciseId);
        } else {
            progressStore.subtractSweatAndCalories(exerciseId, minutes, sweat);
        }
        return Observable.just(new Object());
    }

    private ObservableSource markDone(NavTarget target) throws Exception {
        long key = target.getKey().getRecord();
        // A plain cast narrows the long to int, keeping only its low 32 bits.
        int intKey = (int) key;
        new ExerciseLauncher().launch(tracker, intKey);
        view().setLoading(true);
        return Observable.just(new Object());
    }

    /**
     * Each element is cast to Calorie and costs one getCellImage lookup; an empty list yields an
     * empty list of NavTargets.
     */
    private ObservableSource<List> mapItems(List list) throws Exception {
        String image;
        List items = new ArrayList<>();
        for (Object m : list) {
            Calorie item = (Calorie) m;
            image = formatter.getCellImage(item.getRecord());
            items.add(new NavTarget(item, image));
        }
        return Observable.just(items);
    }

    /**
     * Reads the records on the io scheduler, then maps each to a NavTarget with its cell
     * image.
     */
    private Disposable loadItems() {
        return Observable.fromCallable(() -> exerciseRepo.getCaloriesByWorkoutsPerDay(exerciseId)).flatMap(this::mapItems)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showItems);
    }

    private void pushItems() {
        // A null selectedItems throws NullPointerException here; an empty list shows nothing and
        // leaves the view as it was.
        if (selectedItems.size() > 0) {
            List<NavTarget> arg = new ArrayList<>();
            for(int i = 0; i<selectedItems.size(); i++){
                ExerciseEntry entry = selectedItems.get(i);
                // Copies calories burned, id, name and time spent into a fresh Calorie; unlike in
                // mapItems, the NavTarget gets no image.
                Calorie item = new Calorie();
                item.setCaloriesBurned(entry.getCaloriesBurned());
                item.setId(entry.getId());
                // an entry without a name cannot be converted
                if(entry.getName()==null){
                    entry.getRecord();
                    throw new NullPointerException();
                }
                item.setName(entry.getName());
                item.setTimeSpent(entry.getTimeSpent());
                // failures while reading the record are ignored
                try {
                    arg.add(new NavTarget(item, null));
                } catch (Exception e) {
                }
            }
            view().showItems(arg);
        }
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        // Normal mode loads items asynchronously, while edit mode pushes them synchronously before
        // any subscription below is made.
        if (!editMode) {
            disposables.add(loadItems());
        } else {
            pushItems();
        }
        disposables.add(bindItemClicks());
        disposables.add(observeCount());
        if (!editMode) {
            disposables.add(saveFlow());
        } else {
            disposables.add(markDoneFlow());
        }
    }

    /**
     * Each item from itemStream is handled on the io scheduler by saveExercise, with one round of
     * DAO calls per click.
     */
    public Disposable saveFlow() {
        return view().itemStream()
                .observeOn(schedulers.io())
                .flatMap(this::saveExercise)
                .observeOn(schedulers.ui()).subscribe();
    }

    public Disposable markDoneFlow() {
        return view().itemStream()
                .observeOn(schedulers.io())
                .flatMap(this::markDone)
                .observeOn(schedulers.ui()).subscribe();
    }

    public Disposable observeCount() {
        return view().countStream().subscribe(this::showCount);
    }

    /**
     * Stores the mode and the ContextHolder passed to ExerciseLauncher; tracker is read only by
     * markDone, which runs only in edit mode.
     */
    public void setMode(boolean editMode, ContextHolder tracker) {
        this.editMode = editMode;
        this.tracker = tracker;
    }

    private void notifyDone(Object o) throws Exception {
        view().finishView();
    }

    private void showCount(Integer count) throws Exception {
        view().showCountValue(count);
    }

    private void showItems(List items) throws Exception {
        view().showItems(items);
    }

    public void setSelectedItems(ArrayList<ExerciseEntry> arguments) {
        this.selectedItems = arguments;
    }

    public void setExerciseId(Long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
