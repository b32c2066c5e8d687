/*
 * Presenter for a screen that creates or edits a workout session by checking exercises grouped by
 * category. onStart subscribes to the view's UI streams and starts background loads of the
 * categories and of all exercises. Two fields carry state between methods. sessionId is set
 * through setSessionId and is -1 for a new session. selectedCount stays -1 until a load stores the
 * total exercise count, which is then passed to updateCounts. Saving reads the view's selection
 * map and keeps the keys mapped to true. It writes the session and its exercise links on io, then
 * finishes the view or shows an empty message.
 */
package app.session.list;

import android.util.LongSparseArray;
import android.util.Pair;

import exercise.model.ExerciseCategory;

import model.Category;
import model.Exercise;
import model.Workout;

import app.dao.CategoryDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import app.rxtextview.TextChangeEvent;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import schedulers.SchedulerProvider;

public class SessionListPresenter extends BasePresenter<SessionListView> {
    private CategoryDao exerciseRepository;
    private ExerciseDao exerciseMapper;
    private WorkoutDao sessionRepository;
    private WorkoutExerciseDao workoutRepository;
    private SchedulerProvider schedulers;
    /**
     * Stays -1 until loadSessions or showEmpty stores the number of exercises; onStart checks it
     * to decide whether the initial load is still needed.
     */
    private int selectedCount = -1;
    /**
     * -1 means a new session; any other value is the id of a session whose title and exercise
     * links are loaded and replaced.
     */
    private long sessionId = -1;

    public SessionListPresenter(CategoryDao exerciseRepository, ExerciseDao exerciseMapper, WorkoutDao sessionRepository, WorkoutExerciseDao workoutRepository, SchedulerProvider schedulers) {
        this.exerciseRepository = exerciseRepository;
        this.exerciseMapper = exerciseMapper;
        this.sessionRepository = sessionRepository;
        this.workoutRepository = workoutRepository;
        this.schedulers = schedulers;
    }

    private Disposable observeExerciseClear() {
        return getView().getLifecycleStream()
                .subscribe(this::clearSelection);
    }

    private Disposable observeSaveSelection() {
        // Each save event takes one snapshot of the selection map and title, collects the checked
        // keys, writes on io and returns to main for onToggle; for example, the map {3:true,
        // 5:false, 8:true} gives ids [3, 8].
        return getView().getSaveStream()
                .flatMap(this::loadSelection)
                .flatMap(new Function<LongSparseArray<Boolean>, ObservableSource<Pair<String, List<Long>>>>() {
                    @Override
                    public ObservableSource<Pair<String, List<Long>>> apply(LongSparseArray<Boolean> booleanLongSparseArray) throws Exception {

                        // The title and selection are read before observeOn(io), so the view is
                        // read on the thread that emitted the save event.
                        String title1 = getView().getTitleText();
                        List<Long> ids = new ArrayList<>();

                        for (int i = 0; i < booleanLongSparseArray.size(); i++) {
                            Long key = booleanLongSparseArray.keyAt(i);

                            if (booleanLongSparseArray.get(key))
                                ids.add(key);
                        }

                        return Observable.just(new Pair<>(title1, ids));
                    }
                })
                .observeOn(schedulers.io())
                .flatMap(this::persistSession)
                .observeOn(schedulers.mainThread())
                .subscribe(this::onToggle);

    }

    private Disposable observeTitle() {
        return getView().getTitle()
                .observeOn(schedulers.mainThread())
                .subscribe(this::saveTitle);
    }

    private Disposable observeChecked() {
        return getView().getCheckedStream()
                .subscribe(this::saveChecked);
    }

    private Disposable observeItemChanges() {
        return getView().getItemStream()
                .subscribe(this::onItemChanged);
    }

    private Disposable observeDone() {
        return getView().getDoneStream()
                .subscribe(this::onDone);
    }

    private Disposable observeSelections() {
        return getView().getSelectionsStream()
                .subscribe(this::countSelected);
    }

    private void onDone(TextChangeEvent event) throws Exception {
        // Nothing is written here; a valid form only switches the view to its saved, disabled and
        // loading state.
        if (getView().isValid()) {
            getView().showSaved();
            getView().setEnabled(false);
            getView().setLoading(true);
        }
    }

    /**
     * Counts the true entries and reports them against the stored total; for example, 2 checked of
     * 10 exercises gives updateCounts(2, 10), and before any load the total is passed as -1.
     */
    private void countSelected(LongSparseArray<Boolean> booleanLongSparseArray) throws Exception {
        int count = 0;
        for (int i = 0; i < booleanLongSparseArray.size(); i++) {
            long key = booleanLongSparseArray.keyAt(i);

            boolean selected = booleanLongSparseArray.get(key);
            if (selected) {
                count++;
            }
        }

        getView().updateCounts(count, selectedCount);
        getView().setCount(count);

    }

