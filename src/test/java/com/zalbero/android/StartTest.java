/*
 * Drives the app's launch flow under Robolectric. Each test builds a SplashActivity, lets it
 * decide where to go next, and then checks which activity it starts or whether it finishes. Before
 * building the splash, a test shapes that decision through the inherited server state: a signed-in
 * user, a newer client version or a required flag. The update prompt is answered through
 * answerUpdate. It waits for the latest dialog to show, clicks a button and drains the main
 * looper, so the click's effects have run before the test asserts.
 */
package com.zalbero.android;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.WelcomeActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /**
     * With no one signed in, the splash is expected to lead to the welcome pager. The enter button
     * must be visible once the pager sits on its last page, and clicking it must start the login
     * screen.
     */
    @Test
    public void freshInstallOpensOnboardingThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = launch(next);
        ViewPager pages = welcome.findViewById(R.id.launcher_viewpager);
        // The last index is count - 1; with three pages that is 2. Reaching the last page is what
        // the visibility assertion below depends on.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        View enter = welcome.findViewById(R.id.launcher_btn);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    /**
     * The nickname is changed only after signIn, so the real name the test waits for has to come
     * from the login the splash performs itself.
     */
    @Test
    public void storedUserIsLoggedInAgainAndReachesMainScreen() {
        server.Users.User user = signIn();
        user.nickname = "小王";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The name is read back from shared preferences. The wait allows for it being written
        // after MainActivity has already been started.
        waitFor(() -> "小王".equals(BaseApplication.getInstance().getBaseSharePreference().readRealname()));
    }

    @Test
    public void refusedUpdateGoesOnUnlessItIsRequired() {
        // A server client version of 9.0 is expected to raise the update dialog. While isRequired
        // is unset, refusing it must still lead on to the welcome screen.
        server.publics.clientVersion = "9.0";
        SplashActivity optional = Robolectric.buildActivity(SplashActivity.class).setup().get();
        refuseUpdate();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(optional).getComponent().getClassName());

        // Setting isRequired to "1" changes the outcome of the same refusal: the splash must
        // finish and start nothing.
        server.publics.isRequired = "1";
        SplashActivity required = Robolectric.buildActivity(SplashActivity.class).setup().get();
        refuseUpdate();
        // This is polled rather than checked at once, because finishing may follow the dialog
        // click on later main-thread work.
        waitFor(required::isFinishing);
        assertNull(shadowOf(required).getNextStartedActivity());
    }

    @Test
    public void anUpdateAcceptedTwiceStopsListeningOnceADownloadCompletes() {
        server.publics.clientVersion = "9.0";
        // The download link is built from the app.server system property, so the download the
        // dialog starts goes to that host.
        server.publics.applink = System.getProperty("app.server") + "/files/app.apk";
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerUpdate(DialogInterface.BUTTON_POSITIVE);
        // A second splash accepts the update as well, so up to two download-complete receivers may
        // be registered. After one completion broadcast the test expects none to remain on the
        // application.
        Robolectric.buildActivity(SplashActivity.class).setup();
        answerUpdate(DialogInterface.BUTTON_POSITIVE);
        // Id -1 matches no download the DownloadManager hands out, yet the broadcast alone is
        // expected to make the receivers unregister.
        first.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
        // Idling delivers the broadcast to the receivers before their registration is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(first.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    private static void refuseUpdate() {
        answerUpdate(DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * button is one of the DialogInterface.BUTTON_* constants. The dialog is cast to AlertDialog
     * because that type exposes getButton.
     */
    private static void answerUpdate(int button) {
        // The dialog may appear only after setup() returns, so this polls until one exists and is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work the click posts, such as starting the next activity or finishing,
        // before the caller inspects the splash.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
