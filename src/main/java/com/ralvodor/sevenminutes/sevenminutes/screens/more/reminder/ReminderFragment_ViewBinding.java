/*
 * Connects the reminder screen's ten view fields to views found by id in a given root and clears
 * them on unbind. It must be built after the layout is inflated, because each lookup requires the
 * view to exist and to have the declared class. unbind sets every field to null on the first call
 * and does nothing on later calls.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class ReminderFragment_ViewBinding implements Unbinder {
  /**
   * This field is kept until unbind and is null afterwards, which is how repeated unbind calls are
   * recognised.
   */
  private ReminderFragment target;

  public ReminderFragment_ViewBinding(ReminderFragment target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with this id or if the view has another class. The
    // quoted text names the field in that failure message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.dailyReminderTextView = Utils.findRequiredViewAsType(source, R.id.daily_reminder_title, "field 'dailyReminderTextView'", TextView.class);
    target.dailyReminderButton = Utils.findRequiredViewAsType(source, R.id.daily_reminder_button, "field 'dailyReminderButton'", Button.class);
    target.dailyReminderSwitch = Utils.findRequiredViewAsType(source, R.id.daily_reminder_switch, "field 'dailyReminderSwitch'", SwitchCompat.class);
    target.inactiveReminderTextView = Utils.findRequiredViewAsType(source, R.id.inactive_reminder_title, "field 'inactiveReminderTextView'", TextView.class);
    target.inactiveReminderButton = Utils.findRequiredViewAsType(source, R.id.inactive_reminder_button, "field 'inactiveReminderButton'", Button.class);
    target.inactiveReminderSwitch = Utils.findRequiredViewAsType(source, R.id.inactive_reminder_switch, "field 'inactiveReminderSwitch'", SwitchCompat.class);
    target.inactiveReminderFrequencyTextView = Utils.findRequiredViewAsType(source, R.id.inactive_reminder_frequency, "field 'inactiveReminderFrequencyTextView'", TextView.class);
    target.inactiveReminderFrequencyButton = Utils.findRequiredViewAsType(source, R.id.inactive_reminder_frequency_button, "field 'inactiveReminderFrequencyButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReminderFragment target = this.target;
    // The field is cleared before the null check, so only the first call resets the fragment's
    // fields.
    this.target = null;
    if (target == null) {
      return;
    }

    target.backButton = null;
    target.titleTextView = null;
    target.dailyReminderTextView = null;
    target.dailyReminderButton = null;
    target.dailyReminderSwitch = null;
    target.inactiveReminderTextView = null;
    target.inactiveReminderButton = null;
    target.inactiveReminderSwitch = null;
    target.inactiveReminderFrequencyTextView = null;
    target.inactiveReminderFrequencyButton = null;
  }
}
