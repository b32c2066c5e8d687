/*
 * Feeds a list where each row shows one CalendarDay as a day label, a nested list of that day's
 * entries and a body figure. Each muscle image in the figure is shaded by the training done that
 * day, and each row is one seventh of the list's width. onCreateViewHolder inflates and sizes a
 * row, and onBindViewHolder passes the day to ViewHolder.bind. bind subscribes to row clicks,
 * fills the nested HistoryModelAdditionalRecyclerAdapter and computes each muscle's alpha in two
 * passes: first from workout amounts, then by adding muscle-entry alphas. Clicks reach callers
 * through the shared clickSubject as the timestamp of the day's first entry.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;
import app.view.events.ViewObservables;
import app.workout.model.MuscleEntry;
import io.reactivex.subjects.PublishSubject;
import time.TimeFormat;
import calendar.CalendarDay;
import calendar.DayEntry;
import calendar.ExerciseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the current days and the click stream shared by every row holder it creates.
 */
public class HistoryModelRecyclerAdapter extends RecyclerView.Adapter<HistoryModelRecyclerAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list as given, while setItems stores a private copy.
     */
    private List<CalendarDay> items;
    private Context context;
    private Typeface typeface;

    /**
     * Created once per adapter, so subscribers keep receiving clicks from new and rebound rows
     * alike.
     */
    private PublishSubject<Long> clickSubject = PublishSubject.create();

    /**
     * Loads the typeface once here so every holder reuses it instead of loading it per row.
     */
    public HistoryModelRecyclerAdapter(Context context, List<CalendarDay> items) {
        this.context = context;
        this.items = items;
        this.typeface = FontLoader.loadBebasNeueBold(context);
    }

    /**
     * Copies the list, so later changes to the caller's list do not show until the next setItems
     * call. Redraws every row because no finer change is reported.
     */
    public void setItems(List<CalendarDay> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; RecyclerView adds the row itself. The width set below reads
        // the parent's current width, so the parent must already be laid out; before layout
        // getWidth is 0 and every row would get zero width.
        View view = LayoutInflater.from(context).inflate(R.layout.history_model_recycler_row, parent, false);
        // Each row takes one seventh of the parent width (one day of the week)
        view.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() / 7, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passes the parent so the holder can stop its click subscription based on the parent's
        // attach events.
        return new HistoryModelRecyclerAdapter.ViewHolder(view, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's id is simply its position, so ids change whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so a holder created for one position is only
        // reused for that same position.
        return position;
    }


    /**
     * Emits the first entry timestamp of whichever day's row was clicked; see bind.
     */
    public PublishSubject<Long> getClickSubject() {
        return clickSubject;
    }

    public List<CalendarDay> getItems() {
        // Returns the internal list itself, not a copy.
        return items;
    }

    /**
     * Inner class, so it reads the enclosing adapter's context, typeface and clickSubject
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * List the row belongs to; bind ends its click subscription when this view's attach-event
         * observable emits.
         */
        private ViewGroup parentView;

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

        @BindView(R.id.history_additional_recycler_view)
        RecyclerView additionalRecyclerView;

        /**
         * One nested adapter per holder, created empty and refilled by each bind.
         */
        private HistoryModelAdditionalRecyclerAdapter additionalAdapter;

        public ViewHolder(View itemView, ViewGroup parentView) {
            super(itemView);

            this.parentView = parentView;

            // Must run before any use of the annotated fields below, which are null until binding
            // fills them.
            ButterKnife.bind(this, itemView);

            dayTextView.setTypeface(typeface);
            additionalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            additionalAdapter = new HistoryModelAdditionalRecyclerAdapter(context, new ArrayList<>());
            additionalRecyclerView.setAdapter(additionalAdapter);
            additionalRecyclerView.setHasFixedSize(true);

            // Base look before any data: the body outline at half opacity and every muscle almost
            // invisible at 0.03.
            imageViewBody.setAlpha(0.5f);
            imageViewBack.setAlpha(0.03f);
            imageViewBiceps.setAlpha(0.03f);
            imageViewCalfs.setAlpha(0.03f);
            imageViewChest.setAlpha(0.03f);
            imageViewForearms.setAlpha(0.03f);
            imageViewGlutes.setAlpha(0.03f);
            imageViewHamstrings.setAlpha(0.03f);
            imageViewLowerAbdominals.setAlpha(0.03f);
            imageViewLowerBack.setAlpha(0.03f);
            imageViewObliques.setAlpha(0.03f);
            imageViewQuadriceps.setAlpha(0.03f);
            imageViewShoulders.setAlpha(0.03f);
            imageViewTriceps.setAlpha(0.03f);
            imageViewUpperAbdominals.setAlpha(0.03f);
        }

        public void bind(CalendarDay calendarDay) {

            // Sends clicks on the row at most once per 500 ms and maps each to the day's first
            // entry timestamp. The subscription ends once the parent's attach-event observable
            // emits. A new subscription is made on every bind.
            ViewObservables.clicks(historyModelLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .takeUntil(ViewObservables.attachEvents(parentView))
                    .map(event -> ((DayEntry) calendarDay.getDayEntries().get(0)).getTimestamp())
                    .subscribe(clickSubject::onNext);

            // Requires at least one day entry and a DayEntry at index 0; an empty list throws
            // here, as does the click mapping above.
            long dayTime = ((DayEntry) calendarDay.getDayEntries().get(0)).getTimestamp();
            dayTextView.setText(TimeFormat.dayOfMonthWeekday(dayTime));

            Map<Pair<Long, Integer>, List<ExerciseItem>> workouts = calendarDay.getWorkouts();

            // Fills the nested list with day entries only when the day has workouts; extra entries
            // replace its items when muscle entries exist.
            if (workouts != null)
                additionalAdapter.updateItems(calendarDay.getDayEntries());
            if (calendarDay.getMuscleEntries() != null)
                additionalAdapter.replaceItems(calendarDay.getExtraEntries());

            // Runs after both optional updates so the nested list shows their combined result.
            additionalAdapter.refreshItems();

            // With no workouts and no muscle entries, the muscle alphas are not touched and keep
            // whatever the holder last showed.
            if (workouts != null) {
                float totalBack = 0;
                float totalBiceps = 0;
                float totalCalfs = 0;
                float totalChest = 0;
                float totalForearms = 0;
                float totalGlutes = 0;
                float totalHamstrings = 0;
                float totalLowerAbdominals = 0;
                float totalLowerBack = 0;
                float totalObliques = 0;
                float totalQuadriceps = 0;
                float totalShoulders = 0;
                float totalTriceps = 0;
                float totalUpperAbdominals = 0;

                // The second part of each key multiplies every item's amount, so each item
                // contributes amount × multiplier to its muscle's total.
                for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : workouts.entrySet()) {
                    Pair<Long, Integer> keyPair = entry.getKey();
                    List<ExerciseItem> value = entry.getValue();

                    for (int j = 0; j < value.size(); j++) {
                        ExerciseItem item = value.get(j);

                        // Ids 1 to 14 each pick one muscle; any other id adds nothing. Example:
                        // muscle id 6 with amount 20 under a key whose second part is 3 adds 60 to
                        // totalChest.
                        switch (item.getMuscleId().intValue()) {
                            case 1:
                                totalUpperAbdominals += item.getAmount() * keyPair.second;
                                break;
                            case 2:
                                totalLowerAbdominals += item.getAmount() * keyPair.second;
                                break;
                            case 3:
                                totalObliques += item.getAmount() * keyPair.second;
                                break;
                            case 4:
                                totalBack += item.getAmount() * keyPair.second;
                                break;
                            case 5:
                                totalLowerBack += item.getAmount() * keyPair.second;
                                break;
                            case 6:
                                totalChest += item.getAmount() * keyPair.second;
                                break;
                            case 7:
                                totalHamstrings += item.getAmount() * keyPair.second;
                                break;
                            case 8:
                                totalQuadriceps += item.getAmount() * keyPair.second;
                                break;
                            case 9:
                                totalGlutes += item.getAmount() * keyPair.second;
                                break;
                            case 10:
                                totalShoulders += item.getAmount() * keyPair.second;
                                break;
                            case 11:
                                totalTriceps += item.getAmount() * keyPair.second;
                                break;
                            case 12:
                                totalCalfs += item.getAmount() * keyPair.second;
                                break;
                            case 13:
                                totalForearms += item.getAmount() * keyPair.second;
                                break;
                            case 14:
                                totalBiceps += item.getAmount() * keyPair.second;
                                break;
                        }
                    }
                }

                // Shade each muscle by its accumulated workload
                imageViewBack.setAlpha(0.03f + totalBack / 5000);
                // Each muscle's alpha is 0.03 plus its total divided by 5000. For a total of 60
                // that gives 0.03 + 0.012 = 0.042, and a total of 4850 reaches 1.0.
                imageViewBiceps.setAlpha(0.03f + totalBiceps / 5000);
                imageViewCalfs.setAlpha(0.03f + totalCalfs / 5000);
                imageViewChest.setAlpha(0.03f + totalChest / 5000);
                imageViewForearms.setAlpha(0.03f + totalForearms / 5000);
                imageViewGlutes.setAlpha(0.03f + totalGlutes / 5000);
                imageViewHamstrings.setAlpha(0.03f + totalHamstrings / 5000);
                imageViewLowerAbdominals.setAlpha(0.03f + totalLowerAbdominals / 5000);
                imageViewLowerBack.setAlpha(0.03f + totalLowerBack / 5000);
                imageViewObliques.setAlpha(0.03f + totalObliques / 5000);
                imageViewQuadriceps.setAlpha(0.03f + totalQuadriceps / 5000);
                imageViewShoulders.setAlpha(0.03f + totalShoulders / 5000);
                imageViewTriceps.setAlpha(0.03f + totalTriceps / 5000);
                imageViewUpperAbdominals.setAlpha(0.03f + totalUpperAbdominals / 5000);
            }
            // Muscle entries add to the alpha set by the workout pass above, or to the start
            // value 0.03 when there are no workouts.
            if (calendarDay.getMuscleEntries() != null) {
                // Each starting value comes from the alpha just set for that muscle, so the two
                // passes add up rather than overwrite.
                float totalBack = workouts != null ? imageViewBack.getAlpha() : 0.03f;
                float totalBiceps = workouts != null ? imageViewBiceps.getAlpha() : 0.03f;
                float totalCalfs = workouts != null ? imageViewCalfs.getAlpha() : 0.03f;
                float totalChest = workouts != null ? imageViewChest.getAlpha() : 0.03f;
                float totalForearms = workouts != null ? imageViewForearms.getAlpha() : 0.03f;
                float totalGlutes = workouts != null ? imageViewGlutes.getAlpha() : 0.03f;
                float totalHamstrings = workouts != null ? imageViewHamstrings.getAlpha() : 0.03f;
                float totalLowerAbdominals = workouts != null ? imageViewLowerAbdominals.getAlpha() : 0.03f;
                float totalLowerBack = workouts != null ? imageViewLowerBack.getAlpha() : 0.03f;
                float totalObliques = workouts != null ? imageViewObliques.getAlpha() : 0.03f;
                float totalQuadriceps = workouts != null ? imageViewQuadriceps.getAlpha() : 0.03f;
                float totalShoulders = workouts != null ? imageViewShoulders.getAlpha() : 0.03f;
                float totalTriceps = workouts != null ? imageViewTriceps.getAlpha() : 0.03f;
                float totalUpperAbdominals = workouts != null ? imageViewUpperAbdominals.getAlpha() : 0.03f;

                // Each entry adds its own alpha directly, with no scaling.
                if (calendarDay.getMuscleEntries() != null)
                    for (int i = 0; i < calendarDay.getMuscleEntries().size(); i++) {
                        MuscleEntry entry = (MuscleEntry) calendarDay.getMuscleEntries().get(i);
                        // Uses the same 1 to 14 muscle numbering as the workout pass; other values
                        // are ignored. Example: an entry for muscle 6 with alpha 0.2 on top of
                        // 0.042 gives 0.242.
                        switch (entry.getMuscle()) {
                            case 1:
                                totalUpperAbdominals += entry.getAlpha();
                                break;
                            case 2:
                                totalLowerAbdominals += entry.getAlpha();
                                break;
                            case 3:
                                totalObliques += entry.getAlpha();
                                break;
                            case 4:
                                totalBack += entry.getAlpha();
                                break;
                            case 5:
                                totalLowerBack += entry.getAlpha();
                                break;
                            case 6:
                                totalChest += entry.getAlpha();
                                break;
                            case 7:
                                totalHamstrings += entry.getAlpha();
                                break;
                            case 8:
                                totalQuadriceps += entry.getAlpha();
                                break;
                            case 9:
                                totalGlutes += entry.getAlpha();
                                break;
                            case 10:
                                totalShoulders += entry.getAlpha();
                                break;
                            case 11:
                                totalTriceps += entry.getAlpha();
                                break;
                            case 12:
                                totalCalfs += entry.getAlpha();
                                break;
                            case 13:
                                totalForearms += entry.getAlpha();
                                break;
                            case 14:
                                totalBiceps += entry.getAlpha();
                                break;
                        }
                    }

                // Writes the summed values back as the final alpha of each muscle image.
                imageViewBack.setAlpha(totalBack);
                imageViewBiceps.setAlpha(totalBiceps);
                imageViewCalfs.setAlpha(totalCalfs);
                imageViewChest.setAlpha(totalChest);
                imageViewForearms.setAlpha(totalForearms);
                imageViewGlutes.setAlpha(totalGlutes);
                imageViewHamstrings.setAlpha(totalHamstrings);
                imageViewLowerAbdominals.setAlpha(totalLowerAbdominals);
                imageViewLowerBack.setAlpha(totalLowerBack);
                imageViewObliques.setAlpha(totalObliques);
                imageViewQuadriceps.setAlpha(totalQuadriceps);
                imageViewShoulders.setAlpha(totalShoulders);
                imageViewTriceps.setAlpha(totalTriceps);
                imageViewUpperAbdominals.setAlpha(totalUpperAbdominals);
            }
        }
    }
}
