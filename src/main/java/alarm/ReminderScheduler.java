/*
 * Sets one repeating wake-up alarm whose broadcast goes to NotificationReceiver, and removes it
 * again. schedule and cancel both get their PendingIntent from reminderIntent, with the same
 * request code, target and flags, so the system treats them as the same alarm. Scheduling again
 * therefore replaces the earlier alarm, and cancel finds the one set before.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.NotificationReceiver;

import java.util.Calendar;

/**
 * Sets and clears the repeating alarm that makes NotificationReceiver post the workout reminder.
 */
public class ReminderScheduler {

    /**
     * Identifies the alarm's PendingIntent; schedule and cancel match the same alarm only while
     * both use this code.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Fires next at hour:minute (today if that time is still ahead, else tomorrow), then every
     * intervalDays days. A new schedule replaces the previous one.
     */
    public static void schedule(Context context, int hour, int minute, int intervalDays) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Example: called at 21:30 with 21:00, today's 21:00 has passed, so the first alarm moves
        // to 21:00 tomorrow; a time equal to the current millisecond also moves to tomorrow.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DATE, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval is INTERVAL_DAY (86,400,000 ms) times intervalDays, so 2 gives 172,800,000
        // ms; RTC_WAKEUP fires at wall-clock time and wakes the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * intervalDays, reminderIntent(context));
    }

    public static void cancel(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = reminderIntent(context);
        alarmManager.cancel(intent);
        // Cancelling the PendingIntent itself, after removing the alarm, drops it from the system,
        // so the next reminderIntent call builds a new one.
        intent.cancel();
    }

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this request code and replaces
        // its extras; FLAG_IMMUTABLE exists only from Android M, hence the version check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
    }
}
