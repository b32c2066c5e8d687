package app.bradetix.presenter;

import app.common.ContextHolder;
import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import app.entity.Calorie;
import app.fragment.BasePresenter;
import app.launcher.ExerciseLauncher;
import app.nav.NavTarget;
import app.scheduler.SchedulerProvider;
import app.workout.model.ExerciseEntry;
import ol.f_2;
import ol.i_2;
import sl.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists calorie records for one exercise id, or in edit mode shows selected entries passed in.
 */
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

    private b_2 bindItemClicks() {
        return view().saveSignal().K(this::notifyDone);
    }

    /**
     * Runs on the io scheduler; if no records remain for the id the whole workout day is removed,
     * else only its sweat and minutes are subtracted.
     */
    private i_2 saveExercise(NavTarget target) throws Exception {
        exerciseRepo.deleteCalorie(target.getKey().getCaloriesBurned());
        int minutes = target.getKey().getName();
        int sweat = target.getKey().getSweat();
        if (exerciseRepo.getCaloriesByWorkoutsPerDay(exerciseId).size() == 0) {
            progressStore.deleteWorkoutDay(exerciseId);
        } else {
            progressStore.subtractSweatAndCalories(exerciseId, minutes, sweat);
        }
        return f_2.A(new Object());
    }

    /**
     * The record is narrowed to int, so values above Integer.MAX_VALUE wrap.
     */
    private i_2 markDone(NavTarget target) throws Exception {
        long key = target.getKey().getRecord();
        int intKey = (int) key;
        new ExerciseLauncher().launch(tracker, intKey);
        view().setLoading(true);
        return f_2.A(new Object());
    }

    private i_2 mapItems(List list) throws Exception {
        String image;
        List items = new ArrayList<>();
        for (Object m : list) {
            Calorie item = (Calorie) m;
            image = formatter.getCellImage(item.getRecord());
            items.add(new NavTarget(item, image));
        }
        return f_2.A(items);
    }

    /**
     * Reads the records where the chain is built, then maps each to a NavTarget with its cell
     * image.
     */
    private b_2 loadItems() {
        return f_2.A(exerciseRepo.getCaloriesByWorkoutsPerDay(exerciseId)).p(this::mapItems)
                .O(schedulers.io())
                .F(schedulers.ui())
                .K(this::showItems);
    }

    /**
     * Requires setSelectedItems first; an empty list shows nothing.
     */
    private void pushItems() {
        if (selectedItems.size() > 0) {
            List<NavTarget> arg = new ArrayList<>();
            for(int i = 0; i<selectedItems.size(); i++){
                ExerciseEntry entry = selectedItems.get(i);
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
                    entry.getRecord();
                } catch (Exception e) {
                }
            }
            view().showItems(arg);
        }
    }

    /**
     * setMode and setExerciseId must be called before binding, since the mode picks both the load
     * path and the item-click flow.
     */
    @Override
    protected void onBindView() {
        super.onBindView();
        if (!editMode) {
            disposables.c(loadItems());
        } else {
            pushItems();
        }
        disposables.c(bindItemClicks());
        disposables.c(observeCount());
        if (!editMode) {
            disposables.c(saveFlow());
        } else {
            disposables.c(markDoneFlow());
        }
    }

    public b_2 saveFlow() {
        return view().itemStream()
                .F(schedulers.io())
                .p(this::saveExercise)
                .F(schedulers.ui()).J();
    }

    public b_2 markDoneFlow() {
        return view().itemStream()
                .F(schedulers.io())
                .p(this::markDone)
                .F(schedulers.ui()).J();
    }

    public b_2 observeCount() {
        return view().countStream().K(this::showCount);
    }

    /**
     * tracker is used only by markDone, in edit mode.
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
