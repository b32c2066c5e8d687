/*
 * Shows one circuit, with its content driven entirely by a PathPresenter. The fragment only
 * exposes click and position streams, and it renders whatever the presenter pushes back through
 * the PathView callbacks. Setup runs in a fixed order: injection supplies the presenter, then the
 * range taken from the arguments is set, then attachView subscribes. showList stores two parallel
 * lists, stops and exerciseCounts, which showSelected later reads together. Position moves through
 * the positions subject: setPosition and highlightItem emit into it, positionChanges hands it to
 * the presenter, and scrollChanges takes a snapshot of its latest value.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.WorkoutExercisesPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.bradetix.screen.ExerciseScreen;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.view.events.ViewObservables;
import app.workoutdetail.di.DaggerWorkoutComponent;
import app.workoutdetail.di.WorkoutModule;

import downloaddialog.DownloadDialog;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import localization.LocalizedStrings;

import model.Exercise;
import model.Stop;

import path.PathPresenter;
import path.PathView;

/**
 * One built-in circuit: its exercises, previous/next circuit, and Start. Start first asks the
 * presenter for the exercise videos missing on disk; those are downloaded in a DownloadDialog and
 * the player opens once everything is there.
 */
public class WorkoutExercisesFragment extends TransitionFragment implements PathView {

    /**
     * Argument keys written by newInstance and read back in onViewCreated; both values are stored
     * as longs.
     */
    private static final String STOP_ID_KEY = "stop_id";
    private static final String POSITION_KEY = "position";
    /**
     * Request code the download dialog reports back with; onActivityResult reacts only to this
     * code combined with RESULT_OK.
     */
    private static final int DOWNLOAD_REQUEST = 100;
    /**
     * Sent to the player as rest_time, while ROUND_REST_MILLIS below is sent as round_time; both
     * go out unconverted.
     */
    private static final int REST_SECONDS = 10;
    private static final int ROUND_REST_MILLIS = 30000;

    /**
     * Package-visible so the injector can assign it. It is null until onViewCreated runs
     * injection, so nothing may touch it earlier.
     */
    PathPresenter presenter;

    private ImageButton backButton;
    private TextView titleTextView;
    private ImageView stopImageView;
    private TextView descriptionTextView;
    private TextView progressTextView;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private Button startButton;

    private Context context;
    private ExercisesAdapter adapter;
    /**
     * Parallel to exerciseCounts: the count at index i belongs to the stop at index i. Both start
     * empty and are replaced by reference in showList.
     */
    private List<Stop> stops = new ArrayList<>();
    private List<Integer> exerciseCounts = new ArrayList<>();
    /**
     * Replays the current position, so the presenter sees the first one even though it subscribes
     * after the stops are shown.
     */
    private final BehaviorSubject<Integer> positions = BehaviorSubject.create();