    private ObservableSource<List<Long>> loadSessions(long sessionId, List<Exercise> exercises) throws Exception {
        // Runs on io inside observeSessionLoad and stores the number of all exercises as the total
        // before the session's stored ids are queried.
        setSelectedCount(exercises.size());

        return Observable.just(workoutRepository.getWorkoutExerciseIds(sessionId));
    }

    /**
     * Pairs each stored id with the category id of the exercise fetched for it, as
     * (categoryId, id).
     */
    private ObservableSource<List<Pair<Long, Long>>> mapExercises(List<Long> workoutExerciseIds) throws Exception {
        List<Pair<Long, Long>> currentIds = new ArrayList<>();

        for (long weId : workoutExerciseIds) {
            // One getExercise query runs per stored id, so N links cost N queries, all on io.
            Exercise exercise = exerciseMapper.getExercise(weId);
            currentIds.add(new Pair<>(exercise.getCategoryId(), weId));
        }
        return Observable.just(currentIds);
    }

    private void showSessions(List<Pair<Long, Long>> currentIds) throws Exception {

        // The number of stored links is shown as the checked count against the total stored by
        // loadSessions.
        getView().updateCounts(currentIds.size(), selectedCount);
        getView().setCount(currentIds.size());
        getView().setSelectedCount(selectedCount);
        getView().setEnabled(false);
        getView().setLoading(true);
        // Each stored pair is checked without expanding its category; onItemChanged is the path that
        // passes true.
        for (int i = 0; i < currentIds.size(); i++) {
            long categoryId = currentIds.get(i).first;
            long eId = currentIds.get(i).second;
            getView().setItemState(categoryId, eId, false);
        }

    }

    /**
     * A new session starts with zero checked out of all exercises, and storing the total here ends
     * the initial load that onStart checks for.
     */
    private void showEmpty(List<Exercise> exercises) throws Exception {
        setSelectedCount(exercises.size());
        getView().updateCounts(0, selectedCount);
        getView().setCount(0);
        getView().setSelectedCount(selectedCount);
    }

    private void saveExercises(List<Long> selectedIds) throws Exception {
        // Copies the checked ids into a primitive array in the same order as the list.
        long[] ids = new long[selectedIds.size()];

        for (int i = 0; i < selectedIds.size(); i++)
            ids[i] = selectedIds.get(i);

        getView().setIds(ids);
    }

    /**
     * Each lifecycle event empties the list and resets the checked count to 0, keeping the stored
     * total.
     */
    private void clearSelection(Object unused) throws Exception {
        getView().clearItems();
        getView().setCount(0);
        getView().updateCounts(0, selectedCount);
    }

    // A new session gets the next free id; an existing one has its exercise links replaced.
    private Observable<Boolean> persistSession(Pair<String, List<Long>> pair) throws Exception {
        boolean isValid = false;
        String title = pair.first;
        List<Long> ids = pair.second;

        // An empty selection stays invalid, so nothing is written and onToggle shows the empty
        // message.
        if (ids.size() > 0)
            isValid = true;

        if (isValid) {
            if (sessionId == -1) {
                // A new session id is the current maximum plus one; with a maximum of 4 the
                // session gets id 5.
                long newId = sessionRepository.getMaxWorkoutId() + 1;

                sessionRepository.insertWorkout(newId, title);

                for (long excId : ids) {
                    // The maximum is re-read before each insert, so each link gets the id after
                    // the last inserted one; with a maximum of 10 and ids [3, 8], links 11 and 12
                    // are inserted.
                    long newWeId = workoutRepository.getMaxWorkoutExerciseId() + 1;
                    workoutRepository.insertWorkoutExercise(newWeId, newId, excId);
                }
            } else {
                // Deleting all links first makes the stored links match exactly the current
                // selection, so unchecked exercises drop out.
                workoutRepository.deleteWorkoutExercises(sessionId);

                for (long excId : ids) {
                    long newWeId = workoutRepository.getMaxWorkoutExerciseId() + 1;
                    workoutRepository.insertWorkoutExercise(newWeId, sessionId, excId);
                }
            }
        }
        return Observable.just(isValid);
    }

    private void onToggle(Boolean isValid) throws Exception {
        // A successful save closes the screen; an empty selection leaves it open with a message.
        if (isValid) {
            getView().finish();
        } else {
            getView().showEmptyMessage();
        }
    }

    private void onItemChanged(Exercise exercise) throws Exception {
        // Marks the changed exercise and expands its category, then recounts the view's whole
        // selection map the same way countSelected does.
        getView().setItemState(exercise.getCategoryId(), exercise.getExerciseId(), true);
        LongSparseArray<Boolean> booleanLongSparseArray = getView().getSelectionMap();

        int count = 0;
        for (int i = 0; i < booleanLongSparseArray.size(); i++) {
            long key = booleanLongSparseArray.keyAt(i);

            boolean selected = booleanLongSparseArray.get(key);
            if (selected) {
                count++;
            }
        }

        getView().updateCounts(count, selectedCount);
        getView().setCount(count);
        // After the recount the list is redrawn and the check control is turned off.
        getView().refresh();
        getView().setChecked(false);
    }

