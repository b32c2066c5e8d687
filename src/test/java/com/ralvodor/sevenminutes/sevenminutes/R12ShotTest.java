package com.ralvodor.sevenminutes.sevenminutes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class R12ShotTest {
    @Test
    public void shot() throws Exception {
        org.robolectric.android.controller.ActivityController<SevenMinutesActivity> c = org.robolectric.Robolectric.buildActivity(SevenMinutesActivity.class).create();
        System.out.println("R12 after create " + ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildCount());
        c.start(); System.out.println("R12 after start " + ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildCount());
        c.resume().visible(); System.out.println("R12 after visible " + ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildCount());
        Screens.idle(); System.out.println("R12 after idle " + ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildCount());
        SevenMinutesActivity a = c.get();
        TabWidget w = a.findViewById(android.R.id.tabs);
        android.widget.TabHost h = a.findViewById(android.R.id.tabhost);
        System.out.println("R12 tabs " + w.getChildCount() + " cur " + h.getCurrentTabTag() + " curview " + h.getCurrentTabView() + " parent " + (h.getCurrentTabView() == null ? null : h.getCurrentTabView().getParent()));
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/r12t/main.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
