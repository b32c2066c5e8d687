package com.ralvodor.sevenminutes.sevenminutes.screens.plans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getVisibility() != 0 ? " vis=" + v.getVisibility() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @org.junit.BeforeClass
    public static void server() throws Exception { localserver.WallServer.startFromSettings(); }

    @Test
    public void walk() throws Exception {
        SevenMinutesActivity a = Screens.startMain();
        Screens.showTab(a, "plans");
        ExtraWorkoutsFragment f = Screens.find(a, ExtraWorkoutsFragment.class);
        System.out.println("FRAG " + f);
        dump(f.getView(), "");
        RecyclerView rv = f.getView().findViewById(R.id.extra_workouts_recycler_view);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.extra_workouts_exercises_view).performClick();
        Screens.idle();
        WorkoutsPlanFragment p = Screens.find(a, WorkoutsPlanFragment.class);
        System.out.println("PLAN " + p);
        dump(p.getView(), "");
        RecyclerView days = p.getView().findViewById(R.id.workouts_plan_recycler_view);
        System.out.println("DAYS " + days.getAdapter().getItemCount() + " h=" + days.getHeight() + " root h=" + p.getView().getHeight());
        View close = p.getView().findViewById(R.id.close_button); int[] xy = new int[2]; close.getLocationInWindow(xy);
        System.out.println("CLOSE y=" + xy[1] + " h=" + close.getHeight() + " paid h=" + p.getView().findViewById(R.id.workouts_paid_layout).getHeight());
        p.getView().findViewById(R.id.close_button).performClick(); Screens.idle();
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.workouts_plan_view).performClick();
        Screens.idle();
        PlanExercisesFragment d = Screens.find(a, PlanExercisesFragment.class);
        System.out.println("DETAIL " + d);
        dump(d.getView(), "");
        d.getView().findViewById(R.id.plan_exercises_start_button).performClick();
        Screens.idle();
        System.out.println("STARTED " + org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity());
        System.out.println("DIALOGS " + a.getSupportFragmentManager().getFragments());
        androidx.fragment.app.DialogFragment dlg = (androidx.fragment.app.DialogFragment) d.getParentFragmentManager().findFragmentByTag("download");
        System.out.println("DLG " + dlg);
        View done = dlg.getDialog().findViewById(R.id.download_completed_layout);
        for (int i = 0; i < 50 && done.getVisibility() != View.VISIBLE; i++) { Thread.sleep(100); Screens.idle(); }
        dlg.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        android.content.Intent in = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("STARTED " + in);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        io.reactivex.schedulers.TestScheduler ts = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(x -> ts);
        com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity pl = org.robolectric.Robolectric.buildActivity(com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity.class, in).setup().get();
        Screens.idle();
        android.view.SurfaceView sv = pl.findViewById(R.id.video_view);
        for (android.view.SurfaceHolder.Callback cb : org.robolectric.Shadows.shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(sv.getHolder());
        Screens.idle();
        for (int i = 0; i < 6000; i++) { ts.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (i % 300 == 0) System.out.println("T " + i + " " + ((TextView) pl.findViewById(R.id.progress_text)).getText()); }
        dump(pl.getWindow().getDecorView(), "");
    }
}
