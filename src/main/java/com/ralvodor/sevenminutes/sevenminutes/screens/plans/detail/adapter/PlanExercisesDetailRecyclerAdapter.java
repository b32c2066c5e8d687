/*
 * Feeds a sectioned list with headers in which every section is a round of the same exercises, and
 * each row shows an exercise's localized name, its image and a fixed duration in seconds. A caller
 * sets seconds and the round count through setWorkoutParams, then passes the exercises to
 * setExercises, which rebuilds the section data and refreshes the view. SectioningAdapter then
 * asks for section and item counts and binds header and item holders from the rounds list. Row
 * clicks are mapped back to an Exercise and published through the subject returned by getClicks.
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

public class PlanExercisesDetailRecyclerAdapter extends SectioningAdapter {
    private Context context;
    /**
     * Flat list used only to resolve clicks: for each round it holds two copies of one placeholder
     * Exercise followed by the whole input list.
     */
    private List<Exercise> exercises;
    /**
     * One entry per section; setExercises adds the same Round instance for every round, so all
     * sections show identical rows.
     */
    private List<Round> rounds;
    /**
     * Shown as the duration text of every row; it is set only through setWorkoutParams.
     */
    private int seconds;
    /**
     * Stays 0 until setWorkoutParams runs, and at 0 setExercises builds no sections at all.
     */
    private int roundCount;
    private String contentUrl;
    /**
     * Shared by all item holders: each row's click stream feeds it, and getClicks hands it out.
     */
    private PublishSubject<Exercise> clickSubject = PublishSubject.create();

    private Typeface boldTypeface;
    private Typeface regularTypeface;

    /**
     * Typefaces and the content path are loaded once here, before any holder exists, because the
     * inner holders read them from the enclosing adapter.
     */
    public PlanExercisesDetailRecyclerAdapter(Context context) {
        this.context = context;
        contentUrl = ContentUrlProvider.getPath(context);
        exercises = new ArrayList<>();
        rounds = new ArrayList<>();

        regularTypeface = FontLoader.loadBebasNeueRegular(context);
        boldTypeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder headerViewHolder, int section, int headerPosition) {
        // section is 0-based, and the header receives section + 1, so the first round is labelled
        // 1.
        Round round = rounds.get(section);
        ((HeaderViewHolder) headerViewHolder).bind(section + 1, round);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder itemViewHolder, int section, int itemPosition, int absolutePosition) {
        // itemPosition counts from the start of the section, so it indexes the Round's own list
        // directly.
        Round round = rounds.get(section);
        ((ItemViewHolder) itemViewHolder).bind(round.exercises.get(itemPosition));
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int index) {
        // Inflating with attachToRoot false keeps the parent's layout params but lets the
        // RecyclerView attach the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workouts_exercises_recycler_row_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workouts_exercises_recycler_row, parent, false);
        // parent is passed on so the holder can end its click stream when the list detaches.
        return new ItemViewHolder(itemView, parent);
    }



    /**
     * Call setWorkoutParams first, because roundCount drives both loops. Example: roundCount 2 and
     * input [A, B] give the flat list [R1, R1, A, B, R2, R2, A, B], where each R is a new
     * placeholder, and two sections that each hold A, B.
     */
    public void setExercises(List<Exercise> exercises) {
        this.exercises.clear();
        for (int i=0; i < roundCount; i++) {
            // One placeholder object per round, added twice, so both slots hold the same instance.
            Exercise rest = new Exercise();
            this.exercises.add(rest);
            this.exercises.add(rest);
            this.exercises.addAll(exercises);
        }

        rounds.clear();
        // A single Round object is filled once with every exercise; when the input is empty it
        // stays empty.
        Round round = new Round();
        for (Exercise exercise : exercises) {
            round.exercises.add(exercise);

        }

        // The same Round is added roundCount times rather than a separate copy per round.
        for (int i=0; i < roundCount; i++) {
            rounds.add(round);
        }
        // Refreshes every section, so counts and headers are read again from rounds.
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
        // Counts come from rounds and not from the flat exercises list, so the placeholders never
        // appear as rows.
        return rounds.get(section).exercises.size();
    }

    @Override
    public int getNumberOfSections() {
        return rounds.size();
    }


    /**
     * Inner (non-static) so it can reach the adapter's context and boldTypeface.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.round_number) AutofitTextView roundNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            roundNumber.setTypeface(boldTypeface);
        }

        public void bind(int section, Round round) {
            // The section argument is already 1-based. For example, section index 1 with seven
            // exercises reads "<round> 2 • 7 <exercises>", with both words taken from string
            // resources.
            roundNumber.setText(context.getResources().getString(R.string.round) + " " + section + " \u2022 " + round.exercises.size() + " " + context.getResources().getString(R.string.exercises));
        }

    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_exercise_image) ImageView workoutExerciseImage;
        @BindView(R.id.workout_exercise_name) TextView workoutExerciseName;
        @BindView(R.id.workout_exercise_description) TextView workoutExerciseDescription;

        public ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each row subscribes once, when it is created, and takeUntil ends that subscription
            // when the parent view detaches from its window. Errors are forwarded, but completion
            // is not, so the shared subject stays open after one row's stream ends.
            RxView.clicks(itemView)
                    .takeUntil(RxView.detaches(parent))
                    .map(this::toExercise)
                    .subscribe(clickSubject::onNext, clickSubject::onError);

            workoutExerciseName.setTypeface(regularTypeface);
            workoutExerciseDescription.setTypeface(regularTypeface);

        }

        public void bind(final Exercise exercise) {

            // The name is a localized string keyed by "exercise_" plus the id; for example, id 5
            // gives the key "exercise_5".
            workoutExerciseName.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
            // Every row shows the same seconds value taken from setWorkoutParams.
            workoutExerciseDescription.setText(seconds + " " +context.getResources().getString(R.string.seconds));
            // The remote URL combines a base path, the ContentUrlProvider path and the image name.
            // Only a failed load triggers the local fallback below, and the other callbacks do
            // nothing.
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
            // The absolute adapter position, which also counts header rows, indexes the flat
            // exercises list built in setExercises rather than the Round lists.
            int count = getAdapterPosition();
            return exercises.get(count);
        }
    }

    /**
     * Callers subscribe here to receive the Exercise of each clicked row.
     */
    public Observable<Exercise> getClicks() {
        return clickSubject;
    }


    /**
     * Holds the rows of a section; one instance may back several sections.
     */
    private class Round {
        List<Exercise> exercises;

        Round() {
            exercises = new ArrayList<>();
        }
    }
}
