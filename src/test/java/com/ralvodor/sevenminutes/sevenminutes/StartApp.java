/*
 * Runs the app from the command line as a single JUnit test and exits with 1 if the test fails.
 * The test finds the launcher activity through the package manager, starts it, and settles it by
 * idling the looper and drawing in short real-time steps. After each settle it follows any
 * activities started in the meantime. It applies the clicks from the click property to whatever
 * screen is on top. At the end it prints that screen's visible texts with their ids and writes a
 * PNG of it. The wall server, if started, is stopped only at the end.
 */
package com.ralvodor.sevenminutes.sevenminutes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a user starts it: the manifest's launcher activity, then prints each shown
 * text with its view id and writes a screenshot. -Dclick=id1,id2 clicks those views one after the other,
 * -Dshot=file.png names the screenshot. The local wall server (stubs/localserver/WallServer) runs for the start
 * unless -Dwall.server=off. Run: see README ("Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Set before runClasses, so the Robolectric runner already sees it when the test class is
        // run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        int failures = JUnitCore.runClasses(StartApp.class).getFailures().size();
        // Exit code 0 only when the single test passed.
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // server stays null when the property is "off", and the stop at the end is skipped.
        localserver.WallServer server = "off".equals(System.getProperty("wall.server")) ? null : localserver.WallServer.startFromSettings();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first resolved launcher activity is used. With none, get(0) throws.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the launcher intent explicit for the activity being built.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), cls.getName())).setup().get();
        settle(activity);
        // An unset property splits to one empty string, which the check below skips.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            Activity top = current(activity);
            // Ids are looked up by resource name in the top activity's package. An unknown or
            // absent view prints "not shown" and the run goes on.
            View view = top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
            System.out.println("click " + id + (view == null ? ": not shown" : ""));
            if (view != null) view.performClick();
            // This settles the activity that was clicked; a screen it started is picked up by
            // current() on the next round.
            settle(top);
        }
        Activity top = current(activity);
        System.out.println("screen: " + top.getClass().getName());
        print(top.getWindow().getDecorView(), top);
        View root = top.getWindow().getDecorView();
        // The size is at least 1×1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The default path is relative to the working directory.
        String shot = System.getProperty("shot", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot);
        if (server != null) server.stop();
    }

    private static Activity current(Activity first) {
        // peek leaves the intent in place, so the loop can stop without consuming it. An intent
        // without a component also ends the loop.
        Intent next = shadowOf(first).peekNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            // The peeked intent is consumed here, so it is not followed twice.
            shadowOf(first).getNextStartedActivity();
            try {
                // Each started activity is built from its own intent. The one it replaces is left
                // as it was.
                first = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle(first);
            next = shadowOf(first).peekNextStartedActivity();
        }
        return first;
    }

    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Drawing into a fixed 1080×1920 bitmap each round runs the views' drawing code, which
        // idling the looper does not do.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // 40 rounds give 2 s of looper time and about 200 ms of real time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(new Canvas(bitmap));
            try {
                Thread.sleep(5); // the wall server's answers arrive in real time
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and settling carries on.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(View view, Activity activity) {
        // A view that is not VISIBLE hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without a positive id print "-" in place of a resource name.
            String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("  [" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), activity);
        }
    }
}
