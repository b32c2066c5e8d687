/*
 * Shows one row per day of a workout plan: each row gets a background photo, the day number and
 * muscle group, and then, by the day's type, either equipment, minutes, exercise count and kcal
 * with a body diagram shaded by workload, a fixed cardio time, or no details for a rest day. The
 * adapter holds two parallel lists, supersets and calendar days, read at the same position, and
 * the inner ViewHolder uses them together with the shared typeface, image path and click subject.
 * Taps on a row pass through a debounced stream into one PublishSubject that callers get from
 * getClickSubject.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter;

import io.reactivex.subjects.PublishSubject;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.ExtraSuperset;

import com.ralvodor.sevenminutes.sevenminutes.R;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import app.fonts.FontLoader;

import localization.LocalizedStrings;

import calendar.CalendarDay;
import calendar.ExerciseItem;

import content.ContentUrlProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkoutsPlanRecyclerAdapter extends RecyclerView.Adapter<WorkoutsPlanRecyclerAdapter.ViewHolder> {


    /**
     * Stores the given lists as they are, so plans and planInfos must line up by position. The
     * typeface and image path are loaded once here and shared by every row holder.
     */
    public WorkoutsPlanRecyclerAdapter(Context context, List<ExtraSuperset> plans, List<CalendarDay> planInfos) {
        this.context = context;
        this.plans = plans;
        this.planInfos = planInfos;
        typeface = FontLoader.loadBebasNeueBold(context);
        workoutImagePath = ContentUrlProvider.getImagePath(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // planInfos must be at least as long as plans, because the item count comes from plans
        // alone and a shorter planInfos makes this get throw.
        holder.bind(plans.get(position), planInfos.get(position));
    }

    @Override
    public WorkoutsPlanRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.workouts_plan_recycler_row, parent, false);

        // The parent goes to the holder so its click stream can end when the list view is
        // detached.
        return new ViewHolder(view, parent);
    }

    public void updatePlans (List<ExtraSuperset> plans, List<CalendarDay> planInfos) {
        // Copies both lists, so later changes to the caller's lists do not reach the adapter;
        // notifyDataSetChanged then rebinds every visible row.
        this.plans = new ArrayList<>(plans);
        this.planInfos = new ArrayList<>(planInfos);
        notifyDataSetChanged();
    }

    /**
     * Every holder's click stream is subscribed to this one subject, so observers receive the
     * clicked superset from any row.
     */
    public PublishSubject<ExtraSuperset> getClickSubject() {
        return clickSubject;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Inner class, so it reads the adapter's lists, typeface, image path and subject directly; its
     * fields are filled by the generated ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView (value = R.id.workouts_plan_background_image)
        ImageView backgroundImageView;

        @BindView (value = R.id.workouts_plan_day)
        TextView dayTextView;

        @BindView (value = R.id.workouts_plan_muscle_group)
        TextView muscleGroupTextView;

        @BindView (value = R.id.workouts_plan_equip)
        TextView equipmentTextView;

        @BindView (value = R.id.workouts_plan_minutes)
        TextView minutesTextView;

        @BindView (value = R.id.workouts_plan_exercises_count)
        TextView exerciseCountTextView;

        @BindView (value = R.id.workouts_plan_exercises_kcal_info)
        TextView kcalTextView;

        @BindView (value = R.id.workouts_plan_cardio_time)
        TextView cardioTimeTextView;

        @BindView (value = R.id.workouts_plan_view)
        View clickView;

        /**
         * Holds the body diagram; hidden for rest and cardio days.
         */
        @BindView(value = R.id.plan_model_layout)
        RelativeLayout modelLayout;

        @BindView(value = R.id.back)
        ImageView imageViewBack;

        @BindView(value = R.id.biceps)
        ImageView imageViewBiceps;

        /**
         * Unlike the other body images, its alpha is never changed in this class.
         */
        @BindView(value = R.id.body)
        ImageView imageViewBody;

        @BindView(value = R.id.calfs)
        ImageView imageViewCalfs;

        @BindView(value = R.id.chest)
        ImageView imageViewChest;

        @BindView(value = R.id.forearms)
        ImageView imageViewForearms;

        @BindView(value = R.id.glutes)
        ImageView imageViewGlutes;

        @BindView(value = R.id.hamstrings)
        ImageView imageViewHamstrings;

        @BindView(value = R.id.lowerabdominals)
        ImageView imageViewLowerAbdominals;

        @BindView(value = R.id.lowerback)
        ImageView imageViewLowerBack;

        @BindView(value = R.id.obliques)
        ImageView imageViewObliques;

        @BindView(value = R.id.quadriceps)
        ImageView imageViewQuadriceps;

        @BindView(value = R.id.shoulders)
        ImageView imageViewShoulders;

        @BindView(value = R.id.triceps)
        ImageView imageViewTriceps;

        @BindView(value = R.id.upperabdominals)
        ImageView imageViewUpperAbdominals;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            // Must run first, since every field below is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            dayTextView.setTypeface(typeface);
            muscleGroupTextView.setTypeface(typeface);
            equipmentTextView.setTypeface(typeface);
            minutesTextView.setTypeface(typeface);
            exerciseCountTextView.setTypeface(typeface);
            kcalTextView.setTypeface(typeface);
            cardioTimeTextView.setTypeface(typeface);

            // debounce emits a click only after 200 ms with no further click, so a quick double
            // tap yields one event. takeUntil ends the stream when the parent detaches, and since
            // the stream is subscribed straight to the shared subject, that completion is passed
            // on to the subject for all observers. The filter drops clicks whose holder no longer
            // has an adapter position, for example a row removed during the debounce wait.
            RxView.clicks(clickView)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .filter(o -> getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(o -> getPlanForClick(o))
                    .subscribe(clickSubject);

            // 0.06 is the same alpha bind gives a muscle with a zero total: (0/5000 + 0.03) * 2 =
            // 0.06.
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

        }

        public void bind(ExtraSuperset superset, CalendarDay planInfo) {
            // For a superset named "Legs", the file part is "legs.jpg", appended directly after
            // workoutImagePath with no separator added.
            String url = "https://fitness.example/content/workout/" + workoutImagePath + superset.getName().toLowerCase() + ".jpg";

            // Only the failure callback does anything; it swaps in a bundled image with the same
            // file name.
            ImageLoader.getInstance().displayImage(url, backgroundImageView, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // fall back to the photo bundled in the assets
                    String url = "assets://photos/" + superset.getName().toLowerCase() + ".jpg";
                    // This second load has no further fallback; if the asset is also missing, the
                    // view keeps whatever the display options show on failure.
                    ImageLoader.getInstance().displayImage(url, backgroundImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            // The day number comes from indexOf, which matches by equals, not from the bound
            // position: a superset at index 2 shows "Day 3", but equal supersets all show the
            // first one's number.
            String day = context.getResources().getString(R.string.day) + " " + (plans.indexOf(superset) + 1);
            String type = superset.getWorkoutType();
            String equipment = superset.getEquipment();
            String minutes = superset.getMinutes() + " " + context.getResources().getString(R.string.min);
            String exercises = superset.getExerciseCount() + " " + context.getResources().getString(R.string.exercises);
            String kcal = superset.getKcal() + " " + context.getResources().getString(R.string.kcal);
            // Fixed range, the same for every cardio day.
            String cardioTime = "20 - 40 " + context.getResources().getString(R.string.min);

            dayTextView.setText(day);
            // The text is looked up by the superset id, so id 5 reads the key
            // "extra_muscle_group_5"; the same holds for equipment below.
            muscleGroupTextView.setText(LocalizedStrings.getLocalized(context, "extra_muscle_group_" + superset.getId()));

            // Exact string match on the type. A null type throws here, and any value other than
            // the two named cases gets the full workout layout.
            switch (type) {
                case "ACTIVE REST DAY":
                    // INVISIBLE keeps each view's space, so the row height stays the same for
                    // every day type.
                    equipmentTextView.setVisibility(View.INVISIBLE);
                    minutesTextView.setVisibility(View.INVISIBLE);
                    exerciseCountTextView.setVisibility(View.INVISIBLE);
                    kcalTextView.setVisibility(View.INVISIBLE);
                    cardioTimeTextView.setVisibility(View.INVISIBLE);
                    modelLayout.setVisibility(View.INVISIBLE);
                    break;
                case "CARDIO":
                    equipmentTextView.setVisibility(View.INVISIBLE);
                    minutesTextView.setVisibility(View.INVISIBLE);
                    exerciseCountTextView.setVisibility(View.INVISIBLE);
                    kcalTextView.setVisibility(View.INVISIBLE);
                    cardioTimeTextView.setVisibility(View.VISIBLE);
                    cardioTimeTextView.setText(cardioTime);
                    modelLayout.setVisibility(View.INVISIBLE);
                    break;
                default:
                    // Each view is set explicitly because a recycled holder may have been hidden
                    // by an earlier rest or cardio binding.
                    minutesTextView.setVisibility(View.VISIBLE);
                    exerciseCountTextView.setVisibility(View.VISIBLE);
                    kcalTextView.setVisibility(View.VISIBLE);
                    cardioTimeTextView.setVisibility(View.INVISIBLE);

                    // "NONE" hides the equipment line; any other value shows its localized text.
                    if (equipment.equals("NONE")) equipmentTextView.setVisibility(View.INVISIBLE);
                    else {
                        equipmentTextView.setText(LocalizedStrings.getLocalized(context, "extra_equipment_" + superset.getId()));
                        equipmentTextView.setVisibility(View.VISIBLE);
                    }

                    minutesTextView.setText(minutes);
                    exerciseCountTextView.setText(exercises);
                    kcalTextView.setText(kcal);

                    // modelLayout is made visible only when this map is non-null; with a null map,
                    // a recycled row keeps the visibility and alphas it had from its last binding.
                    Map<Pair<Long, Integer>, List<ExerciseItem>> allExerciseMap = planInfo.getExerciseMap();
                    if (allExerciseMap != null){
                        float backTotal = 0;
                        float bicepsTotal = 0;
                        float calfsTotal = 0;
                        float chestTotal = 0;
                        float forearmsTotal = 0;
                        float glutesTotal = 0;
                        float hamstringsTotal = 0;
                        float lowerAbdominalTotal = 0;
                        float lowerBackTotal = 0;
                        float obliquesTotal = 0;
                        float quadricepsTotal = 0;
                        float shouldersTotal = 0;
                        float tricepsTotal = 0;
                        float upperAbdominalsTotal =0;
                        // sum the workload of every muscle group, weighted by the key's multiplier
                        for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : allExerciseMap.entrySet()){
                            Pair<Long, Integer> pair = entry.getKey();
                            List<ExerciseItem> exercises1 = entry.getValue();
                            for (int i = 0; i < exercises1.size(); i++){
                                ExerciseItem exerciseItem = exercises1.get(i);

                                // Type codes 1 to 14 each feed one muscle total; any other code
                                // adds nothing.
                                switch (exerciseItem.getType().intValue()){
                                    case 1:
                                        // For example, an item with count 10 under a key whose
                                        // second value is 3 adds 30 to the upper abdominals total.
                                        upperAbdominalsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 2:
                                        lowerAbdominalTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 3:
                                        obliquesTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 4:
                                        backTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 5:
                                        lowerBackTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 6:
                                        chestTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 7:
                                        hamstringsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 8:
                                        quadricepsTotal += (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 9:
                                        glutesTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 10:
                                        shouldersTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 11:
                                        tricepsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 12:
                                        calfsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 13:
                                        forearmsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                    case 14:
                                        bicepsTotal +=  (exerciseItem.getCount() * pair.second);
                                        break;
                                }
                            }
                        }

                        // Shown only after the totals are ready, so the diagram appears with its
                        // final shading.
                        modelLayout.setVisibility(View.VISIBLE);
                        // Alpha is total/2500 + 0.06: a total of 0 gives 0.06, 1000 gives 0.46,
                        // and 2350 reaches 1.0.
                        imageViewBack.setAlpha((backTotal/5000 + 0.03f) * 2);
                        // Logs the back total and its alpha on every bind, at error level.
                        Log.e("GGGGTest", "back ===>" + backTotal + " total==>" + ((backTotal/5000 + 0.03f) * 2));
                        imageViewBiceps.setAlpha((bicepsTotal/5000 + 0.03f) * 2);
                        imageViewCalfs.setAlpha((calfsTotal/5000 + 0.03f) * 2);
                        imageViewChest.setAlpha((chestTotal/5000 + 0.03f) * 2);
                        imageViewForearms.setAlpha((forearmsTotal/5000 + 0.03f) * 2);
                        imageViewGlutes.setAlpha((glutesTotal/5000 + 0.03f) * 2);
                        imageViewHamstrings.setAlpha((hamstringsTotal/5000 + 0.03f) * 2);
                        imageViewLowerAbdominals.setAlpha((lowerAbdominalTotal/5000 + 0.03f) * 2);
                        imageViewLowerBack.setAlpha((lowerBackTotal/5000 + 0.03f) * 2);
                        imageViewObliques.setAlpha((obliquesTotal/5000 + 0.03f) * 2);
                        imageViewQuadriceps.setAlpha((quadricepsTotal/5000 + 0.03f) * 2);
                        imageViewShoulders.setAlpha((shouldersTotal/5000 + 0.03f) * 2);
                        imageViewTriceps.setAlpha((tricepsTotal/5000 + 0.03f) * 2);
                        imageViewUpperAbdominals.setAlpha((upperAbdominalsTotal/5000 + 0.03f) * 2);
                    }
                    // Ends the default case; the rest and cardio cases break earlier and leave the
                    // muscle images as they were.
                    break;
            }
        }


        /**
         * Declared to throw Exception so it fits Rx's map function. It reads the current plans
         * list, so after updatePlans the same position refers to the new list; the filter has
         * already ruled out NO_POSITION.
         */
        private ExtraSuperset getPlanForClick(Object o) throws Exception {
            return plans.get(this.getAdapterPosition());
        }
    }

    /**
     * One subject for the whole adapter, created with the field and never replaced.
     */
    private PublishSubject<ExtraSuperset> clickSubject = PublishSubject.create();

    /**
     * Used to inflate rows and to read the string resources for each row's labels.
     */
    private Context context;
    private List<ExtraSuperset> plans;
    private List<CalendarDay> planInfos;
    private Typeface typeface;
    private String workoutImagePath;
}
