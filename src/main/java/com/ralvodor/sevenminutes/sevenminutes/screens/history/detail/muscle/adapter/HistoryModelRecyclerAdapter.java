/*
 * Shows one column per calendar day with its date, a body figure whose muscle images fade in by
 * training load, an optional text breakdown ending in calories, and a nested list of the day's
 * workouts. bindDay weights each ExerciseItem count by the Pair's second value into fourteen
 * muscle sums, divides them by 5000, adds the alpha of matching MuscleEntry records and animates
 * each image to the result. A debounced click on a column emits the start time of that day's first
 * entry through clickSubject. setDetailsVisible and updateDays rebind every row, and each position
 * gets its own view type, so a holder is only reused at the position it was made for.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.fonts.FontLoader;

import io.reactivex.Observable;

import app.workout.model.MuscleEntry;

import calendar.CalendarDay;
import calendar.DayEntry;
import calendar.ExerciseItem;

import app.text.format.PercentTextFormatter;

import app.view.events.ViewObservables;

import time.TimeFormat;

import io.reactivex.subjects.PublishSubject;

public class HistoryModelRecyclerAdapter extends RecyclerView.Adapter<HistoryModelRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as passed to the constructor; updateDays replaces it with a copy.
     */
    private List<CalendarDay> days;
    private Typeface typeface;
    /**
     * Read by bindDay to show or hide the detail text, so changing it only takes effect on rebind.
     */
    private boolean showDetails = false;
    /**
     * Shared by all holders; every bindDay subscription pushes into it, and an error from any
     * click stream terminates it for all subscribers.
     */
    private PublishSubject<Long> clickSubject = PublishSubject.create();

    public HistoryModelRecyclerAdapter(Context context, List<CalendarDay> days) {
        this.context = context;
        this.days = days;
        typeface = FontLoader.loadBebasNeueBold(context);
    }

    /**
     * Rebinds all rows because each holder reads the flag only inside bindDay.
     */
    public void setDetailsVisible(boolean visible) {
        this.showDetails = visible;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_muscle_recycler_row, parent, false);

        // Each item takes a seventh of the parent's width.
        int width = (int) parent.getWidth() / 7;
        // For example a 1050-pixel-wide list gives 150-pixel columns; if the list has not been
        // measured yet its width is 0 and so is each column's.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        view.setLayoutParams(layoutParams);
        // The holder keeps the parent so it can end its click stream on the parent's attach
        // events.
        return new ViewHolder(view, parent);
    }


    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; a null list
     * throws from the ArrayList constructor.
     */
    public void updateDays(List<CalendarDay> days) {
        Log.e("UpdateHistoryServer", "Update");
        this.days = new ArrayList<>(days);
        notifyDataSetChanged();
    }

    /**
     * Exposed as Observable so callers can subscribe but not push values.
     */
    public Observable<Long> getClickSubject() {
        return clickSubject;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    /**
     * Alias of getDays, returning the adapter's own list, not a copy.
     */
    public List<CalendarDay> getItems() {
        return getDays();
    }

    /**
     * Alias of updateDays, so it also copies and rebinds everything.
     */
    public void setItems(List<CalendarDay> items) {
        updateDays(items);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bindDay(days.get(position));
    }


    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Ids equal positions, so an id names a slot in the list, not a particular day.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView never rebinds a
     * holder at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner class, so it reads the adapter's context, typeface, showDetails flag and clickSubject.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.back)
        ImageView imageViewBack;
        @BindView(R.id.biceps)
        ImageView imageViewBiceps;
        @BindView(R.id.body)
        ImageView imageViewBody;
        @BindView(R.id.calfs)
        ImageView imageViewCalfs;
        @BindView(R.id.chest)
        ImageView imageViewChest;
        @BindView(R.id.forearms)
        ImageView imageViewForearms;
        @BindView(R.id.glutes)
        ImageView imageViewGlutes;
        @BindView(R.id.hamstrings)
        ImageView imageViewHamstrings;
        @BindView(R.id.lowerabdominals)
        ImageView imageViewLowerAbdominals;
        @BindView(R.id.lowerback)
        ImageView imageViewLowerBack;
        @BindView(R.id.obliques)
        ImageView imageViewObliques;
        @BindView(R.id.quadriceps)
        ImageView imageViewQuadriceps;
        @BindView(R.id.shoulders)
        ImageView imageViewShoulders;
        @BindView(R.id.triceps)
        ImageView imageViewTriceps;
        @BindView(R.id.upperabdominals)
        ImageView imageViewUpperAbdominals;
        @BindView(R.id.history_model_layout)
        RelativeLayout historyModelLayout;
        @BindView(R.id.history_model_day)
        TextView dayTextView;
        @BindView(R.id.detail_text)
        TextView detailHistoryTextView;
        @BindView(R.id.history_additional_recycler_view)
        RecyclerView additionalRecyclerView;

        /**
         * Each holder owns one nested adapter, created empty once and refilled on every bind.
         */
        private HistoryModelAdditionalRecyclerAdapter additionalAdapter;
        private ViewGroup parentGroup;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            parentGroup = parent;
            // Must run before any field is used below; the binding fills every annotated view
            // field.
            ButterKnife.bind(this, itemView);

            dayTextView.setTypeface(typeface);
            additionalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Starts on a fresh ArrayList, which replaceWorkouts later clears and refills in
            // place.
            additionalAdapter = new HistoryModelAdditionalRecyclerAdapter(context, new ArrayList<>());
            additionalRecyclerView.setAdapter(additionalAdapter);
            additionalRecyclerView.setHasFixedSize(true);

            // Start state before any bind: the body at half alpha and every muscle at the same
            // 0.03 floor that bindDay adds as minAlpha.
            imageViewBody.setAlpha(0.5f);
            float minAlpha = 0.03f;
            imageViewBack.setAlpha(minAlpha);
            imageViewBiceps.setAlpha(minAlpha);
            imageViewCalfs.setAlpha(minAlpha);
            imageViewChest.setAlpha(minAlpha);
            imageViewForearms.setAlpha(minAlpha);
            imageViewGlutes.setAlpha(minAlpha);
            imageViewHamstrings.setAlpha(minAlpha);
            imageViewLowerAbdominals.setAlpha(minAlpha);
            imageViewLowerBack.setAlpha(minAlpha);
            imageViewObliques.setAlpha(minAlpha);
            imageViewQuadriceps.setAlpha(minAlpha);
            imageViewShoulders.setAlpha(minAlpha);
            imageViewTriceps.setAlpha(minAlpha);
            imageViewUpperAbdominals.setAlpha(minAlpha);
        }

        public void bindDay(CalendarDay day) {
            // Every bind adds another subscription on the same layout. debounce emits a click only
            // after 500 ms without another, takeUntil ends the stream at the first event from the
            // parent's attach events, and the captured day makes the emitted value the first
            // entry's start time of the day bound at subscribe time.
            ViewObservables.clicks(historyModelLayout)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .takeUntil(ViewObservables.attachEvents(parentGroup))
                    .map(aVoid -> (day.getDayEntries().get(0).getStartTime()))
                    .subscribe(clickSubject::onNext, clickSubject::onError);

            // The day must have at least one main entry, since get(0) is used for the date here
            // and for the click value above.
            List<DayEntry> dayList = day.getDayEntries();
            List<DayEntry> extraList = day.getExtraDayEntries();
            long time = dayList.get(0).getStartTime();

            dayTextView.setText(TimeFormat.dayOfMonthWeekday(time));

            // Each entry's calories are cut to an int before adding, so fractions are dropped per
            // entry: 10.7 and 20.6 give 10 + 20 = 30.
            int calsDay = 0;
            for (DayEntry entry : dayList) {
                calsDay += entry.getCalories().intValue();
            }
            if (extraList != null)
                for (DayEntry entry : extraList) {
                    calsDay += entry.getCalories().intValue();
                }
            String calories = calsDay + " " + context.getResources().getString(R.string.kcal);
            // INVISIBLE hides the text but keeps its space, so the column layout does not shift
            // when details are toggled.
            detailHistoryTextView.setVisibility(showDetails ? View.VISIBLE : View.INVISIBLE);

            Map<Pair<Long, Integer>, List<ExerciseItem>> exercises = day.getExerciseMap();
            // Main entries go to the nested list only when an exercise map exists. If muscle
            // entries also exist, replaceWorkouts then overwrites them in place with the extra
            // entries, or empties the list when there are none. With neither, the nested list
            // keeps the rows from the previous bind.
            if (exercises != null) {
                additionalAdapter.setWorkouts(day.getDayEntries());
            }

            if (day.getMuscleEntries() != null) {
                additionalAdapter.replaceWorkouts(day.getExtraDayEntries());
            }
            // Needed because neither nested setter notifies its RecyclerView.
            additionalAdapter.refresh();

            float forearmsIntensitySum = 0f;
            float shouldersIntensitySum = 0f;
            float bicepsIntensitySum = 0f;
            float backIntensitySum = 0f;
            float chestIntensitySum = 0f;
            float glutesIntensitySum = 0f;
            float hamstringsIntensitySum = 0f;
            float lowerBackIntensitySum = 0f;
            float obliquesIntensitySum = 0f;
            float quadricepsIntensitySum = 0f;

            float triceps = 0f;
            float calfs = 0f;
            float lowerAbdominals = 0f;
            float upperAbdominals = 0f;

            // Each item adds count times pair.second to the muscle chosen by its type code 1 to
            // 14; other codes are ignored. For example count 20 with second 3 adds 60.
            if (exercises != null)
                for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : exercises.entrySet()) {
                    Pair<Long, Integer> pair = entry.getKey();
                    List<ExerciseItem> items = entry.getValue();

                    for (int i = 0; i < items.size(); i++) {
                        ExerciseItem exerciseItem = items.get(i);
                        switch (exerciseItem.getType().intValue()) {
                            case 1:
                                upperAbdominals += exerciseItem.getCount() * pair.second;
                                break;
                            case 2:
                                lowerAbdominals += exerciseItem.getCount() * pair.second;
                                break;
                            case 3:
                                obliquesIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 4:
                                backIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 5:
                                lowerBackIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 6:
                                chestIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 7:
                                hamstringsIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 8:
                                quadricepsIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 9:
                                glutesIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 10:
                                shouldersIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 11:
                                triceps += exerciseItem.getCount() * pair.second;
                                break;
                            case 12:
                                calfs += exerciseItem.getCount() * pair.second;
                                break;
                            case 13:
                                forearmsIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                            case 14:
                                bicepsIntensitySum += exerciseItem.getCount() * pair.second;
                                break;
                        }
                    }
                }

            float sumForearms = 0f;
            float sumShoulders = 0f;
            float sumBiceps = 0f;
            float sumBack = 0f;
            float sumChest = 0f;
            float sumGlutes = 0f;
            float sumHamstrings = 0f;
            float sumLowerBack = 0f;
            float sumObliques = 0f;
            float sumQuadriceps = 0f;
            float sumTriceps = 0f;
            float sumCalfs = 0f;
            float sumLowerAbdominals = 0f;
            float sumUpperAbdominals = 0f;

            // Muscle entries add their alpha directly, keyed by the same codes 1 to 14 as the
            // exercise loop above.
            if (day.getMuscleEntries() != null && day.getMuscleEntries() != null) {
                for (int i = 0; i < day.getMuscleEntries().size(); i++) {
                    MuscleEntry entry = day.getMuscleEntries().get(i);
                    switch (entry.getMuscle()) {
                        case 1:
                            sumUpperAbdominals += entry.getAlpha();
                            break;
                        case 2:
                            sumLowerAbdominals += entry.getAlpha();
                            break;
                        case 3:
                            sumObliques += entry.getAlpha();
                            break;
                        case 4:
                            sumBack += entry.getAlpha();
                            break;
                        case 5:
                            sumLowerBack += entry.getAlpha();
                            break;
                        case 6:
                            sumChest += entry.getAlpha();
                            break;
                        case 7:
                            sumHamstrings += entry.getAlpha();
                            break;
                        case 8:
                            sumQuadriceps += entry.getAlpha();
                            break;
                        case 9:
                            sumGlutes += entry.getAlpha();
                            break;
                        case 10:
                            sumShoulders += entry.getAlpha();
                            break;
                        case 11:
                            sumTriceps += entry.getAlpha();
                            break;
                        case 12:
                            sumCalfs += entry.getAlpha();
                            break;
                        case 13:
                            sumForearms += entry.getAlpha();
                            break;
                        case 14:
                            sumBiceps += entry.getAlpha();
                            break;
                    }
                }

            }

            // minAlpha matches the constructor's floor and 5000 scales the weighted counts: a back
            // sum of 60 becomes 0.012, plus a muscle-entry alpha of 0.2 gives 0.212, animated to
            // 0.242.
            float minAlpha = 0.03f;
            float percentage = 5000f;

            // Each muscle below repeats the same steps: scale, add the muscle-entry alpha, then
            // animate over 500 ms to that value plus minAlpha.
            backIntensitySum = backIntensitySum / (percentage) + sumBack;
            imageViewBack.animate()
                    .setDuration(500)
                    .alpha(backIntensitySum + minAlpha)
                    .start();

            bicepsIntensitySum = bicepsIntensitySum / percentage + sumBiceps;
            imageViewBiceps.animate()
                    .setDuration(500)
                    .alpha(bicepsIntensitySum + minAlpha)
                    .start();

            calfs = calfs / percentage + sumCalfs;
            imageViewCalfs.animate()
                    .setDuration(500)
                    .alpha(calfs + minAlpha)
                    .start();

            // The chest value already includes the minimum alpha, also in the detail text.
            chestIntensitySum = chestIntensitySum / percentage + minAlpha + sumChest;
            imageViewChest.animate()
                    .setDuration(500)
                    .alpha(chestIntensitySum)
                    .start();

            forearmsIntensitySum = forearmsIntensitySum / percentage + sumForearms;
            imageViewForearms.animate()
                    .setDuration(500)
                    .alpha(forearmsIntensitySum + minAlpha)
                    .start();

            glutesIntensitySum = glutesIntensitySum / percentage + sumGlutes;
            imageViewGlutes.animate()
                    .setDuration(500)
                    .alpha(glutesIntensitySum + minAlpha)
                    .start();

            hamstringsIntensitySum = hamstringsIntensitySum / percentage + sumHamstrings;
            imageViewHamstrings.animate()
                    .setDuration(500)
                    .alpha(hamstringsIntensitySum + minAlpha)
                    .start();

            lowerAbdominals = lowerAbdominals / percentage + sumLowerAbdominals;
            imageViewLowerAbdominals.animate()
                    .setDuration(500)
                    .alpha(lowerAbdominals + minAlpha)
                    .start();

            lowerBackIntensitySum = lowerBackIntensitySum / percentage + sumLowerBack;
            imageViewLowerBack.animate()
                    .setDuration(500)
                    .alpha(lowerBackIntensitySum + minAlpha)
                    .start();

            obliquesIntensitySum = obliquesIntensitySum / percentage + sumObliques;
            imageViewObliques.animate()
                    .setDuration(500)
                    .alpha(obliquesIntensitySum + minAlpha)
                    .start();

            quadricepsIntensitySum = quadricepsIntensitySum / percentage + sumQuadriceps;
            imageViewQuadriceps.animate()
                    .setDuration(500)
                    .alpha(quadricepsIntensitySum + minAlpha)
                    .start();

            shouldersIntensitySum = shouldersIntensitySum / percentage + sumShoulders;
            imageViewShoulders.animate()
                    .setDuration(500)
                    .alpha(shouldersIntensitySum + minAlpha)
                    .start();

            triceps = triceps / percentage + sumTriceps;
            imageViewTriceps.animate()
                    .setDuration(500)
                    .alpha(triceps + minAlpha)
                    .start();

            upperAbdominals = upperAbdominals / percentage + sumUpperAbdominals;
            imageViewUpperAbdominals.animate()
                    .setDuration(500)
                    .alpha(upperAbdominals + minAlpha)
                    .start();

            // The text lines use the scaled values before minAlpha is added, which only the image
            // alpha gets.
            String upperAbdominalsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.upper_abs), upperAbdominals);
            String lowerAbdominalsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.lower_abs), lowerAbdominals);
            String obliquesStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.obliques_abs), obliquesIntensitySum);
            String backAbdominalsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.back), backIntensitySum);
            String lowerBackStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.lower_back), lowerBackIntensitySum);
            String chestStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.chest), chestIntensitySum);

            String hamstringsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.hamstrings), hamstringsIntensitySum);
            String quadricepsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.quadriceps), quadricepsIntensitySum);
            String glutesStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.glutes), glutesIntensitySum);
            String shouldersStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.shoulders), shouldersIntensitySum);
            String tricepsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.triceps), triceps);
            String calfsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.calfs), calfs);
            String forearmsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.forearms), forearmsIntensitySum);
            String bicepsStr = PercentTextFormatter.formatPercentLine(context.getResources().getString(R.string.biceps), bicepsIntensitySum);

            // The line order is fixed, with the calorie total appended last.
            String lines = upperAbdominalsStr + lowerAbdominalsStr + obliquesStr + backAbdominalsStr
                    + lowerBackStr + chestStr + hamstringsStr + quadricepsStr
                    + glutesStr + shouldersStr + tricepsStr + calfsStr
                    + forearmsStr + bicepsStr + calories;

            detailHistoryTextView.setText(lines);
        }
    }

}
