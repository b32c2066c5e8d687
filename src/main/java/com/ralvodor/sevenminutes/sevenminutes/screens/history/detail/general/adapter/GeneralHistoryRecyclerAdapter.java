/*
 * Feeds a sticky-header list in which each CalendarDay is a section headed by its date and listing
 * its entries, followed by one extra section whose header is a load-all button. A mode flag
 * chooses between plain rows and rows with a delete button. Clicks on rows, delete buttons and the
 * load-all button go into three shared PublishSubjects that the owner subscribes to. A delete
 * removes the row from the adapter's own day list before subscribers receive the click.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import time.TimeFormat;

import com.ralvodor.sevenminutes.sevenminutes.R;

import calendar.CalendarDay;
import calendar.DayEntry;

import org.zakariya.stickyheaders.SectioningAdapter;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GeneralHistoryRecyclerAdapter extends SectioningAdapter {

    private Context context;
    /**
     * Day sections in display order. Every day kept here needs at least one entry, because its
     * header reads the first entry's date.
     */
    private List<CalendarDay> days;
    /**
     * 0 shows plain rows; 1 shows rows with a delete button.
     */
    private int mode = 0;
    /**
     * Header type from the most recent getSectionHeaderUserType call: 2 for the load-all section,
     * 0 for a day section.
     */
    private int headerType = 0;
    /**
     * Read only when the load-all header is bound, so a change appears only after that header is
     * rebound.
     */
    private boolean loadAllHidden = false;
    /**
     * Shared by all holders: each row's or button's click stream is subscribed into the matching
     * subject, so the owner sees one stream per kind of click.
     */
    private PublishSubject<Object> loadAllClicks = PublishSubject.create();
    private PublishSubject<DayEntry> itemClicks = PublishSubject.create();
    private PublishSubject<DayEntry> deleteClicks = PublishSubject.create();
    /**
     * Loaded once here and reused by every holder.
     */
    private Typeface primaryTypeface;
    private Typeface durationTypeface;

    public GeneralHistoryRecyclerAdapter(Context context) {
        this.context = context;
        days = new ArrayList<>();
        primaryTypeface = FontLoader.loadBebasNeueBold(this.context);
        durationTypeface = FontLoader.loadBebasNeueRegular(this.context);
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {

        // The extra last section has index days.size() and holds no items; for example, with 3
        // days, section 3 returns 0.
        if (sectionIndex == days.size())
            return 0;

        return days.get(sectionIndex).getEntries().size();
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Returns 2 for the load-all section and 0 for any day section.
        if (isAllButtonPosition(sectionIndex)) {
            headerType = 2;
        } else {
            headerType = 0;
        }

        return headerType;
    }

    // One extra section at the end holds the "load all" button
    @Override
    public int getNumberOfSections() {
        return days.size() + 1;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder holder, int sectionIndex, int headerUserType) {
        // The load-all header only updates its button visibility. A day header shows the date of
        // the day's first entry, so an empty day would throw here.
        if (headerUserType == 2) {

            AllHeaderViewHolder headerViewHolder = (AllHeaderViewHolder) holder;
            headerViewHolder.bind();

        } else {

            CalendarDay day = days.get(sectionIndex);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(day.getEntries().get(0));
        }

    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // The item type follows the adapter mode: 1 in delete mode, 0 otherwise.
        if (mode != 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder holder, int sectionIndex, int itemIndex, int itemUserType) {

        CalendarDay day = days.get(sectionIndex);

        // Mode 0 binds a plain row; any other mode casts to the delete row holder, so the holder
        // type must match the current mode.
        if (mode == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(day.getEntries().get(itemIndex));
        } else {
            ItemViewHolderDelete itemViewHolderDelete = (ItemViewHolderDelete) holder;
            itemViewHolderDelete.bind(day.getEntries().get(itemIndex), sectionIndex, itemIndex);
        }

    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerUserType) {

        SectioningAdapter.HeaderViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Chooses the load-all layout or the date header layout from headerType.
        if (headerType == 2) {
            View v1 = inflater.inflate(R.layout.general_history_all_button_layout, viewGroup, false);
            viewHolder = new AllHeaderViewHolder(v1, viewGroup);

        } else {
            View v1 = inflater.inflate(R.layout.general_history_recycler_header, viewGroup, false);
            viewHolder = new HeaderViewHolder(v1);
        }

        return viewHolder;
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemUserType) {

        SectioningAdapter.ItemViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Mode 0 inflates the plain row; any other mode inflates the row with a delete button.
        if (mode == 0) {

            View v1 = inflater.inflate(R.layout.general_history_recycler_item, viewGroup, false);
            viewHolder = new ItemViewHolder(v1, viewGroup);

        } else {

            View v1 = inflater.inflate(R.layout.general_history_recycler_item_delete, viewGroup, false);
            viewHolder = new ItemViewHolderDelete(v1, viewGroup);

        }

        return viewHolder;

    }

    /**
     * Removes one entry from a day, or the whole day when that entry is its last, so every
     * remaining section stays non-empty for onBindHeaderViewHolder. For example, deleting from a
     * 1-entry day at section 2 shifts later days up by one. Indices out of range make the list
     * calls throw.
     */
    public void removeItem(int sectionIndex, int workoutIndex) {

        CalendarDay day = days.get(sectionIndex);
        if (day != null) {
            List<DayEntry> entries = day.getEntries();
            if (entries.size() == 1) {
                days.remove(sectionIndex);
            } else {
                entries.remove(workoutIndex);
            }
            // Refreshes all sections because the indices after a removed day have shifted.
            notifyAllSectionsDataSetChanged();
        }

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Observable<DayEntry> itemClicks() {
        return itemClicks;
    }

    public PublishSubject<DayEntry> deleteClicks() {
        return deleteClicks;
    }

    public PublishSubject<Object> loadAllClicks() {
        return loadAllClicks;
    }

    public int getMode() {
        return mode;
    }

    /**
     * True only for the extra load-all section, whose index equals the day count.
     */
    public boolean isAllButtonPosition(int position) {
        return position == days.size();
    }

    public void setLoadAllHidden(boolean hidden) {
        this.loadAllHidden = hidden;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so removeItem edits that same list.
     */
    public void setDays(List<CalendarDay> newDays) {
        this.days = newDays;
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_name)
        TextView workoutNameTextView;

        @BindView(R.id.general_history_progress_bar)
        ProgressBar generalHistoryProgressBar;

        @BindView(R.id.workout_duration)
        TextView workoutDuration;
        private ViewGroup parent;

        public ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);
            workoutNameTextView.setTypeface(primaryTypeface);
            workoutDuration.setTypeface(durationTypeface);
        }

        public void bind(DayEntry dayEntry2) {

            // Clicks are throttled to one per 500 ms and stop when the parent detaches; each click
            // is mapped to this row's entry and forwarded to itemClicks.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .map(click -> passEntry(dayEntry2, click))
                    .subscribe(itemClicks);

            int durationMathematically = dayEntry2.getDuration();

            String duration;

            // Durations of 60 or more show whole minutes, shorter ones show seconds. 125 gives 125
            // / 60 = 2 > 0, so toMinutes shows 2 min; 45 gives 0 and shows 45 sec.
            if (durationMathematically / 60 > 0) {
                duration = TimeUnit.SECONDS.toMinutes(durationMathematically) + " " + context.getResources().getString(R.string.min);

            } else {
                duration = durationMathematically + " " + context.getResources().getString(R.string.sec);

            }

            // The name falls through the entry name, the fallback name, the group name plus the
            // group code's last character, then the quick-workout text. For example, group Abs
            // with code G2B shows Abs (B). A null or empty group code throws in substring.
            if (dayEntry2.getName() != null) {
                workoutNameTextView.setText(dayEntry2.getName());
            } else if (dayEntry2.getFallbackName() != null) {
                workoutNameTextView.setText(dayEntry2.getFallbackName());
            } else if (dayEntry2.getGroupName() != null) {
                String letter = dayEntry2.getGroupCode();
                String groupName = dayEntry2.getGroupName() + " (" + letter.substring(letter.length() - 1) + ")";
                workoutNameTextView.setText(groupName);
            } else {
                workoutNameTextView.setText(context.getResources().getString(R.string.quick_workout));
            }
            // The bar's max is the total duration divided by 1000, while progress is the raw
            // duration; a total of 420000 and a duration of 210 fill half the bar.
            generalHistoryProgressBar.setMax(dayEntry2.getTotalDuration().intValue() / 1000);
            generalHistoryProgressBar.setProgress(durationMathematically);
            workoutDuration.setText(duration);
        }

        private static DayEntry passEntry(DayEntry entry, Object click) throws Exception {
            return entry;
        }

    }

    public class ItemViewHolderDelete extends SectioningAdapter.ItemViewHolder {

        @BindView(R.id.workout_name)
        TextView workoutNameTextView;

        @BindView(R.id.general_history_progress_bar)
        ProgressBar generalHistoryProgressBar;

        @BindView(R.id.workout_duration)
        TextView workoutDuration;
        @BindView(R.id.delete_button)
        ImageButton deleteButton;

        private ViewGroup parent;

        public ItemViewHolderDelete(View itemView, ViewGroup parent) {

            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);
            workoutNameTextView.setTypeface(primaryTypeface);
            workoutDuration.setTypeface(durationTypeface);
        }

        public void bind(DayEntry dayEntry2, int sectionIndex, int workoutIndex) {

            // Each delete click is mapped to this row's entry, and removeItem runs in doOnNext
            // before deleteClicks receives it. It uses the section and item indices captured at
            // this bind.
            RxView.clicks(deleteButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .map(click -> passDeleteEntry(dayEntry2, click))
                    .doOnNext(workout -> deleteEntry(sectionIndex, workoutIndex, workout))
                    .subscribe(deleteClicks);

            // The duration text, name and progress bar follow the same rules as the plain row.
            int durationMathematically = dayEntry2.getDuration();

            String duration;

            if (durationMathematically / 60 > 0) {
                duration = TimeUnit.SECONDS.toMinutes(durationMathematically) + " " + context.getResources().getString(R.string.min);

            } else {
                duration = durationMathematically + " " + context.getResources().getString(R.string.sec);
            }


            if (dayEntry2.getName() != null) {
                workoutNameTextView.setText(dayEntry2.getName());
            } else if (dayEntry2.getFallbackName() != null) {
                workoutNameTextView.setText(dayEntry2.getFallbackName());
            } else if (dayEntry2.getGroupName() != null) {
                String letter = dayEntry2.getGroupCode();
                String groupName = dayEntry2.getGroupName() + " (" + letter.substring(letter.length() - 1) + ")";
                workoutNameTextView.setText(groupName);
            } else {
                workoutNameTextView.setText(context.getResources().getString(R.string.quick_workout));
            }
            generalHistoryProgressBar.setMax(dayEntry2.getTotalDuration().intValue() / 1000);
            generalHistoryProgressBar.setProgress(durationMathematically);
            workoutDuration.setText(duration);
        }

        private void deleteEntry(int sectionIndex, int workoutIndex, DayEntry workout) throws Exception {
            removeItem(sectionIndex, workoutIndex);
        }

        private static DayEntry passDeleteEntry(DayEntry entry, Object click) throws Exception {
            return entry;
        }

    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.date_text)
        TextView dateTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dateTextView.setTypeface(primaryTypeface);
        }

        public void bind(DayEntry entry) {

            // The entry date is read as a long millisecond value and formatted by
            // TimeFormat.formatDateMillisSlash.
            dateTextView.setText(TimeFormat.formatDateMillisSlash(entry.getDate().longValue()));
        }

    }

    public class AllHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.button_load_all)
        Button buttonLoadAll;

        public AllHeaderViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            buttonLoadAll.setTypeface(primaryTypeface);
            // Subscribed once per holder when it is created, not on bind; clicks are throttled to
            // one per 500 ms and end when the parent detaches.
            RxView.clicks(buttonLoadAll)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .takeUntil(RxView.detaches(parent))
                    .subscribe(loadAllClicks);
        }

        public void bind() {
            // GONE rather than INVISIBLE, so a hidden button takes no space.
            buttonLoadAll.setVisibility(loadAllHidden ? View.GONE : View.VISIBLE);
        }
    }

}
