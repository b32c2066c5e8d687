/*
 * Shows a list of IndexedName entries as rows of an icon and a label, and reports row taps as
 * positions through one subject shared by all rows. The bold font is loaded once in the
 * constructor and reused by every holder. Each holder binds its views, sets that font and
 * subscribes to its row's clicks until the ViewObservables attach stream for the parent emits.
 * Each bind call then fills the icon and text from the item.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;

import java.util.List;

import app.model.IndexedName;

import io.reactivex.subjects.PublishSubject;

import app.view.events.ViewObservables;

public class MoreSettingsRecyclerAdapter extends RecyclerView.Adapter<MoreSettingsRecyclerAdapter.ViewHolder> {

    /**
     * Every holder forwards its clicks here, errors included; once onError reaches a
     * PublishSubject it emits nothing more to any subscriber.
     */
    private PublishSubject<Integer> clickSubject = PublishSubject.create();
    private List<IndexedName> items;
    private Context context;
    private Typeface typeface;

    public MoreSettingsRecyclerAdapter(Context context, List<IndexedName> items) {
        this.context = context;
        // The list is used as passed and never copied, so later changes to it only show after the
        // matching RecyclerView notify call.
        this.items = items;
        this.typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public MoreSettingsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.more_settings_recycler_row, parent, false);
        // The parent is passed so the holder can end its click subscription from the parent's
        // attach events.
        return new MoreSettingsRecyclerAdapter.ViewHolder(v, parent);
    }

    public PublishSubject<Integer> getItemClicks() {
        return clickSubject;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_settings_item_image) ImageView itemImageView;
        @BindView(R.id.more_settings_item_name) TextView itemNameTextView;
        ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            // Must run before setTypeface below, since itemNameTextView is null until the views
            // are bound.
            ButterKnife.bind(this, itemView);
            // Each click on the row is forwarded to the adapter's subject as this holder's position
            ViewObservables.clicks(itemView)
                    .takeUntil(ViewObservables.attachEvents(parent))
                    .map(o -> positionFor(o))
                    .subscribe(clickSubject::onNext, clickSubject::onError);
            itemNameTextView.setTypeface(typeface);
        }

        public void bind(IndexedName item) {
            // getIndex is used as a drawable resource id, so it must name an image resource.
            itemImageView.setImageResource(item.getIndex());
            itemNameTextView.setText(item.getLabel());
        }

        private Integer positionFor(Object o) throws Exception {
            // Returns the holder's adapter position at the moment of the click, which is
            // RecyclerView.NO_POSITION (-1) while the row is being removed; the click object
            // itself is ignored.
            return getAdapterPosition();
        }
    }
}
