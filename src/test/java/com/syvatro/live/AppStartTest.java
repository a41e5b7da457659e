package com.syvatro.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.AccountManager;
import com.syvatro.live.splash.SplashActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the app from its manifest Application and launcher, against the backend
 * stand-in. The splash's official-version check blocks this build; a try goes on from behind it
 * with the login and MainActivity.start, as the splash would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    @Test
    public void aParentLogsInWithThePasswordAndSeesTheStudentOnThePersonalTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue("the official-version check stays", ShadowDialog.getLatestDialog().isShowing());

        AppTesting.logIn();
        assertTrue("one session for every reader", AccountManager.getInstance().hasUserLogined());

        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppTesting.touch(main.tabPersonalLayout);
        AppTesting.waitUntil("the student's name on the personal tab", () -> AppTesting.shownTexts(main).contains("小明"));
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
