/*
 * Shows exercise categories as expandable groups whose children are exercises, each with a photo,
 * a localized name and a check mark that toggles on tap. Checked state lives in one
 * LongSparseArray keyed by exercise id and shared by all child holders. Each tap updates it,
 * redraws that row's mark, then emits the same array instance through checkedSubject.
 * checkExercise marks an exercise from outside and can open its category, and clearChecked resets
 * every mark. Parent rows are drawn by ParentCategoryViewHolder.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.expandable;

import exercise.model.ExerciseCategory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Exercise;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import content.ContentUrlProvider;

import java.util.ArrayList;
import java.util.List;

import localization.LocalizedStrings;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpandableCheckAdapter
        extends ExpandableRecyclerAdapter<ExerciseCategory, Exercise, ParentCategoryViewHolder, ExpandableCheckAdapter.ExerciseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ExerciseCategory> categories;
    /**
     * Holds three states per id: absent and false both show as unchecked, and true shows the check
     * mark.
     */
    private LongSparseArray<Boolean> checkedStates;

    /**
     * Emits the live checked map, not a copy, so subscribers also see later changes to it.
     */
    private io.reactivex.subjects.PublishSubject<LongSparseArray<Boolean>> checkedSubject = io.reactivex.subjects.PublishSubject.create();

    public io.reactivex.subjects.PublishSubject<LongSparseArray<Boolean>> getCheckedSubject() {
        return checkedSubject;
    }

    /**
     * Path piece from ContentUrlProvider, inserted between the fixed media prefix and the image
     * name.
     */
    private String imageBaseUrl;

    public ExpandableCheckAdapter(Context context, List<ExerciseCategory> categories) {
        super(categories);

        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
        this.checkedStates = new LongSparseArray<>();
        imageBaseUrl = ContentUrlProvider.getContentPath(context);
    }

    @Override
    public ExerciseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View exerciseView = inflater.inflate(R.layout.custom_child_item, parent, false);

        return new ExerciseViewHolder(exerciseView, parent);
    }

    @Override
    public ParentCategoryViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View categoryView = inflater.inflate(R.layout.custom_parent_item, parent, false);

        return new ParentCategoryViewHolder(context, categoryView);
    }

    @Override
    public void onBindChildViewHolder(ExerciseViewHolder holder, int parentPosition, int childPosition, Exercise exercise) {
        holder.bind(exercise);
    }

    @Override
    public void onBindParentViewHolder(ParentCategoryViewHolder holder, int parentPosition, ExerciseCategory category) {
        holder.bindCategory(category);
    }

    /**
     * Removes every entry, so all rows fall back to unchecked when redrawn.
     */
    public void clearChecked() {
        checkedStates.clear();
        notifyDataSetChanged();
    }

    public void checkExercise(long categoryId, long exerciseId, boolean shouldExpand) {
        // Collapses all groups first, so when shouldExpand is true only the target category ends
        // up open.
        collapseAllParents();
        // Category ids start at 1, list positions at 0
        int categoryIndex = (int) (categoryId - 1);
        // A categoryId outside 1..categories.size() makes this lookup throw an
        // IndexOutOfBoundsException.
        List<Exercise> exercises = categories.get(categoryIndex).getExercises();
        int exerciseIndex = 0;
        // If no exercise has the id, exerciseIndex stays 0 and the first child of the category is
        // refreshed.
        for (Exercise e : exercises) {
            if (e.getId() == exerciseId) {
                exerciseIndex = exercises.indexOf(e);
            }
        }
        // Stored before notifyChildChanged refreshes the row, so the rebind shows the check mark.
        checkedStates.put(exerciseId, true);
        notifyChildChanged(categoryIndex, exerciseIndex);

        if (shouldExpand) {
            expandParent(categoryIndex);
        }
    }

    /**
     * Works on a copy of the list, so later changes to the caller's list don't reach the adapter.
     * Checked marks survive because checkedStates is keyed by exercise id, not by position.
     */
    public void setCategories(List<ExerciseCategory> categories) {
        this.categories = new ArrayList<>(categories);
        setParentList(this.categories, false);
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, which later taps keep changing.
     */
    public LongSparseArray<Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Child row; it also holds the parent RecyclerView so its click stream can stop on detach.
     */
    public class ExerciseViewHolder extends ChildViewHolder {

        @BindView(R.id.exercise_image)
        ImageView exerciseImageView;
        @BindView(R.id.exercise_name)
        TextView exerciseNameTextView;
        @BindView(R.id.check_image_view)
        ImageView checkImageView;

        private Typeface typeface;
        private ViewGroup parent;

        public ExerciseViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            this.parent = parent;
            ButterKnife.bind(this, itemView);
            typeface = FontLoader.getItemTypeface(context);
            exerciseNameTextView.setTypeface(typeface);
        }

        public void bind(Exercise exercise) {
            // Every bind subscribes a new click stream that lasts until the RecyclerView is
            // detached. doOnNext runs before map, so the emitted map already holds the toggled
            // value.
            RxView.clicks(itemView)
                    .takeUntil(RxView.detaches(parent))
                    .doOnNext(event -> toggleCheck(exercise, event))
                    .map(event -> provideCheckedStates(event))
                    .subscribe(checkedSubject::onNext, checkedSubject::onError);

            String exerciseName = LocalizedStrings.getString(context, "exercise_" + exercise.getId());
            exerciseNameTextView.setText(exerciseName);

            // Tries the remote photo first. The URL is the media prefix, then imageBaseUrl, then
            // the image name and ".jpg", so a name "plank" ends in "plank.jpg".
            ImageLoader.getInstance()
                    .displayImage("https://media.example/workout_content/workout/" + imageBaseUrl + exercise.getImageName() + ".jpg",
                            exerciseImageView,
                            DisplayOptions.createDefaultOptions(),
                            new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                            // Falls back to the bundled photo when the remote one fails to load
                            String filePath = "assets://photos/" + exercise.getImageName() + ".jpg";
                            ImageLoader.getInstance().displayImage(filePath, exerciseImageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        }
                    });

            // The null check comes first because unboxing a missing entry in the inner test would
            // throw.
            if (checkedStates.get(exercise.getId(), null) != null) {
                if (checkedStates.get(exercise.getId())) {
                    checkImageView.setImageResource(R.drawable.check);
                } else {
                    checkImageView.setImageResource(R.drawable.un_check);
                }
            } else {
                checkImageView.setImageResource(R.drawable.un_check);
            }
        }

        private LongSparseArray<Boolean> provideCheckedStates(Object event) throws Exception {
            return checkedStates;
        }

        /**
         * Flips the stored value and treats a missing entry as false: absent becomes true, true
         * becomes false, false becomes true. The mark is set directly here because no notify call
         * runs after a tap.
         */
        private void toggleCheck(Exercise exercise, Object event) throws Exception {
            if (checkedStates.get(exercise.getId(), null) != null) {
                if (checkedStates.get(exercise.getId())) {
                    checkedStates.put(exercise.getId(), false);
                } else {
                    checkedStates.put(exercise.getId(), true);
                }
            } else {
                checkedStates.put(exercise.getId(), true);
            }

            if (checkedStates.get(exercise.getId())) {
                checkImageView.setImageResource(R.drawable.check);
            } else {
                checkImageView.setImageResource(R.drawable.un_check);
            }
        }

    }

}
