/*
 * Builds an explicit APPWIDGET_UPDATE intent aimed at the named widget class and carrying every id
 * placed for it. The caller sends it.
 */
package broadcast;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the broadcast that makes the home-screen history widget reload, so it shows the workouts
 * logged while the app was open.
 */
public class BroadcastIntentBuilder {

    private static final String WIDGET_CLASS = "com.ralvodor.sevenminutes.sevenminutes.widget.HistoryAppWidget";

    public Intent build(Context context) {
        ComponentName widget = new ComponentName(context, WIDGET_CLASS);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget);

        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // setComponent makes the broadcast explicit, so only that widget provider receives it.
        intent.setComponent(widget);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        return intent;
    }
}
