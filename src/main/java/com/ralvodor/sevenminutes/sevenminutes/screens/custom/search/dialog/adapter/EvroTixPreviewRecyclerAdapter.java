/*
 * Turns a list of exercises into RecyclerView rows, each showing a localized name and a photo.
 * Rows are inflated from custom_workout_preview_recycler_row; each ViewHolder binds its views and
 * sets the shared typeface once, and bind then fills them for a given position. The photo is first
 * requested from a remote address built from a per-context path prefix and the exercise image
 * name; if that fails, a file of the same name under the app assets is loaded instead. setItems
 * replaces the whole list and redraws every row.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import content.ContentUrlProvider;
import app.fonts.FontLoader;
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import localization.LocalizedStrings;
import model.Exercise;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;

public class EvroTixPreviewRecyclerAdapter
    extends RecyclerView.Adapter<EvroTixPreviewRecyclerAdapter.ViewHolder> {

    /**
     * The constructor keeps the list it is given as is; setItems later swaps in a copy.
     */
    private List<Exercise> items;

    private Context context;

    private Typeface typeface;

    private String imageUrlPrefix;

    public EvroTixPreviewRecyclerAdapter(Context context, List<Exercise> items) {
        this.context = context;
        this.items = items;
        // Loaded once here and shared by every ViewHolder, instead of once per row.
        typeface = FontLoader.loadBebasNeueRegular(context);
        // Computed once from the context and inserted between the base address and the image name
        // in every remote URL.
        imageUrlPrefix = ContentUrlProvider.getPathPrefix(context);
    }

    @Override
    public EvroTixPreviewRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_workout_preview_recycler_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvroTixPreviewRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner class, not a static nested one, because it reads the adapter's context,
     * typeface and imageUrlPrefix.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exercise_image)
        ImageView imageView;

        @BindView(R.id.exercise_name)
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            nameTextView.setTypeface(typeface);
        }

        public void bind(final Exercise exercise) {
            // The lookup key is "exercise_" plus the name id; for example, a name id of 5 looks up
            // "exercise_5".
            String name = LocalizedStrings.getString(context, "exercise_" + exercise.getNameId());
            nameTextView.setText(name);

            // The URL is the base path, then the prefix, then the image name, then ".jpg"; with
            // prefix P and image name N, it ends in "PN.jpg".
            String imageUrl = "https://media.example/content/workout/" + imageUrlPrefix + exercise.getImageName() + ".jpg";

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, DisplayOptions.createDefaultOptions(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                // Falls back to the bundled photo when the remote image cannot be loaded
                @Override
                public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                    String imageUrl = "assets://photos/" + exercise.getImageName() + ".jpg";
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    public void setItems(List<Exercise> items) {
        // Copies the incoming list, so later changes to the caller's list do not reach the
        // adapter; a null argument throws here. notifyDataSetChanged then rebinds every row, with
        // no per-item animation.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }
}
