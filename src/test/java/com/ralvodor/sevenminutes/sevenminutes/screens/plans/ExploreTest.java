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

    @Test
    public void walk() {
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
    }
}
