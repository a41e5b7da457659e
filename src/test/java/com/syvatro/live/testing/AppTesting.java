package com.syvatro.live.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.choose.LoginChooseStudentActivity;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.biz.user.view.login.PasswordInputActivity;
import com.synolor.common.widget.input.InputPhoneEditLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps the tests share: the app's own login against the backend stand-in, waiting for answers
 * that arrive on background threads, and reading what a screen shows.
 */
public final class AppTesting {

    /** The parent account of stubs/backend/data/account.json, with its students 小明 (s1) and 小红 (s2). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc12345";

    private static long lastTouch;

    private AppTesting() {
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered (30 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Taps the view as a finger does: a touch down and up at its centre, dispatched from its window's root,
     * so whichever view takes a touch at that point gets it (a view of no size, or covered, gets nothing).
     */
    public static void touch(View view) {
        // the app's click guards (OnSingleClickListener) take one tap in 400 ms: a finger's taps come apart
        long wait = lastTouch + 400 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        lastTouch = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog of the type, waiting for it: another screen's dialog may open after it and be the latest. */
    public static <T extends android.app.Dialog> T shownDialog(Class<T> type) {
        Object[] found = new Object[1];
        waitUntil("a shown " + type.getSimpleName(), () -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The view of a shown dialog, waiting for it: another screen's dialog may open after that one and be the latest. */
    public static View shownDialogView(int id) {
        View[] found = new View[1];
        waitUntil("a shown dialog's view " + id, () -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog.findViewById(id);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in as a user does: LoginActivity (from LoginActivity.start, as its callers open it), the
     * phone and "next", then PasswordInputActivity with the password and "login", then, for a parent
     * with several students, LoginChooseStudentActivity with the named student. Returns once the
     * session is stored and each login screen has had the result of the one it started.
     */
    public static void logIn(String phone, String password, String studentName) {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.start(app);
        Intent loginIntent = shadowOf(app).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((InputPhoneEditLayout) login.findViewById(ViewIds.phoneEditLayout)).setPhoneNum(phone);
        login.findViewById(ViewIds.loginBtnTextView).performClick();

        Intent passwordIntent = nextStarted(login);
        assertEquals(PasswordInputActivity.class.getName(), passwordIntent.getComponent().getClassName());
        PasswordInputActivity passwordScreen = Robolectric.buildActivity(PasswordInputActivity.class, passwordIntent).setup().get();
        firstEditText(passwordScreen.findViewById(ViewIds.passwordEditLayout)).setText(password);
        passwordScreen.findViewById(ViewIds.loginBtnTextView).performClick();
        Intent[] choose = new Intent[1];
        waitUntil("the login to finish", () -> passwordScreen.isFinishing()
                || (choose[0] = shadowOf(passwordScreen).getNextStartedActivity()) != null);
        if (choose[0] != null) {
            assertEquals(LoginChooseStudentActivity.class.getName(), choose[0].getComponent().getClassName());
            LoginChooseStudentActivity chooseScreen = Robolectric.buildActivity(LoginChooseStudentActivity.class, choose[0]).setup().get();
            ListView list = chooseScreen.findViewById(ViewIds.listView);
            List<Student> students = ((XiaoUser) choose[0].getParcelableExtra("xiaoUser")).getStudentList();
            int position = -1;
            for (int i = 0; i < students.size(); i++) {
                if (studentName.equals(students.get(i).getName())) {
                    position = i;
                }
            }
            list.performItemClick(null, position, position);
            chooseScreen.findViewById(ViewIds.loginBtnTextView).performClick();
            waitUntil("the student to be chosen", chooseScreen::isFinishing);
            shadowOf(passwordScreen).receiveResult(choose[0], shadowOf(chooseScreen).getResultCode(), shadowOf(chooseScreen).getResultIntent());
        }
        assertNotNull("logged in", UserSession.getInstance().getStudent());
        shadowOf(login).receiveResult(passwordIntent, shadowOf(passwordScreen).getResultCode(), shadowOf(passwordScreen).getResultIntent());
    }

    /** Logs in as the data file's parent, choosing 小明 (s1). */
    public static void logIn() {
        logIn(PHONE, PASSWORD, "小明");
    }

    /** Logs out as settings does, so that the next test starts signed out. */
    public static void logOut() {
        if (UserSession.getInstance().getStudent() != null) {
            UserSession.logout2(false);
        }
    }

    public static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
