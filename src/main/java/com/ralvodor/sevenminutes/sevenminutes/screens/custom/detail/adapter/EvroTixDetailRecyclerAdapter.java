/*
 * Adapter for the workout's exercise list, which the detail screen both shows and reorders. The
 * list is the adapter's state: setItems replaces it with a copy, drag moves swap entries in it,
 * and getItems hands back the live list in its current order. Taps go out through itemClicks
 * unless edit mode is on, and edit mode also decides whether each row shows its drag handle, so
 * toggling it rebinds every row.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;
import imageloading.DisplayOptions;
import localization.LocalizedStrings;
import model.Exercise;
import touch.ExerciseActionListener;
import touch.ItemTouchAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The exercises of the workout on the detail screen, in their order. In edit mode every row shows
 * a drag handle; a tap on a row is reported otherwise.
 */
public class EvroTixDetailRecyclerAdapter extends RecyclerView.Adapter<EvroTixDetailRecyclerAdapter.ViewHolder>
        implements ItemTouchAdapter {

    private Context context;
    /**
     * Kept by reference from the constructor, so drags reorder the caller's own list until
     * setItems swaps in a copy.
     */
    private List<Exercise> items;
    private ExerciseActionListener listener;
    private boolean editMode;
    /**
     * Loaded once here and shared by every row.
     */
    private Typeface typeface;
    private PublishSubject<Exercise> itemClicks = PublishSubject.create();

    public EvroTixDetailRecyclerAdapter(Context context, List<Exercise> items, ExerciseActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        typeface = FontLoader.loadBebasNeueRegular(context);
    }

    public void setItems(List<Exercise> items) {
        // Copying means later moves never change the list the caller passed in.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<Exercise> getItems() {
        return items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public PublishSubject<Exercise> getItemClicks() {
        return itemClicks;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, e.g. fromPosition 2 and toPosition 3 exchange those items and
        // animate the row; returning true accepts the move.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_workout_detail_recycler_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exercise_image)
        ImageView imageView;
        @BindView(R.id.exercise_name)
        TextView nameTextView;
        @BindView(R.id.drag_button)
        Button dragButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            nameTextView.setTypeface(typeface);
            itemView.setOnClickListener(v -> {
                // A row that is being removed or not yet laid out has no adapter position, and
                // reading items at that index would fail.
                if (!editMode && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClicks.onNext(items.get(getAdapterPosition()));
                }
            });
            // The drag starts on the first finger down; returning false leaves the event to the
            // button's own touch handling.
            dragButton.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    listener.startDrag(this);
                }
                return false;
            });
        }

        void bind(Exercise exercise) {
            nameTextView.setText(LocalizedStrings.getString(context, "exercise_" + exercise.getId()));
            ImageLoader.getInstance().displayImage("assets://photos/" + exercise.getImageName() + ".jpg",
                    imageView, DisplayOptions.createDefaultOptions());
            // GONE rather than INVISIBLE, so the handle takes no space outside edit mode.
            dragButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }
}
