/*
 * Shows each plan pair as one card and looks its title up again on every bind, so the list's order
 * is the display order.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.List;

import app.fonts.FontLoader;
import localization.LocalizedStrings;

/**
 * Horizontal carousel of the paid plans: one card per (key, name) pair, such as
 * ("extra_workout_3", name) or ("nutrition_plan_2", name). The card shows the localized title of
 * the key, or the name when the key has no string.
 */
public class IntroPlanAdapter extends RecyclerView.Adapter<IntroPlanAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference and never copied or changed here; the adapter issues no change notices
     * itself, so changes made by the owner need one from the owner.
     */
    private final List<Pair<String, String>> plans;

    public IntroPlanAdapter(Context context, List<Pair<String, String>> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached; RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intro_plan_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<String, String> plan = plans.get(position);
        String title = LocalizedStrings.get(context, plan.first);
        // An empty lookup means the key has no string, so the second element of the pair is shown
        // instead.
        holder.titleTextView.setText(title.isEmpty() ? plan.second : title);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.intro_plan_title);
            // Set once per holder, since holders are reused across binds.
            titleTextView.setTypeface(FontLoader.titleFont(context));
        }
    }
}
