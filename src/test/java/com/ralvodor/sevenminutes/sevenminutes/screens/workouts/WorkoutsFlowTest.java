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
public class WorkoutsFlowTest {

    @Test
    public void tabListsCircuits() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        WorkoutsCategoryFragment fragment = Screens.find(activity, WorkoutsCategoryFragment.class);
        assertNotNull(fragment);
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        dump(list, "");
    }

    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
