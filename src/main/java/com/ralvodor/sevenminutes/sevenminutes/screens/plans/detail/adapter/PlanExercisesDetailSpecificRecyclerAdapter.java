/*
 * Feeds a sectioned list in which each section is a set of three consecutive exercises from the
 * input, shown as rows with a localized name, an image and a fixed duration. setWorkoutParams must
 * run before setExercises, which cuts the input into roundCount groups of three and refreshes the
 * view. Each bind tells the item holder its section, so that a click can be turned back into an
 * Exercise from the flat list, and the result is published through getClicks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.adapter;

import io.reactivex.subjects.PublishSubject;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import io.reactivex.Observable;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import content.ContentUrlProvider;

import app.fonts.FontLoader;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;
import java.util.List;

import localization.LocalizedStrings;

import me.grantland.widget.AutofitTextView;

import model.Exercise;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlanExercisesDetailSpecificRecyclerAdapter extends SectioningAdapter {
    private Context context;
    /**
     * Copy of the input in its original order; click lookups index it directly.
     */
    private List<Exercise> exercises;
    private List<Round> rounds;
    private int seconds;
    /**
     * Number of three-exercise sections that setExercises builds; it stays 0 until
     * setWorkoutParams is called.
     */
    private int roundCount;
    /**
     * Shared by all item holders and exposed through getClicks.
     */
    private PublishSubject<Exercise> clickSubject = PublishSubject.create();

    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private String contentUrl;

    /**
     * Fonts and the content path are loaded before any holder is created, because the inner
     * holders read them from this adapter.
     */
    public PlanExercisesDetailSpecificRecyclerAdapter(Context context) {
        this.context = context;
        exercises = new ArrayList<>();
        rounds = new ArrayList<>();

        regularTypeface = FontLoader.loadBebasNeueRegular(context);
        boldTypeface = FontLoader.loadBebasNeueBold(context);
        contentUrl = ContentUrlProvider.getPath(context);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder headerViewHolder, int section, int headerPosition) {
        // The header is given section + 1, so the first group is numbered 1.
        Round round = rounds.get(section);
        ((HeaderViewHolder) headerViewHolder).bind(section + 1, round);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder itemViewHolder, int section, int itemPosition, int absolutePosition) {
        Round round = rounds.get(section);
        ItemViewHolder holder = (ItemViewHolder) itemViewHolder;
        // The section is stored before binding because the click mapping offsets the adapter
        // position by the round number.
        holder.setRound(section);
        holder.bind(round.exercises.get(itemPosition));
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int index) {
        // Inflated with attachToRoot false; the RecyclerView attaches the header row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workouts_exercises_recycler_row_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workouts_exercises_recycler_row, parent, false);
        // parent lets the holder stop its click stream when the list detaches.
        return new ItemViewHolder(itemView, parent);
    }



    /**
     * The input needs at least 3 × roundCount exercises, or get throws IndexOutOfBoundsException.
     * Example: roundCount 2 with [A, B, C, D, E, F] gives sections [A, B, C] and [D, E, F]; any
     * further exercises stay in the flat list but are never shown as rows.
     */
    public void setExercises(List<Exercise> exercises) {

        this.exercises.clear();
        this.exercises.addAll(exercises);

        // Starts at -1 because every read pre-increments it, so the first index read is 0.
        int section = -1;

        rounds.clear();
        // Each round takes the next three exercises of the list
        for (int i=0; i < roundCount; ++i) {
            Round round = new Round();
            round.exercises.add(exercises.get(++section));
            round.exercises.add(exercises.get(++section));
            round.exercises.add(exercises.get(++section));
            rounds.add(round);
        }
        // Refreshes every section, so the counts are read again from the new rounds.
        notifyAllSectionsDataSetChanged();
    }

    public void setWorkoutParams(int seconds, int roundCount) {
        this.seconds = seconds;
        this.roundCount = roundCount;
    }

    @Override
    public boolean doesSectionHaveFooter(int headerPosition) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int itemPosition) {
        return true;
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // Always 3 for sections built by setExercises.
        return rounds.get(section).exercises.size();
    }

    @Override
    public int getNumberOfSections() {
        return rounds.size();
    }


    /**
     * Inner class so it can use the adapter's context and boldTypeface.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.round_number) AutofitTextView roundNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            roundNumber.setTypeface(boldTypeface);
        }

        public void bind(int section, Round round) {
            // The exercises string comes first and the sets string last; for example, section
            // index 0 with three entries reads "<exercises> 1 • 3 <sets>".
            roundNumber.setText(context.getResources().getString(R.string.exercises) + " " + section + " \u2022 " + round.exercises.size() + " " + context.getResources().getString(R.string.sets));
        }

    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_exercise_image) ImageView workoutExerciseImage;
        @BindView(R.id.workout_exercise_name) TextView workoutExerciseName;
        @BindView(R.id.workout_exercise_description) TextView workoutExerciseDescription;

        /**
         * Section index from the row's most recent bind; it is 0 until setRound is first called.
         */
        int round;

        public ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Passing the subject itself as the observer forwards completion as well, so once the
            // parent detaches, the shared subject completes and emits nothing further to any
            // subscriber.
            RxView.clicks(itemView)
                    .takeUntil(RxView.detaches(parent))
                    .map(this::toExercise)
                    .subscribe(clickSubject);

            workoutExerciseName.setTypeface(regularTypeface);
            workoutExerciseDescription.setTypeface(regularTypeface);

        }

        public void bind(final Exercise exercise) {

            // Name lookup uses the key "exercise_" plus the id; for example, id 12 gives
            // "exercise_12".
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
            // Every row shows the same seconds value from setWorkoutParams.
            workoutExerciseDescription.setText(seconds + " " +context.getResources().getString(R.string.seconds));
            // The remote image path includes the ContentUrlProvider segment, and only the failure
            // callback acts.
            ImageLoader.getInstance().displayImage("https://media.example/app_content/app_workout/" + contentUrl + exercise.getImageName() + ".jpg", workoutExerciseImage, DisplayOptions.createDefaultOptions(),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {

                        }

                        // Falls back to the bundled asset when the remote image cannot be loaded
                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                            String supportedImage = "assets://photos/" + exercise.getImageName() + ".jpg";
                            ImageLoader.getInstance().displayImage(supportedImage, workoutExerciseImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String uri, View view) {

                        }
                    });

        }

        private Exercise toExercise(Object event) throws Exception {
            int count = getAdapterPosition();

            // Subtracts 2 plus twice the section index from the absolute adapter position; for
            // example, position 7 in section 1 gives 7 - 2 - 2 = 3.
            return exercises.get(count - 2 - round * 2);
        }

        /**
         * Called from onBindItemViewHolder before bind, on every rebind of a recycled holder.
         */
        public void setRound (int section) {
            round = section;
        }
    }

    public Observable<Exercise> getClicks() {
        return clickSubject;
    }


    private class Round {
        List<Exercise> exercises;

        Round() {
            exercises = new ArrayList<>();
        }
    }
}
