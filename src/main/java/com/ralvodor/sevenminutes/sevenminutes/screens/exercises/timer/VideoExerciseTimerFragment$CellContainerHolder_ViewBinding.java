/*
 * Finds the weight, repetition and time EditTexts by id inside the given row view and stores them
 * in the holder's fields, failing if any of them is missing; unbind sets those fields back to
 * null.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class VideoExerciseTimerFragment$CellContainerHolder_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and cleared by unbind, so a non-null value means the fields are
     * still bound.
     */
    private VideoExerciseTimerFragment.CellContainerHolder target;

    public VideoExerciseTimerFragment$CellContainerHolder_ViewBinding(VideoExerciseTimerFragment.CellContainerHolder target, View source) {
        this.target = target;

        target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_edit_text, "field 'weightEditText'", EditText.class);
        target.repetitionEditText = Utils.findRequiredViewAsType(source, R.id.repetition_edit_text, "field 'repetitionEditText'", EditText.class);
        target.timeEditText = Utils.findRequiredViewAsType(source, R.id.time_edit_text, "field 'timeEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        VideoExerciseTimerFragment.CellContainerHolder target = this.target;
        // Because the target reference also serves as the bound flag, a second unbind throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weightEditText = null;
        target.repetitionEditText = null;
        target.timeEditText = null;
    }
}
