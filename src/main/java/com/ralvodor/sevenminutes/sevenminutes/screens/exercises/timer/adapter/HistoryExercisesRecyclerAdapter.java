/*
 * Shows a list of date groups, one row per date, with each row holding a formatted date and a set
 * of prebuilt cell views. The adapter creates no cell views itself: callers build them and pass
 * them paired with their date, and each bind moves those views into the row's container.
 * setDateGroups swaps the whole list and redraws every row.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import time.TimeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryExercisesRecyclerAdapter extends RecyclerView.Adapter<HistoryExercisesRecyclerAdapter.HistoryExercisesViewHolder> {

    private Context context;
    private List<Pair<Date, List<View>>> dateGroups;

    /**
     * Keeps a reference to the caller's list, unlike setDateGroups, which copies it.
     */
    public HistoryExercisesRecyclerAdapter(Context context, List<Pair<Date, List<View>>> dateGroups) {
        this.context = context;
        this.dateGroups = dateGroups;
    }

    @Override
    public void onBindViewHolder(HistoryExercisesViewHolder holder, int position) {
        holder.bind(dateGroups.get(position).first, dateGroups.get(position).second);
    }

    @Override
    public HistoryExercisesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.history_exercises_recycler_row, parent, false);
        return new HistoryExercisesViewHolder(rootView);
    }

    public void setDateGroups(List<Pair<Date, List<View>>> dateGroups) {
        // Copying means later edits to the caller's list cannot change the item count under the
        // RecyclerView. notifyDataSetChanged then rebinds every row, since no finer change is
        // computed.
        this.dateGroups = new ArrayList<>(dateGroups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dateGroups.size();
    }

    public class HistoryExercisesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_text_image) TextView dateTextImage;
        @BindView(R.id.cell_container) LinearLayout cellContainer;

        public HistoryExercisesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Date date, List<View> cellViews) {
            dateTextImage.setText(TimeFormat.formatDateSlash(date));
            // A recycled holder still holds the cells of its previous binding
            cellContainer.removeAllViews();
            for (View view : cellViews) {
                // An Android view can have only one parent, and addView throws if it already has
                // one. The same cell view may still sit in another row or container, so it is
                // detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                cellContainer.addView(view);
            }
        }
    }
}
