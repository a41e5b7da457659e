/*
 * Drives PhoneInputActivity the way a caller using startForResult with TYPE_WX_BIND and the id
 * "U-1" starts it, types a number, taps the login button, and checks where the test backend's
 * answer leads. Accepted numbers start CaptchaInputActivity or PasswordInputActivity with a "type"
 * extra. A refused number shows an error and starts nothing. askStatus builds a new host and
 * screen on each call, so no number's outcome carries into the next.
 */
package com.synolor.common.biz.user.view.login;

import static com.synolor.common.biz.user.view.login.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synolor.common.R;
import com.synolor.common.ViewIds;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone entry of a WeChat login that has no account yet, opened as XiaoUserLoginCallback
 * opens it, against the stand-in's accounts: the status of the number picks the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneInputActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Types the number and taps "next", as a user does. */
    private static PhoneInputActivity askStatus(String phone) {
        // A bare Activity is enough as the caller; its shadow records the intent that would start
        // PhoneInputActivity.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneInputActivity.startForResult(login, PhoneInputActivity.TYPE_WX_BIND, "U-1");
        // Building from the recorded intent gives the screen the extras a real caller passes,
        // including "U-1", which the captcha test expects to be passed along.
        Intent intent = shadowOf(login).getNextStartedActivity();
        PhoneInputActivity activity = Robolectric.buildActivity(PhoneInputActivity.class, intent).setup().get();
        activity.phoneEditLayout.setPhoneNum(phone);
        tap(activity.findViewById(ViewIds.loginBtnTextView));
        return activity;
    }

    @Test
    public void aNewUserOrOneWithoutAPasswordIsSentToCaptchaLogin() {
        Intent next = AppTesting.nextStarted(askStatus("13500000000"));
        assertEquals(CaptchaInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("13500000000", next.getStringExtra("phone"));
        assertEquals("U-1", next.getStringExtra("wxUnionId"));

        // A second number reaches the same captcha screen but is expected with type 2 instead of
        // 1; only that extra is checked.
        assertEquals(2, AppTesting.nextStarted(askStatus("13700000000")).getIntExtra("type", 0));
    }

    @Test
    public void aUserWithAPasswordIsSentToPasswordEntry() {
        Intent next = AppTesting.nextStarted(askStatus("13800000000"));
        assertEquals(PasswordInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void aNumberTheServerRefusesShowsTheWrongNumberError() {
        PhoneInputActivity activity = askStatus("12000000000");
        TextView error = activity.findViewById(R.id.errorTextView);
        // The refusal arrives asynchronously, so the test waits until the error view is visible
        // before it reads the text.
        AppTesting.waitUntil("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(com.synolor.common.StringResources.login_phone_num_tips_wrong), error.getText().toString());
        // getNextStartedActivity returns null when no intent was recorded, so this checks that a
        // refused number stays on the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
