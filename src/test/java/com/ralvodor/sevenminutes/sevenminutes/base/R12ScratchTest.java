package com.ralvodor.sevenminutes.sevenminutes.base;

import android.os.Looper;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class R12ScratchTest {
    @Test
    public void scratch() throws Exception {
        long t0 = System.nanoTime();
        SevenMinutesActivity a = Screens.startMain();
        System.out.println("R12 start ms " + (System.nanoTime() - t0) / 1000000);
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        Screens.click(a, R.id.dehaze_button);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            long t = System.nanoTime();
            a.getWindow().getDecorView().draw(new android.graphics.Canvas(b));
            long t2 = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            System.out.println("R12 draw " + (t2 - t) / 1000000 + " idle " + (System.nanoTime() - t2) / 1000000 + " open " + d.isDrawerOpen(GravityCompat.START));
        }
    }
}
