package com.synolor.common.biz.user.view.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synolor.common.ViewIds;
import com.syvatro.live.testing.AppTesting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Steps the account tests share: the login screen as its callers open it, the screen an activity
 * started next, a tap on a list row by its text, the latest toast's text.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** LoginActivity from LoginActivity.start, with the phone typed and "next" tapped. */
    public static LoginActivity typePhone(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.start(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        login.phoneEditLayout.setPhoneNum(phone);
        View next = login.findViewById(ViewIds.loginBtnTextView);
        if (next.isEnabled()) {
            tap(next);
        }
        return login;
    }

    /** The screen the activity started next, created from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppTesting.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the text into the first field under the view and taps the view with the id on the screen. */
    public static void enterAndTap(Activity activity, View field, String text, int buttonId) {
        AppTesting.firstEditText(field).setText(text);
        tap(activity.findViewById(buttonId));
    }

    /** Taps the view with a finger, scrolled fully into its window first as a user scrolls to it. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        AppTesting.touch(view);
    }

    /** A second tap on a debounced view is taken only 400 ms (wall clock) after the first. */
    public static void tapAgain(View view) {
        try {
            Thread.sleep(420);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        tap(view);
    }

    /**
     * Taps the row of the first list under the root that shows the text, on its text. A list takes
     * a row's tap once the pressed state has shown (tap timeout and pressed duration on the clock).
     */
    public static void tapRow(View root, String text) {
        AppTesting.waitUntil("a row showing " + text, () -> findRow(root, text) != null);
        AdapterView<?> list = findRow(root, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppTesting.shownTexts(row).contains(text)) {
                tap(withText(row, text));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                        ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration()));
                return;
            }
        }
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AdapterView<?> findRow(View view, String text) {
        if (view instanceof AdapterView && AppTesting.shownTexts(view).contains(text)) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the latest toast (the app's toasts carry their own view). */
    public static List<String> toastTexts() {
        return ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null
                ? Collections.emptyList() : AppTesting.shownTexts(ShadowToast.getLatestToast().getView());
    }
}
