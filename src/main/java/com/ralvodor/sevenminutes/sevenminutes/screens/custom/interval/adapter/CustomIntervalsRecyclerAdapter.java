/*
 * Shows a list of interval items as two kinds of rows: a slider row for each SliderIntervalItem
 * and a switch row for anything else. getItemViewType maps each item to type 0 or 1, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the item to the type its
 * holder was made for, so item kind and holder kind must agree at every position. Slider rows
 * depend on their adapter position: rows 0, 1 and 3 each get their own maximum and displayed
 * minimum, matching the fixed row order the fragment builds.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;

import app.fonts.FontLoader;

import intervals.IntervalItem;
import intervals.SliderIntervalItem;
import intervals.SwitchIntervalItem;

public class CustomIntervalsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the type last returned by getItemViewType; creating and binding rows use the type
     * RecyclerView passes or the holder's own type instead.
     */
    private int viewType = 0;
    /**
     * The list passed to the constructor is kept as given, while setItems stores a copy; every
     * bind reads it by position.
     */
    private List<IntervalItem> items;
    /**
     * Loaded once and shared by every holder, which can reach it because the holders are inner
     * classes.
     */
    private Typeface typeface;

    public CustomIntervalsRecyclerAdapter(Context context, List<IntervalItem> items) {
        this.context = context;
        this.items = items;
        typeface = FontLoader.loadBebasNeueRegular(context);
    }


    /**
     * Copies the list so later adds or removes on the caller's list don't change the rows, then
     * redraws all rows; for example, an empty list followed by five items shows five rows.
     */
    public void setItems(List<IntervalItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    // The last requested type is kept in the field
    @Override
    public int getItemViewType(int position) {
        // Only SliderIntervalItem gives 0; SwitchIntervalItem and any other IntervalItem give 1.
        IntervalItem item = items.get(position);
        if (item instanceof SliderIntervalItem) {
            viewType = 0;
        }
        else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below assume getItemViewType gave this position the same type when the holder
        // was made.
        IntervalItem item = items.get(position);

        // Uses the type the holder was created for.
        switch (holder.getItemViewType()) {
            case 0 :
                SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
                sliderViewHolder.bind((SliderIntervalItem) item);
                break;
            case 1 :
                SwitcherViewHolder switcherViewHolder = (SwitcherViewHolder) holder;
                switcherViewHolder.bind((SwitchIntervalItem)item);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The viewType argument decides the layout.
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the row to parent itself.
            view = LayoutInflater.from(context).inflate(R.layout.custom_intervals_recycler_row, parent, false);
            return new SliderViewHolder(view);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.custom_intervals_recycler_row_switcher, parent, false);
            return new SwitcherViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class so it can use the adapter's typeface.
     */
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interval_length_title)
        TextView intervalLengthTitleTextView;
        @BindView(R.id.interval_length_time)
        TextView intervalLengthTimeTextView;
        @BindView(R.id.interval_length_seek_bar)
        SeekBar intervalLengthSeekBar;

        SliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            intervalLengthTitleTextView.setTypeface(typeface);
            intervalLengthTimeTextView.setTypeface(typeface);

            // The listener is set once per holder and kept across rebinds, so it reads the current
            // position on each change instead of capturing one.
            intervalLengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // getAdapterPosition() gives the adapter position. Rows 0, 1 and 3 are expected to be sliders,
                    // going by the fragment's fixed order.
                    int position = getAdapterPosition();
                    int x;

                    // Shown value has a minimum that depends on the row
                    switch (position) {
                        // For example, progress 4 on row 0 shows 10 and progress 25 shows 25. Only
                        // the text is raised; the bar's own progress stays where it was dragged.
                        case 0 :
                            x = progress < 10 ? 10 : progress;
                            break;
                        // On rows 1 and 3, progress 2 shows 3.
                        case 1 :
                        case 3 :
                            x = progress < 3 ? 3 : progress;
                            break;
                        // Other positions, including NO_POSITION (-1) while the holder is not
                        // bound, show the raw progress.
                        default:
                            x = progress;
                            break;
                    }
                    intervalLengthTimeTextView.setText(String.valueOf(x));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        public void bind(SliderIntervalItem item) {
            // Position sets the maximum: 60 for row 0, 30 for row 1 and 100 for row 3. This must
            // come before setProgress, because SeekBar clamps progress to its current max.
            int position = getAdapterPosition();

            switch (position) {
                case 0:
                    intervalLengthSeekBar.setMax(60);
                    break;
                case 1:
                    intervalLengthSeekBar.setMax(30);
                    break;
                case 3:
                    intervalLengthSeekBar.setMax(100);
                    break;
            }

            String title = item.getTitle();
            Integer length = item.getValue();

            intervalLengthTitleTextView.setText(title);
            intervalLengthTimeTextView.setText(String.valueOf(length));
            // When the progress changes, this fires the listener above, which rewrites the time
            // text with the row's minimum applied; for example, a stored 2 on row 1 of a new
            // holder ends up shown as 3.
            intervalLengthSeekBar.setProgress(length);
        }
    }

    /**
     * Inner class so it can use the adapter's typeface; it holds a title and a SwitchCompat.
     */
    public class SwitcherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interval_title)
        TextView intervalTitleTextView;
        @BindView(R.id.interval_switch)
        SwitchCompat intervalSwitchCompat;

        SwitcherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            intervalTitleTextView.setTypeface(typeface);
        }

        public void bind(SwitchIntervalItem item) {
            String title = item.getTitle();
            Boolean state = item.getValue();

            intervalTitleTextView.setText(title);
            // Shows the item's stored state; later toggles by the user live only in the switch,
            // which the fragment's notifySaved reads directly.
            intervalSwitchCompat.setChecked(state);
        }
    }
}
