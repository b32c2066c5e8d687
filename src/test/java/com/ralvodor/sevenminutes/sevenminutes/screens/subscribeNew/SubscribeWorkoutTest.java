/*
 * Drives the app through the soft offer shown before a wall workout, with a local WallServer
 * started before each test and stopped after it. With the trial switched off, the test taps the
 * first Wall card and checks the offer's prices and that no activity has started yet. It then lets
 * a failed purchase and restore leave the offer open, waits out the countdown until the back
 * button shows, leaves the offer and checks that the wall player was started with the tapped
 * workout. A second tap must then start the player straight away, so it only passes after the
 * offer has been shown and left once.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.core.PremiumStatus;
import localserver.WallServer;
import prefs.BooleanPrefs;
import workout2.Workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The soft paywall before a wall workout, reached from the Wall tab with the local server. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeWorkoutTest {

    private WallServer server;

    @Before
    public void startServer() throws Exception {
        // createTempFile reserves a unique path and the next line removes the file, so each test
        // points the property at a path of its own with nothing at it before the server is started
        // from the settings.
        System.setProperty("wall.server.state", File.createTempFile("wall", ".json").getPath());
        new File(System.getProperty("wall.server.state")).delete();
        server = WallServer.startFromSettings();
    }

    @After
    public void stopServer() {
        // Each test starts its own server in startServer, so each one is stopped here whether the
        // test passed or not.
        server.stop();
    }

    /**
     * findViewById returns null for an id missing under root, which fails here with a
     * NullPointerException; a view that is not a TextView fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userWithoutAccessGetsTheOfferThenTheWorkout() throws Exception {
        SevenMinutesActivity main = Screens.startMain();
        RecyclerView cards = main.findViewById(R.id.player_container);
        // The cards come from the server asynchronously; until the adapter has items, position 0
        // has no view holder and the click below would fail.
        Screens.waitUntil(() -> cards.getAdapter().getItemCount() > 0);
        // Set after the list has loaded and before the tap; with TRIAL false the tap is expected
        // to open the offer instead of the player.
        BooleanPrefs.putBoolean(main, "TRIAL", false);

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        SubscribeWorkout offer = Screens.find(main, SubscribeWorkout.class);
        assertNotNull(offer);
        View root = offer.getView();
        assertEquals("$19.99 one time payment", text(root, R.id.txt_lifetime2));
        assertEquals("$29.99 per year", text(root, R.id.txt_yearlytime2));
        assertEquals("$4.99", text(root, R.id.txtPriceMonth));
        // The back button stays hidden while the countdown runs; the circle below still shows 3.
        assertEquals(View.GONE, root.findViewById(R.id.back_button).getVisibility());
        // peekNextStartedActivity leaves the started-activity queue as it is, so the
        // getNextStartedActivity call further down still sees the first activity started.
        assertNull(shadowOf(main).peekNextStartedActivity());

        assertEquals("3", ((CircleProgressBar) root.findViewById(R.id.circleProgress)).getText());
        // The store answers unpaid: buying and restoring leave the user without access and the offer open.
        root.findViewById(R.id.purchaseYear).performClick();
        // Both clicks go in before idling, so the store's answers to the purchase and the restore
        // are handled in the same pass.
        root.findViewById(R.id.bt_restore).performClick();
        Screens.idle();
        // No access after both answers shows neither click unlocked anything, and the offer stays
        // on screen.
        assertFalse(new PremiumStatus(main).hasAnyAccess());
        assertNotNull(Screens.find(main, SubscribeWorkout.class));
        // Five idle passes, counted as seconds the way TestExoplayerTest's seconds helper counts
        // them, outlast the countdown that showed 3.
        for (int i = 0; i < 5; i++) Screens.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.back_button).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.circleProgress).getVisibility());
        root.findViewById(R.id.back_button).performClick();
        Screens.idle();
        // getNextStartedActivity takes the intent off the queue, so the check after the second tap
        // reads only the activity that tap started.
        Intent workout = shadowOf(main).getNextStartedActivity();
        assertEquals(TestExoplayer.class.getName(), workout.getComponent().getClassName());
        // The tapped workout travels as the Parcelable extra WALL_WORKOUT; Morning Wake-up is the
        // first card of the server's first page.
        assertEquals("Morning Wake-up", workout.<Workout>getParcelableExtra("WALL_WORKOUT").getName());
        assertNull(Screens.find(main, SubscribeWorkout.class));

        // Shown once in five hours: the next tap starts the workout at once.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        // The offer fragment must not come back within its five hours, so no SubscribeWorkout is
        // found and the player starts at once.
        assertNull(Screens.find(main, SubscribeWorkout.class));
        assertEquals(TestExoplayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
