/*
 * Shows workout history either as one day or as a run of days ending today, built from the stored
 * day table and the plan's daily workout groups. setupDay supplies the day id, plan and groups
 * before binding; onBind then loads data and wires the view's back, tab, refresh, delete and
 * entry-click events. Loading runs on the io scheduler and results are shown on the ui scheduler.
 * When a HistoryLoader reports new groups, the same load runs again and the groups are pushed to
 * the view.
 */
package workoutday;

import app.core.PrefKeys;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import app.fragment.BasePresenter;

import calendar.CalendarDay;
import calendar.DayEntry;

import context.ContextHolder;

import analytics.AnalyticsHelper;
import history.HistoryLoader;
import helper.WorkoutUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.GroupChangeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import time.TimeFormat;

import app.workout.model.DailyWorkouts;
import app.workout.model.ExerciseEntry;
import app.workout.model.Workout;

public class WorkoutDayPresenter extends BasePresenter<WorkoutDayView>
        implements GroupChangeListener {

    private WorkoutDayDao workoutDao;
    private HistoryDao2 dayBuilder;
    private SchedulerProvider schedulers;

    private Long dayId;
    private ArrayList<DailyWorkouts> groups;
    private ContextHolder plan;
    private boolean readOnly;

    public WorkoutDayPresenter(WorkoutDayDao dao, HistoryDao2 builder,
                               SchedulerProvider schedulers) {
        workoutDao = dao;
        dayBuilder = builder;
        this.schedulers = schedulers;
    }

    @Override
    protected void onBind() {
        super.onBind();

        // A day id of -1 means the recent days are shown instead of a single day
        if (dayId != -1) {
            loadDay();
        } else {
            disposables.add(loadWeekDays());
        }
        disposables.add(bindTabSelection());
        disposables.add(bindRefreshRequests());
        disposables.add(bindBackClicks());
        disposables.add(bindDeleteEntries());
        disposables.add(bindEntryClicks());
    }

    /**
     * Must run before onBind, which compares dayId and reads groups; a null dayId would throw when
     * unboxed for that comparison.
     */
    public void setupDay(Long dayId, ContextHolder plan, ArrayList<DailyWorkouts> groups,
                         boolean readOnly) {
        this.dayId = dayId;
        this.plan = plan;
        this.groups = groups;
        this.readOnly = readOnly;

        // The loader reports back through onGroupsChanged, since this presenter is passed as the
        // listener.
        if (!readOnly && PrefKeys.enabledFlag) {
            HistoryLoader loader = new HistoryLoader();
            loader.load(plan, this);
        }
    }

    @Override
    public void onGroupsChanged(ArrayList<DailyWorkouts> groups) {
        AnalyticsHelper.logGroups(plan, groups);
        // Compares references, so only a different list instance triggers a reload and showGroups.
        if (this.groups != groups) {
            this.groups = groups;
            if (dayId != -1) {
                loadDay();
            } else {
                disposables.add(loadWeekDays());
            }

            view().showGroups(groups);
        }
    }

    public Disposable bindBackClicks() {
        return view().backClicks().subscribe(this::onBackClicked);
    }

    public Disposable bindDeleteEntries() {
        // Deletes run on the io scheduler; deleteEntry emits one object per delete and the
        // subscriber ignores it.
        return view().deleteRequests()
                .observeOn(schedulers.io())
                .flatMap(this::deleteEntry)
                .subscribe();
    }

    public Disposable bindTabSelection() {
        return view().tabSelections().subscribe(this::selectTab);
    }

    public Disposable bindEntryClicks() {
        return view().entryClicks().subscribe(this::editEntry);
    }

    public Disposable bindRefreshRequests() {
        return view().refreshRequests().subscribe(this::reloadDays);
    }

    /**
     * The earliest stored work date is the starting point passed to buildWeekDays.
     */
    public Disposable loadWeekDays() {
        return Observable
                .fromCallable(() -> workoutDao.getMinWorkDate())
                .flatMap(this::buildWeekDays)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showDays);
    }

    public Disposable loadDay() {
        return Observable
                .fromCallable(() -> dayBuilder.mergeServerHistory(dayId, groups))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showDay);
    }

    private void onBackClicked(Object o) {
        view().goBack();
    }

    private void selectTab(Integer tab) {
        view().selectTab(tab);
    }

    private void showDays(List<CalendarDay> calendarDays) {
        view().showDays(calendarDays);
    }

    private void showDay(CalendarDay day) {
        List<CalendarDay> calendarDays = new ArrayList<>();
        calendarDays.add(day);
        view().showDays(calendarDays);
    }

    /**
     * Reloads the run of days even when the screen was set up for a single day.
     */
    private void reloadDays(Object o) {
        view().setRefreshing(true);
        loadWeekDays();
    }

    /**
     * Picks the first day to show from the earlier of the stored minimum date and the last group's
     * date, then builds one placeholder per day up to today. With today T, a first date of T-10
     * gives 11 days from T-10, while a first date of T-3 is moved back to T-6 and gives 7 days.
     */
    private ObservableSource<List<CalendarDay>> buildWeekDays(Long dayMillis) {
        if (groups.size() > 0) {
            long lastGroupMillis =
                    TimeFormat.parseDateMillis(groups.get(groups.size() - 1).getDate());
            // A stored minimum of 0 means the table gave no date, so the group date is used
            // instead.
            if (lastGroupMillis < dayMillis || dayMillis == 0) {
                dayMillis = lastGroupMillis;
            }
        }

        Long todayMillis = TimeFormat.todayMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayMillis);

        Calendar date = Calendar.getInstance();
        // With no date from either source, nothing is emitted and showDays is not called.
        if (dayMillis == 0) return Observable.empty();

        date.setTimeInMillis(dayMillis);
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(todayMillis);
        startDate.add(Calendar.DAY_OF_MONTH, -6);
        Calendar now = Calendar.getInstance();
        // Older dates start at themselves, future dates start now, all others six days back
        if (!date.before(startDate)) {
            if (!date.before(today) && date.getTimeInMillis() != today.getTimeInMillis()) {
                date = now;
            } else {
                date = startDate;
            }
        }
        List<CalendarDay> days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTimeInMillis());
        while (cal.getTimeInMillis() <= today.getTimeInMillis()) {
            CalendarDay day = new CalendarDay();
            List<DayEntry> entries = new ArrayList<>();
            DayEntry newEntry = new DayEntry();
            newEntry.setDate(cal.getTimeInMillis());
            entries.add(newEntry);
            day.setEntries(entries);
            days.add(day);
            cal.add(Calendar.DATE, 1);
        }
        // Each placeholder only carries its date; it is replaced by the merged history for that
        // date.
        for (int i = 0; i < days.size(); i++) {
            Long time = days.get(i).getEntries().get(0).getDate();
            days.set(i, dayBuilder.mergeServerHistory(time, groups));
        }
        return Observable.just(days);
    }

    /**
     * Stored days are removed from the table by id; extra entries are removed from the plan
     * instead, with the id narrowed to int.
     */
    private ObservableSource deleteEntry(DayEntry entry) throws Exception {
        if (!entry.isExtra()) {
            workoutDao.deleteWorkoutDay(entry.getId());
        } else {
            int workoutId = (int) entry.getId();
            WorkoutUpdater updater = new WorkoutUpdater();
            updater.removeWorkout(plan, workoutId);
        }
        return Observable.just(new Object());
    }

    /**
     * Extra entries are found by scanning every group for a workout with the same id; the first
     * match is shown and no match leaves the screen unchanged.
     */
    private void editEntry(DayEntry entry) throws Exception {
        if (!entry.isExtra()) {
            view().openEntry(entry);
        } else {
            long workoutId = entry.getId();
            for (int i = 0; i < groups.size(); i++) {
                DailyWorkouts group = groups.get(i);
                for (int j = 0; j < group.getWorkouts().size(); j++) {
                    Workout workout = group.getWorkouts().get(j);
                    if (workout.getId() == workoutId) {
                        ArrayList<ExerciseEntry> entries = workout.getExercises();
                        view().showEntryGroups(entry, entries);
                        return;
                    }
                }
            }
        }
    }
}
