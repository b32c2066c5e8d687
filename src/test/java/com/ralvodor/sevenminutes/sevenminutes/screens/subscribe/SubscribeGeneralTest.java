/*
 * Checks the Go Premium screen reached from the More menu's fourth row (position 3). A user with
 * no access sees it with the store's price and stays on it after a lifetime purchase, a yearly
 * purchase and a restore that all grant nothing. A user with the default trial does not keep it
 * open. Access is read back through a PremiumStatus built on the activity.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.subscribe;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import app.core.PremiumStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.BooleanPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SubscribeGeneralTest {

    /** Without access, More, Go Premium shows the store's price; purchases the store leaves unpaid grant nothing. */
    @Test
    public void unpaidPurchasesGrantNothing() {
        SevenMinutesActivity activity = Screens.startMain();
        // The remote config answered "no trial" (kActiveSubscribeAndroid 1): the user has no access.
        BooleanPrefs.putBoolean(activity, "TRIAL", false);
        Screens.showTab(activity, "more");
        // The TRIAL flag is cleared before the tab is opened, so the screen finds a user without
        // access.
        Screens.tapMoreRow(activity, 3);
        assertNotNull(Screens.find(activity, SubscribeGeneral.class));
        assertEquals("$19.99 one time payment", Screens.text(activity, R.id.txt_lifetime2));

        // The lifetime purchase ends in the "Purchase Canceled" toast. The yearly purchase and the
        // restore are judged only by the status checks below.
        Screens.click(activity, R.id.btn_lifetime);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        Screens.click(activity, R.id.btn_year);
        Screens.click(activity, R.id.txtRestore);
        // A new PremiumStatus reads the current state: neither premium nor any access, and the
        // screen is still open.
        PremiumStatus status = new PremiumStatus(activity);
        assertFalse(status.isPremium());
        assertFalse(status.hasAnyAccess());
        assertNotNull(Screens.find(activity, SubscribeGeneral.class));

        Screens.click(activity, R.id.back_button);
        assertNull(Screens.find(activity, SubscribeGeneral.class));
    }

    /** With the trial the remote config gives by default, the premium screen closes itself. */
    @Test
    public void closesForAUserWithAccess() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "more");
        Screens.tapMoreRow(activity, 3);
        // With the default trial the screen is already gone right after the tap and its idle.
        assertNull(Screens.find(activity, SubscribeGeneral.class));
    }
}
