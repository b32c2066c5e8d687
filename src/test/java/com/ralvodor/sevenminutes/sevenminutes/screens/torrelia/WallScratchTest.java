package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.WallServer;

@RunWith(RobolectricTestRunner.class)
public class WallScratchTest {
    @Test
    public void scratch() throws Exception {
        System.setProperty("wall.server.state", "/tmp/r9-state.json");
        new java.io.File("/tmp/r9-state.json").delete();
        WallServer server = WallServer.startFromSettings();
        try {
            SevenMinutesActivity activity = Screens.startMain();
            for (int i = 0; i < 20; i++) { Thread.sleep(200); Screens.idle(); }
            TorreLiaFragment f = Screens.find(activity, TorreLiaFragment.class);
            System.out.println("ITEMS " + f.adapter.getItemCount() + " workouts " + f.workouts.size());
        } finally {
            server.stop();
        }
    }
}
