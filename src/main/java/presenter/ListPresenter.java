/*
 * Connects a workout list screen to its DAOs through RxJava streams. onBind subscribes to the
 * view's event streams, running DAO work on the io scheduler and view updates on the ui scheduler,
 * and keeps each Disposable in the inherited disposables set. Navigation is wired only after the
 * first list load reaches showListAndLoad, because it needs itemCount. currentId, set when
 * navigation resolves a workout, is the shared state read by exercise saving, order saving and the
 * header display.
 */
package presenter;

import android.util.Log;
import android.util.Pair;

import model.Exercise;
import model.Workout;

import app.dao.ExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutExerciseDao;
import app.dao.WorkoutDao;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import calendar.CalendarDay;

import io.reactivex.functions.Function;

import schedulers.SchedulerProvider;

public class ListPresenter extends BasePresenter<ListView> {
    /**
     * Id of the workout last resolved by navigation; it is 0 until then and is the target of
     * saveItem and saveOrder.
     */
    private long currentId;
    private ExerciseDao details;
    /**
     * -1 marks the workout count as not yet read; loadNavigation fills it once, and the next and
     * previous checks compare against it.
     */
    private int itemCount = -1;
    private HistoryDao2 items;
    private WorkoutExerciseDao links;
    private SchedulerProvider schedulers;
    private WorkoutDao source;

    public ListPresenter(WorkoutDao workoutDao, WorkoutExerciseDao workoutExerciseDao, ExerciseDao exerciseDao, HistoryDao2 historyDao, SchedulerProvider schedulerProvider) {
        this.source = workoutDao;
        this.links = workoutExerciseDao;
        this.details = exerciseDao;
        this.items = historyDao;
        this.schedulers = schedulerProvider;
    }

    /**
     * Builds one calendar day per workout, holding the history of each linked exercise.
     * source.getAll() runs when the chain is built, on the calling thread; the per-workout mapping
     * runs on io, and the single result reaches showListAndLoad on ui.
     */
    private Disposable loadSections() {
        return Observable.just(this.source.getAll()).flatMap(new Function<List<Workout>, ObservableSource<Pair<List<Workout>, List<CalendarDay>>>>() {

            @Override // io.reactivex.functions.Function
            public ObservableSource<Pair<List<Workout>, List<CalendarDay>>> apply(List<Workout> list) throws Exception {
                ArrayList arrayList = new ArrayList();
                new ArrayList();
                for (Workout workout : list) {
                    CalendarDay calendarDay = new CalendarDay();
                    HashMap hashMap = new HashMap();
                    // Each event key joins the workout id and exercise id as decimal text and
                    // parses the result, so workout 12 with exercise 5 gives 125, paired with 30;
                    // the value is that exercise's history.
                    for (Long l : ListPresenter.this.links.getExerciseIds(workout.getId())) {
                        hashMap.put(new Pair(Long.valueOf(String.valueOf(workout.getId()) + l), 30), ListPresenter.this.items.getHistory(Long.valueOf(l.longValue())));
                    }
                    calendarDay.setEvents(hashMap);
                    arrayList.add(calendarDay);
                }
                return Observable.just(new Pair(list, arrayList));
            }
        }).subscribeOn(this.schedulers.io()).observeOn(this.schedulers.ui()).subscribe(pair -> showListAndLoad(pair));
    }

    /**
     * On each banner event, reads the view's current exercise order, persists it on io, then
     * clears the loading state on ui.
     */
    private Disposable loadSecondary() {
        return ((ListView) getView()).observeBanner().map(obj -> fetchList(obj)).observeOn(this.schedulers.io())
                .flatMap(list -> saveOrder(list)).observeOn(this.schedulers.ui()).subscribe(obj -> finishLoading(obj));
    }

    private Disposable loadCounters() {
        return ((ListView) getView()).observeHeader().subscribe(obj -> showCurrentId(obj));
    }

