package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class EvroTixFragmentTest {

    @Test
    public void explore() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        Screens.click(activity, R.id.add_custom_workout);
        EvroTixFragment f = Screens.find(activity, EvroTixFragment.class);
        assertNotNull(f);
        Screens.click(activity, R.id.create_new_workout_button);
    }
}
