/*
 * Opens the More menu's Subscription row (position 2) and checks the terms screen's title, the
 * start of its text and the first link in it. It then checks that the back button removes the
 * screen and leaves MoreFragment showing.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionInfoFragmentTest {

    /** More, Subscription shows the terms with their links; back returns to the menu. */
    @Test
    public void showsTheTermsWithLinks() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "more");
        Screens.tapMoreRow(activity, 2);
        assertNotNull(Screens.find(activity, SubscriptionInfoFragment.class));
        assertEquals("Subscription", Screens.text(activity, R.id.title_text));
        TextView info = activity.findViewById(R.id.subscription_info_text);
        assertTrue(info.getText().toString().startsWith("Premium unlocks every workout"));
        // The spans are collected over the whole text, so links[0] throwing
        // ArrayIndexOutOfBoundsException would mean the text carries no URLSpan at all; only the
        // first span is checked.
        URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
        assertEquals("http://workout-site.example/terms", links[0].getURL());

        // Screens.click idles after the tap, so the fragment lookups below see the screen after
        // back has been handled.
        Screens.click(activity, R.id.back_button);
        assertNull(Screens.find(activity, SubscriptionInfoFragment.class));
        assertNotNull(Screens.find(activity, MoreFragment.class));
    }
}
