/*
 * Builds the widget's seven-day history off the main thread. initialize loads the saved server
 * history into serverHistory, and load runs buildDays on the io scheduler and hands the days to
 * the attached view on the ui scheduler. buildDays asks HistoryDao2 to merge each date with
 * serverHistory. addLocalMuscles then folds the day's local muscle map into its muscle entries,
 * and capped collapses them to one capped entry per muscle. attach must come before load, since
 * the success callback calls the view; before initialize, serverHistory is empty and only local
 * data counts.
 */
package dl;

import android.content.Context;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import android.util.Pair;

import app.workout.model.DailyWorkouts;
import app.workout.model.MuscleEntry;

import calendar.CalendarDay;
import calendar.ExerciseItem;

import context.ContextHolder;

import analytics.AnalyticsHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import schedulers.SchedulerProvider;

import time.TimeFormat;

/**
 * Loads the last seven days of history, local workouts merged with the saved server history, for
 * the home-screen widget.
 */
public class WidgetPresenter {
    private static final int DAYS = 7;
    /**
     * 255 / 500 - 0.03 = 0.48, the largest sum whose drawn value (0.03 + 0.48) * 500 is exactly
     * 255.
     */
    private static final float MAX_ALPHA = 255 / 500f - 0.03f;

    private final WorkoutDayDao workoutDayDao;
    private final HistoryDao2 historyDao;
    private final SchedulerProvider schedulers;
    private WidgetView view;
    /**
     * Starts empty and is replaced as a whole by initialize; buildDays reads it on the io thread.
     */
    private ArrayList<DailyWorkouts> serverHistory = new ArrayList<>();

    public WidgetPresenter(WorkoutDayDao workoutDayDao, HistoryDao2 historyDao, SchedulerProvider schedulers) {
        this.workoutDayDao = workoutDayDao;
        this.historyDao = historyDao;
        this.schedulers = schedulers;
    }

    public void attach(WidgetView view) {
        this.view = view;
    }

    /**
     * Reads the server history the history screens saved last.
     */
    public void initialize(ContextHolder contextHolder, Context context) {
        serverHistory = AnalyticsHelper.loadHistory(contextHolder);
    }

    public void load(Context context) {
        // fromCallable defers buildDays until subscription, so the DAO work runs on io. Any
        // exception goes to the error consumer, which only prints it, and the view is then not
        // called.
        Observable.fromCallable(this::buildDays)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(days -> view.showHistory(context, days), Throwable::printStackTrace);
    }

    /**
     * One day per date from six days ago through today, today last.
     */
    private List<CalendarDay> buildDays() {
        List<CalendarDay> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(TimeFormat.todayMillis());
        // Stepping back DAYS - 1 = 6 days and then forward one day per loop yields exactly seven
        // dates ending on today; Calendar.add carries across month and year ends.
        day.add(Calendar.DATE, -(DAYS - 1));
        for (int i = 0; i < DAYS; i++) {
            CalendarDay calendarDay = historyDao.mergeServerHistory(day.getTimeInMillis(), serverHistory);
            addLocalMuscles(calendarDay);
            days.add(calendarDay);
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * The widget shades a muscle by the summed alpha of the day's muscle entries. Local workouts
     * add theirs the way the history screens weigh them: intensity times seconds of work, over
     * 5000 (so 100 s at intensity 10 adds 0.2).
     */
    private void addLocalMuscles(CalendarDay calendarDay) {
        Map<Pair<Long, Integer>, List<ExerciseItem>> muscleMap = calendarDay.getMuscleMap();
        List<MuscleEntry> entries = new ArrayList<>();
        if (calendarDay.getMuscleEntries() != null) {
            // The day's existing entries are copied first so that capped sums them with the local
            // ones instead of setServerMuscles replacing them.
            entries.addAll(calendarDay.getMuscleEntries());
        }
        if (muscleMap != null) {
            for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> session : muscleMap.entrySet()) {
                for (ExerciseItem item : session.getValue()) {
                    MuscleEntry entry = new MuscleEntry();
                    entry.setMuscle(item.getMuscleId().intValue());
                    entry.setAlpha(item.getAmount() * session.getKey().second / 5000f);
                    entries.add(entry);
                }
            }
        }
        calendarDay.setServerMuscles(capped(entries));
    }

    /**
     * The widget draws (0.03 + sum) * 500 with setImageAlpha, which keeps only the low 8 bits, so
     * one entry per muscle is given with its sum capped at 0.48 (alpha 255): more work never shows
     * fainter.
     */
    private static List<MuscleEntry> capped(List<MuscleEntry> entries) {
        Map<Integer, MuscleEntry> perMuscle = new java.util.LinkedHashMap<>();
        for (MuscleEntry entry : entries) {
            MuscleEntry sum = perMuscle.get(entry.getMuscle());
            if (sum == null) {
                sum = new MuscleEntry();
                sum.setMuscle(entry.getMuscle());
                perMuscle.put(entry.getMuscle(), sum);
            }
            // Two entries of 0.3 for one muscle give 0.3, then min(0.48, 0.6) = 0.48. The
            // LinkedHashMap keeps muscles in the order they were first seen.
            sum.setAlpha(Math.min(MAX_ALPHA, sum.getAlpha() + entry.getAlpha()));
        }
        return new ArrayList<>(perMuscle.values());
    }
}
