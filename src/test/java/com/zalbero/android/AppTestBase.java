package com.zalbero.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalbero.android.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server in this process, to which the system property
 * app.server points the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty("app.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    /** The screens that launch() made in this test. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Destroys the screens that launch() made, as the system does with finished screens, so that
     * none outlives its test (the main screen's tabs are shared instances that a live screen keeps).
     */
    @After
    public void closeLaunched() {
        for (ActivityController<?> screen : launched) {
            screen.close();
        }
        launched.clear();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
        }
        assertTrue("timed out", held);
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** A registered user whose login the app has stored, as after a login. */
    protected server.Users.User signIn() {
        server.Users.User user = server.users.add("13800000000", "");
        BaseApplication.getInstance().getBaseSharePreference().saveUserId(user.uid);
        BaseApplication.getInstance().getBaseSharePreference().saveUuId(user.uuid);
        BaseApplication.getInstance().getBaseSharePreference().saveWelcomeVer("1");
        return user;
    }
}
