/*
 * Feeds a RecyclerView with one row per WorkoutStep, showing the exercise image, a name and a
 * formatted duration. onCreateViewHolder inflates a row and binds its views through ButterKnife.
 * onBindViewHolder then fills that row from the step at the given position. Every row uses one
 * bold typeface, loaded once in the constructor. The adapter keeps the caller's list itself rather
 * than a copy, so getItemCount and binding always read that list's current contents.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

import workout2.WorkoutStep;

public class AdapterListVideo extends RecyclerView.Adapter<AdapterListVideo.ViewHolder> {
    private final Typeface typeface;
    private ArrayList<WorkoutStep> videos;
    private ViewHolder lastHolder;
    private Context context;

    public AdapterListVideo(ArrayList<WorkoutStep> videos, Context context) {
        this.videos = videos;
        this.context = context;
        // Loading the typeface here rather than in each bind means every row reuses one Typeface
        // object.
        this.typeface = FontLoader.loadBebasNeueBold(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_video_workout_simple, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        this.lastHolder = viewHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Image loading goes through the shared ImageLoader with rounded options and a fade-in
        // listener on completion.
        ImageLoader.getInstance().displayImage(videos.get(position).getExercise().getImage(), holder.ivImageExercise, DisplayOptions.createRoundedOptions(), FadeInImageListener.getInstance());

        // A step's own name wins; when it is null, the row falls back to its exercise's name.
        if(videos.get(position).getName() != null) {
            holder.tvNameExercise.setText(videos.get(position).getName());
        } else {
            holder.tvNameExercise.setText(videos.get(position).getExercise().getName());
        }
        holder.tvNameExercise.setTypeface(typeface);

        // String.valueOf turns a null rest time into the text "null", and this check skips that
        // case, so restSecond is not set in that bind. Otherwise the text shown is the step's
        // duration, formatted below.
        String restTmpString = String.valueOf(videos.get(position).getRestTime());
        if (!restTmpString.equals("null")) {
            if (restTmpString.length() > 0) {
                holder.restSecond.setText(formatDuration(videos.get(position).getDuration()));
            }
        }
        holder.restSecond.setTypeface(typeface);

    }

    /**
     * Splits a second count into minutes and seconds, dropping whole hours. For example, 3725
     * gives rest 125, minutes 2 and seconds 5, so the result is "2 minutes 5 seconds". A zero part
     * is left out, so 120 gives "2 minutes " and 0 gives an empty string.
     */
    private String formatDuration(int duration) {
        int rest = duration % 3600;
        int minutes = rest/60;
        int seconds = duration%60;

        String formattedDuration = "";
        if (minutes > 0) {
            formattedDuration += minutes + " minutes ";
        }

        if (seconds > 0) {
            formattedDuration += seconds + " seconds";
        }

        return formattedDuration;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_nameOfExercise) TextView tvNameExercise;
        @BindView(R.id.restSeconds) TextView restSecond;
        @BindView(R.id.iv_imageExercise)
        ImageView ivImageExercise;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind fills the @BindView fields through this holder's ViewBinding class, so those
            // fields are null until this line runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
