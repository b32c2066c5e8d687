/*
 * Test helpers that start the app's screens under Robolectric, act on them and then run the main
 * looper, so that each step's effects are visible before the test goes on. A static block routes
 * RxJava's io and computation work onto the calling thread. Every action here (start, tab switch,
 * click, row tap, next activity) ends with idle(). waitUntil adds real-time waiting for work on
 * other threads, and startMain uses it to drain the HTTP calls made behind the wall API.
 */
package com.ralvodor.sevenminutes.sevenminutes;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.robolectric.Robolectric;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's screens in tests as the app reaches them, and waits for their work. */
public final class Screens {

    static {
        // The presenters' database and network work runs on io(): in tests it runs at once, on the caller.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Work on computation() also runs on the calling thread. Both handlers are global RxJava
        // state, set once when the class loads; Screens never resets them, so they hold for every
        // later test in the same JVM.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    private Screens() {
    }

    /**
     * The main screen, as the intro leads to it; it opens on the Wall tab. Waits until its calls to the wall API (sign-in,
     * the wall's first page) are answered, so that no answer reaches the screen after its test has ended.
     */
    public static SevenMinutesActivity startMain() {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        SevenMinutesActivity activity = Robolectric.buildActivity(SevenMinutesActivity.class).setup().get();
        idle();
        try {
            // Retrofit's client, as SevenMinutesApplication.getApiService made it.
            Object service = java.lang.reflect.Proxy.getInvocationHandler(SevenMinutesApplication.getApiService());
            // The field this$0 of the handler holds that Retrofit. It is not public, so
            // setAccessible is needed before reading it.
            java.lang.reflect.Field retrofit = service.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            // The cast takes the call factory to be an OkHttpClient; its Dispatcher counts calls
            // that are running or waiting.
            Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(service)).callFactory()).dispatcher();
            // Both conditions are needed: a call can be finished while its answer is still posted
            // to the main looper. If they don't hold within about 10 s, waitUntil returns anyway.
            waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Reflection failures and interrupts become unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return activity;
    }

    /** Switches the main screen to a tab: wall_workouts, workouts, plans, history or more. */
    public static void showTab(SevenMinutesActivity activity, String tag) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
    }

    /** Runs what is posted to the main looper, including delayed messages due in the next seconds. */
    public static void idle() {
        // Five steps of 200 ms advance the looper by 1 s in all. A message delayed by 1.5 s stays
        // pending until the next idle().
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    /** The shown fragment of the given class anywhere in the activity's fragment tree, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // The search is depth first. A matching fragment that is not visible is skipped, but
            // its children are still searched, and the first match in manager order wins.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Clicks the view with that id and waits for what the click starts. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** On the More tab, taps the menu row at that position (0 links, 1 settings, 2 subscription, 3 premium). */
    public static void tapMoreRow(SevenMinutesActivity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.more_recycler_view);
        // The row must already be laid out. A row scrolled off the screen has no view holder here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Starts the activity that the given one asked for, with its intent, as the system does, and waits for its work. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so a second call returns the next
        // start or null.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Waits up to 10 s for work on other threads (calls to the local server) until done holds, running the main looper. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // done is checked before each sleep, so a condition that already holds returns at once.
        // 200 rounds of 50 ms give about 10 s, and on timeout the method just returns, leaving
        // callers to check the state.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The text of a TextView of the activity. */
    public static String text(Activity activity, int id) {
        // The view with that id must be a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
