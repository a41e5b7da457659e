package com.synolor.common.biz.user.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.synolor.common.R;
import com.synolor.common.ViewIds;
import com.syvatro.live.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PhoneInputActivityTest {

    private static final String PHONE = "13800000000";
    private static final String STATUS_PATH = "/tequila/" + PHONE + "/status";

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Types the number and taps "next", as a user does; returns once the status answer has been handled. */
    private PhoneInputActivity askStatus() throws InterruptedException {
        PhoneInputActivity activity = Robolectric.buildActivity(PhoneInputActivity.class).setup().get();
        activity.phoneEditLayout.setPhoneNum(PHONE);
        View next = activity.findViewById(ViewIds.loginBtnTextView);
        next.performClick();
        RecordedRequest request = TestBackend.takeRequest();
        assertNotNull("the status request reached the server", request);
        assertEquals(STATUS_PATH, request.getPath());
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null
                && !errorShown(activity); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static boolean errorShown(PhoneInputActivity activity) {
        TextView error = activity.findViewById(R.id.errorTextView);
        return error.getVisibility() == View.VISIBLE;
    }

    @Test
    public void aNewUserIsSentToCaptchaLogin() throws InterruptedException {
        TestBackend.answer(STATUS_PATH, 200, "{\"newUser\":true,\"hasPassword\":false}");
        Intent next = shadowOf(askStatus()).getNextStartedActivity();
        assertEquals(CaptchaInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(PHONE, next.getStringExtra("phone"));
    }

    @Test
    public void aUserWithAPasswordIsSentToPasswordEntry() throws InterruptedException {
        TestBackend.answer(STATUS_PATH, 200, "{\"newUser\":false,\"hasPassword\":true}");
        Intent next = shadowOf(askStatus()).getNextStartedActivity();
        assertEquals(PasswordInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void aNumberTheServerRefusesShowsTheWrongNumberError() throws InterruptedException {
        TestBackend.answer(STATUS_PATH, 400, "{\"errorCode\":11020009,\"message\":\"bad phone\"}");
        PhoneInputActivity activity = askStatus();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView error = activity.findViewById(R.id.errorTextView);
        assertEquals(activity.getString(com.synolor.common.StringResources.login_phone_num_tips_wrong), error.getText().toString());
    }
}
