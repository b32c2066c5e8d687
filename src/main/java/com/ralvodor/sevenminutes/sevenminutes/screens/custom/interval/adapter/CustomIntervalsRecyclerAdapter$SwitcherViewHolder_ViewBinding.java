/*
 * Links a switch row holder's title text and SwitchCompat to their views by id, and clears both on
 * unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class CustomIntervalsRecyclerAdapter$SwitcherViewHolder_ViewBinding implements Unbinder {
    private CustomIntervalsRecyclerAdapter.SwitcherViewHolder target;

    /**
     * The switcher row layout must contain interval_title and interval_switch; the SwitchCompat
     * found here is the same view that the fragment's notifySaved reads by that id.
     */
    public CustomIntervalsRecyclerAdapter$SwitcherViewHolder_ViewBinding(CustomIntervalsRecyclerAdapter.SwitcherViewHolder target,
                                                                         View source) {
        this.target = target;

        target.intervalTitleTextView = Utils.findRequiredViewAsType(source, R.id.interval_title,
                "field 'intervalTitleTextView'", TextView.class);
        target.intervalSwitchCompat = Utils.findRequiredViewAsType(source, R.id.interval_switch,
                "field 'intervalSwitchCompat'", SwitchCompat.class);
    }

    /**
     * Clears target first, so calling unbind a second time throws.
     */
    @Override
    public void unbind() {
        CustomIntervalsRecyclerAdapter.SwitcherViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.intervalTitleTextView = null;
        target.intervalSwitchCompat = null;
    }
}
