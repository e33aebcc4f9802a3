/*
 * Walks the app screen by screen inside Robolectric. main runs the single test method through
 * JUnit. start resolves the launcher activity through the package manager, then loops: it builds
 * each activity, waits for it to start the next one and prints its texts. The loop ends when a
 * screen starts nothing with a component within the wait.
 */
package com.zalbero.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the host creates BaseApplication, launches the
 * launcher activity of the manifest and every activity that the app then starts, and prints each
 * screen's class and its visible texts. Run: `mvn -q test-compile exec:java -Dapp.server=URL`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Set before the run begins, so the Robolectric runner sees it when it is created.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        // The exit code is 0 only when the test passed and 1 otherwise, so a shell can check the
        // run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER in this package. An empty result
        // list throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The next intent is taken before printing, so the printed texts are those the screen
            // shows after up to ten seconds of main-looper work.
            intent = waitForNextScreen(activity);
            System.out.println("== " + screen.getName());
            printTexts(activity.getWindow().getDecorView());
        }
    }

    /** Runs the main looper until the screen starts another one, or for ten seconds. */
    private static Intent waitForNextScreen(Activity activity) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        // Steps of up to 100 ms. Each step runs the due tasks on the main looper, then checks
        // whether the activity has started another one.
        while (System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are passed over, because start needs a class name to
            // build the screen.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
