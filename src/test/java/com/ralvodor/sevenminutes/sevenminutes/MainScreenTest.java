/*
 * Robolectric tests of the main activity. They cover tab switching and the drawer, per-tab back
 * stacks, and the billing and remote-config paths that decide the trial, paywall and paid panel.
 * They also cover the rating prompt, image sync on reconnect, and event logging. The tests drive
 * the app through Screens helpers and shadowed system services. Short polling loops wait for work
 * on other threads. The @After method clears the test hooks on BillingClient and
 * FirebaseRemoteConfig.
 */
package com.ralvodor.sevenminutes.sevenminutes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import app.core.PremiumStatus;
import app.fonts.CustomTypefaceSpan;
import context.ContextHolder;
import localserver.WallServer;
import prefs.BooleanPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void storeAndConfigBackToDefaults() {
        // Both hooks are static, so without this reset a queued purchase or a config value from
        // one test would reach the next.
        BillingClient.resetForTest();
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(Collections.emptyMap());
    }

    @Test
    public void opensOnTheWallAndEachTabShowsItsScreen() {
        SevenMinutesActivity activity = Screens.startMain();
        // The wall screen is the start screen.
        assertNotNull(Screens.find(activity, TorreLiaFragment.class));
        Screens.showTab(activity, "workouts");
        assertNotNull(Screens.find(activity, WorkoutsCategoryFragment.class));
        // Once another tab shows, the wall screen is no longer found.
        assertNull(Screens.find(activity, TorreLiaFragment.class));
        Screens.showTab(activity, "plans");
        assertNotNull(Screens.find(activity, ExtraWorkoutsFragment.class));
        Screens.showTab(activity, "history");
        assertNotNull(Screens.find(activity, HistoryFragment.class));
        Screens.showTab(activity, "more");
        assertNotNull(Screens.find(activity, MoreFragment.class));
        Screens.showTab(activity, "wall_workouts");
        assertNotNull(Screens.find(activity, TorreLiaFragment.class));

        assertEquals(activity.getResources().getColor(R.color.general_gray), activity.getWindow().getStatusBarColor());
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        Spanned title = (Spanned) drawer.getMenu().findItem(R.id.history_menu_item).getTitle();
        // Exactly one CustomTypefaceSpan on the history item shows its title is styled text, not a
        // plain string.
        assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
    }

    @Test
    public void theDrawersItemsSwitchTabs() {
        SevenMinutesActivity activity = Screens.startMain();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the i-th drawer item must bring up the i-th
        // fragment.
        int[] items = {R.id.plan_workouts, R.id.plan_menu_item, R.id.history_menu_item, R.id.more_menu_item, R.id.workouts_menu_item};
        Class<?>[] screens = {WorkoutsCategoryFragment.class, ExtraWorkoutsFragment.class, HistoryFragment.class, MoreFragment.class, TorreLiaFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The null check picks the path: tabs with the dehaze button open the drawer through
            // it.
            if (activity.findViewById(R.id.dehaze_button) != null) {
                Screens.click(activity, R.id.dehaze_button);
            } else {
                drawerLayout.openDrawer(GravityCompat.START); // the More tab has no menu button: a swipe from the edge
            }
            // Waits until the drawer is fully open before choosing an item.
            drawFrames(activity, drawerLayout, true);
            // performIdentifierAction runs the item's handler as a tap would.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // The drawer must be closed again before the screen is looked up.
            drawFrames(activity, drawerLayout, false);
            // The class name serves as the assertion message, so a failure names the missing
            // screen. asSubclass turns the Class<?> into the Fragment type that find takes.
            assertNotNull(screens[i].getSimpleName(), Screens.find(activity, screens[i].asSubclass(androidx.fragment.app.Fragment.class)));
        }
    }

    /** The drawer slides while frames are drawn, as on a device; it must end open or closed as asked. */
    private static void drawFrames(Activity activity, DrawerLayout drawerLayout, boolean open) {
        // The bitmap serves only as a surface for drawing the window.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Runs up to 20 frames of 50 ms, about one second, and stops as soon as the drawer reaches
        // the requested state.
        for (int i = 0; i < 20 && drawerLayout.isDrawerOpen(GravityCompat.START) != open; i++) {
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            // idleFor advances the main looper's clock by 50 ms, so the slide's posted callbacks
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(open, drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aTabKeepsItsStackAcrossSwitchesAndBackPopsIt() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        RecyclerView circuits = activity.findViewById(R.id.workouts_category_recycler_view);
        // findViewHolderForAdapterPosition picks adapter position 0 whatever the scroll.
        circuits.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        // Leaving the tab and coming back must keep the detail screen on the workouts tab's own
        // stack.
        Screens.showTab(activity, "history");
        Screens.showTab(activity, "workouts");
        assertNotNull(Screens.find(activity, WorkoutExercisesFragment.class));

        // The first back pops only the tab's detail fragment, so the activity stays open.
        activity.onBackPressed();
        Screens.idle();
        assertNull(Screens.find(activity, WorkoutExercisesFragment.class));
        assertNotNull(Screens.find(activity, WorkoutsCategoryFragment.class));
        assertFalse(activity.isFinishing());
        // With the tab's stack empty, back is the activity's: it closes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPurchaseThePaidPanelStaysAndNoFlagIsSet() {
        // A subscription flag left from an earlier run: the store owns nothing now.
        BooleanPrefs.putBoolean(RuntimeEnvironment.getApplication(), "SUBSCRIBED", true);
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        PremiumStatus status = new PremiumStatus(activity);
        // The connection's purchase query finds nothing and clears it; the remote config's
        // defaults (kActiveSubscribeAndroid 0) give the trial, and push no paywall.
        assertFalse(status.isPremium());
        assertFalse(status.hasActiveSubscription());
        // The default in this lookup is false, so only a stored true passes.
        assertTrue(BooleanPrefs.getBoolean(activity, "TRIAL", false));
        assertNull(Screens.find(activity, SubscribeWorkout.class));

        // No purchase is queued with completeNextPurchaseFlowForTest, so the store's flow ends as
        // canceled, as the toast shows.
        Screens.click(activity, R.id.monthly_button);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(status.isPremium());
        assertFalse(status.hasActiveSubscription());
        // The paid panel is still visible, so no access was granted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workouts_paid_layout).getVisibility());
    }

    @Test
    public void aTestsOwnPurchaseMustPassTheSignatureCheckWithTheAppsKey() throws Exception {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        PremiumStatus status = new PremiumStatus(activity);
        // The store reports the test's purchase; PurchaseManager checks its signature against the
        // app's public key, which no test can sign for, so the purchase gives nothing.
        BillingClient.completeNextPurchaseFlowForTest(purchase("premium_monthly", 0));
        Screens.click(activity, R.id.monthly_button);
        // The toast text is what tells this rejected purchase apart from the canceled one in the
        // test above.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(status.hasActiveSubscription());
        assertFalse(status.isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workouts_paid_layout).getVisibility());

        // Owned purchases read at the next start: a pending one is not paid, an unsigned one fails.
        BillingClient.resetForTest();
        // Owned purchases are set for both product types, one subscription and one in-app product,
        // each with its own purchase state.
        BillingClient.setOwnedPurchasesForTest("subs", Collections.singletonList(purchase("premium_yearly", 4)));
        BillingClient.setOwnedPurchasesForTest("inapp", Collections.singletonList(purchase("premium_lifetime", 0)));
        // Only side effects are checked after this start, through the earlier status object and
        // the stored preferences.
        Screens.startMain();
        assertFalse(status.isPremium());
        assertFalse(status.hasActiveSubscription());
        // An empty PREF_BILLING shows that neither owned purchase was stored.
        assertTrue(activity.getSharedPreferences("PREF_BILLING", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    private static Purchase purchase(String product, int state) throws Exception {
        // The JSON is joined by concatenation, so product must not contain quotes. Every purchase
        // carries the same fixed signature string.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + product + "\"}", "bm90IHNpZ25lZA==");
    }

    @Test
    public void aRemoteActiveSubscribeOfOneEndsTheTrialAndPushesThePaywallWithStorePrices() {
        // The config value is set before start, because startup reads it to clear the trial and
        // push the paywall.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(Collections.singletonMap("kActiveSubscribeAndroid", 1));
        SevenMinutesActivity activity = Screens.startMain();
        // The default in this lookup is true, so only a stored false passes.
        assertFalse(BooleanPrefs.getBoolean(activity, "TRIAL", true));
        assertNotNull(Screens.find(activity, SubscribeWorkout.class));
        assertEquals("$4.99", Screens.text(activity, R.id.txtPriceMonth));
        // The lifetime and yearly lines carry more text after the price, so only their start is
        // compared.
        assertTrue(Screens.text(activity, R.id.txt_lifetime2).startsWith("$19.99"));
        assertTrue(Screens.text(activity, R.id.txt_yearlytime2).startsWith("$29.99"));
    }

    @Test
    public void theRatingPromptComesOnceFromTheSecondLaunchAfterTheConfiguredDelay() {
        // The delay is the remote config's timeToRateUsAndroid (default 15 s, here 0).
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(Collections.singletonMap("timeToRateUsAndroid", 0));
        SevenMinutesActivity first = Screens.startMain();
        Screens.showTab(first, "plans");
        // On the first launch nothing is started, even with a zero delay.
        assertNull(nextStarted(first));

        SevenMinutesActivity second = Screens.startMain();
        Screens.showTab(second, "plans");
        // No Play Store here, so the review flow fails and the code opens the store page instead.
        Intent store = nextStarted(second);
        assertNotNull(store);
        // The store page is opened by a market: URI that holds the app's package name.
        assertEquals("market://details?id=" + second.getPackageName(), store.getDataString());
        Screens.showTab(second, "history");
        // The prompt comes once: a later tab switch on the same launch starts nothing.
        assertNull(nextStarted(second));

        // With the default delay, the third launch's switch right after the start asks nothing.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(Collections.emptyMap());
        SevenMinutesActivity third = Screens.startMain();
        Screens.showTab(third, "plans");
        assertNull(nextStarted(third));
    }

    /** The next activity started, waiting a little for the Play review library's own thread. */
    private static Intent nextStarted(Activity activity) {
        // Makes up to 25 tries 20 ms apart, about half a second. Each round idles the main looper
        // so that results posted back from the other thread are delivered.
        for (int i = 0; i < 25; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it, then keeps polling.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // null means nothing was started during the whole wait, which the tests read as no prompt.
        return null;
    }

    @Test
    public void aReconnectSyncsThePlansImagesFromTheContentServerAndKeepsThePaidPanel() throws Exception {
        WallServer.startFromSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        // The synced images are expected under filesDir/images.
        File images = new File(activity.getFilesDir(), "images");

        setNetwork(activity, false);
        // Disconnecting first: nothing has synced yet, so the folder does not exist.
        assertFalse(images.exists());
        // The connect broadcast starts the sync. setNetwork idles the main looper before the
        // checks run.
        setNetwork(activity, true);
        for (String name : new String[]{"beginner_burn.jpg", "core_and_legs.jpg", "lean_start.jpg"}) {
            // The file name serves as the assertion message, so a failure shows which image is
            // missing.
            assertTrue(name, new File(images, name).length() > 0);
        }
        // A sync grants nothing: the user with no purchase still sees the paid panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workouts_paid_layout).getVisibility());
    }

    private static void setNetwork(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the shadowed active network changes here. Receivers learn of it from the
        // CONNECTIVITY_ACTION broadcast sent next.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
    }

    @Test
    public void tabViewsAreLoggedAndTheAdvertisingIdIsLookedUpOnce() throws Exception {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "history");
        boolean logged = false;
        // Every EventTracker line is scanned, since other events are logged too; |= keeps true
        // once any line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            // The whole message must match exactly, properties included.
            logged |= item.msg.equals("[View] Main view appeared Values:  {\"withEventProperties\":\"LogExercise\"}");
        }
        assertTrue(logged);

        // No Play services here: the lookup finds no id and keeps "none".
        ContextHolder prefs = new ContextHolder(activity);
        // Waits while the value is still null, until the lookup writes something or the wait runs
        // out.
        waitForLookup(prefs, null);
        assertEquals("none", prefs.getString("KEY_ADVERTISE_ID"));
        // Once something is kept, a later start does not look it up again.
        prefs.putString("KEY_ADVERTISE_ID", "id-of-an-earlier-start");
        Screens.startMain();
        // With a value already kept no lookup runs, so this wait runs its full length and the
        // planted id stays.
        waitForLookup(prefs, "id-of-an-earlier-start");
        assertEquals("id-of-an-earlier-start", prefs.getString("KEY_ADVERTISE_ID"));
    }

    /** Waits a little while the advertising id lookup (a background thread) may change the kept value. */
    private static void waitForLookup(ContextHolder prefs, String kept) throws InterruptedException {
        // Loops while the value still equals kept, for up to 25 rounds of 20 ms. Objects.equals
        // lets kept be null.
        for (int i = 0; i < 25 && java.util.Objects.equals(prefs.getString("KEY_ADVERTISE_ID"), kept); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
    }
}
