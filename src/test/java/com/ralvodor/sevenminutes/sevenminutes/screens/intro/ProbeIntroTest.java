package com.ralvodor.sevenminutes.sevenminutes.screens.intro;

import androidx.viewpager.widget.ViewPager;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.BooleanPrefs;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeIntroTest {
    @Test
    public void probe() {
        IntroActivity a = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager p = a.findViewById(R.id.intro_view_pager);
        System.out.println("PROBE after setup finishing=" + a.isFinishing() + " children=" + p.getChildCount() + " trial=" + BooleanPrefs.getBoolean(a, "TRIAL", false) + " next=" + shadowOf(a).peekNextStartedActivity());
        Screens.idle();
        System.out.println("PROBE after idle finishing=" + a.isFinishing() + " children=" + p.getChildCount());
    }
}
