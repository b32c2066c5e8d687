/*
 * Fills and clears the three view fields of a slider row holder: the title, the time text and the
 * seek bar.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class CustomIntervalsRecyclerAdapter$SliderViewHolder_ViewBinding implements Unbinder {
    private CustomIntervalsRecyclerAdapter.SliderViewHolder target;

    /**
     * The row layout must hold interval_length_title, interval_length_time and
     * interval_length_seek_bar, or the lookup fails and reports the quoted field name.
     */
    public CustomIntervalsRecyclerAdapter$SliderViewHolder_ViewBinding(CustomIntervalsRecyclerAdapter.SliderViewHolder target,
                                                                       View source) {
        this.target = target;

        target.intervalLengthTitleTextView = Utils.findRequiredViewAsType(source, R.id.interval_length_title,
                "field 'intervalLengthTitleTextView'", TextView.class);
        target.intervalLengthTimeTextView = Utils.findRequiredViewAsType(source, R.id.interval_length_time,
                "field 'intervalLengthTimeTextView'", TextView.class);
        target.intervalLengthSeekBar = Utils.findRequiredViewAsType(source, R.id.interval_length_seek_bar,
                "field 'intervalLengthSeekBar'", SeekBar.class);
    }

    /**
     * Usable once; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        CustomIntervalsRecyclerAdapter.SliderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.intervalLengthTitleTextView = null;
        target.intervalLengthTimeTextView = null;
        target.intervalLengthSeekBar = null;
    }
}
