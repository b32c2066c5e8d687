/*
 * Drives a muscle-history screen that shows one summary per day, from a start date or the last
 * seven days, up to today. init must run before the view attaches: it loads cached history for the
 * given context and, when not using the cache and a preference flag is set, starts a HistoryLoader
 * for server data. On attach, non-empty history selects the local path, which merges that history
 * into each day; otherwise the remote path asks the DAO converter for each day. Both paths read
 * the minimum work date on the io scheduler and pass the days to the view on the ui scheduler. A
 * later server result replaces and saves the history, then runs the local path again.
 */
package app.muscle.history;

import android.util.Log;

import app.core.PrefKeys;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.fragment.BasePresenter;
import app.workout.model.DailyWorkouts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.AnalyticsHelper;
import history.HistoryLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import listeners.GroupChangeListener;

import time.TimeFormat;

import context.ContextHolder;

import calendar.CalendarDay;
import calendar.DayEntry;

import schedulers.SchedulerProvider;

public class MuscleHistoryPresenter extends BasePresenter<MuscleHistoryView> implements GroupChangeListener {

    private HistoryDao2 converter;
    private WorkoutDayDao repository;
    private SchedulerProvider clock;
    /**
     * Shared by init, onHistoryLoaded, requestHistory and the local week builder. onViewAttached
     * reads its size, so it must be non-null before attach.
     */
    private ArrayList<DailyWorkouts> history;
    private ContextHolder workout;
    private boolean fromCache;

    public MuscleHistoryPresenter(WorkoutDayDao repository, HistoryDao2 converter, SchedulerProvider clock) {
        this.repository = repository;
        this.converter = converter;
        this.clock = clock;
    }

    private void requestHistory(Long startDate) throws Exception {
        // Created lazily so the view always receives a list, never null, together with the cache
        // flag.
        if (history == null) history = new ArrayList<>();
        getView().loadHistory(startDate, history, fromCache);
    }

    private ObservableSource<List<CalendarDay>> buildWeekDays(Long startDate) throws Exception {
        Long todayMillis = TimeFormat.todayMillis();

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);

        Calendar startOfWeek = Calendar.getInstance();
        startOfWeek.setTimeInMillis(startDate);

        // The default window is seven days: today plus the six days before it.
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTimeInMillis(todayMillis);
        lastWeek.add(Calendar.DAY_OF_MONTH, -6);

        Calendar firstDay = Calendar.getInstance();

        // A start of 0 means no known start, so the seven-day window is used. A start older than
        // that window extends it back; for example, a start ten days ago gives eleven days ending
        // today. A start inside the window still gives seven days, and a start after today leaves
        // firstDay at the current instant.
        if (startDate != 0) {
            /* If the start day is more than 7 days ago.*/
            if (startOfWeek.before(lastWeek)) {
                firstDay = startOfWeek;
            } else if (startOfWeek.before(today) || startOfWeek.getTimeInMillis() == today.getTimeInMillis()) {
                firstDay = lastWeek;
            } else {
                firstDay = firstDay;
            }
        } else {
            firstDay = lastWeek;
        }

        List<CalendarDay> dayList = new ArrayList<>();

        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(firstDay.getTimeInMillis());
        // tempCal keeps firstDay's time of day, so the last day is included only if that time is
        // not later than today's value.
        while (tempCal.getTimeInMillis() <= today.getTimeInMillis()) {
            CalendarDay calendarDay = new CalendarDay();
            List<DayEntry> dateEntries = new ArrayList<>();
            DayEntry dayEntry = new DayEntry();
            dayEntry.setDate(tempCal.getTimeInMillis());
            dateEntries.add(dayEntry);
            calendarDay.setEntries(dateEntries);
            dayList.add(calendarDay);
            tempCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The placeholders only carry each day's date; each one is replaced by the converter's
        // summary for that date.
        for (int i = 0; i < dayList.size(); i++) {
            Long day = dayList.get(i).getEntries().get(0).getDate();
            dayList.set(i, converter.getWorkoutSummaryForDate(day));
        }
        return Observable.just(dayList);
    }

    private ObservableSource<List<CalendarDay>> buildWeekDaysWithHistory(Long startDate) throws Exception {
        // The last history entry's date can move the start earlier. It replaces the start when it
        // is older, or when the start is 0, so history days before the repository's minimum date
        // still appear.
        if (history.size() > 0) {
            long lastWorkoutFromServer = TimeFormat.parseDateMillis(history.get(history.size() - 1).getDate());
            Log.e("TimeTestHistory", "LastDayServerMuscle1 ==>" + TimeFormat.formatDateMillisSlash(lastWorkoutFromServer));
            if (lastWorkoutFromServer < startDate || startDate == 0)
                startDate = lastWorkoutFromServer;
            Log.e("TimeTestHistory", "LastDayServerMuscle2 ==>" + TimeFormat.formatDateMillisSlash(startDate));
        }


        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);

