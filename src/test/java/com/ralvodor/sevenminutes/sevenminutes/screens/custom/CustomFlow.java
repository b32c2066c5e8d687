/*
 * Shared user steps for the custom-workout screens, built on Screens so that each tap, scroll and
 * drag is followed by idling the main looper. tapRow finds a row by its visible text, scrolling
 * every shown RecyclerView position by position until the text appears, then clicks the row's item
 * view. drag sends a synthetic down, move and up gesture in list coordinates. db() gives tests a
 * way to check what the screens stored.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/** The steps through the custom-workout screens that several tests take, as a user takes them. */
public final class CustomFlow {

    private CustomFlow() {
    }

    /** A connection to the app's database, for reading what the screens wrote. */
    public static DatabaseHelper db() {
        // Each call opens a new helper, so callers create one per DAO.
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Workouts tab: closes its paid panel, taps add_custom_workout, and closes the paid panel of My workouts. */
    public static EvroTixFragment openMyWorkouts(SevenMinutesActivity activity) {
        // The order matters: the tab's own close_button must be found and clicked before
        // add_custom_workout. A lookup across the whole activity takes the first view with that
        // id.
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.close_button);
        Screens.click(activity, R.id.add_custom_workout);
        EvroTixFragment list = Screens.find(activity, EvroTixFragment.class);
        // clickIn limits the lookup to the new fragment, so its close_button is hit and not
        // another one with the same id.
        clickIn(list, R.id.close_button);
        return list;
    }

    /** Taps the view with that id inside the fragment's own view. */
    public static void clickIn(Fragment fragment, int id) {
        // The fragment must have a view, and that view must contain the id.
        fragment.getView().findViewById(id).performClick();
        Screens.idle();
    }

    /** Taps the list row that shows the text, scrolling the shown lists to it if needed. */
    public static void tapRow(View root, String text) {
        View view = shown(root, text);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            // The lists are collected once before any scrolling. Scrolling stops at the first
            // position where the text shows.
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Screens.idle();
                view = shown(list, text);
            }
        }
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        Screens.idle();
    }

    /** The texts of the given view of each shown row of a list, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are currently attached are read, in child order, and each must contain a
        // TextView with that id.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Drags a row of the list by its handle with the finger down to the given y in the list. */
    public static void drag(RecyclerView list, View handle, int toY) {
        int[] at = new int[2];
        int[] of = new int[2];
        list.getLocationInWindow(at);
        handle.getLocationInWindow(of);
        // These are the handle's centre in list coordinates. With the list at window y 100 and a
        // 40 px handle at 340, y = 340 − 100 + 20 = 260.
        float x = of[0] - at[0] + handle.getWidth() / 2f;
        float y = of[1] - at[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart cover the distance evenly. From 260 to 500, the first move is
            // at 284 and the tenth at 500, with idling after each so the list can react.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10, 0));
            Screens.idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, toY, 0));
        Screens.idle();
    }

    private static View shown(View view, String text) {
        // isShown requires the view and all its ancestors to be visible and attached.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        // Nested lists are collected too, outer ones before the ones inside them.
        if (view instanceof RecyclerView && view.isShown()) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
