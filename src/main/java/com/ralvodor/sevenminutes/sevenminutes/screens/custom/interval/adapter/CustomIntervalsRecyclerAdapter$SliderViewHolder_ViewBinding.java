package com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.adapter;

import a2.a_2;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

/**
 * Binds the slider row's views by id. Each id must exist in the row layout with the stated type.
 */
public class CustomIntervalsRecyclerAdapter$SliderViewHolder_ViewBinding implements Unbinder {
    private CustomIntervalsRecyclerAdapter.SliderViewHolder target;

    public CustomIntervalsRecyclerAdapter$SliderViewHolder_ViewBinding(CustomIntervalsRecyclerAdapter.SliderViewHolder target,
                                                                       View source) {
        this.target = target;

        target.intervalLengthTitleTextView = a_2.d(source, R.id.interval_length_title,
                "field 'intervalLengthTitleTextView'", TextView.class);
        target.intervalLengthTimeTextView = a_2.d(source, R.id.interval_length_time,
                "field 'intervalLengthTimeTextView'", TextView.class);
        target.intervalLengthSeekBar = a_2.d(source, R.id.interval_length_seek_bar,
                "field 'intervalLengthSeekBar'", SeekBar.class);
    }

    /**
     * May be called once only; a second call throws. Clears the view references so the holder
     * keeps no views.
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
