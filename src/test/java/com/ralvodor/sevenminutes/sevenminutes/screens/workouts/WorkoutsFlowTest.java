package com.ralvodor.sevenminutes.sevenminutes.screens.workouts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WorkoutsFlowTest {

    @Test
    public void tabListsCircuits() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        WorkoutsCategoryFragment fragment = Screens.find(activity, WorkoutsCategoryFragment.class);
        assertNotNull(fragment);
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        System.out.println("items " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        dump(activity.getWindow().getDecorView(), "");
        shot(activity, "/tmp/r5-tab.png");
    }

    @Test
    public void startDownloadsThenPlays() throws Exception {
        localserver.WallServer.startFromSettings();
        SevenMinutesActivity activity = Screens.startMain();
        java.io.File dir = new java.io.File(storage.StoragePathProvider.getStoragePath(activity));
        System.out.println("dir " + dir + " " + dir.exists());
        Screens.showTab(activity, "workouts");
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        System.out.println("items " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        list.getChildAt(0).performClick();
        Screens.idle();
        androidx.fragment.app.Fragment f = Screens.find(activity, com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment.class);
        System.out.println("detail " + f);
        dump(activity.getWindow().getDecorView(), "");
        Screens.click(activity, R.id.workout_exercises_start_button);
        downloaddialog.DownloadDialog d = (downloaddialog.DownloadDialog) f.getParentFragmentManager().findFragmentByTag("download");
        System.out.println("dialog " + d);
        dump(d.getDialog().getWindow().getDecorView(), "");
        System.out.println("files " + java.util.Arrays.toString(dir.list()));
        d.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("next " + next);
    }

    @Test
    public void playsToTheEnd() throws Exception {
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        Screens.idle();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
        SevenMinutesActivity activity = Screens.startMain();
        java.io.File dir = new java.io.File(storage.StoragePathProvider.getStoragePath(activity));
        dir.mkdirs();
        for (String n : new String[]{"crunches", "plank", "side_plank", "push_up_rotation", "high_knees"}) new java.io.FileOutputStream(new java.io.File(dir, n + ".mp4")).close();
        Screens.showTab(activity, "workouts");
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        list.getChildAt(1).performClick();
        Screens.idle();
        Screens.click(activity, R.id.workout_exercises_start_button);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("next " + next + " " + next.getExtras());
        com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.WorkoutExercisesPlayerActivity player =
                org.robolectric.Robolectric.buildActivity(com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.WorkoutExercisesPlayerActivity.class, next).setup().get();
        Screens.idle();
        android.view.SurfaceView surface = player.findViewById(R.id.video_view);
        for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(org.robolectric.Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(surface.getHolder());
        long start = System.currentTimeMillis();
        for (int t = 0; t < 7000; t++) {
            clock.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (t % 50 == 0) System.out.println(t / 10 + "s: " + Screens.text(player, R.id.title_text) + " | " + Screens.text(player, R.id.exercise_name_title) + " | " + Screens.text(player, R.id.progress_text) + " | rest " + Screens.text(player, R.id.rest_time_text)
                + " finish=" + (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE));
            if (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE) break;
        }
        System.out.println("loop took " + (System.currentTimeMillis() - start));
        Screens.idle();
        long t0 = System.currentTimeMillis();
        player.findViewById(R.id.share_button).performClick();
        Screens.idle();
        android.content.Intent share = org.robolectric.Shadows.shadowOf(player).getNextStartedActivity();
        System.out.println("share " + share + " " + share.getExtras() + " took " + (System.currentTimeMillis() - t0));
        android.content.Intent inner = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        System.out.println("inner " + inner + " " + inner.getExtras());
        java.io.File shot = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Screenshots/ACME_FINISH.png");
        System.out.println("file " + shot + " " + shot.length());
        dump(player.getWindow().getDecorView(), "");
        shot(player, "/tmp/r5-finish.png");
        app.database.DatabaseHelper helper = new app.database.DatabaseHelper(player);
        for (model.HistoryRecord r : new app.dao.WorkoutDayDao(helper).getAllWorkoutDays()) {
            System.out.println("day " + r.getId() + " " + r.getSupersetName() + " kcal " + r.getCalories());
            for (model.Calorie c : new app.dao.CaloriesDao(helper).getCaloriesByWorkoutsPerDay(r.getId())) System.out.println("  cal " + c.getCode() + " " + c.getTitle() + " " + c.getDuration() + "s " + c.getCaloriesBurned());
        }
    }

    static void shot(android.app.Activity a, String f) {
        View root = a.getWindow().getDecorView();
        System.out.println("decor " + root.getWidth() + "x" + root.getHeight());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