    /**
     * Counts the workouts once with a blocking read, and later calls reuse the cached count. Each
     * index from observeCount updates the previous and next buttons, then resolves the workout at
     * that index, its exercise ids and the exercises, before showDetail runs.
     */
    private Disposable loadNavigation() {
        if (this.itemCount == -1) {
            this.itemCount = ((List) Observable.just(this.source.getAll()).subscribeOn(this.schedulers.io()).blockingFirst()).size();
        }
        return ((ListView) getView()).observeCount().subscribeOn(this.schedulers.ui()).doOnNext(num -> enablePrevious(num))
                .doOnNext(num -> enableNext(num)).subscribeOn(this.schedulers.io())
                .flatMap(num -> fetchItemList(num)).flatMap(new Function<Workout, ObservableSource<Pair<Workout, List<Long>>>>() {

            @Override // io.reactivex.functions.Function
            public ObservableSource<Pair<Workout, List<Long>>> apply(Workout workout) throws Exception {
                return Observable.just(new Pair(workout, ListPresenter.this.links.getExerciseIds(workout.getId())));
            }
        }).flatMap(new Function<Pair<Workout, List<Long>>, ObservableSource<Pair<Workout, List<Exercise>>>>() {

            @Override // io.reactivex.functions.Function
            public ObservableSource<Pair<Workout, List<Exercise>>> apply(Pair<Workout, List<Long>> pair) throws Exception {
                Workout workout = (Workout) pair.first;
                // Recorded before the detail is shown, so later saves and header events target
                // this workout.
                ListPresenter.this.setCurrentId(workout.getId());
                List list = (List) pair.second;
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(ListPresenter.this.details.getById(Long.valueOf(((Long) it.next()).longValue())));
                }
                return Observable.just(new Pair(workout, arrayList));
            }
        }).subscribe(pair -> showDetail(pair));
    }

    private Disposable getHeader() {
        return ((ListView) getView()).observeBackClicks().subscribe(obj -> goBack(obj));
    }

    /**
     * On each record event, links the exercise to currentId on io before reloading all workouts,
     * so the rebuilt calendar days include the new link; the reload ignores the emitted exercise
     * itself.
     */
    private Disposable loadItems() {
        return ((ListView) getView()).observeRecords().observeOn(this.schedulers.io()).doOnNext(exercise -> saveItem(exercise))
                .flatMap(exercise -> fetchItems(exercise)).flatMap(new Function<List<Workout>, ObservableSource<Pair<List<Workout>, List<CalendarDay>>>>() {

            @Override // io.reactivex.functions.Function
            public ObservableSource<Pair<List<Workout>, List<CalendarDay>>> apply(List<Workout> list) throws Exception {
                ArrayList arrayList = new ArrayList();
                for (Workout workout : list) {
                    CalendarDay calendarDay = new CalendarDay();
                    HashMap hashMap = new HashMap();
                    for (Long l : ListPresenter.this.links.getExerciseIds(workout.getId())) {
                        hashMap.put(new Pair(Long.valueOf(String.valueOf(workout.getId()) + l), 30), ListPresenter.this.items.getHistory(Long.valueOf(l.longValue())));
                    }
                    calendarDay.setEvents(hashMap);
                    arrayList.add(calendarDay);
                }
                return Observable.just(new Pair(list, arrayList));
            }
        }).subscribeOn(this.schedulers.io()).observeOn(this.schedulers.ui()).subscribe(pair -> showRecords(pair));
    }

    /**
     * Each sections event subscribes to observePosition and moves forward from every position it
     * emits.
     */
    private Disposable loadFooter() {
        return ((ListView) getView()).observeSections().flatMap(obj -> fetchNextPage(obj)).subscribe(num -> updateNext(num));
    }

    /**
     * Each footer event subscribes to observePosition and moves backward from every position it
     * emits.
     */
    private Disposable loadTitle() {
        return ((ListView) getView()).observeFooter().flatMap(obj -> fetchPreviousPage(obj)).subscribe(num -> updatePrevious(num));
    }

    private Disposable loadStatus() {
        return ((ListView) getView()).observeItems().subscribe(exercise -> updateItem(exercise));
    }

    /**
     * Refreshes the lists, then removes the current workout's row and shows its name; only the
     * first match is handled, and with no match only the refresh happens.
     */
    private void showRecords(Pair<List<Workout>, List<CalendarDay>> pair) throws Exception {
        List list = (List) pair.first;
        List list2 = (List) pair.second;
        ((ListView) getView()).updateLists(list, list2);
        Iterator<Workout> it = ((List) pair.first).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Workout next = it.next();
            if (next.getId() == this.currentId) {
                getView().removeAt(((List) pair.first).indexOf(next));
                getView().showMessage(next.getName());
                break;
            }
        }
    }

    /**
     * Enables next while the new position num+1 is before the last index. With itemCount 5, num 2
     * moves to 3 and next stays on, while num 3 moves to 4 and next turns off.
     */
    private void updateNext(Integer num) throws Exception {
        getView().setNextEnabled(num.intValue() < this.itemCount - 2);
        getView().setPosition(num.intValue() + 1);
    }

    /**
     * Enables previous while the new position num-1 is above 0: num 2 moves to 1 and previous
     * stays on, while num 1 moves to 0 and previous turns off.
     */
    private void updatePrevious(Integer num) throws Exception {
        getView().setPreviousEnabled(num.intValue() > 1);
        getView().setPosition(num.intValue() - 1);
    }

    /**
     * Does the same refresh as showRecords but shows the name before removing the row.
     * loadSections emits once, so navigation is started once per bind.
     */
    private void showListAndLoad(Pair<List<Workout>, List<CalendarDay>> pair) throws Exception {
        List list = (List) pair.first;
        List list2 = (List) pair.second;
        ((ListView) getView()).updateLists(list, list2);
        Iterator<Workout> it = ((List) pair.first).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Workout next = it.next();
            if (next.getId() == this.currentId) {
                getView().showMessage(next.getName());
                getView().removeAt(((List) pair.first).indexOf(next));
                break;
            }
        }
        disposables.add(loadNavigation());
    }

    /**
     * Writes each exercise's list index as its position within the current workout, so [A, B, C]
     * gets 0, 1, 2. It then emits one placeholder so the stream continues to finishLoading.
     */
    private ObservableSource saveOrder(List<Exercise> list) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            this.links.updatePosition(list.get(i).getId(), this.currentId, i);
        }
        return Observable.just(new Object());
    }

    private void finishLoading(Object obj) throws Exception {
        getView().setLoading(false);
        getView().hideProgress();
    }

    private void showDetail(Pair<Workout, List<Exercise>> pair) throws Exception {
        List list = (List) pair.second;
        Workout workout = (Workout) pair.first;
        ((ListView) getView()).showItems(list);
        getView().showMessage(workout.getName());
    }

    /**
     * loadNavigation is absent here because it waits for the first section load.
     */
    @Override
    protected void onBind() {
        super.onBind();
        disposables.add(loadSections());
        disposables.add(loadStatus());
        disposables.add(loadItems());
        disposables.add(getHeader());
        disposables.add(loadFooter());
        disposables.add(loadTitle());
        disposables.add(loadCounters());
        disposables.add(loadSecondary());
    }

    public void setCurrentId(long j) {
        this.currentId = j;
        // Logs every change of the current id at error level.
        Log.e("loadGeneralInfo: ", "" + j);
    }

    private void goBack(Object obj) throws Exception {
        getView().onBackPressed();
    }

    private void saveItem(Exercise exercise) throws Exception {
        this.links.addExercise(this.currentId, exercise.getId());
    }

    private ObservableSource<List<Workout>> fetchItems(Exercise exercise) throws Exception {
        return Observable.just(this.source.getAll());
    }

    private ObservableSource<Integer> fetchNextPage(Object obj) throws Exception {
        return ((ListView) getView()).observePosition();
    }

    private ObservableSource<Integer> fetchPreviousPage(Object obj) throws Exception {
        return ((ListView) getView()).observePosition();
    }

    private void updateItem(Exercise exercise) throws Exception {
        getView().updateRecord(exercise.getId(), exercise.getRecordId());
    }

    private List fetchList(Object obj) throws Exception {
        return ((ListView) getView()).getItems();
    }

    private void showCurrentId(Object obj) throws Exception {
        getView().showDetailId(this.currentId);
    }

    /**
     * Index 0 is the first workout, so previous is enabled only from index 1 onward.
     */
    private void enablePrevious(Integer num) throws Exception {
        getView().setPreviousEnabled(num.intValue() > 0);
    }

    /**
     * Next is enabled up to index itemCount-2, so the last workout has next turned off.
     */
    private void enableNext(Integer num) throws Exception {
        getView().setNextEnabled(num.intValue() < this.itemCount - 1);
    }

    /**
     * num must lie within 0..size-1 of the workout list.
     */
    private static ObservableSource<Workout> getWorkoutAt(Integer num, List list) throws Exception {
        return Observable.just((Workout) list.get(num.intValue()));
    }

    /**
     * Reloads all workouts for every index, so the lookup uses the current list.
     */
    private ObservableSource<Workout> fetchItemList(Integer num) throws Exception {
        return Observable.just(this.source.getAll()).flatMap(list -> getWorkoutAt(num, list));
    }

    public long getCurrentId() {
        return this.currentId;
    }
}
