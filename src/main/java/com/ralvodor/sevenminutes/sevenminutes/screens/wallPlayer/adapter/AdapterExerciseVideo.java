/*
 * Shows workout steps as rows with an image and a name, and highlights one selected row in green.
 * selectedPosition starts at 0, so the first row is highlighted before any click. A row click
 * first reports the position to the ExerciseClickListener, then moves the highlight through
 * setSelectedPosition. That method refreshes both the old and new rows, so onBindViewHolder
 * repaints their colors.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;

import app.fonts.FontLoader;

import exercise.ExerciseClickListener;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import workout2.WorkoutStep;

public class AdapterExerciseVideo extends RecyclerView.Adapter<AdapterExerciseVideo.ViewHolder> {

    private final Typeface typeface;
    private ArrayList<WorkoutStep> exercises;
    private Context context;
    private ExerciseClickListener listener;
    private ViewHolder lastHolder;

    /**
     * The row shown in green; previousPosition keeps the one before the last change so it can be
     * repainted gray.
     */
    private int selectedPosition;
    private int previousPosition;

    public AdapterExerciseVideo(ArrayList<WorkoutStep> exercises, Context context, ExerciseClickListener listener) {
        this.exercises = exercises;
        this.context = context;
        this.listener = listener;

        selectedPosition = 0;
        previousPosition = 0;
        typeface = FontLoader.loadBebasNeueBold(context);
    }

    private void onItemClicked(int position, View view) {
        listener.onExerciseClick(position);

        setSelectedPosition(position);
    }

    @Override
    public AdapterExerciseVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_video_workout, parent, false);
        lastHolder = new ViewHolder(v);
        return lastHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Loads the step's exercise image asynchronously into the row, with rounded display
        // options and a fade-in listener.
        ImageLoader.getInstance().displayImage(exercises.get(position).getExercise().getImageUrl(), holder.ivImageExercise,
                DisplayOptions.createRoundedOptions(), FadeInImageListener.getInstance());

        // Prefers the step's own name; when it is null, falls back to the name of the underlying
        // exercise.
        if (exercises.get(position).getName() != null)
            holder.tvNameExercise.setText(exercises.get(position).getName());
        else
            holder.tvNameExercise.setText(exercises.get(position).getExercise().getName());

        // The lambda captures the position this row was bound with, which is what onItemClicked
        // reports and selects.
        holder.llItemExercise.setOnClickListener(view -> onItemClicked(position, view));

        holder.tvNameExercise.setTypeface(typeface);

        // Because rows are recycled, both branches set a color explicitly; otherwise a reused row
        // could keep the green color of a previous selection.
        if (selectedPosition == position)
            holder.tvNameExercise.setTextColor(context.getResources().getColor(R.color.general_green));
        else
            holder.tvNameExercise.setTextColor(context.getResources().getColor(R.color.bootstrap_gray_lightest));
    }

    // Redraws both the newly selected row and the one selected before.
    public void setSelectedPosition(int selectedPosition) {
        // For example, with row 2 selected, setSelectedPosition(5) sets previousPosition to 2 and
        // selectedPosition to 5, then rebinds rows 5 and 2, turning 5 green and 2 gray; selecting
        // the current row again just rebinds that one row twice.
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousPosition);
    }


    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nameOfExercise)
        TextView tvNameExercise;
        @BindView(R.id.iv_imageExercise)
        ImageView ivImageExercise;
        @BindView(R.id.ll_itemExercise)
        LinearLayout llItemExercise;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view through
         * AdapterExerciseVideo$ViewHolder_ViewBinding.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
