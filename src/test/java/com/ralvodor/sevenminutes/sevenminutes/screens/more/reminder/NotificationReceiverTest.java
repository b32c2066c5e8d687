/*
 * Follows a reminder from its switch to the notification and the screen its tap opens. It switches
 * the daily reminder on, fires the scheduled alarm's PendingIntent by hand, and checks what the
 * receiver posted. It reuses ReminderFragmentTest's openReminders and alarms helpers for the
 * navigation and the alarm lookup.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    /** The reminder's alarm fires: the receiver posts "Time to workout!", and its tap opens the main screen. */
    @Test
    public void alarmPostsTheReminderThatOpensTheApp() throws Exception {
        SevenMinutesActivity activity = ReminderFragmentTest.openReminders();
        Screens.click(activity, R.id.daily_reminder_switch);
        // Robolectric never fires alarms on its own, so the alarm's operation is sent directly and
        // Screens.idle runs before the checks so that the broadcast has been handled.
        ReminderFragmentTest.alarms(activity).getNextScheduledAlarm().operation.send();
        Screens.idle();

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // 100 is the id the reminder is posted under; getNotification returns null for an id
        // nothing was posted with, which assertNotNull catches.
        Notification notification = notifications.getNotification(100);
        assertNotNull(notification);
        assertEquals("Time to workout!", shadowOf(notification).getContentTitle().toString());
        assertEquals("workout_reminder", notification.getChannelId());

        notification.contentIntent.send();
        // The started intent is read from the application's shadow, not the activity's.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SevenMinutesActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks only that CLEAR_TOP is set, so other flags on the intent do
        // not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
