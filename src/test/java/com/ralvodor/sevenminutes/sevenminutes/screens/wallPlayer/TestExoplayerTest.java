/*
 * Plays a wall workout in TestExoplayer from the Wall tab's first card, with a local WallServer
 * started fresh for each test. The first test lets the workout run to its finish screen, then
 * checks the stored progress, the session the server received and the done status on the card
 * after a refresh. The second stops the server before playing, drives pause, next, previous and
 * the next-video preview, and checks that the exercise logs are kept in the stored values. The
 * trial is left as it is, so the tap opens the player at once instead of the offer.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.natasa.progressviews.CircleProgressBar;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter.BasicListAdapter.BasicPlayerViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import context.ContextHolder;
import localserver.WallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Playing a wall workout from the Wall tab, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class TestExoplayerTest {

    private WallServer server;

    @Before
    public void startServer() throws Exception {
        // A unique temp path is reserved and its file deleted, so each test's server starts with
        // the property pointing at a path with nothing at it.
        System.setProperty("wall.server.state", File.createTempFile("wall", ".json").getPath());
        new File(System.getProperty("wall.server.state")).delete();
        server = WallServer.startFromSettings();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static RecyclerView cards(SevenMinutesActivity main) throws Exception {
        RecyclerView cards = main.findViewById(R.id.player_container);
        // The cards come from the server asynchronously; until then position 0 has no view holder
        // to click.
        Screens.waitUntil(() -> cards.getAdapter().getItemCount() > 0);
        return cards;
    }

    /** The user taps the first card (the trial gives access, so the player opens at once). */
    private static TestExoplayer play(RecyclerView cards, SevenMinutesActivity main) {
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Screens.startNext yields the TestExoplayer activity that the tap on the card started.
        return Screens.startNext(main, TestExoplayer.class);
    }

    private static void seconds(int n) {
        // One Screens.idle pass is counted as one second of the player.
        for (int i = 0; i < n; i++) Screens.idle();
    }

    @Test
    public void wallWorkoutPlayedToItsEndIsDoneAndReachesTheServer() throws Exception {
        SevenMinutesActivity main = Screens.startMain();
        RecyclerView cards = cards(main);
        TestExoplayer player = play(cards, main);
        ContextHolder prefs = new ContextHolder(player);
        String device = prefs.getString("UUID");
        // The server records a session for the device once playback starts, so the test waits for
        // it before letting the clock run.
        Screens.waitUntil(() -> !server.getSessions(device).isEmpty());

        // At most 240 seconds, stopping as soon as the finish screen shows.
        for (int i = 0; i < 240 && player.findViewById(R.id.finish_layout).getVisibility() != View.VISIBLE; i++) {
            seconds(1);
        }
        Screens.waitUntil(() -> Screens.text(player, R.id.kcal_info_text).endsWith("kcal"));
        // The session's exercises reach the server asynchronously; all four must be in before
        // time_spent is read.
        Screens.waitUntil(() -> server.getSessions(device).get(0).getAsJsonArray("exercises").size() == 4);
        // Progress is kept under a key ending in the workout id w01, and one full play counts as
        // 1.
        assertEquals(1, prefs.getInt("KEY_PROGRESS_WALL_WORKOUTw01", -1));
        // The server's session records 120 seconds spent for the whole workout.
        assertEquals(120, server.getSessions(device).get(0).get("time_spent").getAsInt());

        player.findViewById(R.id.done_button).performClick();
        // Done finishes the player; the refresh then reloads the wall so the first card shows
        // done.
        assertTrue(player.isFinishing());
        Screens.find(main, TorreLiaFragment.class).onRefresh();
        Screens.waitUntil(() -> "done".equals(((BasicPlayerViewHolder) cards.findViewHolderForAdapterPosition(0)).statusWork.getText().toString()));
    }

    @Test
    public void pauseNextPreviousSkipAndLogsKeptOffline() throws Exception {
        SevenMinutesActivity main = Screens.startMain();
        RecyclerView cards = cards(main);
        // The server is stopped after the cards have loaded but before playing, so the logs can
        // only be kept locally.
        server.stop();
        TestExoplayer player = play(cards, main);
        // After 8 seconds the first exercise, Jumping Jacks, is on screen.
        seconds(8);
        assertEquals("Jumping Jacks", Screens.text(player, R.id.nameExercise));

        Screens.click(player, R.id.btn_start_stop);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlOverlay).getVisibility());
        // While paused the overlay shows and the circle's remaining time must not move over five
        // seconds.
        String left = ((CircleProgressBar) player.findViewById(R.id.circleProgress)).getText();
        seconds(5);
        assertEquals(left, ((CircleProgressBar) player.findViewById(R.id.circleProgress)).getText());
        Screens.click(player, R.id.btn_start_stop);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rlOverlay).getVisibility());

        // Each move is followed by 7 seconds so the next exercise's name is on screen before it is
        // read.
        Screens.click(player, R.id.btn_next);
        seconds(7);
        assertEquals("Squats", Screens.text(player, R.id.nameExercise));
        Screens.click(player, R.id.btn_previous);
        seconds(7);
        assertEquals("Jumping Jacks", Screens.text(player, R.id.nameExercise));
        Screens.click(player, R.id.rl_next_video_preview);
        seconds(7);
        assertEquals("Squats", Screens.text(player, R.id.nameExercise));

        String logs = new ContextHolder(player).getString("WALL_EXERCISE_LOGS");
        // The logs are a JSON string with one category per exercise played, w01-s1 and w01-s2
        // here; passing logs as the message prints them when the check fails.
        assertTrue(logs, logs.contains("\"category\":\"w01-s1\"") && logs.contains("\"category\":\"w01-s2\""));
    }
}
