package com.zalbero.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.SplashActivity;
import com.zalbero.android.activity.WelcomeActivity;
import com.zalbero.android.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallOpensOnboardingThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = launch(next);
        welcome.findViewById(com.zalbero.android.lamiyun.R.id.launcher_btn).performClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void storedUserIsLoggedInAgainAndReachesMainScreen() {
        server.Users.User user = signIn();
        user.nickname = "小王";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        waitFor(() -> "小王".equals(BaseApplication.getInstance().getBaseSharePreference().readRealname()));
    }

    @Test
    public void requiredUpdateRefusedQuitsTheApp() {
        server.publics.clientVersion = "9.0";
        server.publics.isRequired = "1";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(splash::isFinishing);
    }
}
