/*
 * Home-screen widget that shades a muscle figure by how much each muscle was worked on the last
 * day of a history list, and opens the app when tapped. Update broadcasts arrive through onReceive
 * or onUpdate. Both attach this view to the injected presenter, initialize it and ask it to load.
 * The presenter answers through showHistory, which rebuilds the layout for every placed instance
 * of this provider. Taps come back as a broadcast with a "CELL_CLICK_" action, which onReceive
 * turns into an activity launch.
 */
package com.ralvodor.sevenminutes.sevenminutes.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.ralvodor.sevenminutes.sevenminutes.R
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity
import dl.WidgetPresenter
import dl.WidgetView
import app.core.StaggeredDispatcher
import app.receiver.ReceiverInjector
import javax.inject.Inject
import context.ContextHolder
import calendar.CalendarDay

class HistoryAppWidget : AppWidgetProvider(), WidgetView {

    /**
     * Set by ReceiverInjector.inject in onReceive; reading it before that call throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var presenter: WidgetPresenter

    /**
     * Prefix for the click broadcast action. updateWidgets appends 0 and onReceive compares
     * against the same concatenation, so both sides must change together.
     */
    private val actionPrefix = "CELL_CLICK_"

    /**
     * Called by the base onReceive for update broadcasts. The incoming ids are not used, since
     * updateWidgets looks up every instance itself.
     */
    override fun onUpdate(context: Context,
                          appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray) {
        presenter.attach(this)
        presenter.initialize(ContextHolder(context), context)
        presenter.load(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Reports the removal with a fixed label; the deleted ids are not used.
        StaggeredDispatcher.dispatch("widget deleted")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection comes first because super.onReceive may call onUpdate, which reads presenter.
        ReceiverInjector.inject(this, context)
        super.onReceive(context, intent)

        val action = intent?.action
        // Matches the click intent built by createPendingIntent with "CELL_CLICK_0".
        if (action == actionPrefix + "0") {
            StaggeredDispatcher.dispatch("app opened from widget")
            val intent = Intent(context, SevenMinutesActivity::class.java)
            // FLAG_IMMUTABLE exists from API 23 (M) on, so older devices pass no flags.
            val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, intent, 0)
            }
            // Sending the PendingIntent starts SevenMinutesActivity from this broadcast.
            pIntent.send()
        } else if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // The system creates a new receiver object for each broadcast, so the presenter is
            // attached and initialized again here before loading.
            presenter.attach(this)
            if (context != null) {
                presenter.initialize(ContextHolder(context), context)
            }
            presenter.load(context!!)
        }
    }

    /**
     * Builds a broadcast back to this provider that carries the given action. All of them share
     * request code 0, but PendingIntents with different actions stay distinct because the action
     * takes part in intent matching. FLAG_UPDATE_CURRENT refreshes an existing one with the same
     * action instead of creating another.
     */
    protected fun createPendingIntent(context: Context, action: String): PendingIntent? {
        val intent = Intent(context, HistoryAppWidget::class.java)
        intent.action = action
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * WidgetView callback from the presenter; history may be null, but updateWidgets dereferences
     * it.
     */
    override fun showHistory(context: Context, history: List<CalendarDay>?) {
        updateWidgets(context, history)
    }

    /**
     * Runs two passes over all widget ids. The first resets the figure (body at alpha 100, every
     * muscle at 3), binds the list adapter and pushes that state. The second applies per-muscle
     * alphas from the last CalendarDay and pushes again. Both passes share one RemoteViews, so
     * later setInt calls override earlier ones for the same view id.
     */
    private fun updateWidgets(context: Context, workouts: List<CalendarDay>?) {

        var views = RemoteViews(
            context.packageName,
            R.layout.history_app_widget
        )

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, HistoryAppWidget::class.java))

        for (appWidgetId in appWidgetIds) {
            views.setInt(
                R.id.body,
                "setImageAlpha",
                100
            )
            views.setInt(
                R.id.back,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.biceps,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.calfs,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.chest,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.forearms,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.glutes,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.hamstrings,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.lowerabdominals,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.lowerback,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.obliques,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.quadriceps,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.shoulders,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.triceps,
                "setImageAlpha",
                3
            )
            views.setInt(
                R.id.upperabdominals,
                "setImageAlpha",
                3
            )

            // Setting the data to the intent's own URI makes its extras part of intent matching,
            // so this adapter intent is not merged with one holding different extras.
            val svcIntent = Intent(context, WidgetService::class.java)
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds)
            svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
            // The collection list is filled through WidgetService.
            views.setRemoteAdapter(R.id.widgetCollectionList, svcIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        // last day of the list
        val history = workouts!![workouts.size - 1]
        // history comes from workouts!! at its last index. A null list throws NullPointerException
        // and an empty one throws IndexOutOfBoundsException before any shading is applied. A null
        // entries list leaves every sum at zero.
        val entries = history.muscleEntries()

        // Base value added to every sum: a muscle with no entries gets alpha 15 (0.03 * 500)
        // instead of 0.
        val backTrans = 0.03f
        var upperAbsVal = 0f
        var lowerAbsVal = 0f
        var obliquesVal = 0f
        var upperBackVal = 0f
        var lowerBackVal = 0f
        var chestVal = 0f

        var hamstringsVal = 0f
        var quadsVal = 0f
        var glutesVal = 0f
        var shouldersVal = 0f

        var tricepsVal = 0f
        var bicepsVal = 0f
        var calvesVal = 0f
        var forearmsVal = 0f

        // sum the intensity per muscle id
        entries?.forEach {
            // Ids 1 to 14 map to muscles; note that 12 is calves and 14 is biceps. Any other id is
            // ignored, and repeated entries for one muscle add up.
            when (it.muscle) {
                1 -> upperAbsVal += it.alpha
                2 -> lowerAbsVal += it.alpha
                3 -> obliquesVal += it.alpha
                4 -> upperBackVal += it.alpha
                5 -> lowerBackVal += it.alpha
                6 -> chestVal += it.alpha
                7 -> hamstringsVal += it.alpha
                8 -> quadsVal += it.alpha
                9 -> glutesVal += it.alpha
                10 -> shouldersVal += it.alpha
                11 -> tricepsVal += it.alpha
                12 -> calvesVal += it.alpha
                13 -> forearmsVal += it.alpha
                14 -> bicepsVal += it.alpha
            }
        }

        // Scales each float sum to an integer alpha, and toInt truncates toward zero. For example,
        // no entries gives 15 and a sum of 0.1 gives about 65.
        val factor = 500
        val upperAbsAlpha = ((backTrans + upperAbsVal) * factor).toInt()
        val lowerAbsAlpha = ((backTrans + lowerAbsVal) *factor).toInt()
        val obliquesAlpha = ((backTrans + obliquesVal) * factor).toInt()
        val upperBackAlpha = ((backTrans + upperBackVal) * factor).toInt()
        val lowerBackAlpha = ((backTrans + lowerBackVal) * factor).toInt()
        val chestAlpha = ((backTrans + chestVal) * factor).toInt()

        val hamstringsAlpha = ((backTrans + hamstringsVal) * factor).toInt()
        val quadsAlpha = ((backTrans + quadsVal) * factor).toInt()
        val glutesAlpha = ((backTrans + glutesVal) *factor).toInt()
        val shouldersAlpha = ((backTrans + shouldersVal) * factor).toInt()

        val tricepsAlpha = ((backTrans + tricepsVal) * factor).toInt()
        val bicepsAlpha = ((backTrans + bicepsVal) * factor).toInt()
        val calvesAlpha = ((backTrans + calvesVal) * factor).toInt()
        val forearmsAlpha = ((backTrans + forearmsVal) *factor).toInt()
        
        for(appWidgetId in appWidgetIds) {

            // R.id.back takes the upper-back value; lower back has its own view.
            views.setInt(
                R.id.back,
                "setImageAlpha",
                upperBackAlpha
            )
            views.setInt(
                R.id.biceps,
                "setImageAlpha",
                bicepsAlpha
            )
            views.setInt(
                R.id.calfs,
                "setImageAlpha",
                calvesAlpha
            )
            views.setInt(
                R.id.chest,
                "setImageAlpha",
                chestAlpha
            )
            views.setInt(
                R.id.forearms,
                "setImageAlpha",
                forearmsAlpha
            )
            views.setInt(
                R.id.glutes,
                "setImageAlpha",
                glutesAlpha
            )
            views.setInt(
                R.id.hamstrings,
                "setImageAlpha",
                hamstringsAlpha
            )
            views.setInt(
                R.id.lowerabdominals,
                "setImageAlpha",
                lowerAbsAlpha
            )
            views.setInt(
                R.id.lowerback,
                "setImageAlpha",
                lowerBackAlpha
            )
            views.setInt(
                R.id.obliques,
                "setImageAlpha",
                obliquesAlpha
            )
            views.setInt(
                R.id.quadriceps,
                "setImageAlpha",
                quadsAlpha
            )
            views.setInt(
                R.id.shoulders,
                "setImageAlpha",
                shouldersAlpha
            )
            views.setInt(
                R.id.triceps,
                "setImageAlpha",
                tricepsAlpha
            )
            views.setInt(
                R.id.upperabdominals,
                "setImageAlpha",
                upperAbsAlpha
            )

            // Tapping the figure fires the CELL_CLICK_0 broadcast handled in onReceive.
            views.setOnClickPendingIntent(R.id.history_model_layout, createPendingIntent(context, actionPrefix + 0))

            // Makes the list's factory refetch its rows through onDataSetChanged; it is called
            // with the full id array on each iteration.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetCollectionList)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
