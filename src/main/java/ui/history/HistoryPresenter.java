/*
 * Feeds a history screen with calorie charts and per-day workout summaries built from the local
 * workout database, optionally merged with workout history from a server. init has to run before
 * the view attaches: it loads a cached server list into history, clears historyLoaded, and
 * requests fresh history when PrefKeys.enabledFlag is set. On attach, a non-empty cached list
 * selects the merged chart and page loads; otherwise the local-only week chart and first-history
 * loads run. Each load reads on the io scheduler and reaches the view on the ui scheduler. A
 * non-empty server answer replaces the list, sets historyLoaded and reruns the merged loads.
 */
package ui.history;

import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;

import app.core.PrefKeys;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.fragment.BasePresenter;
import app.workout.model.DailyWorkouts;
import app.workout.model.Workout;

import model.HistoryRecord;

import analytics.AnalyticsHelper;
import history.HistoryLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import listeners.GroupChangeListener;

import io.reactivex.disposables.Disposable;

import context.ContextHolder;

import time.TimeFormat;

import calendar.CalendarDay;
import calendar.DayEntry;

import schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryView> implements GroupChangeListener {
    private WorkoutDayDao dataSource;
    private HistoryDao2 mapper;
    /**
     * Server-side daily workouts, replaced as a whole by init and onHistoryLoaded, and read on the
     * io scheduler by the merged loads.
     */
    private ArrayList<DailyWorkouts> history;
    private SchedulerProvider schedulers;
    private ContextHolder contextHolder;
    /**
     * Becomes true only after a non-empty server answer since the last init; a cached list alone
     * never sets it.
     */
    private boolean historyLoaded = false;

    public HistoryPresenter(WorkoutDayDao dataSource, HistoryDao2 mapper, SchedulerProvider schedulers) {
        this.dataSource = dataSource;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // history is dereferenced here, so init must already have assigned it when the view
        // attaches.
        if (history.size() > 0) {
            disposables.add(loadHistoryObservable());
            disposables.add(loadHistoryOnlyObservable());
        } else {
            disposables.add(loadWeekObservable());
            disposables.add(loadFirstHistoryObservable());

        }
        // These six subscriptions change no scheduler, so their handlers run on whatever thread
        // the view's streams emit on.
        disposables.add(observeRefresh());
        disposables.add(observePageChange());
        disposables.add(observeTabRequest());
        disposables.add(observeTabSelected());
        disposables.add(observeHistoryDate());
        disposables.add(observeCloseTabs());
    }

    private void showPosition(Integer pos) throws Exception {
        getView().showPosition(pos);
    }

    private void showHistoryPage(Long firstHistoryEntry) throws Exception {
        if (history == null) {
            history = new ArrayList<>();
        }
        getView().showHistoryPage(firstHistoryEntry, history, historyLoaded);
    }

    private void onRefresh(Object o) throws Exception {
        getView().onRefresh();
    }

    private void showItem(Integer pos) throws Exception {
        getView().showItem(pos, historyLoaded);
    }

    private void showWeekChart(Pair<List<Integer>, List<String>> pair) throws Exception {
        getView().showWeekChart(pair.first, pair.second);
    }

    /**
     * Both chart kinds are drawn through the view's showWeekChart.
     */
    private void showHistoryChart(Pair<List<Integer>, List<String>> pair) throws Exception {
        getView().showWeekChart(pair.first, pair.second);
    }

    private ObservableSource<Pair<List<Integer>, List<String>>> buildWeeklyChart(List<HistoryRecord> items) throws Exception {
        //取得现在时间 00:00
        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);
        // 取得db最早一天的时间 00:00
        Long minWorkDate = dataSource.getMinWorkDate();

        //HistoryStart Date
        Calendar historyStartDate = Calendar.getInstance();

        // A zero minimum date ends the chain without any emission, so showWeekChart is not called.
        if (minWorkDate == 0) {

            return Observable.empty();

        } else {

            // A start older than the seven-day window is kept as is, so the chart then covers
            // every day from the first workout through today.
            historyStartDate.setTimeInMillis(minWorkDate);
        }
        //One Week Start Date
        Calendar weeklyStartDate = Calendar.getInstance();
        weeklyStartDate.setTimeInMillis(todayMillis);
        // Six days back plus today gives a seven-day window; for example, today the 10th gives a
        // start on the 4th.
        weeklyStartDate.add(Calendar.DATE, -6);

        Calendar tempStartDate = Calendar.getInstance();

        // A history that starts within the last 7 days starts at weeklyStartDate, one that starts after today starts now
        if (!historyStartDate.before(weeklyStartDate)) {

            if (!historyStartDate.before(today) && historyStartDate.getTimeInMillis() != today.getTimeInMillis()) {

                // tempStartDate holds the current time, which normally lies after today's
                // midnight, so the day loop adds no days and only record dates become keys.
                historyStartDate = tempStartDate;

            } else {

                historyStartDate = weeklyStartDate;
            }
        }

        // 用來装00:00的日期零时性資料
        LongSparseArray<Integer> sparseArray = new LongSparseArray<>();

        List<Integer> values = new ArrayList<>();

        List<String> valuesDay = new ArrayList<>();

        Calendar doDate = Calendar.getInstance();

        doDate.setTimeInMillis(historyStartDate.getTimeInMillis());

        // Seeds a zero for each midnight from the start through today inclusive, so days without
        // workouts still appear as zero entries.
        while (doDate.getTimeInMillis() <= today.getTimeInMillis()) {

            sparseArray.put(doDate.getTimeInMillis(), 0);
            doDate.add(Calendar.DATE, 1);
        }

        // For example, a seven-day window with records of 100 and 50 calories on yesterday yields
        // values [0,0,0,0,0,150,0].
        for (int i = 0; i < items.size(); i++) {

            HistoryRecord record = items.get(i);

            long workDate = record.getWorkDate();

            int calories = record.getCalories();

            // A record whose workDate is not one of the seeded midnights gets its own key, so it
            // still shows up, in date order.
            Integer caloriesSum = sparseArray.get(workDate);

            if (caloriesSum != null) {
                sparseArray.put(workDate, caloriesSum + calories);
            } else {
                sparseArray.put(workDate, calories);
            }
        }

        // LongSparseArray keeps its keys in ascending order, so labels and totals come out sorted
        // by date whatever the record order.
        for (int i = 0; i < sparseArray.size(); i++) {

            long dayOfMonth = sparseArray.keyAt(i);

            valuesDay.add(TimeFormat.dayOfMonthWeekday(dayOfMonth));

            values.add(sparseArray.get(dayOfMonth));
        }

        return Observable.just(new Pair<>(values, valuesDay));
    }

    private ObservableSource<List<CalendarDay>> loadFirstHistory(Long firstHistoryEntry) throws Exception {
        Log.d("ServerWidget3", "firstHistoryEntry aaa DB---->" + firstHistoryEntry);
        //取得现在时间 00:00
        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);
        Long minWorkDate = firstHistoryEntry;

        //HistoryStart Date
        Calendar historyStartDate = Calendar.getInstance();

        historyStartDate.setTimeInMillis(minWorkDate);

        //One Week Start Date
        Calendar weeklyStartDate = Calendar.getInstance();
        weeklyStartDate.setTimeInMillis(todayMillis);
        weeklyStartDate.add(Calendar.DATE, -6);

        Calendar tempStartDate = Calendar.getInstance();

        // Unlike the chart, a zero first date falls back to the seven-day window, so an empty
        // database still yields seven summaries.
        if (minWorkDate != 0) {
            if ( !historyStartDate.before(weeklyStartDate)) {

                if (!historyStartDate.before(today) && historyStartDate.getTimeInMillis() != today.getTimeInMillis()) {
                    historyStartDate = tempStartDate;
                } else {
                    historyStartDate = weeklyStartDate;
                }
            }
        } else {
            historyStartDate = weeklyStartDate;
        }

        List<CalendarDay> valuesDay = new ArrayList<>();

        Calendar doDate = Calendar.getInstance();

        doDate.setTimeInMillis(historyStartDate.getTimeInMillis());

        // Each placeholder CalendarDay only carries its date in a single DayEntry; the loop below
        // reads that date back and replaces the placeholder.
        while (doDate.getTimeInMillis() <= today.getTimeInMillis()) {

            CalendarDay calendarDay = new CalendarDay();
            List<DayEntry> listDayEntry = new ArrayList<>();
            DayEntry dayEntry = new DayEntry();

            dayEntry.setDate(doDate.getTimeInMillis());
            listDayEntry.add(dayEntry);
            calendarDay.setEntries(listDayEntry);

            valuesDay.add(calendarDay);
            doDate.add(Calendar.DATE, 1);
        }

        for (int i = 0; i < valuesDay.size(); i++) {
            Long calendarTimeMillis = valuesDay.get(i).getEntries().get(0).getDate();
            // Makes one mapper lookup per day; a history that starts 30 days ago makes 31 calls,
            // all on the io scheduler.
            valuesDay.set(i, mapper.getWorkoutSummaryForDate(calendarTimeMillis));
        }

        return Observable.just(valuesDay);

    }

    private ObservableSource<List<CalendarDay>> loadHistoryPage(Long firstHistoryEntry) throws Exception {

        Log.d("ServerWidget3", "firstHistoryEntry fff---->" + firstHistoryEntry);

        if (history.size() > 0) {

            // The date of the last server entry moves the start earlier when it precedes the local
            // first date, and replaces a zero local date.
            long serverRecord = TimeFormat.parseDateMillis(history.get(history.size() - 1).getDate());

            if (serverRecord < firstHistoryEntry || firstHistoryEntry == 0L) {

                firstHistoryEntry = serverRecord;
            }
        }

        //取得现在时间 00:00
        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);

        //HistoryStart Date
        Calendar historyStartDate = Calendar.getInstance();


        historyStartDate.setTimeInMillis(firstHistoryEntry);

        //One Week Start Date from today
        Calendar weeklyStartDate = Calendar.getInstance();
        weeklyStartDate.setTimeInMillis(todayMillis);
        weeklyStartDate.add(Calendar.DATE, -6);

        Calendar tempStartDate = Calendar.getInstance();

        if (firstHistoryEntry != 0L) {
            if (!historyStartDate.before(weeklyStartDate)) {

                if (!historyStartDate.before(today) && historyStartDate.getTimeInMillis() != today.getTimeInMillis()) {

                    historyStartDate = tempStartDate;
                } else {
                    historyStartDate = weeklyStartDate;
                }
            }
        } else {
            historyStartDate = weeklyStartDate;
        }

        List<CalendarDay> valuesDay = new ArrayList<>();
        Calendar doDate = Calendar.getInstance();
        doDate.setTimeInMillis(historyStartDate.getTimeInMillis());

        while (doDate.getTimeInMillis() <= today.getTimeInMillis()) {

            CalendarDay calendarDay = new CalendarDay();
            List<DayEntry> listDayEntry = new ArrayList<>();
            DayEntry dayEntry = new DayEntry();

            dayEntry.setDate(doDate.getTimeInMillis());
            listDayEntry.add(dayEntry);
            calendarDay.setEntries(listDayEntry);

            valuesDay.add(calendarDay);
            doDate.add(Calendar.DATE, 1);
        }

        for (int i = 0; i < valuesDay.size(); i++) {
            Long calendarTimeMillis = valuesDay.get(i).getEntries().get(0).getDate();
            // Each day's entry comes from mergeServerHistory, which receives that day's date
            // together with the whole server list.
            valuesDay.set(i, mapper.mergeServerHistory(calendarTimeMillis, history));
        }

        return Observable.just(valuesDay);
    }

    private void showTabHistory(List<CalendarDay> calendarDayList) throws Exception {
        getView().showHistoryItems(calendarDayList);
        for (int i = 0; i < calendarDayList.size(); i++) {

            Log.d("ItemHistory", "Tab History presenter item history -->" + calendarDayList.get(i).getHistoryItems());
        }
    }

    private void showMuscleHistory(List<CalendarDay> calendarDayList) throws Exception {
        for (int i = 0; i < calendarDayList.size(); i++) {

            Log.d("TestItemMuscle", "muscle -->" + calendarDayList.get(i).getMuscles());
        }
        getView().showHistoryItems(calendarDayList);
    }

    private void showHistoryList(Object view) throws Exception {
        if (history == null) {
            history = new ArrayList<>();
        }
        getView().showHistoryList(history, historyLoaded);
    }

    /**
     * The database read and the chart build both run on the io scheduler, because flatMap runs on
     * the thread that emits; only the view call moves to the ui scheduler.
     */
    public Disposable loadWeekObservable() {
        return Observable.fromCallable(() -> dataSource.getAllWorkoutDays())
                .flatMap(values -> buildWeeklyChart(values))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe((values) -> showWeekChart(values));
    }

    public Disposable loadHistoryObservable() {
        return Observable.fromCallable(() -> dataSource.getAllWorkoutDays())
                .flatMap(values -> buildHistoryChart(values))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe((values) -> showHistoryChart(values));
    }

    /**
     * The database's earliest workout date decides where the local per-day summary list begins.
     */
    public Disposable loadFirstHistoryObservable() {
        return Observable.fromCallable(() -> dataSource.getMinWorkDate())
                .flatMap(values -> loadFirstHistory(values))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe((values) -> showTabHistory(values));
    }

    public Disposable loadHistoryOnlyObservable() {
        return Observable.fromCallable(() -> dataSource.getMinWorkDate())
                .flatMap(values -> loadHistoryPage(values))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe((values) -> showMuscleHistory(values));
    }

    private ObservableSource<Pair<List<Integer>, List<String>>> buildHistoryChart(List<HistoryRecord> items) throws Exception {
        //取得现在时间 00:00
        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);
        // 取得db最早一天的时间 00:00
        Long minWorkDate = dataSource.getMinWorkDate();

        if (history.size() > 0) {

            long serverRecord = TimeFormat.parseDateMillis(history.get(history.size() - 1).getDate());

            // Widens the start the same way loadHistoryPage does, using the last server entry's
            // date.
            if (serverRecord < minWorkDate || minWorkDate == 0) {

                minWorkDate = serverRecord;
            }
        }

        //HistoryStart Date
        Calendar historyStartDate = Calendar.getInstance();

        // The chart is skipped only when neither the database nor the server list supplies a date.
        if (minWorkDate == 0) {

            return Observable.empty();

        } else {

            historyStartDate.setTimeInMillis(minWorkDate);
        }

        //One Week Start Date
        Calendar weeklyStartDate = Calendar.getInstance();
        weeklyStartDate.setTimeInMillis(todayMillis);
        weeklyStartDate.add(Calendar.DATE, -6);

        Calendar tempStartDate = Calendar.getInstance();

        // A history that starts within the last 7 days starts at weeklyStartDate, one that starts after today starts now
        if (!historyStartDate.before(weeklyStartDate)) {

            if (!historyStartDate.before(today) && historyStartDate.getTimeInMillis() != today.getTimeInMillis()) {

                historyStartDate = tempStartDate;

            } else {

                historyStartDate = weeklyStartDate;
            }
        }

        // 用來装00:00的日期零时性資料
        LongSparseArray<Integer> sparseArray = new LongSparseArray<>();

        List<Integer> values = new ArrayList<>();

        List<String> valuesDay = new ArrayList<>();

        Calendar doDate = Calendar.getInstance();

        doDate.setTimeInMillis(historyStartDate.getTimeInMillis());

        while (doDate.getTimeInMillis() <= today.getTimeInMillis()) {

            sparseArray.put(doDate.getTimeInMillis(), 0);
            doDate.add(Calendar.DATE, 1);
        }

        List<HistoryRecord> listRecord = new ArrayList<>();

        // Server workouts are turned into local records
        for (int i = 0; i < history.size(); i++) {
            for (int ii = 0; ii < history.get(i).getWorkouts().size(); ii++) {
                Workout post = history.get(i).getWorkouts().get(ii);
                HistoryRecord record = new HistoryRecord();
                record.setCalories(post.getCaloriesBurned());
                record.setName(post.getWorkout().getName());
                record.setId(post.getId());
                record.setWorkoutKey(post.getWorkout().getKey());
                record.setTimeSpent(post.getTimeSpent());
                // The date comes from the enclosing day entry, so every workout of one
                // DailyWorkouts shares it.
                record.setWorkDate(TimeFormat.parseDateMillis(history.get(i).getDate()));
                listRecord.add(record);
            }
        }

        // Appends to the list returned by the DAO, changing it in place. Local and server calories
        // on the same day then add up; for example, 120 local plus 80 from the server gives 200,
        // provided both parse to the same midnight.
        items.addAll(listRecord);

        for (int i = 0; i < items.size(); i++) {

            HistoryRecord record = items.get(i);

            long workDate = record.getWorkDate();

            int calories = record.getCalories();

            Integer caloriesSum = sparseArray.get(workDate);

            if (caloriesSum != null) {
                sparseArray.put(workDate, caloriesSum + calories);
            } else {
                sparseArray.put(workDate, calories);
            }
        }

        for (int i = 0; i < sparseArray.size(); i++) {

            long dayOfMonth = sparseArray.keyAt(i);

            valuesDay.add(TimeFormat.dayOfMonthWeekday(dayOfMonth));

            values.add(sparseArray.get(dayOfMonth));
        }

        return Observable.just(new Pair<>(values, valuesDay));
    }

    public Disposable observeTabSelected() {
        return getView().observeTabPosition().subscribe((pos) -> showPosition(pos));
    }

    public Disposable observeHistoryDate() {
        // Each new first-history date makes the view rebuild its page with the current server list
        // and historyLoaded.
        return getView().observeHistoryDate().subscribe((firstHistoryEntry) -> showHistoryPage(firstHistoryEntry));
    }

    public Disposable observeRefresh() {
        return getView().observeRefresh().subscribe((view) -> onRefresh(view));
    }

    public Disposable observePageChange() {
        return getView().observeWeekPosition().subscribe((pos) -> showItem(pos));
    }

    public Disposable observeTabRequest() {
        // Tab changes only pass on whether server history has arrived.
        return getView().observeTabChanges().subscribe((view) -> showHasHistory(view));
    }

    public Disposable observeCloseTabs() {
        return getView().observeClose().subscribe((view) -> showHistoryList(view));
    }

    private void showHasHistory(Object view) throws Exception {
        getView().setHasHistory(historyLoaded);
    }

    public void init(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
        history = AnalyticsHelper.loadHistory(contextHolder);
        historyLoaded = false;
        if (PrefKeys.enabledFlag) {
            HistoryLoader historyLoader = new HistoryLoader();
            // This presenter is passed as the listener, so the answer arrives in onHistoryLoaded.
            historyLoader.requestHistory(contextHolder, this);
        }
    }

    @Override
    public void onHistoryLoaded(ArrayList<DailyWorkouts> dailyWorkouts) {
        Log.e("TEstGGGGGGG", "Finished Request Server HistoryPresenter");
        // The answer is cached even when empty; an empty answer leaves the current list and
        // historyLoaded unchanged.
        AnalyticsHelper.saveHistory(contextHolder, dailyWorkouts);
        if (dailyWorkouts.size() > 0) {
            historyLoaded = true;
            history = dailyWorkouts;

            // These loads run even if the attach-time loads already ran, so the chart and page are
            // rebuilt with the server data.
            disposables.add(loadHistoryObservable());
            disposables.add(loadHistoryOnlyObservable());
        }
    }

}
