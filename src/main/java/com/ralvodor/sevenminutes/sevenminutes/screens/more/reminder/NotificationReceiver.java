/*
 * When its broadcast arrives, posts a workout reminder notification that opens
 * SevenMinutesActivity when tapped. It builds the tap PendingIntent, making it immutable on API 23
 * and later. On API 26 and later it creates the reminder channel. It then posts a notification
 * under a fixed id, with the time_to_workout string as title and the app name as text.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * The same id is used both to create the channel and to build the notification. If they
     * differ, the notification does not show on API 26 and later.
     */
    private static final String CHANNEL_ID = "workout_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, SevenMinutesActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SevenMinutesActivity in the task and removes
        // the activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 2 together with this intent identifies the PendingIntent.
            // FLAG_IMMUTABLE exists only from API 23, which is why this branch exists, and it
            // keeps the wrapped intent from being filled in by others.
            contentIntent = PendingIntent.getActivity(context, 2, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 2, notificationIntent, 0);
        }
        // From API 26 a notification shows only on a channel, so the reminder channel is created
        // first (creating it again is a no-op).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent)
                .setContentText(context.getString(R.string.app_name))
                .setContentTitle(context.getString(R.string.time_to_workout));

        Notification notification = builder.build();
        // The fixed id 100 makes a new reminder replace one that is still showing instead of
        // adding a second one.
        manager.notify(100, notification);
    }
}
