/*
 * Robolectric tests of the launcher's intro pager: five pages, ending in an offer with its price,
 * and a skip button that opens the main screen. A second test taps the lifetime, monthly and
 * restore buttons while the store leaves the purchase unpaid. It then checks through PremiumStatus
 * that nothing was granted.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.intro;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import app.core.PremiumStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Switches pages without animation and idles, so the page's views exist before they are looked
     * up.
     */
    private static void show(IntroActivity intro, int page) {
        ((ViewPager) intro.findViewById(R.id.intro_view_pager)).setCurrentItem(page, false);
        Screens.idle();
    }

    /**
     * The launcher's intro shows the feature pages, then the offer the remote config chooses with the store's
     * price; skip opens the main screen. The remote config's default trial gives access, so as soon as the store has
     * answered the intro hands on to the main screen by itself too.
     */
    @Test
    public void pagesInOrderThenOfferAndSkip() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens.idle();
        // Right after setup the intro has already started the main screen by itself.
        assertEquals(SevenMinutesActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // Five pages, indices 0 to 4; the offer is the last one.
        assertEquals(5, ((ViewPager) intro.findViewById(R.id.intro_view_pager)).getAdapter().getCount());
        assertNotNull(intro.findViewById(R.id.strength_title_text));
        show(intro, 1);
        assertNotNull(intro.findViewById(R.id.guidance_text));
        show(intro, 2);
        // The third page shows the kcal figure.
        assertEquals("150 kcal", Screens.text(intro, R.id.kcal_info_text));
        show(intro, 3);
        assertNotNull(intro.findViewById(R.id.track_your_progress_text));
        show(intro, 4);
        assertEquals("$19.99 one time payment", Screens.text(intro, R.id.txt_lifetime2));

        Screens.click(intro, R.id.skip_button);
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(SevenMinutesActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Buying on the offer page while the store leaves it unpaid grants neither premium nor a subscription. */
    @Test
    public void unpaidOfferGrantsNothing() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        show(intro, 3);
        show(intro, 4);
        Screens.click(intro, R.id.btn_lifetime);
        // The unpaid lifetime purchase ends in a canceled toast.
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        Screens.click(intro, R.id.btn_month);
        Screens.click(intro, R.id.txtRestore);
        // PremiumStatus reads the state after lifetime, monthly and restore have all been tried.
        PremiumStatus status = new PremiumStatus(intro);
        assertFalse(status.isPremium());
        assertFalse(status.hasActiveSubscription());
    }
}
