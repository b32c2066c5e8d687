/*
 * Builds daily calorie chart data for a chosen period and pushes it to HistoryDetailView.
 * initialize reads cached server histories and may start a HistoryLoader with this presenter as
 * its listener. onViewAttached then picks a pipeline: with cached histories it merges server
 * workouts into the database records (buildRangeChart, buildChartFromHistories), otherwise it uses
 * database records alone (buildChartFromList, buildWeekChart). Each builder fills a per-day
 * calorie map on the io scheduler and the ChartData is shown on the ui scheduler. onGroupChanged
 * replaces the histories, re-caches them and subscribes the merged pipeline again.
 */
package app.history;

import time.TimeFormat;

import android.util.Log;
import android.util.LongSparseArray;

import model.HistoryRecord;

import app.dao.WorkoutDayDao;

import app.fragment.BasePresenter;

import chart.ChartData;

import analytics.AnalyticsHelper;
import history.HistoryLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import listeners.GroupChangeListener;

import app.workout.model.DailyWorkouts;
import app.workout.model.Workout;

import context.ContextHolder;

import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

import state.GlobalState;

import app.core.PrefKeys;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryDetailPresenter extends BasePresenter<HistoryDetailView> implements GroupChangeListener {
    private WorkoutDayDao historyRepository;
    private SchedulerProvider schedulers;
    /**
     * Period code for the first chart and for the chart after onGroupChanged: 2 is one month back,
     * 3 is three months, any other value a week.
     */
    private int selectedPeriod;
    /**
     * Stored from initialize; only the initialize argument itself decides whether HistoryLoader
     * runs.
     */
    private boolean loaded;
    private ContextHolder contextHolder;

    /**
     * Server day groups, assigned only in initialize and onGroupChanged; onViewAttached and the
     * merging builders dereference it, so initialize must run before the view attaches.
     */
    private ArrayList<DailyWorkouts> histories;

    public HistoryDetailPresenter(WorkoutDayDao historyRepository, SchedulerProvider schedulers) {
        this.historyRepository = historyRepository;
        this.schedulers = schedulers;
    }

    /**
     * Database-only chart for the first load, where list comes from getAllWorkoutDays. The window
     * reaches back 6 days and the day loop includes now, so with a recent first workout period 1
     * gives 7 bars: today the 20th yields the 14th through the 20th.
     */
    private ObservableSource<ChartData> buildChartFromList(int p, List list) throws Exception {
        // Set before any early return, so the period is recorded even when no chart is emitted.
        GlobalState.historyPeriod = p;

        Long todayMillis = TimeFormat.todayMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(todayMillis);

        Long fromMillis = historyRepository.getMinWorkDate();

        Calendar minDate = Calendar.getInstance();
        // With a zero minimum date nothing is emitted, so showChart is not called and the view
        // keeps its current chart.
        if (fromMillis == 0) {
            return Observable.empty();
        }
        minDate.setTimeInMillis(fromMillis);

        Calendar limitDate = Calendar.getInstance();
        limitDate.setTimeInMillis(todayMillis);

        // Any code other than 2 or 3, including 1, takes the week branch.
        switch (p) {
            default:
                limitDate.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 2:
                limitDate.add(Calendar.MONTH, -1);
                break;
            case 3:
                limitDate.add(Calendar.MONTH, -3);
                break;
        }

        // The chart starts at the earlier of the first workout date and the window start, so the
        // period only sets a minimum span: with the window starting on the 14th, a first workout
        // on the 17th starts the chart on the 14th, one on the 3rd starts it on the 3rd. A first
        // workout later than now starts it at the current Calendar instant.
        Calendar firstDate = minDate;

        if (!minDate.before(limitDate)) {
            if (minDate.before(now) || minDate.getTimeInMillis() == now.getTimeInMillis()) {
                firstDate = limitDate;
            } else {
                firstDate = Calendar.getInstance();
            }
        }

        // LongSparseArray keeps its keys sorted, so the keyAt loop walks days in chronological
        // order and labels stay aligned with values.
        LongSparseArray<Integer> caloriesPerDay = new LongSparseArray<>();
        List<Integer> calories = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(firstDate.getTimeInMillis());
        // Prefills each day from firstDate through now with 0 so days without workouts still get a
        // bar.
        while (d.getTimeInMillis() <= now.getTimeInMillis()) {
            caloriesPerDay.put(d.getTimeInMillis(), 0);
            d.add(Calendar.DATE, 1);
        }

        for (int i = 0; i < list.size(); i++) {
            HistoryRecord historyRecord = (HistoryRecord) list.get(i);

            long d1 = historyRecord.getDate();

            int c1 = historyRecord.getCalories();
            // A record adds to a prefilled day only when its date equals that key to the
            // millisecond; any other date, including one before firstDate, gets its own entry
            // through the else branch, so the chart can reach past the window.
            Integer existing = caloriesPerDay.get(d1);

            if (existing != null) {
                caloriesPerDay.put(d1, existing + c1);
            } else {
                caloriesPerDay.put(d1, c1);
            }
        }

        for (int i = 0; i < caloriesPerDay.size(); i++) {
            long day = caloriesPerDay.keyAt(i);
            // Period 1 labels carry the weekday with the day of month; other periods show only the
            // day of month.
            labels.add(p == 1 ? TimeFormat.dayOfMonthWeekday(day) : TimeFormat.dayOfMonth(day));
            calories.add(caloriesPerDay.get(day));
        }
        return Observable.just(new ChartData(calories, labels, p));
    }

    /**
     * First merged chart when cached server histories exist: same window and inclusive day loop as
     * buildChartFromList, but server workouts are added and the start may come from the server.
     * Unlike the other builders it leaves GlobalState.historyPeriod unchanged.
     */
    private ObservableSource<ChartData> buildRangeChart(int p, List list) throws Exception {
        Long todayMillis = TimeFormat.todayMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(todayMillis);

        Long fromMillis = historyRepository.getMinWorkDate();

        // Only the last server day is compared with the database minimum; it replaces that minimum
        // when earlier or when the minimum is zero.
        if (histories.size() > 0) {
            String lastApiDay = histories.get(histories.size() - 1).getDate();
            Long lastApiDayMillis = TimeFormat.parseDateMillis(lastApiDay);

            if (lastApiDayMillis < fromMillis || fromMillis == 0) {
                fromMillis = lastApiDayMillis;
            }
        }
        Log.e("TimeTestHistory", "firstHistoryEntry ==>" + fromMillis);

        Calendar minDate = Calendar.getInstance();
        if (fromMillis == 0) {
            return Observable.empty();
        }
        minDate.setTimeInMillis(fromMillis);

        Calendar limitDate = Calendar.getInstance();
        limitDate.setTimeInMillis(todayMillis);

        switch (p) {
            default:
                limitDate.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 2:
                limitDate.add(Calendar.MONTH, -1);
                break;
            case 3:
                limitDate.add(Calendar.MONTH, -3);
                break;
        }

        Calendar firstDate = minDate;

        if (!minDate.before(limitDate)) {
            if (minDate.before(now) || minDate.getTimeInMillis() == now.getTimeInMillis()) {
                firstDate = limitDate;
            } else {
                firstDate = Calendar.getInstance();
            }
        }

        LongSparseArray<Integer> caloriesPerDay = new LongSparseArray<>();
        List<Integer> calories = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(firstDate.getTimeInMillis());
        while (d.getTimeInMillis() <= now.getTimeInMillis()) {
            caloriesPerDay.put(d.getTimeInMillis(), 0);
            d.add(Calendar.DATE, 1);
        }

        // add api result under database result
        ArrayList<HistoryRecord> records = new ArrayList<>();
        // Each server workout becomes a HistoryRecord dated by its day group's parsed date, so its
        // calories add to that day's database total whenever the parsed date equals the key.
        for (int i = 0; i < histories.size(); i++) {
            for (int j = 0; j < histories.get(i).getWorkouts().size(); j++) {
                Workout workout = (Workout) histories.get(i).getWorkouts().get(j);
                HistoryRecord historyRecord = new HistoryRecord();
                historyRecord.setCalories(workout.getCaloriesBurned());
                historyRecord.setWorkoutName(workout.getWorkout().getName());
                historyRecord.setWorkoutId(workout.getId());
                historyRecord.setMuscles(workout.getWorkoutMuscles());
                historyRecord.setTimeSpent(workout.getTimeSpent());
                historyRecord.setDate(TimeFormat.parseDateMillis(histories.get(i).getDate()));
                records.add(historyRecord);
            }
        }
        // Appends to the caller's list in place, which in loadListChart is the list just returned
        // by getAllWorkoutDays.
        list.addAll(records);


        for (int i = 0; i < list.size(); i++) {
            HistoryRecord historyRecord = (HistoryRecord) list.get(i);

            long d1 = historyRecord.getDate();

            int c1 = historyRecord.getCalories();
            Integer existing = caloriesPerDay.get(d1);

            if (existing != null) {
                caloriesPerDay.put(d1, existing + c1);
            } else {
                caloriesPerDay.put(d1, c1);
            }
        }

        for (int i = 0; i < caloriesPerDay.size(); i++) {
            long day = caloriesPerDay.keyAt(i);
            labels.add(p == 1 ? TimeFormat.dayOfMonthWeekday(day) : TimeFormat.dayOfMonth(day));

            calories.add(caloriesPerDay.get(day));
        }
        return Observable.just(new ChartData(calories, labels, p));
    }

    /**
     * Rebuilt for each period selection on the merged path; it reads the database itself. The
     * window reaches back 7 days and the day loop stops before now, so with a recent first workout
     * period 1 prefills the 7 days before today, the 13th through the 19th when today is the 20th;
     * today still appears if a record carries its date.
     */
    private ObservableSource<ChartData> buildChartFromHistories(Integer p) throws Exception {
        GlobalState.historyPeriod = p;

        List<HistoryRecord> list = historyRepository.getAllWorkoutDays();

        Long todayMillis = TimeFormat.todayMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(todayMillis);

        Long fromMillis = historyRepository.getMinWorkDate();

        if (histories.size() > 0) {
            String lastApiDay = histories.get(histories.size() - 1).getDate();
            Long lastApiDayMillis = TimeFormat.parseDateMillis(lastApiDay);

            if (lastApiDayMillis < fromMillis || fromMillis == 0) {
                fromMillis = lastApiDayMillis;
            }
        }

        Calendar minDate = Calendar.getInstance();
        if (fromMillis == 0) {
            return Observable.empty();
        }
        minDate.setTimeInMillis(fromMillis);

        Calendar limitDate = Calendar.getInstance();
        limitDate.setTimeInMillis(todayMillis);

        switch (p) {
            default:
                limitDate.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                limitDate.add(Calendar.MONTH, -1);
                break;
            case 3:
                limitDate.add(Calendar.MONTH, -3);
                break;
        }

        Calendar firstDate = minDate;

        if (!minDate.before(limitDate)) {
            if (minDate.before(now) || minDate.getTimeInMillis() == now.getTimeInMillis()) {
                firstDate = limitDate;
            } else {
                firstDate = Calendar.getInstance();
            }
        }

        LongSparseArray<Integer> caloriesPerDay = new LongSparseArray<>();
        List<Integer> calories = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(firstDate.getTimeInMillis());
        // Strict comparison, so now itself is not prefilled.
        while (d.getTimeInMillis() < now.getTimeInMillis()) {
            caloriesPerDay.put(d.getTimeInMillis(), 0);
            d.add(Calendar.DATE, 1);
        }

        // add api result under database result
        ArrayList<HistoryRecord> records = new ArrayList<>();
        for (int i = 0; i < histories.size(); i++) {
            for (int j = 0; j < histories.get(i).getWorkouts().size(); j++) {
                Workout workout = (Workout) histories.get(i).getWorkouts().get(j);
                HistoryRecord historyRecord = new HistoryRecord();
                historyRecord.setCalories(workout.getCaloriesBurned());
                historyRecord.setWorkoutName(workout.getWorkout().getName());
                historyRecord.setWorkoutId(workout.getId());
                historyRecord.setMuscles(workout.getWorkoutMuscles());
                historyRecord.setTimeSpent(workout.getTimeSpent());
                historyRecord.setDate(TimeFormat.parseDateMillis(histories.get(i).getDate()));
                records.add(historyRecord);
            }
        }
        list.addAll(records);


        for (int i = 0; i < list.size(); i++) {
            HistoryRecord historyRecord = (HistoryRecord) list.get(i);

            long d1 = historyRecord.getDate();

            int c1 = historyRecord.getCalories();
            Integer existing = caloriesPerDay.get(d1);

            if (existing != null) {
                caloriesPerDay.put(d1, existing + c1);
            } else {
                caloriesPerDay.put(d1, c1);
            }
        }

        for (int i = 0; i < caloriesPerDay.size(); i++) {
            long day = caloriesPerDay.keyAt(i);
            labels.add(p == 1 ? TimeFormat.dayOfMonthWeekday(day) : TimeFormat.dayOfMonth(day));
            calories.add(caloriesPerDay.get(day));
        }
        return Observable.just(new ChartData(calories, labels, p));
    }

    /**
     * Database-only builder for each period selection when no cached server histories exist; same
     * 7-day window and prefill that stops before now as buildChartFromHistories.
     */
    private ObservableSource<ChartData> buildWeekChart(Integer p) throws Exception {
        GlobalState.historyPeriod = p;

        // this method works just we don't have data from api
        // and we should use database as workoutDays entity
        List<HistoryRecord> list = historyRepository.getAllWorkoutDays();

        Long todayMillis = TimeFormat.todayMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(todayMillis);

        Long fromMillis = historyRepository.getMinWorkDate();

        Calendar minDate = Calendar.getInstance();
        if (fromMillis == 0) {
            return Observable.empty();
        }
        minDate.setTimeInMillis(fromMillis);

        Calendar limitDate = Calendar.getInstance();
        limitDate.setTimeInMillis(todayMillis);

        switch (p) {
            default:
                limitDate.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                limitDate.add(Calendar.MONTH, -1);
                break;
            case 3:
                limitDate.add(Calendar.MONTH, -3);
                break;
        }

        Calendar firstDate = minDate;

        if (!minDate.before(limitDate)) {
            if (minDate.before(now) || minDate.getTimeInMillis() == now.getTimeInMillis()) {
                firstDate = limitDate;
            } else {
                firstDate = Calendar.getInstance();
            }
        }

        LongSparseArray<Integer> caloriesPerDay = new LongSparseArray<>();
        List<Integer> calories = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(firstDate.getTimeInMillis());
        while (d.getTimeInMillis() < now.getTimeInMillis()) {
            caloriesPerDay.put(d.getTimeInMillis(), 0);
            d.add(Calendar.DATE, 1);
        }

        for (int i = 0; i < list.size(); i++) {
            HistoryRecord historyRecord = list.get(i);

            long d1 = historyRecord.getDate();

            int c1 = historyRecord.getCalories();
            Integer existing = caloriesPerDay.get(d1);

            if (existing != null) {
                caloriesPerDay.put(d1, existing + c1);
            } else {
                caloriesPerDay.put(d1, c1);
            }
        }

        for (int i = 0; i < caloriesPerDay.size(); i++) {
            long day = caloriesPerDay.keyAt(i);
            labels.add(p == 1 ? TimeFormat.dayOfMonthWeekday(day) : TimeFormat.dayOfMonth(day));

            calories.add(caloriesPerDay.get(day));
        }
        return Observable.just(new ChartData(calories, labels, p));
    }

    /**
     * The cached histories choose both the first chart and the handling of later period
     * selections; the first chart uses selectedPeriod, later ones the values from
     * periodSelections.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        if (histories.size() > 0) {
            disposables.add(loadListChart(selectedPeriod));
            disposables.add(historyChartRequests());
        } else {
            disposables.add(loadChart(selectedPeriod));
            disposables.add(weekChartRequests());
        }
        disposables.add(bindRetryClicks());
    }

    public Disposable weekChartRequests() {
        // After observeOn(io) the builder runs inside flatMap on the io thread, one selection at a
        // time, and the result is shown on ui.
        return getView().periodSelections()
                .observeOn(schedulers.io()).flatMap(p -> buildWeekChart(p))
                .observeOn(schedulers.ui()).subscribe(data -> showWeekChart(data));
    }

    public Disposable historyChartRequests() {
        return getView().periodSelections()
                .observeOn(schedulers.io()).flatMap(p -> buildChartFromHistories(p))
                .observeOn(schedulers.ui()).subscribe(data -> showHistoryChart(data));
    }

    public Disposable bindRetryClicks() {
        return getView().retryClicks().subscribe(o -> onRetry(o));
    }

    public void initialize(int period, ContextHolder cn, boolean loaded) {
        // Cached histories are read first so a chart can be drawn at once; the server load starts
        // only when loaded is false and PrefKeys.enabledFlag is set.
        this.contextHolder = cn;
        this.loaded = loaded;
        histories = AnalyticsHelper.getHistories(this.contextHolder);
        if (!loaded && PrefKeys.enabledFlag) {
            HistoryLoader loader = new HistoryLoader();
            loader.load(this.contextHolder, this);
        }
        this.selectedPeriod = period;
    }

    @Override
    public void onGroupChanged(ArrayList<DailyWorkouts> workoutses) {
        Log.e("TEstGGGGGGG", "Finished Request Server HistoryDetailPresenter");
        // The redraw uses selectedPeriod from initialize, not the last selection; the
        // subscriptions added in onViewAttached remain in disposables alongside the new ones.
        histories = workoutses;
        // we save last response in cache for fill view
        AnalyticsHelper.saveHistories(this.contextHolder, workoutses);
        disposables.add(loadListChart(selectedPeriod));
        disposables.add(historyChartRequests());
    }

    /**
     * Each of these show methods passes ChartData to the same showChart call and runs on the ui
     * scheduler chosen by its pipeline.
     */
    private void showWeekChart(ChartData data) throws Exception {
        getView().showChart(data.getValues(), data.getLabels(), data.getPeriod());
    }

    private void showHistoryChart(ChartData data) throws Exception {
        getView().showChart(data.getValues(), data.getLabels(), data.getPeriod());
    }

    private void onRetry(Object o) throws Exception {
        getView().retry();
    }

    private void showRangeChart(ChartData data) throws Exception {
        getView().showChart(data.getValues(), data.getLabels(), data.getPeriod());
    }

    private void showChartData(ChartData data) throws Exception {
        getView().showChart(data.getValues(), data.getLabels(), data.getPeriod());
    }

    /**
     * Emits at most one ChartData, or none when buildRangeChart returns empty.
     */
    public Disposable loadListChart(int period) {
        // getAllWorkoutDays and the chart building both run on io.
        return Observable.fromCallable(() -> historyRepository.getAllWorkoutDays())
                .flatMap(list -> buildRangeChart(period, list)).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(data -> showRangeChart(data));
    }

    /**
     * First database-only chart for the given period, built by buildChartFromList.
     */
    public Disposable loadChart(int period) {
        return Observable.fromCallable(() -> historyRepository.getAllWorkoutDays())
                .flatMap(list -> buildChartFromList(period, list)).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(data -> showChartData(data));

    }
}
