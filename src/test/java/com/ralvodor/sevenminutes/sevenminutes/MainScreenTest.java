package com.ralvodor.sevenminutes.sevenminutes;

import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensOnTheWallAndSwitchesTabs() {
        SevenMinutesActivity activity = Screens.startMain();
        assertNotNull(Screens.find(activity, TorreLiaFragment.class));
        Screens.showTab(activity, "history");
        assertNotNull(Screens.find(activity, HistoryFragment.class));
    }
}
