/*
 * Supplies the rows of a home-screen widget collection. The system binds to the service and gets a
 * WorkoutRowsFactory. It calls onDataSetChanged to load the data, then getCount and getViewAt for
 * each row. Between those calls the factory keeps its own copy of at most MAX_ROWS history
 * records. Each row shows a workout name, a formatted date and the calories burned.
 */
package com.ralvodor.sevenminutes.sevenminutes.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import app.dao.WorkoutDayDao;

import java.util.ArrayList;
import java.util.List;

import localization.LocalizedStrings;
import model.HistoryRecord;

import time.TimeFormat;

/**
 * Serves the widget's list (widgetCollectionList): the logged workouts, newest first.
 */
public class WidgetService extends RemoteViewsService {

    /**
     * Cap on rows: a history of 25 records shows only the first 10 in the DAO's order.
     */
    private static final int MAX_ROWS = 10;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context is used so the factory holds no reference to the service itself.
        return new WorkoutRowsFactory(getApplicationContext());
    }

    private static class WorkoutRowsFactory implements RemoteViewsFactory {
        private final Context context;
        private final List<HistoryRecord> rows = new ArrayList<>();

        WorkoutRowsFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // RemoteViewsFactory runs this off the main thread, so the blocking DAO read is
            // allowed here.
            WorkoutDayDao workoutDayDao = SevenMinutesApplication.getAppComponent().workoutDayDao();
            List<HistoryRecord> all = workoutDayDao.getAllWorkoutDays();
            rows.clear();
            // addAll copies the subList's elements, so rows no longer depends on the DAO list
            // afterwards. Math.min keeps the bound valid for short histories, e.g. 3 records give
            // subList(0, 3), and an empty history gives no rows.
            rows.addAll(all.subList(0, Math.min(MAX_ROWS, all.size())));
        }

        @Override
        public void onDestroy() {
            rows.clear();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            HistoryRecord record = rows.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.history_app_widget_row);
            row.setTextViewText(R.id.widget_row_name, workoutName(record));
            row.setTextViewText(R.id.widget_row_date, TimeFormat.dayOfMonthWeekday(record.getWorkDate()));
            row.setTextViewText(R.id.widget_row_kcal,
                    record.getCaloriesBurned() + " " + context.getString(R.string.kcal));
            return row;
        }

        /**
         * A row names its workout, or its plan day (by the title its key gives, as the plan day's
         * screen shows it) or circuit when it has no workout name.
         */
        private String workoutName(HistoryRecord record) {
            // The order of checks sets the priority: a workout name wins even when a plan-day key
            // is also set. Only the plan-day key is localized; the circuit name is shown as
            // stored.
            if (record.getWorkoutName() != null) return record.getWorkoutName();
            if (record.getExtraSupersetName() != null) return LocalizedStrings.localize(context, record.getExtraSupersetName());
            return record.getSupersetName();
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Record ids back the stable ids declared below, so the host can keep rows matched
            // across refreshes.
            return rows.get(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
