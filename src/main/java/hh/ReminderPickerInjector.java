/*
 * Declares the call that hands a ReminderPickerDialogFragment its dependencies.
 */
package hh;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker.ReminderPickerDialogFragment;

public interface ReminderPickerInjector {
    void inject(ReminderPickerDialogFragment fragment);
}
