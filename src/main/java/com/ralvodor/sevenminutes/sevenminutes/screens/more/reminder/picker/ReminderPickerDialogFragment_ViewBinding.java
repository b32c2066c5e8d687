/*
 * Looks up the dialog's cancel button, done button and wheel container in the inflated view, and
 * clears those three fields on unbind.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ReminderPickerDialogFragment_ViewBinding implements Unbinder {
    private ReminderPickerDialogFragment target;

    public ReminderPickerDialogFragment_ViewBinding(ReminderPickerDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain all three.
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
        target.doneButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneButton'", Button.class);
        target.wheelContainer = Utils.findRequiredViewAsType(source, R.id.wheel_container, "field 'wheelContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReminderPickerDialogFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelButton = null;
        target.doneButton = null;
        target.wheelContainer = null;
    }
}
