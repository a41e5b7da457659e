/*
 * Drives the login screens through Robolectric against the test backend, one user job per test,
 * checking the shown screens, the session, AccountManager and the backend records. Helpers chain
 * screens: typePhone opens login with a number, next moves to the started screen of the expected
 * class, and enterAndTap fills a layout and presses a button. Backend data is reset before each
 * test and the user is logged out after, so each test starts from the same data files.
 */
package com.synolor.common.biz.user.view.login;

import static com.synolor.common.biz.user.view.login.LoginSteps.enterAndTap;
import static com.synolor.common.biz.user.view.login.LoginSteps.next;
import static com.synolor.common.biz.user.view.login.LoginSteps.tap;
import static com.synolor.common.biz.user.view.login.LoginSteps.tapAgain;
import static com.synolor.common.biz.user.view.login.LoginSteps.tapRow;
import static com.synolor.common.biz.user.view.login.LoginSteps.typePhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.login.bind.BindStudentActivity;
import com.synolor.common.biz.user.view.login.choose.LoginChooseStudentActivity;
import com.synolor.common.biz.user.view.login.info.LoginInfoActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;

/**
 * The login jobs, from LoginActivity as its callers open it, against the backend stand-in: by
 * password, by captcha for a new user or one without a password, choosing, creating, binding and
 * completing a student, forgot password, and the agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; data is reset per test.
        TestBackend.start();
    }

    /** Each test starts from the stand-in's data files. */
    @Before
    public void freshData() {
        Backend.get().reset();
    }

    @After
    public void signOut() {
        // Logging out after each test keeps session state from leaking into the next test.
        AppTesting.logOut();
    }

    /** The captcha screen: the code the stand-in sent (as the user reads the message), then "next". */
    private static PasswordInputActivity enterSentCaptcha(CaptchaInputActivity captcha, String phone) {
        // The captcha is sent asynchronously, so the helper waits until the backend has recorded
        // one for this phone.
        AppTesting.waitUntil("the captcha message", () -> Backend.get().sentCaptcha(phone) != null);
        // Enters exactly the code the backend sent, so the captcha check passes.
        enterAndTap(captcha, captcha.captchaLayout, Backend.get().sentCaptcha(phone), ViewIds.loginBtnTextView);
        // A valid captcha leads to the password screen, used both to set a first password and to
        // reset one.
        return next(captcha, PasswordInputActivity.class);
    }

    /** A new user up to the create-or-bind screen: captcha, then the password set for the account. */
    private static CreateOrBindActivity newParent(String phone) {
        // An unknown phone is sent to the captcha screen instead of the password screen.
        CaptchaInputActivity captcha = next(typePhone(phone), CaptchaInputActivity.class);
        PasswordInputActivity password = enterSentCaptcha(captcha, phone);
        // The password typed here is the one later tests expect the backend to store.
        enterAndTap(password, password.passwordEditLayout, "new12345", ViewIds.loginBtnTextView);
        // A parent without students lands on the create-or-bind screen.
        return next(password, CreateOrBindActivity.class);
    }

    /** The pick mark of the list's row that shows the name. */
    private static ImageView mark(View list, String name) {
        // Scans the list's current children; the loop has no bound, so the name must be on a shown
        // row.
        for (int i = 0; ; i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (AppTesting.shownTexts(row).contains(name)) {
                // The mark is the row's selectImageView.
                return row.findViewById(ViewIds.selectImageView);
            }
        }
    }

    /** The colour that a mark shows in its present state. */
    private static int colour(ImageView mark) {
        // getCurrent picks the drawable for the mark's present state, whose fill colour is then
        // read.
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static String storedPassword(String phone) {
        // Reads the password the backend stored for that parent.
        return Backend.text(Backend.get().find("parents", "phone", phone), "password");
    }

    @Test
    public void aParentWithOneStudentLogsInWithThePassword() {
        // A parent with one student goes straight through login with no choosing step.
        AppTesting.logIn("13900000000", "xyz67890", "小刚");

        assertEquals("小刚", UserSession.getInstance().getStudent().getName());
        // The student id and phone must reach AccountManager, not only the session.
        assertEquals("s3", AccountManager.getInstance().getLoginStudentId());
        assertEquals("13900000000", AccountManager.getInstance().getLoginPhone());
    }

    @Test
    public void aWrongPasswordIsShownAndABadNumberGoesNoFurther() {
        // A known phone with a password goes straight to the password screen.
        PasswordInputActivity password = next(typePhone("13900000000"), PasswordInputActivity.class);
        enterAndTap(password, password.passwordEditLayout, "wrong123", ViewIds.loginBtnTextView);
        String notMatch = password.getString(StringResources.login_password_tips_not_match);
        // The refusal arrives asynchronously, so the test waits for the message to show under the
        // field.
        AppTesting.waitUntil("the refusal", () -> AppTesting.shownTexts(password.passwordEditLayout).contains(notMatch));
        // After a wrong password the screen stays open and no one is logged in.
        assertFalse(password.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());

        // A number that is too short leaves the login button disabled and starts nothing.
        LoginActivity login = typePhone("1390000");
        assertFalse(login.findViewById(ViewIds.loginBtnTextView).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aParentWithTwoStudentsChoosesOne() {
        PasswordInputActivity password = next(typePhone(AppTesting.PHONE), PasswordInputActivity.class);
        enterAndTap(password, password.passwordEditLayout, AppTesting.PASSWORD, ViewIds.loginBtnTextView);
        // A parent with two students is sent to the choosing screen.
        LoginChooseStudentActivity choose = next(password, LoginChooseStudentActivity.class);
        View list = choose.findViewById(ViewIds.listView);
        // Each row shows a student's name and grade.
        assertTrue(AppTesting.shownTexts(list).containsAll(Arrays.asList("小明", "三年级", "小红", "初一")));
        View login = choose.findViewById(ViewIds.loginBtnTextView);
        // Login stays disabled until a student is picked.
        assertFalse("nothing picked yet", login.isEnabled());

        tapRow(list, "小红");
        assertTrue(mark(list, "小红").isSelected());
        // The picked mark must differ in colour from an unpicked one, not only in selected state.
        assertNotEquals("the picked student's mark stands apart", colour(mark(list, "小明")), colour(mark(list, "小红")));
        tap(login);
        // The screen finishes once the login is done.
        AppTesting.waitUntil("the login", choose::isFinishing);

        assertEquals("s2", UserSession.getInstance().getStudentId());
        assertEquals("s2", AccountManager.getInstance().getLoginStudentId());
        // The pick is stored on the backend as the parent's current student.
        assertEquals("s2", Backend.text(Backend.get().find("parents", "phone", AppTesting.PHONE), "currentStudentId"));
    }

    @Test
    public void aNewUserSetsAPasswordAndCreatesAStudent() {
        CreateOrBindActivity createOrBind = newParent("13500000000");
        // Chooses to create a new student.
        tap(createOrBind.findViewById(ViewIds.createLayout));
        LoginInfoActivity info = next(createOrBind, LoginInfoActivity.class);
        AppTesting.firstEditText(info.findViewById(ViewIds.nameEditLayout)).setText("小新");
        tap(info.findViewById(ViewIds.gradeLayout));
        // The grade is picked from a dialog, and the test waits for the dialog to close.
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二年级");
        AppTesting.waitUntil("the chosen grade", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The picked grade shows on the form.
        assertEquals("二年级", ((TextView) info.findViewById(ViewIds.gradeTextView)).getText().toString());
        tapAgain(info.findViewById(ViewIds.loginBtnTextView));
        AppTesting.waitUntil("the login", info::isFinishing);

        // The password set during newParent is stored for the new parent.
        assertEquals("new12345", storedPassword("13500000000"));
        assertEquals("小新", AccountManager.getInstance().getLoginStudent().getName());
        assertEquals("二年级", UserSession.getInstance().getStudent().getGrade().getName());
        // The new student exists on the backend under the id the session holds.
        assertEquals("小新", Backend.text(Backend.get().find("students", "id", UserSession.getInstance().getStudentId()), "name"));
    }

    @Test
    public void aParentWithoutAPasswordLogsInByCaptchaAndSetsOne() {
        CaptchaInputActivity captcha = next(typePhone("13700000000"), CaptchaInputActivity.class);
        PasswordInputActivity password = enterSentCaptcha(captcha, "13700000000");
        // A known parent without a password gets the first-set type on the password screen.
        assertEquals(PasswordInputActivity.TYPE_FIRST_SET, password.getIntent().getIntExtra("type", 0));
        enterAndTap(password, password.passwordEditLayout, "set12345", ViewIds.loginBtnTextView);
        AppTesting.waitUntil("the login", password::isFinishing);

        // The password set here is stored, and login then completes with the parent's student.
        assertEquals("set12345", storedPassword("13700000000"));
        assertEquals("小亮", UserSession.getInstance().getStudent().getName());
        assertTrue(AccountManager.getInstance().hasUserLogined());
    }

    @Test
    public void aWrongCaptchaIsShownAndGoesNoFurther() {
        CaptchaInputActivity captcha = next(typePhone("13500000000"), CaptchaInputActivity.class);
        AppTesting.waitUntil("the captcha message", () -> Backend.get().sentCaptcha("13500000000") != null);
        // A code other than the one sent is refused.
        enterAndTap(captcha, captcha.captchaLayout, "000000", ViewIds.loginBtnTextView);
        String wrong = captcha.getString(StringResources.login_captcha_tips_wrong);
        AppTesting.waitUntil("the refusal", () -> AppTesting.shownTexts(captcha.captchaLayout).contains(wrong));

        // No screen opens after the refusal.
        assertNull(shadowOf(captcha).getNextStartedActivity());
        // A failed captcha must not create a parent record.
        assertNull(Backend.get().find("parents", "phone", "13500000000"));
    }

    @Test
    public void aNewUserBindsTheStudentOfAnotherPhone() {
        CreateOrBindActivity createOrBind = newParent("13400000000");
        // Chooses to bind an existing student.
        tap(createOrBind.findViewById(ViewIds.bindLayout));
        BindStudentActivity bind = next(createOrBind, BindStudentActivity.class);
        View phone = bind.findViewById(ViewIds.bindPhoneEditLayout);
        View send = phone.findViewById(ViewIds.sendTextView);
        AppTesting.firstEditText(phone).setText("13400000000");
        // Binding with the user's own phone is refused with a message.
        tap(send);
        assertTrue(AppTesting.shownTexts(phone).contains(bind.getString(StringResources.login_bind_tips_same_phone)));

        AppTesting.firstEditText(phone).setText("13900000000");
        // Another parent's phone is accepted, and a captcha is sent to it.
        tapAgain(send);
        AppTesting.waitUntil("the captcha message", () -> Backend.get().sentCaptcha("13900000000") != null);
        enterAndTap(bind, bind.findViewById(ViewIds.bindCaptchaEditLayout), Backend.get().sentCaptcha("13900000000"), ViewIds.loginBtnTextView);
        View select = bind.findViewById(ViewIds.bindStudentSelectView);
        // That phone's students load asynchronously into the select view.
        AppTesting.waitUntil("the students of that phone", () -> AppTesting.shownTexts(select).contains("小刚"));
        tapRow(select, "小刚");
        tap(select.findViewById(ViewIds.btnTextView));
        AppTesting.waitUntil("the bind", bind::isFinishing);

        // Success is shown as a toast.
        assertTrue(LoginSteps.toastTexts().contains(bind.getString(StringResources.login_bind_tips_success)));
        assertEquals("s3", UserSession.getInstance().getStudentId());
        // The bound id is matched with its quotes, so "s3" does not match ids such as "s30".
        assertTrue(Backend.get().find("parents", "phone", "13400000000").getAsJsonArray("studentIds").toString().contains("\"s3\""));
    }

    @Test
    public void aStudentWithoutAGradeIsCompletedAtLogin() {
        // A student without a grade is sent to the info screen after login.
        PasswordInputActivity password = next(typePhone("13600000000"), PasswordInputActivity.class);
        enterAndTap(password, password.passwordEditLayout, "pwd12345", ViewIds.loginBtnTextView);
        LoginInfoActivity info = next(password, LoginInfoActivity.class);
        assertTrue(AppTesting.shownTexts(info).contains("完善学生信息"));
        View submit = info.findViewById(ViewIds.loginBtnTextView);
        // Submit stays disabled until a grade is picked.
        assertFalse("no grade yet", submit.isEnabled());

        tap(info.findViewById(ViewIds.gradeLayout));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "五年级");
        // Picking a grade enables submit; the test waits for that.
        AppTesting.waitUntil("the chosen grade", submit::isEnabled);
        tapAgain(submit);
        AppTesting.waitUntil("the login", info::isFinishing);

        assertEquals("五年级", UserSession.getInstance().getStudent().getGrade().getName());
        assertEquals("s5", AccountManager.getInstance().getLoginStudentId());
        // The backend stores the grade by id: "五年级" has id 5.
        assertEquals("5", Backend.get().find("students", "id", "s5").getAsJsonObject("grade").get("id").getAsString());
    }

    @Test
    public void aParentWhoForgotThePasswordSetsANewOneByCaptcha() {
        PasswordInputActivity login = next(typePhone(AppTesting.PHONE), PasswordInputActivity.class);
        // Forgot password on the password screen leads to the captcha screen.
        tap(login.forgetPasswordTextView);
        CaptchaInputActivity captcha = next(login, CaptchaInputActivity.class);
        PasswordInputActivity reset = enterSentCaptcha(captcha, AppTesting.PHONE);
        // The password screen reached this way has the forget type.
        assertEquals(PasswordInputActivity.TYPE_FORGET, reset.getIntent().getIntExtra("type", 0));
        enterAndTap(reset, reset.passwordEditLayout, "again123", ViewIds.loginBtnTextView);

        // After the reset, login continues to the choosing screen, since this parent has two
        // students.
        next(reset, LoginChooseStudentActivity.class);
        assertEquals("again123", storedPassword(AppTesting.PHONE));
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        // An empty number only opens the login screen so its agreement text can be read.
        LoginActivity login = typePhone("");
        TextView agree = login.findViewById(ViewIds.agreeTextView);
        Spanned text = (Spanned) agree.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds exactly two links.
        assertEquals(2, links.length);
        Set<String> pages = new HashSet<>();
        for (ClickableSpan link : links) {
            link.onClick(agree);
            // Each link click starts one activity, taken here.
            Intent page = AppTesting.nextStarted(login);
            pages.add(page.getComponent().getClassName());
            // Picks the activity class named by the intent so it can be built.
            Class<? extends Activity> type = UserAgreementActivity.class.getName().equals(page.getComponent().getClassName())
                    ? UserAgreementActivity.class : UserPrivacyActivity.class;
            // The page is built with the started intent and run through its lifecycle.
            Activity shown = Robolectric.buildActivity(type, page).setup().get();
            // Each page loads a URL ending in .htm.
            assertTrue(webViewOf(shown.getWindow().getDecorView()).getUrl().endsWith(".htm"));
        }
        // The two links open two different pages, the agreement and the privacy page.
        assertEquals(new HashSet<>(Arrays.asList(UserAgreementActivity.class.getName(),
                UserPrivacyActivity.class.getName())), pages);
    }

    /** The page view of a web screen (the X5 view, which hands on to the system WebView on this host). */
    private static WebView webViewOf(View view) {
        // Depth-first search; the first WebView found wins, and null means none in the tree.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