    private Disposable observeSessionLoad(long sessionId) {

        // getAllExercises runs at subscription, so subscribeOn moves it and the later flatMaps
        // to io.
        return Observable.fromCallable(() -> exerciseMapper.getAllExercises())
                .flatMap(ex -> loadSessions(sessionId, ex))
                .flatMap(weIds -> mapExercises(weIds))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(pair -> showSessions(pair));

    }

    private Disposable observeWorkouts() {
        // The query runs at subscription, so subscribeOn moves it to io.
        return Observable.fromCallable(() -> exerciseMapper.getAllExercises())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showAll);
    }

    private Disposable observeCategories() {
        // The getAllCategories call and the per-category exercise queries in flatMap all run
        // on io.
        return Observable.fromCallable(() -> exerciseRepository.getAllCategories())
                .flatMap(new Function<List<Category>, ObservableSource<List<ExerciseCategory>>>() {
                    @Override
                    public ObservableSource<List<ExerciseCategory>> apply(List<Category> categories) throws Exception {
                        List<ExerciseCategory> exerciseCategories = new ArrayList<>();

                        for (Category category : categories) {
                            // One exercise query runs per category, and each ExerciseCategory
                            // carries the category's name, id and exercises.
                            List<Exercise> exercises = exerciseMapper.getExercisesByCategory(category.getId());
                            exerciseCategories.add(new ExerciseCategory(category.getName(), category.getId(), exercises));
                        }

                        return Observable.just(exerciseCategories);
                    }
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showCategories);
    }

    private Disposable observeEmptyState() {
        return Observable.fromCallable(() -> exerciseMapper.getAllExercises())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showEmpty);
    }

    private Disposable observeSessionId() {

        // Observable.just takes the already computed result, so findWorkoutById runs on the thread
        // calling onStart, not on io.
        return Observable.just(sessionRepository.findWorkoutById(sessionId))
                .subscribe(this::showTitle);
    }

    private Disposable observeAll() {
        return getView().getClickStream()
                .subscribe(this::finishView);
    }

    private Disposable observeSelectedIds() {
        // Each selection map emission is turned into its checked keys on io and handed to the view
        // as a long[] on main.
        return ((SessionListView) getView())
                .getSelectionStream()
                .observeOn(schedulers.io())
                .flatMap(new Function<LongSparseArray<Boolean>, ObservableSource<List<Long>>>() {
                    @Override
                    public ObservableSource<List<Long>> apply(LongSparseArray<Boolean> selectionMap) throws Exception {
                        List<Long> ids = new ArrayList<>();
                        for (int i = 0; i < selectionMap.size(); i++) {
                            long key = selectionMap.keyAt(i);

                            if (selectionMap.get(key)) {
                                ids.add(key);
                            }
                        }

                        return Observable.just(ids);
                    }
                })
                .observeOn(schedulers.mainThread())
                .subscribe(this::saveExercises);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // All UI streams are subscribed on every start, in this order, whether or not the initial
        // load has run.
        disposables.add(observeCategories());
        disposables.add(observeDone());
        disposables.add(observeAll());
        disposables.add(observeWorkouts());
        disposables.add(observeSelectedIds());
        disposables.add(observeExerciseClear());
        disposables.add(observeItemChanges());
        disposables.add(observeSelections());
        disposables.add(observeSaveSelection());
        disposables.add(observeTitle());
        disposables.add(observeChecked());

        // Initial load only: a new session starts empty, an existing one loads its title and exercises.
        if (selectedCount == -1) {
            if (sessionId == -1)
                disposables.add(observeEmptyState());
            else {
                disposables.add(observeSessionId());
                disposables.add(observeSessionLoad(sessionId));
            }
        }
    }

    private void setSelectedCount(int count) {
        selectedCount = count;
    }

    /**
     * Has to be called before onStart to choose between the new and existing session paths; once
     * selectedCount is set, a later change only affects what persistSession writes.
     */
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    private void showAll(List<Exercise> exercises) throws Exception {
        getView().showAllItems(exercises);
    }

    private void showCategories(List<ExerciseCategory> exerciseCategories) throws Exception {
        getView().showCategoryList(exerciseCategories);
    }

    private void showTitle(Workout workout) throws Exception {
        getView().showTitleText(workout.getName());
    }

    private void finishView(Object unused) throws Exception {
        getView().finish();
    }

    private Observable<LongSparseArray<Boolean>> loadSelection(Object unused) throws Exception {
        // Wraps the current map in a single-item Observable, so flatMap passes exactly one
        // snapshot per save event.
        return Observable.just(getView().getSelectionMap());
    }

    private void saveTitle(String title) throws Exception {
        // Each title emission is handed back to the view on main through setTitle2.
        getView().setTitle2(title);
    }

    private void saveChecked(Boolean checked) throws Exception {
        // Passes each checked-stream value straight to the view's check control.
        getView().setChecked(checked);
    }
}
