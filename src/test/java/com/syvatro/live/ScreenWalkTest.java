package com.syvatro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.LoginSteps;
import com.synolor.common.biz.user.view.login.PasswordInputActivity;
import com.synolor.common.biz.user.view.login.choose.LoginChooseStudentActivity;
import com.synolor.common.widget.input.InputPhoneEditLayout;
import com.syvatro.live.control.assignment.AssignmentActivity;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.me.activity.SetActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The walk from the README's start on a phone of 360 by 740 dp, by touch: the splash's blocking dialog, the login
 * screens, the grade prompt, the three tabs and a screen behind each. Every control the walk touches must have a
 * size, lie on the screen and be the view that takes a finger's touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** The main screen the walk opened: closed after it, so that it leaves the app's bus. */
    private ActivityController<MainActivity> started;

    @After
    public void signOut() {
        if (started != null) {
            started.pause().stop().destroy();
        }
        AppTesting.logOut();
    }

    @Test
    public void theScreensNearTheStartAreReachedByTouch() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog blocking = ShadowDialog.getLatestDialog();
        assertTrue(blocking.isShowing());
        // its button ends the app: the walk only checks that a finger reaches it
        reachable(LoginSteps.withText(blocking.getWindow().getDecorView(), "确定"));

        LoginActivity.start(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        InputPhoneEditLayout phone = login.findViewById(ViewIds.phoneEditLayout);
        tap(AppTesting.firstEditText(phone));
        phone.setPhoneNum(AppTesting.PHONE);
        tap(login.findViewById(ViewIds.loginBtnTextView));
        Intent toPassword = AppTesting.nextStarted(login);
        PasswordInputActivity password = Robolectric.buildActivity(PasswordInputActivity.class, toPassword).setup().get();
        tap(AppTesting.firstEditText(password.findViewById(ViewIds.passwordEditLayout)));
        AppTesting.firstEditText(password.findViewById(ViewIds.passwordEditLayout)).setText(AppTesting.PASSWORD);
        tap(password.findViewById(ViewIds.loginBtnTextView));
        Intent toChoose = AppTesting.nextStarted(password);
        LoginChooseStudentActivity choose = Robolectric.buildActivity(LoginChooseStudentActivity.class, toChoose).setup().get();
        tap(waitForText(choose, "小明"));
        // a list takes a row's tap once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration()));
        tap(choose.findViewById(ViewIds.loginBtnTextView));
        AppTesting.waitUntil("the student to be chosen", choose::isFinishing);
        // each login screen has the result of the one it started, and closes
        shadowOf(password).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        shadowOf(login).receiveResult(toPassword, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());

        MainActivity.start(app);
        started = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity main = started.get();
        // the grade check runs 550 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog[] grade = new Dialog[1];
        AppTesting.waitUntil("the grade prompt", () -> (grade[0] = shownDialogWith("请确认孩子当前的年级")) != null);
        tap(LoginSteps.withText(grade[0].getWindow().getDecorView(), "确认"));
        assertFalse(grade[0].isShowing());

        tap(waitForText(main, "广州"));
        tap(AppTesting.shownDialogView(R.id.tv_right_button));
        AppTesting.waitUntil("the grade bar", () -> AppTesting.shownTexts(main).contains("三年级"));

        tap(main.tabLearnLayout);
        tap(waitForText(main, "我的任务"));
        assertEquals(AssignmentActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());
        tap(waitForText(main, "去学习"));
        assertEquals(TenKttCommitActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());

        tap(main.tabPersonalLayout);
        tap(waitForText(main, "设置"));
        assertEquals(SetActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());
    }

    private static Dialog shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && LoginSteps.withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Checks that a finger reaches the view, then touches it. */
    private static void tap(View view) {
        reachable(view);
        AppTesting.touch(view);
    }

    /** The view has a size, lies on its window, and is (or lies in, or holds) the view that takes a touch at its centre. */
    private static void reachable(View view) {
        String name = view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " lies on the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        View taker = taker(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        assertTrue(name + " takes the touch, not " + taker, taker != null && (holds(view, taker) || holds(taker, view)));
    }

    /** The view that a touch at the point reaches first: the topmost clickable one, as touch dispatch finds it. */
    private static View taker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean holds(View outer, View inner) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static View waitForText(Activity activity, String text) {
        AppTesting.waitUntil(text, () -> LoginSteps.withText(activity.getWindow().getDecorView(), text) != null);
        return LoginSteps.withText(activity.getWindow().getDecorView(), text);
    }
}
