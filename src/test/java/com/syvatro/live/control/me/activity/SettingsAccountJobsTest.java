/*
 * Drives the settings account flows against the test backend, starting SetActivity from a plain
 * host activity and following each screen it opens. One test changes the password through the
 * captcha and password screens, then checks the toast, the password stored in the backend and that
 * both session objects hold the same new token. The other confirms logout and checks that both
 * sessions and the saved token are cleared and that the login screen opens. The backend data is
 * reset and a login is made before every test, and each test logs out afterwards.
 */
package com.syvatro.live.control.me.activity;

import static com.synolor.common.biz.user.view.login.LoginSteps.enterAndTap;
import static com.synolor.common.biz.user.view.login.LoginSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.login.CaptchaInputActivity;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.LoginSteps;
import com.synolor.common.biz.user.view.login.PasswordInputActivity;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The account jobs of settings: changing the password by captcha and logging out, from SetActivity
 * as the personal menu opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the stand-in's data files, logged in as the data file's parent (小明). */
    @Before
    public void logIn() {
        // The reset comes before the login, so the login itself runs against the reset data.
        Backend.get().reset();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    private static SetActivity settings() {
        // SetActivity.start needs an activity to start from, so a bare Activity is built as the
        // host and the intent it recorded is used to build the settings screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetActivity.start(host);
        return Robolectric.buildActivity(SetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePasswordIsChangedByCaptcha() {
        // The account is taken before the change, so the new token can be told apart from the old
        // one afterwards.
        String before = UserSession.getInstance().getAccount();
        SetActivity set = settings();
        LoginSteps.tap(set.phoneRow);
        // The captcha screen must receive the logged-in phone number as its phone extra.
        CaptchaInputActivity captcha = next(set, CaptchaInputActivity.class);
        assertEquals(AppTesting.PHONE, captcha.getIntent().getStringExtra("phone"));
        // The captcha is only known after the backend has recorded sending it, so the test waits
        // before reading it.
        AppTesting.waitUntil("the captcha message", () -> Backend.get().sentCaptcha(AppTesting.PHONE) != null);
        enterAndTap(captcha, captcha.findViewById(ViewIds.captchaEditLayout), Backend.get().sentCaptcha(AppTesting.PHONE), ViewIds.loginBtnTextView);
        PasswordInputActivity password = next(captcha, PasswordInputActivity.class);
        enterAndTap(password, password.findViewById(ViewIds.passwordEditLayout), "fresh123", ViewIds.loginBtnTextView);
        // The password screen finishes once the change has succeeded, which is the signal that the
        // request is done.
        AppTesting.waitUntil("the change", password::isFinishing);

        assertTrue(LoginSteps.toastTexts().contains(password.getString(StringResources.login_password_modify_success)));
        // The backend's parents row for the phone must now hold the new password.
        assertEquals("fresh123", Backend.text(Backend.get().find("parents", "phone", AppTesting.PHONE), "password"));
        assertNotEquals(before, UserSession.getInstance().getAccount());
        // UserSession's account and AccountManager's login token must agree after the change, so
        // both sessions carry the new token.
        assertEquals(UserSession.getInstance().getAccount(), AccountManager.getInstance().getLoginToken());
    }

    @Test
    public void loggingOutEndsBothSessionsAndOpensLogin() {
        SetActivity set = settings();
        LoginSteps.tap(set.logoutRow);
        // Logout asks for confirmation first; the positive button of the latest AlertDialog
        // confirms it.
        AppTesting.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppTesting.waitUntil("the logout", () -> !UserSession.getInstance().isLoggedIn());


        assertFalse(AccountManager.getInstance().hasUserLogined());
        assertNull(LoginPreferences.getLoginToken(set));
        // After logout the screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(set).getComponent().getClassName());
        assertTrue(set.isFinishing());
    }
}