    /**
     * Puts the arguments in a Bundle so they survive the system recreating the fragment.
     */
    public static WorkoutExercisesFragment newInstance(long stopId, long position) {
        Bundle args = new Bundle();
        args.putLong(STOP_ID_KEY, stopId);
        args.putLong(POSITION_KEY, position);
        WorkoutExercisesFragment fragment = new WorkoutExercisesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.workouts_exercises_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs first so that presenter is set before setRange and attachView use it at
        // the end of this method.
        DaggerWorkoutComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .module(new WorkoutModule())
                .build()
                .inject(this);

        // Kept for the later callbacks, which build localized strings through it.
        context = getContext();
        backButton = view.findViewById(R.id.back_button);
        titleTextView = view.findViewById(R.id.title_text);
        stopImageView = view.findViewById(R.id.workout_exercises_image);
        descriptionTextView = view.findViewById(R.id.workout_exercises_description);
        progressTextView = view.findViewById(R.id.workout_exercises_progress);
        previousButton = view.findViewById(R.id.previous_button);
        nextButton = view.findViewById(R.id.next_button);
        startButton = view.findViewById(R.id.workout_exercises_start_button);
        titleTextView.setTypeface(FontLoader.loadBebasNeueBold(context));
        startButton.setTypeface(FontLoader.loadBebasNeueBold(context));

        // The adapter must exist before attachView below, because showPoints and pointClicks both
        // dereference it.
        RecyclerView recyclerView = view.findViewById(R.id.workout_exercises_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExercisesAdapter();
        recyclerView.setAdapter(adapter);

        // The range must be set before attachView, since binding reads it.
        presenter.setRange(getArguments().getLong(STOP_ID_KEY), getArguments().getLong(POSITION_KEY));
        // From here on the presenter may call back any of the PathView methods below.
        presenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The videos are on disk now: load the circuit again and start it.
        if (requestCode == DOWNLOAD_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter.loadFirstDetail();
        }
    }

    @Override
    public void showList(List<Stop> points, List<Integer> itemCount) {
        // Stored by reference; showSelected looks up a stop in this list by equality to find its
        // exercise count.
        stops = points;
        exerciseCounts = itemCount;
    }

    @Override
    public void setProgress(int max, int current) {
        // With max 3 and current 12 this reads as the round string, then "3 • 12", then the sets
        // string.
        progressTextView.setText(context.getString(R.string.round) + " " + max + " \u2022 " + current + " " + context.getString(R.string.sets));
    }

    @Override
    public void showPoints(List<Exercise> points) {
        // The adapter copies the list, so later changes made by the caller only show after this is
        // called again.
        adapter.setExercises(points);
    }

    /**
     * Opens the exercise screen for the clicked row: lat is the exercise id, lng its category.
     */
    @Override
    public void showLocation(long lat, long lng) {
        // Uses the parent's fragment manager so the exercise screen replaces this one in the
        // shared R.id.fragment container; adding to the back stack lets Back return here.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, ExerciseScreen.newInstance(lat, lng));
        transaction.commit();
    }

    /**
     * Every video is on disk: starts the player with the circuit's exercises and timings.
     */
    @Override
    public void showDetail(Stop point, ArrayList<Exercise> points) {
        // Every value travels as an Intent extra that is read back by key, so renaming a key here
        // breaks the hand-off.
        Intent intent = new Intent(getActivity(), WorkoutExercisesPlayerActivity.class);
        intent.putParcelableArrayListExtra("exercise_list", points);
        // getIndex() is boxed and must not be null here, since intValue() is called on it.
        intent.putExtra("exercise_time", point.getIndex().intValue());
        intent.putExtra("rest_time", REST_SECONDS);
        intent.putExtra("round_time", ROUND_REST_MILLIS);
        intent.putExtra("round_count", point.getTotal());
        intent.putExtra("kcal_info", point.getKcal());
        intent.putExtra("superset_id", point.getId());
        // The title key gets the superset_ prefix to form the localization key, the same way
        // showSelected builds the title.
        intent.putExtra("superset_name", LocalizedStrings.localize(context, "superset_" + point.getTitleKey()));
        startActivity(intent);
    }

    @Override
    public void setPrevEnabled(boolean enabled) {
        previousButton.setEnabled(enabled);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void showSelected(Stop current) {
        titleTextView.setText(LocalizedStrings.localize(context, "superset_" + current.getTitleKey()));
        // indexOf relies on Stop.equals. An unknown stop gives -1, and the count then falls back
        // to the adapter's row count; the bound check also covers lists of unequal length.
        // Example: with stops [A, B], counts [12, 9] and current B, index 1 gives count 9; an
        // unknown stop with 8 rows shown gives 8.
        int index = stops.indexOf(current);
        int count = index >= 0 && index < exerciseCounts.size() ? exerciseCounts.get(index) : adapter.getItemCount();
        // Reads like "7 <min>, 9 <exercises>, 80 <kcal>", with each unit taken from string
        // resources.
        descriptionTextView.setText(current.getMinutes() + " " + context.getString(R.string.min)
                + ", " + count + " " + context.getString(R.string.exercises)
                + ", " + current.getKcal() + " " + context.getString(R.string.kcal));
        // With no image name, displayImage is not called and the previous picture stays in place.
        if (current.getImageName() != null) {
            ImageLoader.getInstance().displayImage("assets://photos/" + current.getImageName().toLowerCase() + ".jpg",
                    stopImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
        }
    }

    @Override
    public Observable<Integer> positionChanges() {
        return positions;
    }

    @Override
    public Observable<Object> nextClicks() {
        return ViewObservables.clicks(nextButton);
    }

    @Override
    public Observable<Object> prevClicks() {
        return ViewObservables.clicks(previousButton);
    }

    @Override
    public void setPosition(int position) {
        // Emits to every positionChanges subscriber and becomes the value that scrollChanges
        // reports.
        positions.onNext(position);
    }

    @Override
    public Observable<Exercise> pointClicks() {
        return adapter.exerciseClicks();
    }

    @Override
    public Observable<Object> backClicks() {
        return ViewObservables.clicks(backButton);
    }

    @Override
    public Observable<Object> loadClicks() {
        return ViewObservables.clicks(startButton);
    }

    /**
     * Some videos are missing: downloads them first; the result comes back in onActivityResult.
     */
    @Override
    public void showImages(ArrayList<String> missing, int width) {
        DownloadDialog dialog = DownloadDialog.newInstance(missing);
        dialog.setTargetFragment(this, DOWNLOAD_REQUEST);
        dialog.show(getParentFragmentManager(), "download");
    }

    @Override
    public void onBackPressed() {
        // Delegates to the activity, so back handling is the same as for the system Back key.
        getActivity().onBackPressed();
    }

    @Override
    public void highlightItem(int index) {
        // Highlighting a row counts as moving to that position, so it reaches the presenter
        // through positionChanges.
        setPosition(index);
    }

    /**
     * The current position, once, for the next and previous buttons.
     */
    @Override
    public Observable<Integer> scrollChanges() {
        // getValue is null until the first setPosition, and 0 is reported in that case. Unlike
        // positionChanges, this emits one value and completes, so later moves are not seen.
        Integer position = positions.getValue();
        return Observable.just(position == null ? 0 : position);
    }

    /**
     * Non-static inner class, so its holders can read the fragment's context for strings.
     */
    private class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {
        /**
         * Shared by all rows. As a PublishSubject, it drops clicks made before the presenter
         * subscribes.
         */
        private final PublishSubject<Exercise> clicks = PublishSubject.create();
        private List<Exercise> exercises = new ArrayList<>();

        void setExercises(List<Exercise> exercises) {
            // Copied so the caller's list can change without the count drifting from the contents;
            // notifyDataSetChanged then rebinds every visible row, which also refreshes each "n /
            // total" label.
            this.exercises = new ArrayList<>(exercises);
            notifyDataSetChanged();
        }

        Observable<Exercise> exerciseClicks() {
            return clicks;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.workouts_exercises_recycler_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(exercises.get(position));
        }

        @Override
        public int getItemCount() {
            return exercises.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final TextView nameTextView;
            private final TextView descriptionTextView;
            /**
             * Replaced on every bind as the holder is recycled, so a click always reports what the
             * row shows now.
             */
            private Exercise exercise;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.workout_exercise_image);
                nameTextView = itemView.findViewById(R.id.workout_exercise_name);
                descriptionTextView = itemView.findViewById(R.id.workout_exercise_description);
                // One listener serves the holder for its whole life; it reads exercise at click
                // time instead of capturing it.
                itemView.setOnClickListener(v -> clicks.onNext(exercise));
            }

            void bind(Exercise exercise) {
                this.exercise = exercise;
                nameTextView.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getCode()));
                // getAdapterPosition is 0-based, so the third of eight rows reads "3 / 8".
                descriptionTextView.setText((getAdapterPosition() + 1) + " / " + exercises.size());
                // Unlike the circuit image, this name is used as given, without lowercasing.
                ImageLoader.getInstance().displayImage("assets://photos/" + exercise.getImageName() + ".jpg",
                        imageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
            }
        }
    }
}
