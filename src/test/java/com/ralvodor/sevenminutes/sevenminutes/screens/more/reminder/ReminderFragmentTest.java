/*
 * Robolectric tests of the reminder settings screen, reached from the More tab through its
 * settings list. pick drives the reminder picker dialog by setting its wheels by position and
 * tapping Done. alarms exposes the shadow AlarmManager, so a test can read the alarm a reminder
 * switch left scheduled or see that it was cancelled. The tests check button labels, values stored
 * through BooleanPrefs, each alarm's time, repeat interval and target receiver, and that the
 * Reminder row needs the notification permission when notifications are off.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.picker.ReminderPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import prefs.BooleanPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {

    /** More, Settings, Reminder. */
    static SevenMinutesActivity openReminders() {
        // Starts a fresh main activity and opens row 1 of the More list. It then clicks position 0
        // of the settings list, which must be laid out for its view holder to exist.
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "more");
        Screens.tapMoreRow(activity, 1);
        RecyclerView settings = activity.findViewById(R.id.more_settings_recycler_view);
        settings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        return activity;
    }

    /** Opens the picker with the button, turns its wheels to those positions and taps Done. */
    static void pick(SevenMinutesActivity activity, int button, int... positions) {
        // The button opens the picker. Positions go to the wheels in wheel_container's child
        // order. In these tests a position equals the value shown: hour wheel 7 and minute wheel
        // 30 give "07:30", and frequency position 3 gives "3".
        Screens.click(activity, button);
        View picker = Screens.find(activity, ReminderPickerDialogFragment.class).getView();
        for (int i = 0; i < positions.length; i++) {
            ((WheelPicker) ((android.view.ViewGroup) picker.findViewById(R.id.wheel_container)).getChildAt(i))
                    .setSelectedItemPosition(positions[i]);
        }
        // Done applies the wheels and closes the picker. The test checks the picker is gone
        // afterwards.
        picker.findViewById(R.id.done).performClick();
        Screens.idle();
    }

    static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** A daily reminder picked for 07:30 and switched on leaves the alarm for 07:30; off leaves none. */
    @Test
    public void dailyReminderSchedulesAndCancels() {
        SevenMinutesActivity activity = openReminders();
        assertNotNull(Screens.find(activity, ReminderFragment.class));
        // With nothing picked yet, the label shows 12:00.
        assertEquals("12:00", Screens.text(activity, R.id.daily_reminder_button));

        pick(activity, R.id.daily_reminder_button, 7, 30);
        assertNull(Screens.find(activity, ReminderPickerDialogFragment.class));
        assertEquals("07:30", Screens.text(activity, R.id.daily_reminder_button));

        // Turning the switch on schedules the alarm from the picked time.
        Screens.click(activity, R.id.daily_reminder_switch);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm must lie in the future, whatever the current time of day is.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(BooleanPrefs.getBoolean(activity, "DAILY_REMINDER_CHECK", false));

        // A second click turns the switch off, which both cancels the alarm and stores false. The
        // getBoolean default is true, so reading false proves a value was written.
        Screens.click(activity, R.id.daily_reminder_switch);
        assertNull(alarms(activity).getNextScheduledAlarm());
        assertEquals(false, BooleanPrefs.getBoolean(activity, "DAILY_REMINDER_CHECK", true));
    }

    /** The inactivity reminder: its frequency and time are picked and saved, and its switch schedules with them. */
    @Test
    public void inactiveReminderUsesItsOwnTimeAndFrequency() {
        SevenMinutesActivity activity = openReminders();
        // One wheel, position 3. The frequency is saved under FREQUENCY_REMINDER_KEY and read with
        // getInt.
        pick(activity, R.id.inactive_reminder_frequency_button, 3);
        assertEquals("3", Screens.text(activity, R.id.inactive_reminder_frequency_button));
        assertEquals("After 3 days", Screens.text(activity, R.id.inactive_reminder_title));
        assertEquals(3, BooleanPrefs.getInt(activity, "FREQUENCY_REMINDER_KEY", 1));

        // Cancel closes the picker without changing the label, which keeps its default 12:00.
        Screens.click(activity, R.id.inactive_reminder_button);
        Screens.find(activity, ReminderPickerDialogFragment.class).getView().findViewById(R.id.cancel).performClick();
        Screens.idle();
        assertEquals("12:00", Screens.text(activity, R.id.inactive_reminder_button));
        pick(activity, R.id.inactive_reminder_button, 21, 15);
        assertEquals("21:15", Screens.text(activity, R.id.inactive_reminder_button));

        Screens.click(activity, R.id.inactive_reminder_switch);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // The repeat interval is the frequency in days: 3 × INTERVAL_DAY.
        assertEquals(3 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(BooleanPrefs.getBoolean(activity, "INACTIVE_REMINDER_CHECK", false));
        Screens.click(activity, R.id.inactive_reminder_switch);
        assertNull(alarms(activity).getNextScheduledAlarm());
    }

    /** With notifications off the Reminder row needs the notification permission: denied stays, granted opens. */
    @Test
    public void remindersNeedTheNotificationPermission() {
        // The screen is opened by hand instead of through openReminders, because notifications
        // must be turned off before the Reminder row is tapped.
        SevenMinutesActivity activity = Screens.startMain();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Screens.showTab(activity, "more");
        Screens.tapMoreRow(activity, 1);
        RecyclerView settings = activity.findViewById(R.id.more_settings_recycler_view);
        settings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        // Without the permission the tap does not open the reminder screen.
        assertNull(Screens.find(activity, ReminderFragment.class));

        // Once the permission is granted, the same row opens the screen.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        settings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        assertNotNull(Screens.find(activity, ReminderFragment.class));
    }
}