        Calendar startOfWeek = Calendar.getInstance();
        startOfWeek.setTimeInMillis(startDate);

        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTimeInMillis(todayMillis);
        lastWeek.add(Calendar.DAY_OF_MONTH, -6);

        Calendar firstDay = Calendar.getInstance();

        if (startDate != 0) {
            /* If the start day is more than 7 days ago.*/
            if (startOfWeek.before(lastWeek)) {
                firstDay = startOfWeek;
            } else if (startOfWeek.before(today) || startOfWeek.getTimeInMillis() == today.getTimeInMillis()) {
                firstDay = lastWeek;
            } else {
                firstDay = firstDay;
            }
        } else {
            firstDay = lastWeek;
        }

        List<CalendarDay> dayList = new ArrayList<>();

        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(firstDay.getTimeInMillis());
        while (tempCal.getTimeInMillis() <= today.getTimeInMillis()) {
            CalendarDay calendarDay = new CalendarDay();
            List<DayEntry> dateEntries = new ArrayList<>();
            DayEntry dayEntry = new DayEntry();
            dayEntry.setDate(tempCal.getTimeInMillis());
            dateEntries.add(dayEntry);
            calendarDay.setEntries(dateEntries);
            dayList.add(calendarDay);
            tempCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < dayList.size(); i++) {
            Long day = dayList.get(i).getEntries().get(0).getDate();

            // Each day is built from the merged server history instead of the per-date summary
            // lookup used by buildWeekDays.
            dayList.set(i, converter.mergeServerHistory(day, history));
        }

        return Observable.just(dayList);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Cached history selects the local merge path and empty history the plain DAO path; either
        // way the week is shown once on attach.
        if (history.size() > 0)
            disposables.add(localWeekStream());
        else
            disposables.add(remoteWeekStream());

        disposables.add(observeRefresh());
        disposables.add(observeCompletion());
        disposables.add(observeStartDate());
    }

    public Disposable observeRefresh() {
        return getView().refreshRequests()
                .subscribe(this::onRefreshed);
    }

    public Disposable observeStartDate() {
        return getView().startDateRequests()
                .subscribe(this::requestHistory);
    }

    /**
     * buildWeekDays, including its per-day converter queries, also runs on io, because observeOn
     * moves only the final showWeekDays call to the ui scheduler.
     */
    public Disposable remoteWeekStream() {
        // getMinWorkDate runs at subscription, on the io scheduler.
        return Observable.fromCallable(() -> repository.getMinWorkDate())
                .flatMap(this::buildWeekDays)
                .subscribeOn(clock.io())
                .observeOn(clock.ui())
                .subscribe(this::showWeekDays);
    }

    public Disposable localWeekStream() {
        return Observable.fromCallable(() -> repository.getMinWorkDate())
                .flatMap(this::buildWeekDaysWithHistory)
                .subscribeOn(clock.io())
                .observeOn(clock.ui())
                .subscribe(this::saveLocalWeek);
    }

    public void init(ContextHolder workout, boolean cache) {
        this.workout = workout;
        this.fromCache = cache;
        this.history = AnalyticsHelper.loadHistory(workout);

        // With cache set, no loader runs. Otherwise the loader starts only when
        // PrefKeys.enabledFlag is true, and it is given this presenter as its GroupChangeListener.
        if (!cache) {
            if (PrefKeys.enabledFlag) {
                HistoryLoader loader = new HistoryLoader();
                loader.load(workout, this);
            }
        }
    }

    public Disposable observeCompletion() {
        return getView().completionRequests()
                .subscribe(this::onCompletionChanged);
    }

    @Override
    public void onHistoryLoaded(ArrayList<DailyWorkouts> workouts) {
        Log.e("TEstGGGGGGG", "Finished Request Server MuscleHistoryPresenter");
        // The server list replaces the cached one and is saved through AnalyticsHelper before the
        // week is rebuilt, so the new stream merges the fresh data. This subscription is added
        // alongside any week stream already held.
        this.history = workouts;
        AnalyticsHelper.saveHistory(workout, workouts);
        disposables.add(localWeekStream());
    }
    private void onRefreshed(Object ignored) throws Exception {
        getView().hideLoading();
    }

    private void showWeekDays(List<CalendarDay> calendarDays) throws Exception {
        getView().showWeekDays(calendarDays);
    }

    private void saveLocalWeek(List<CalendarDay> calendarDays) throws Exception {
        getView().showWeekDays(calendarDays);
    }

    private void onCompletionChanged(Boolean aBoolean) throws Exception {
        getView().showCompletion(aBoolean);
    }
}
