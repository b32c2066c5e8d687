package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EvroTixFragmentTest {

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.isShown()) System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof RecyclerView ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static java.util.List<RecyclerView> recyclers(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recyclers(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void clickRow(SevenMinutesActivity a, String text) {
        View root = a.getWindow().getDecorView();
        View v = findText(root, text);
        for (RecyclerView r : recyclers(root, new java.util.ArrayList<>())) {
            for (int i = 0; v == null && i < r.getAdapter().getItemCount(); i++) {
                r.scrollToPosition(i);
                Screens.idle();
                v = findText(r, text);
            }
        }
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Screens.idle();
    }

    @Test
    public void explore4() throws Exception {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.add_custom_workout);
        Screens.click(activity, R.id.close_button);
        Screens.click(activity, R.id.edit_button);
        RecyclerView list = activity.findViewById(R.id.custom_workout_recycler_view);
        list.getChildAt(0).findViewById(R.id.edit_button).performClick();
        Screens.idle();
        for (androidx.fragment.app.Fragment fr : activity.getSupportFragmentManager().getFragments()) { System.out.println("FR " + fr); for (androidx.fragment.app.Fragment c : fr.getChildFragmentManager().getFragments()) System.out.println("  CH " + c); }
        com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog ed = (com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog) Screens.find(activity, EvroTixFragment.class).getParentFragmentManager().findFragmentByTag("edit_dialog");
        System.out.println("ED " + ed);
        dump(ed.getDialog().getWindow().getDecorView(), "ED ");
        ed.getDialog().findViewById(R.id.rename_workout_button).performClick();
        Screens.idle();
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("ALERT " + alert + " showing " + alert.isShowing());
        dump(alert.getWindow().getDecorView(), "AL ");
        ((EditText) alert.findViewById(R.id.alert_edit_text)).setText("Lunch Break");
        alert.findViewById(R.id.alert_save_button).performClick();
        Screens.idle();
        System.out.println("ALERT showing " + alert.isShowing());
        EvroTixFragment f = Screens.find(activity, EvroTixFragment.class);
        System.out.println("F " + f);
        dump(f.getView(), "R ");
        System.out.println("NAME " + new app.dao.WorkoutDao(new app.database.DatabaseHelper(activity)).findNonDefaultWorkouts().get(0).getName());
        Screens.click(activity, R.id.close_button);
        Screens.click(activity, R.id.edit_button);
        list = activity.findViewById(R.id.custom_workout_recycler_view);
        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        Screens.idle();
        dump(f.getView(), "DEL ");
        System.out.println("DB " + new app.dao.WorkoutDao(new app.database.DatabaseHelper(activity)).findNonDefaultWorkouts().size());
    }

    //@Test
    public void explore3() throws Exception {
        localserver.WallServer.startFromSettings();
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.add_custom_workout);
        Screens.click(activity, R.id.close_button);
        clickRow(activity, "My Morning Routine");
        Screens.click(activity, R.id.start_workout_button);
        Screens.click(activity, R.id.set_custom_interval);
        Screens.click(activity, R.id.custom_hit_choice_layout);
        androidx.fragment.app.Fragment in = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragment.class);
        dump(in.getView(), "IN ");
        Screens.click(activity, R.id.custom_intervals_save_button);
        for (String k : new String[]{"exercise_length_key","preview_time_interval_key","preview_key","length_of_rest_break","rest_time_key","current_minutes_key"}) System.out.println("PREF " + k + "=" + android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(k));
        Screens.click(activity, R.id.begin_workout);
        androidx.fragment.app.DialogFragment dl = (androidx.fragment.app.DialogFragment) Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment.class).getParentFragmentManager().findFragmentByTag("download");
        System.out.println("DL " + dl);
        dump(dl.getDialog().getWindow().getDecorView(), "DL ");
        System.out.println("FILES " + java.util.Arrays.toString(new java.io.File(storage.StoragePathProvider.getStoragePath(activity)).list()));
        dl.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(x -> clock);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
        com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity player =
            org.robolectric.Robolectric.buildActivity(com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity.class, next).setup().get();
        Screens.idle();
        android.view.SurfaceView surface = player.findViewById(R.id.video_view);
        for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(org.robolectric.Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(surface.getHolder());
        for (int t = 0; t < 7000; t++) {
            clock.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (t % 20 == 0) System.out.println(t / 10 + "s: " + Screens.text(player, R.id.title_text) + " | " + Screens.text(player, R.id.exercise_name_title) + " | " + Screens.text(player, R.id.progress_text) + " | rest " + Screens.text(player, R.id.rest_time_text)
                + " finish=" + (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE));
            if (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE) break;
        }
        dump(player.getWindow().getDecorView(), "PL ");
        shot(player, "finish");
        app.database.DatabaseHelper helper = new app.database.DatabaseHelper(player);
        for (model.HistoryRecord r : new app.dao.WorkoutDayDao(helper).getAllWorkoutDays()) {
            System.out.println("day " + r.getId() + " " + r.getWorkoutName() + " kcal " + r.getCalories());
            for (model.Calorie c : new app.dao.CaloriesDao(helper).getCaloriesByWorkoutsPerDay(r.getId())) System.out.println("  cal " + c.getCode() + " " + c.getTitle() + " " + c.getDuration() + "s " + c.getCaloriesBurned());
        }
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(x -> io.reactivex.schedulers.Schedulers.trampoline());
    }

    //@Test
    public void explore2() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.add_custom_workout);
        Screens.click(activity, R.id.close_button);
        clickRow(activity, "My Morning Routine");
        androidx.fragment.app.Fragment d = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment.class);
        System.out.println("DETAIL " + d);
        dump(d.getView(), "DT ");
        shot(activity, "detail");
        Screens.click(activity, R.id.start_workout_button);
        androidx.fragment.app.Fragment st = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment.class);
        dump(st.getView(), "ST ");
        shot(activity, "settings");
        Screens.click(activity, R.id.minutes_plus);
        Screens.click(activity, R.id.set_custom_interval);
        androidx.fragment.app.Fragment in = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragment.class);
        dump(in.getView(), "IN ");
        shot(activity, "intervals");
        activity.onBackPressed();
        Screens.idle();
        st = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment.class);
        dump(st.getView(), "ST2 ");
        Screens.click(activity, R.id.begin_workout);
        for (androidx.fragment.app.Fragment fr : activity.getSupportFragmentManager().getFragments()) System.out.println("FR " + fr);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity());
    }

    //@Test
    public void explore() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.add_custom_workout);
        EvroTixFragment f = Screens.find(activity, EvroTixFragment.class);
        assertNotNull(f);
        dump(f.getView(), "");
        Screens.click(activity, R.id.create_new_workout_button);
        CustomCategoryWorkoutFragment c = Screens.find(activity, CustomCategoryWorkoutFragment.class);
        assertNotNull(c);
        EditText name = activity.findViewById(R.id.custom_workout_name_edit);
        name.setText("Evening");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        dump(c.getView(), "");
        clickRow(activity, "Cardio");
        clickRow(activity, "High Knees");
        clickRow(activity, "Cardio");
        clickRow(activity, "Lower Body");
        clickRow(activity, "Squats");
        dump(c.getView(), "");
        shot(activity, "cat");
        Screens.click(activity, R.id.preview_button);
        for (androidx.fragment.app.Fragment fr : activity.getSupportFragmentManager().getFragments()) System.out.println("FR " + fr);
        com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewDialogFragment d = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewDialogFragment.class);
        System.out.println("DIALOG " + d);
        if (d != null) { shot(d.getActivity(), "prevact"); dump(d.getDialog().getWindow().getDecorView(), "D "); d.dismiss(); Screens.idle(); }
        Screens.click(activity, R.id.custom_category_workout_save_button);
        f = Screens.find(activity, EvroTixFragment.class);
        System.out.println("BACK " + f);
        Screens.click(activity, R.id.close_button);
        dump(f.getView(), "");
        Screens.click(activity, R.id.edit_button);
        dump(f.getView(), "E ");
        shot(activity, "edit");
        RecyclerView list = activity.findViewById(R.id.custom_workout_recycler_view);
        drag(list, list.getChildAt(0).findViewById(R.id.drag_button), list.getChildAt(1).getBottom());
        dump(f.getView(), "DR ");
        Screens.click(activity, R.id.edit_button);
        dump(f.getView(), "S ");
        shot(activity, "saved");
    }

    static void shot(android.app.Activity a, String name) {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/r7-" + name + ".png")) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    static void drag(RecyclerView list, View handle, int toY) {
        int[] l = new int[2], h = new int[2];
        list.getLocationInWindow(l);
        handle.getLocationInWindow(h);
        float x = h[0] - l[0] + handle.getWidth() / 2f, y = h[1] - l[1] + handle.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10f, 0));
            Screens.idle();
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        Screens.idle();
    }
}
