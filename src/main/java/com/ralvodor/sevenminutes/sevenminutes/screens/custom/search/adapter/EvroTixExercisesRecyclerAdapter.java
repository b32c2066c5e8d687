/*
 * Shows a searchable list of exercises and publishes the exercise of any tapped row; names come
 * from localized strings keyed by exercise id. The adapter keeps a full list and a filtered list.
 * Rows, counts and binding always read the filtered one, while the Filter builds a new filtered
 * list from the full one and swaps it in on the UI thread. Each row holder subscribes its click
 * stream to the shared exerciseClicks subject, so a caller subscribes once through
 * getExerciseClicks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Exercise;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;

import java.util.ArrayList;
import java.util.List;

import localization.LocalizedStrings;

import com.jakewharton.rxbinding2.view.RxView;

public class EvroTixExercisesRecyclerAdapter extends RecyclerView.Adapter<EvroTixExercisesRecyclerAdapter.ViewHolder>
        implements Filterable {

    private Context context;
    /**
     * Full, unfiltered source that every filter pass reads.
     */
    private List<Exercise> exercises;
    private io.reactivex.subjects.PublishSubject<Exercise> exerciseClicks = io.reactivex.subjects.PublishSubject.create();
    /**
     * What the rows display; it starts as the same list object passed to the constructor, so every
     * exercise shows until a filter runs.
     */
    private List<Exercise> filteredExercises;
    private Typeface typeface;

    public EvroTixExercisesRecyclerAdapter(Context context, List<Exercise> exercises) {
        this.context = context;
        this.exercises = exercises;
        filteredExercises = exercises;

        // Loaded once here and applied by every holder in its constructor.
        typeface = FontLoader.getRowTypeface(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(filteredExercises.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_workout_exercises_recycler_row, parent, false);
        return new ViewHolder(view, parent);
    }

    /**
     * Copies the input into two separate lists, so filtering never changes the caller's list.
     */
    public void updateExercises(List<Exercise> exercises) {
        this.exercises = new ArrayList<>(exercises);
        filteredExercises = new ArrayList<>(exercises);
    }

    public io.reactivex.subjects.PublishSubject<Exercise> getExerciseClicks() {
        return exerciseClicks;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The whole query is matched as one substring. An empty query, such as after the
                // search box is cleared, returns the full list unchanged.
                String query = charSequence.toString().toLowerCase();
                List<Exercise> result;
                if (query.isEmpty()) {
                    result = exercises;
                } else {
                    List<Exercise> exerciseList = new ArrayList<>();
                    // Each name is looked up with the key "exercise_" plus the id, e.g. id 5 gives
                    // "exercise_5", the same key bind uses for the label.
                    for (Exercise exercise : exercises) {
                        String name = LocalizedStrings.getString(context, "exercise_" + exercise.getId());
                        // Both the name and the query are lowercased, so matching ignores case;
                        // "Plank" matches "plank" and "Plank".
                        name = name.toLowerCase();
                        if (name.contains(query)) {
                            exerciseList.add(exercise);
                        }
                    }
                    result = exerciseList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigned only on the UI thread because performFiltering runs on a worker
                // thread.
                filteredExercises = (List<Exercise>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a query that matches nothing leaves zero rows.
        return filteredExercises.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exercise_name)
        TextView nameTextView;

        /**
         * Kept only so the click stream can end when this view group is detached.
         */
        ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);

            nameTextView.setTypeface(typeface);
        }

        public void bind(Exercise exercise) {

            // Clicks are forwarded until the parent view is detached
            RxView.clicks(itemView)
                    .takeUntil(RxView.detaches(parent))
                    .map(event -> passExercise(exercise, event))
                    .subscribe(exerciseClicks::onNext, exerciseClicks::onError);

            String name = LocalizedStrings.getString(context, "exercise_" + exercise.getId());
            nameTextView.setText(name);

        }

        /**
         * Drops the click event and passes on the exercise captured in bind.
         */
        private static Exercise passExercise(Exercise exercise, Object event) throws Exception {
            return exercise;
        }

    }
}
