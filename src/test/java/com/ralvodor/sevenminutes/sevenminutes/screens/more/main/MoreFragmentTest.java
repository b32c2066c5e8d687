/*
 * Drives the main activity's More tab under Robolectric. It checks the menu list and the first
 * row, which expands to link buttons, and the intent each link sends. It also checks the in-app
 * web page those links lead to and the rows that open the settings and subscription screens. Each
 * link tap goes through tap(), so every assertion sees only the intent started by that click.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.web.RalvodorWebView;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.MoreSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription.SubscriptionInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * Clicks the view, lets Screens.idle run what the click posted, then reads the next intent the
     * activity started from its shadow. A click that starts nothing returns null, so the caller's
     * getAction or getDataString would throw.
     */
    private static Intent tap(SevenMinutesActivity activity, View view) {
        view.performClick();
        Screens.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The menu's rows; the first expands to the links, each sends its intent; the rows open the sub-screens. */
    @Test
    public void menuRowsAndLinks() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "more");
        RecyclerView list = activity.findViewById(R.id.more_recycler_view);
        // Four rows: the links row, Settings at 1, Subscription at 2 and Go Premium at 3, the
        // positions tapMoreRow uses in the other tests.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Follow us", Screens.text(activity, R.id.more_item_title));

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the list having been laid out by startMain and showTab.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View links = first.findViewById(R.id.link_list);
        assertEquals(View.GONE, links.getVisibility());
        // The link buttons live inside link_list, which starts GONE. The row itself is clicked and
        // idled first so that they are visible before they are tapped.
        first.performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, links.getVisibility());

        Intent facebook = tap(activity, first.findViewById(R.id.facebook));
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com", facebook.getDataString());
        assertEquals("https://twitter.com", tap(activity, first.findViewById(R.id.twiter)).getDataString());
        assertEquals("https://www.instagram.com", tap(activity, first.findViewById(R.id.instagram)).getDataString());
        Intent mail = tap(activity, first.findViewById(R.id.mail));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@workout-site.example", mail.getDataString());

        Intent web = tap(activity, first.findViewById(R.id.web));
        assertEquals(RalvodorWebView.class.getName(), web.getComponent().getClassName());
        // The started intent is only recorded, not followed, so the page activity is built by hand
        // from it. setup() takes it through onCreate to onResume, which loads the URL checked
        // below.
        RalvodorWebView page = Robolectric.buildActivity(RalvodorWebView.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://workout-site.example/home", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.back_button).performClick();
        // isFinishing is true once the back button has called finish on the page activity.
        assertTrue(page.isFinishing());

        // Back is pressed and idled after the settings row so that row 2 is tapped on the menu
        // again and not on the settings screen.
        Screens.tapMoreRow(activity, 1);
        assertNotNull(Screens.find(activity, MoreSettingsFragment.class));
        activity.onBackPressed();
        Screens.idle();
        Screens.tapMoreRow(activity, 2);
        assertNotNull(Screens.find(activity, SubscriptionInfoFragment.class));
    }
}
