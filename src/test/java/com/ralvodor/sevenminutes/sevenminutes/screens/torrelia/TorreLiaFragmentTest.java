/*
 * Tests the Wall tab, TorreLiaFragment, against a local WallServer started fresh for each test.
 * They cover paging and the level and category filters, the saved filter and last page shown again
 * when the server is down, downloading and deleting a card's videos in the external cache folder
 * video-cache, the download queue with a cancelled card, and the sign-in, access and refresh
 * tokens kept in the stored values. Loads finish asynchronously, so every test first waits for the
 * wall's answer through answered, which reads the private in-flight flag canLoadMore by
 * reflection. The tests read the fragment's container, adapter, workouts and filter fields
 * directly, and open a fresh main activity whenever they need the wall to start again from what it
 * stored.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter.BasicListAdapter.BasicPlayerViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import context.ContextHolder;
import localserver.WallServer;
import workout2.Workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wall tab, a card's offline videos and the sign-in behind the wall, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class TorreLiaFragmentTest {

    private WallServer server;

    @Before
    public void startServer() throws Exception {
        // A unique temp path is reserved and its file deleted, so each test's server is started
        // with the property pointing at a path with no file at it.
        System.setProperty("wall.server.state", File.createTempFile("wall", ".json").getPath());
        new File(System.getProperty("wall.server.state")).delete();
        server = WallServer.startFromSettings();
    }

    @After
    public void stopServer() {
        // Stops the server this test's startServer started; one test also stops it itself before
        // this runs.
        server.stop();
    }

    /**
     * Each call starts a new main activity, so a second openWall in the same test sees the values
     * the first one stored (filter, tokens, last page).
     */
    private static TorreLiaFragment openWall() throws Exception {
        TorreLiaFragment wall = Screens.find(Screens.startMain(), TorreLiaFragment.class);
        answered(wall);
        return wall;
    }

    /** Waits until the wall has taken the server's answer (its in-flight guard canLoadMore is set again). */
    private static void answered(TorreLiaFragment wall) throws Exception {
        // Looked up by its field name, so renaming canLoadMore in TorreLiaFragment makes this
        // throw NoSuchFieldException; setAccessible is needed because the field is private.
        java.lang.reflect.Field canLoadMore = TorreLiaFragment.class.getDeclaredField("canLoadMore");
        canLoadMore.setAccessible(true);
        // Polled until canLoadMore reads true, which the wall sets again once it has taken the
        // server's answer; a failed read stops the wait with an exception instead of returning
        // false.
        Screens.waitUntil(() -> {
            try {
                return canLoadMore.getBoolean(wall);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Scrolling first makes the RecyclerView lay out that position;
     * findViewHolderForAdapterPosition returns null for a position not laid out.
     */
    private static BasicPlayerViewHolder card(TorreLiaFragment wall, int position) {
        wall.container.scrollToPosition(position);
        Screens.idle();
        return (BasicPlayerViewHolder) wall.container.findViewHolderForAdapterPosition(position);
    }

    /**
     * A new ContextHolder over the fragment's context, through which the tests read and write the
     * stored keys such as UUID, ACCESS_TOKEN and KEY_STATUS_LEVEL.
     */
    private static ContextHolder prefs(TorreLiaFragment wall) {
        return new ContextHolder(wall.getContext());
    }

    @Test
    public void wallShowsTheServersPagesAndFilters() throws Exception {
        TorreLiaFragment wall = openWall();
        // The server's first page holds ten cards.
        assertEquals(10, wall.adapter.getItemCount());
        assertEquals("Morning Wake-up", card(wall, 0).wallName.getText().toString());

        // Scrolling far past the end asks for the next page; 13 cards in all means the second page
        // adds 3.
        wall.container.scrollBy(0, 100000);
        Screens.waitUntil(() -> wall.adapter.getItemCount() == 13);
        assertEquals("Total Body Finisher", card(wall, 12).wallName.getText().toString());

        wall.filter.performClick();
        // The latest dialog is the filter dialog the click above just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radioAdvanced).performClick();
        dialog.findViewById(R.id.dialogDismiss).performClick();
        // Choosing Advanced reloads the list with 6 cards, and every workout in it must carry that
        // difficulty.
        Screens.waitUntil(() -> wall.adapter.getItemCount() == 6);
        for (Workout workout : wall.workouts) assertEquals("Advanced", workout.getDifficulty());
        assertEquals("Advanced", wall.filter.getText().toString());
        // The chosen level is stored as 2 under KEY_STATUS_LEVEL, which is how a restarted wall
        // gets its filter back.
        assertEquals(2, prefs(wall).getInt("KEY_STATUS_LEVEL", 0));
    }

    @Test
    public void savedFilterAndLastPageWithoutTheServer() throws Exception {
        TorreLiaFragment wall = openWall();
        wall.filter.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first checkbox in the dialog's list is the category to tick; its label ends with its
        // count, (2), which matches the two cards expected once it is ticked.
        CheckBox abs = (CheckBox) ((LinearLayout) dialog.findViewById(R.id.linearLayoutCompat)).getChildAt(0);
        assertTrue(abs.getText().toString().endsWith("(2)"));
        abs.performClick();
        dialog.findViewById(R.id.dialogDismiss).performClick();
        Screens.waitUntil(() -> wall.adapter.getItemCount() == 2);

        // A new main activity builds a new wall, which must apply the saved filter by itself: the
        // same two cards, Core Crusher then Abs in Ten.
        TorreLiaFragment again = openWall();
        assertEquals(Arrays.asList("Core Crusher", "Abs in Ten"), Arrays.asList(
                card(again, 0).wallName.getText().toString(), card(again, 1).wallName.getText().toString()));

        // With the server stopped, a newly built wall can only show what it kept; it reports no
        // connection and still holds the two filtered cards.
        server.stop();
        TorreLiaFragment offline = Screens.find(Screens.startMain(), TorreLiaFragment.class);
        // The failed load comes back asynchronously, so the test waits for any toast before
        // reading its text.
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(2, offline.adapter.getItemCount());
    }

    @Test
    public void cardDownloadsAndDeletesItsVideos() throws Exception {
        TorreLiaFragment wall = openWall();
        File cache = new File(wall.getContext().getExternalCacheDir(), "video-cache");
        card(wall, 0).downloadInQueue.performClick();
        // card is called on every poll, so the holder is scrolled to and fetched again each time
        // instead of keeping one that may have been rebound.
        Screens.waitUntil(() -> card(wall, 0).itemView.findViewById(R.id.deleteContanier).getVisibility() == View.VISIBLE);
        // The first workout's four video files are all in the cache folder, and the card shows
        // their total size, 176 B.
        assertEquals(4, cache.list().length);
        assertEquals("176 B", card(wall, 0).infoDownload.getText().toString());

        card(wall, 0).actionDelete.performClick();
        // The delete action opens a confirmation dialog; only deleteContent in it actually removes
        // the files.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteContent).performClick();
        Screens.idle();
        assertEquals(0, cache.list().length);
        assertEquals(View.GONE, card(wall, 0).itemView.findViewById(R.id.deleteContanier).getVisibility());
        // After deleting, the size text is cleared and the delete container hidden again.
        assertEquals("", card(wall, 0).infoDownload.getText().toString());
    }

    @Test
    public void cardWithAMissingVideoIsNotMarkedDownloaded() throws Exception {
        TorreLiaFragment wall = openWall();
        // A path relative to the folder the tests run in; renaming the file makes the server
        // unable to serve squats.mp4.
        File video = new File("stubs/localserver/data/media/wall/exercises/squats.mp4");
        File hidden = new File(video.getPath() + ".hidden");
        assertTrue(video.renameTo(hidden));
        try {
            card(wall, 0).downloadInQueue.performClick();
            Screens.waitUntil(() -> card(wall, 0).downloadInQueue.getVisibility() == View.VISIBLE);
            // Three of the four files arrive; the card goes back to showing its download button
            // instead of the delete container.
            assertEquals(3, new File(wall.getContext().getExternalCacheDir(), "video-cache").list().length);
        } finally {
            // Restored in finally so a failed assertion does not leave the video missing for later
            // tests.
            hidden.renameTo(video);
        }
        assertEquals(View.GONE, card(wall, 0).itemView.findViewById(R.id.deleteContanier).getVisibility());
        // The completed flag is stored under the workout id followed by _KEY_COMPLETED_V, and must
        // stay false while a file is missing.
        assertFalse(prefs(wall).getBoolean(wall.workouts.get(0).getId() + "_KEY_COMPLETED_V", false));
    }

    @Test
    public void cancellingAQueuedCardLeavesTheNextOneToDownloadInTurn() throws Exception {
        TorreLiaFragment wall = openWall();
        BasicPlayerViewHolder first = card(wall, 0), second = card(wall, 1), third = card(wall, 2);
        // Tap download on three cards, cancelling the second while the first is still downloading.
        first.downloadInQueue.performClick();
        second.downloadInQueue.performClick();
        // Tapping a queued card's progress container cancels that card before the first download
        // finishes.
        second.containerProgress.performClick();
        third.downloadInQueue.performClick();
        String thirdCompleted = wall.workouts.get(2).getId() + "_KEY_COMPLETED_V";
        // Nothing is completed yet right after the taps; the third card must then finish in its
        // turn while the cancelled second one never does.
        assertFalse(prefs(wall).getBoolean(thirdCompleted, false));
        Screens.waitUntil(() -> prefs(wall).getBoolean(thirdCompleted, false));
        assertFalse(prefs(wall).getBoolean(wall.workouts.get(1).getId() + "_KEY_COMPLETED_V", false));
    }

    @Test
    public void downloadWithoutNetworkIsRefused() throws Exception {
        TorreLiaFragment wall = openWall();
        ConnectivityManager connectivity = (ConnectivityManager) wall.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection; the download must be
        // refused with a toast before anything is written.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        card(wall, 0).downloadInQueue.performClick();
        assertEquals("Error. No Internet Connection!", ShadowToast.getTextOfLatestToast());
        String[] files = new File(wall.getContext().getExternalCacheDir(), "video-cache").list();
        // list() returns null when the folder was never created, so both null and empty count as
        // nothing written.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void signInTokenIsObtainedOnceAndReused() throws Exception {
        TorreLiaFragment wall = openWall();
        // The sign-in token is stored with its Bearer prefix under ACCESS_TOKEN_FIREBASE, and UUID
        // holds the device id the server counts tokens by.
        String token = prefs(wall).getString("ACCESS_TOKEN_FIREBASE");
        String device = prefs(wall).getString("UUID");
        assertTrue(token.startsWith("Bearer "));

        TorreLiaFragment again = openWall();
        assertEquals(token, prefs(again).getString("ACCESS_TOKEN_FIREBASE"));
        // Two walls opened one after the other cost the server only one sign-in token for the
        // device: the second reuses the stored one.
        assertEquals(1, server.getSignInTokenCount(device));
    }

    @Test
    public void tokensAreRefreshedAndASuspendedDeviceIsTold() throws Exception {
        TorreLiaFragment wall = openWall();
        ContextHolder prefs = prefs(wall);
        String device = prefs.getString("UUID");
        // Each onRefresh reloads the wall; answered waits for that load before the stored tokens
        // are read.
        wall.onRefresh();
        answered(wall);
        String refresh = prefs.getString("REFRESH_TOKEN");
        String access = prefs.getString("ACCESS_TOKEN");
        assertTrue(refresh != null && access != null);

        wall.onRefresh();
        answered(wall);
        // A second refresh keeps the refresh token and replaces the access token.
        assertEquals(refresh, prefs.getString("REFRESH_TOKEN"));
        assertNotEquals(access, prefs.getString("ACCESS_TOKEN"));

        // A refresh token the server does not know is replaced by a new one instead of being kept.
        prefs.putString("REFRESH_TOKEN", "unknown-to-the-server");
        wall.onRefresh();
        answered(wall);
        assertNotEquals("unknown-to-the-server", prefs.getString("REFRESH_TOKEN"));

        String signIn = prefs.getString("ACCESS_TOKEN_FIREBASE");
        // The expiry is stored in epoch seconds (milliseconds divided by 1000); set 30 s ahead, it
        // makes the next wall get a new sign-in token, so the server's count for the device rises
        // to 2.
        prefs.putLong("EXPIRATION_TOKEN_FIREBASE", System.currentTimeMillis() / 1000 + 30);
        TorreLiaFragment later = openWall();
        assertNotEquals(signIn, prefs.getString("ACCESS_TOKEN_FIREBASE"));
        assertEquals(2, server.getSignInTokenCount(device));

        // Once the server suspends the device, a refresh ends with the spinner stopped and the
        // suspension message shown as a toast.
        server.suspend(device);
        later.onRefresh();
        Screens.waitUntil(() -> !later.mSwipeRefreshLayout.isRefreshing());
        assertEquals("User is suspended. Contact support@app.example", ShadowToast.getTextOfLatestToast());
    }
}
