/*
 * Shows workout stops as list rows. Each row has a photo, a localized title, a
 * minutes/exercises/kcal line, and a body figure whose muscle layers fade in by how many reps that
 * row's calendar day puts on each muscle. The adapter holds three parallel lists indexed by row
 * position, and onBindViewHolder passes one element of each to the holder's bind. A click on a row
 * becomes the Stop at the clicked position and is pushed through one shared subject, which
 * getStopClicks and itemClicks both expose. setData or setItems replaces all three lists together
 * and redraws every row.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Stop;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.fonts.FontLoader;

import app.view.events.ViewObservables;

import imageloading.DisplayOptions;

import imageloading.FadeInImageListener;

import io.reactivex.subjects.PublishSubject;

import me.grantland.widget.AutofitTextView;

import io.reactivex.Observable;

import com.nostra13.universalimageloader.core.ImageLoader;

import localization.LocalizedStrings;

import calendar.CalendarDay;

import calendar.ExerciseItem;

public class WorkoutsCategoryRecyclerAdapter extends RecyclerView.Adapter<WorkoutsCategoryRecyclerAdapter.WorkoutCategoryViewHolder> {

    private Context context;

    /**
     * Stops, exercise counts and calendar days are parallel: element i of each describes row i.
     * getItemCount uses only stops, so the other two lists must be at least as long.
     */
    private List<Stop> stops;
    private List<Integer> exerciseCounts;
    private List<CalendarDay> calendarDays;

    private Typeface typeface;

    /**
     * Shared by every holder. Each holder's click stream feeds it, so subscribers get one stream
     * for all rows.
     */
    private PublishSubject<Stop> stopClicks = PublishSubject.create();
    private boolean showCompleted;

    public WorkoutsCategoryRecyclerAdapter(Context context, List<Stop> stops, List<Integer> exerciseCounts, List<CalendarDay> calendarDays) {
        this.context = context;
        this.stops = stops;
        this.exerciseCounts = exerciseCounts;
        this.calendarDays = calendarDays;

        // Loaded once here and applied by each holder in its constructor, so every row uses the
        // same typeface object.
        typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    @NonNull
    public WorkoutCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed on to the holder for its click subscription.
        View view = inflater.inflate(R.layout.workouts_category_recycler_row, parent, false);
        return new WorkoutCategoryViewHolder(view, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutCategoryViewHolder holder, int position) {
        holder.bind(stops.get(position), exerciseCounts.get(position), calendarDays.get(position));
    }

    /**
     * The three lists are copied, so later changes to the caller's lists do not reach the adapter
     * until setData is called again. notifyDataSetChanged then rebinds all visible rows, since no
     * per-item diff is computed.
     */
    public void setData(List<Stop> stops, List<Integer> exerciseCounts, List<CalendarDay> calendarDays, boolean showCompleted) {
        this.stops = new ArrayList<>(stops);
        this.exerciseCounts = new ArrayList<>(exerciseCounts);
        this.calendarDays = new ArrayList<>(calendarDays);
        this.showCompleted = showCompleted;
        notifyDataSetChanged();
    }

    /**
     * Same as setData under a second name.
     */
    public void setItems(List<Stop> stops, List<Integer> exerciseCounts, List<CalendarDay> calendarDays, boolean showCompleted) {
        setData(stops, exerciseCounts, calendarDays, showCompleted);
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    public Observable<Stop> getStopClicks() {
        return stopClicks;
    }

    /**
     * Returns the same subject as getStopClicks.
     */
    public Observable<Stop> itemClicks() {
        return getStopClicks();
    }

    /**
     * Inner, non-static class, so it reads the adapter's context, typeface, stops and click
     * subject directly.
     */
    public class WorkoutCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.workouts_category_row_image)
        ImageView workoutImageView;

        @BindView(R.id.workouts_category_row_title)
        TextView workoutTitleTextView;

        @BindView(R.id.workouts_category_row_description)
        AutofitTextView workoutDescriptionTextView;

        @BindView(R.id.image_done)
        ImageView doneImageView;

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

        public WorkoutCategoryViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A row click is dropped when the holder has no adapter position. Otherwise it is
            // mapped to the Stop currently at that position and forwarded to the shared subject.
            // The stream ends once ViewObservables.attachEvents(parent) first emits.
            ViewObservables.clicks(itemView).takeUntil(ViewObservables.attachEvents(parent)).filter(ignored -> getAdapterPosition() != RecyclerView.NO_POSITION).map(ignored -> getStop(ignored)).subscribe(stopClicks::onNext);

            // Every muscle layer starts at 0.06, the same value bind computes for a muscle with
            // zero reps, so a row looks the same before and after binding an empty day.
            imageViewBack.setAlpha(0.06f);
            imageViewBiceps.setAlpha(0.06f);
            imageViewCalfs.setAlpha(0.06f);
            imageViewChest.setAlpha(0.06f);
            imageViewForearms.setAlpha(0.06f);
            imageViewGlutes.setAlpha(0.06f);
            imageViewHamstrings.setAlpha(0.06f);
            imageViewLowerAbdominals.setAlpha(0.06f);
            imageViewLowerBack.setAlpha(0.06f);
            imageViewObliques.setAlpha(0.06f);
            imageViewQuadriceps.setAlpha(0.06f);
            imageViewShoulders.setAlpha(0.06f);
            imageViewTriceps.setAlpha(0.06f);
            imageViewUpperAbdominals.setAlpha(0.06f);

            workoutTitleTextView.setTypeface(typeface);
            workoutDescriptionTextView.setTypeface(typeface);
        }

        /**
         * calendarDay must not be null, because its exercises are read first.
         */
        public void bind(Stop stop, Integer exerciseCount, CalendarDay calendarDay) {

            Map<Pair<Long, Integer>, List<ExerciseItem>> map = calendarDay.getExercises();

            if (map != null) {

                // One running total per muscle, reset on each bind, so totals from a previously
                // bound row never carry over.
                float back = 0f, biceps = 0f, calfs = 0f, chest = 0f, forearms = 0f, glutes = 0f, hamstrings = 0f,
                        lowerAbdominals = 0f, lowerBack = 0f, oblique = 0f, quadriceps = 0f, shoulders = 0f,
                        triceps = 0f, upperAbdominals = 0f;

                // Each entry adds its items' reps multiplied by the Integer in its key. The same
                // exercise list under a key whose second is 3 therefore counts three times.
                for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : map.entrySet()) {

                    Pair<Long, Integer> pair = entry.getKey();

                    List<ExerciseItem> exerciseItems = entry.getValue();

                    for (int i = 0; i < exerciseItems.size(); i++) {

                        ExerciseItem exerciseItem = exerciseItems.get(i);

                        // sum reps times the key's count per muscle id
                        switch ((int) exerciseItem.getMuscleId().longValue()) {

                            // Muscle ids 1 to 14 each map to one total, and any other id matches
                            // no case and is ignored. For example, reps 12 under a key whose
                            // second is 3 adds 36 to upperAbdominals.
                            case 1:
                                upperAbdominals += exerciseItem.getReps() * pair.second;
                                break;

                            case 2:
                                lowerAbdominals += exerciseItem.getReps() * pair.second;
                                break;

                            case 3:
                                oblique += exerciseItem.getReps() * pair.second;
                                break;

                            case 4:
                                back += exerciseItem.getReps() * pair.second;
                                break;

                            case 5:
                                lowerBack += exerciseItem.getReps() * pair.second;
                                break;

                            case 6:
                                chest += exerciseItem.getReps() * pair.second;
                                break;

                            case 7:
                                hamstrings += exerciseItem.getReps() * pair.second;
                                break;

                            case 8:
                                quadriceps += exerciseItem.getReps() * pair.second;
                                break;

                            case 9:
                                glutes += exerciseItem.getReps() * pair.second;
                                break;

                            case 10:
                                shoulders += exerciseItem.getReps() * pair.second;
                                break;

                            case 11:
                                triceps += exerciseItem.getReps() * pair.second;
                                break;

                            case 12:
                                calfs += exerciseItem.getReps() * pair.second;
                                break;

                            case 13:
                                forearms += exerciseItem.getReps() * pair.second;
                                break;

                            case 14:
                                biceps += exerciseItem.getReps() * pair.second;
                                break;
                        }
                    }
                }

                // alpha = (total / 5000 + 0.03) * 2, a straight line starting at 0.06 for zero
                // reps. 1000 reps gives (0.2 + 0.03) * 2 = 0.46, and 2350 reps reaches 1.0; beyond
                // that the computed value exceeds 1.
                imageViewBack.setAlpha((back / 5000f + 0.03f) * 2);
                imageViewBiceps.setAlpha((biceps / 5000f + 0.03f) * 2);
                imageViewCalfs.setAlpha((calfs / 5000f + 0.03f) * 2);
                imageViewChest.setAlpha((chest / 5000f + 0.03f) * 2);
                imageViewForearms.setAlpha((forearms / 5000f + 0.03f) * 2);
                imageViewGlutes.setAlpha((glutes / 5000f + 0.03f) * 2);
                imageViewHamstrings.setAlpha((hamstrings / 5000f + 0.03f) * 2);
                imageViewLowerAbdominals.setAlpha((lowerAbdominals / 5000f + 0.03f) * 2);
                imageViewLowerBack.setAlpha((lowerBack / 5000f + 0.03f) * 2);
                imageViewObliques.setAlpha((oblique / 5000f + 0.03f) * 2);
                imageViewQuadriceps.setAlpha((quadriceps / 5000f + 0.03f) * 2);
                imageViewShoulders.setAlpha((shoulders / 5000f + 0.03f) * 2);
                imageViewTriceps.setAlpha((triceps / 5000f + 0.03f) * 2);
                imageViewUpperAbdominals.setAlpha((upperAbdominals / 5000f + 0.03f) * 2);
            }

            // The title is looked up by prefixing the stop's title key with superset_ and
            // localizing that key.
            String title = LocalizedStrings.localize(context, "superset_" + stop.getTitleKey());

            // Builds text such as "7 min, 12 exercises, 80 kcal", taking the unit words from
            // string resources so they follow the device language.
            String secondsString = "" + stop.getMinutes() + " " + context.getResources().getString(R.string.min)
                    + ", " + exerciseCount + " " + context.getResources().getString(R.string.exercises)
                    + ", " + stop.getKcal() + " " + context.getResources().getString(R.string.kcal);

            workoutTitleTextView.setText(title);

            workoutDescriptionTextView.setText(secondsString);

            // The image name is lowercased and loaded as a jpg from the app's assets photos folder
            // through Universal Image Loader, fading in through the shared listener.
            ImageLoader.getInstance().displayImage("assets://photos/" + stop.getImageName().toLowerCase() + ".jpg",
                    workoutImageView,
                    DisplayOptions.createDefaultOptions(),
                    FadeInImageListener.getInstance());

            // The done icon is set on every bind, whatever the stop.
            doneImageView.setImageResource(R.drawable.ic_done);
        }

        /**
         * getAdapterPosition can be NO_POSITION (-1) while the layout is changing, so clicks at
         * that moment are filtered out before this is called.
         */
        private Stop getStop(Object ignored) throws Exception {
            // Indexes the adapter's current stops list at click time, so after setData a click
            // resolves against the new list.
            return stops.get(getAdapterPosition());
        }
    }
}
