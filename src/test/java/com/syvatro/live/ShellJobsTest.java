package com.syvatro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.PasswordInputActivity;
import com.synolor.common.model.LaunchMainEvent;
import com.synolor.common.prefs.user.LoginCache;
import com.synolor.common.push.jpush.JPushReceiver;
import com.synolor.common.widget.input.InputPhoneEditLayout;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.control.webreport.TenReportWebActivity;
import com.syvatro.live.personalmenu.UserPreferences;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The app shell's jobs: the start, the main screen signed out and signed
 * in, the grade prompts, the update prompt, the eye-protection reminder, push and the router.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** The main screens this test opened: closed after it, so they leave the app's bus. */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void signOut() {
        for (ActivityController<MainActivity> main : opened) {
            main.pause().stop().destroy();
        }
        AppTesting.logOut();
    }

    /** Opens the main screen from the intent MainActivity.start sent, as the splash does. */
    private MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        opened.add(main);
        return main.get();
    }

    /** Lets the 550 ms grade check and the answers of the main screen's start arrive. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<String> dialogTexts(Dialog dialog) {
        return AppTesting.shownTexts(dialog.getWindow().getDecorView());
    }

    /**
     * The last dialog still showing that shows the text. Main screens that earlier tests in this
     * JVM left open stay subscribed to the app's bus and may be the ones that show it.
     */
    private static Dialog shownDialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && dialogTexts(shown.get(i)).contains(text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The start makes the real Application the process's and joins the bus: signed out, "launch main" opens login. */
    @Test
    public void theRealApplicationStartsAndItsBusOpensLoginWhenSignedOut() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getApplicationContext() instanceof SynoLorApplication);
        assertTrue(BaseApplication.getApplication() instanceof SynoLorApplication);

        RxBus.getInstance().post(new LaunchMainEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, the main screen asks to accept the agreement and the choose tab asks to log in. */
    @Test
    public void signedOutTheMainScreenAsksForTheAgreementAndTheChooseTabForALogin() {
        // a first run: the agreement was never accepted (the preferences' holder outlives Robolectric's per-test reset)
        UserPreferences.getInstance().setLoginProtocolConfirmed(false);
        MainActivity.start(RuntimeEnvironment.getApplication());
        MainActivity main = openMain();

        DialogFragment protocol = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("protocol");
        assertTrue(dialogTexts(protocol.getDialog()).contains("同意"));
        AppTesting.touch(protocol.getDialog().findViewById(R.id.mPositiveTv));
        assertTrue(UserPreferences.getInstance().isLoginProtocolConfirmed());
        assertFalse(protocol.isAdded());

        List<String> texts = AppTesting.shownTexts(main);
        assertTrue(texts.toString(), texts.contains("登录后可查看选课信息"));
        AppTesting.touch(((CommonTipsView) main.findViewById(R.id.tipsView)).getButtonTextView());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in, the start refreshes the token, reads the tab config, the update, the daily points, the tags and records the login. */
    @Test
    public void signedInTheStartRefreshesTheSessionAndRecordsTheDay() {
        AppTesting.logIn();
        String loginToken = UserSession.getInstance().getAccount();
        MainActivity.start(RuntimeEnvironment.getApplication());
        MainActivity main = openMain();
        AppTesting.waitUntil("the daily points", () -> !Backend.get().where("everydayLogins", "studentId", "s1").isEmpty());
        AppTesting.waitUntil("a new token", () -> !loginToken.equals(UserSession.getInstance().getAccount()));
        AppTesting.waitUntil("the course tags", () -> LoginCache.getGrowingIoCurriculumTag(main) != null);

        assertEquals(View.VISIBLE, main.tabChooseLayout.getVisibility());
        assertTrue(main.tabChooseLayout.isSelected());
        assertEquals("启明1对1_晨双师_启明精品课堂_live", LoginCache.getGrowingIoCurriculumTag(main));
        assertEquals("one grant a day", 1, Backend.get().where("everydayLogins", "studentId", "s1").size());
        assertEquals("5", Backend.text(Backend.get().where("everydayLogins", "studentId", "s1").get(0), "point"));
        assertEquals(AppTesting.PHONE, Backend.text(Backend.get().find("loginRecords", "studentId", "s1"), "phone"));
        assertNull("s1 runs the latest version: no update prompt", main.getSupportFragmentManager().findFragmentByTag("update"));
    }

    /** A student whose config hides the choose tab (小红) starts on learn without it; the tabs switch. */
    @Test
    public void aHiddenChooseTabStartsOnLearnAndTheTabsSwitch() {
        AppTesting.logIn(AppTesting.PHONE, AppTesting.PASSWORD, "小红");
        MainActivity.start(RuntimeEnvironment.getApplication());
        MainActivity main = openMain();

        assertEquals(View.GONE, main.tabChooseLayout.getVisibility());
        assertTrue(main.tabLearnLayout.isSelected());
        AppTesting.touch(main.tabPersonalLayout);
        AppTesting.waitUntil("the student on the personal tab", () -> AppTesting.shownTexts(main).contains("小红"));
        assertTrue(main.tabPersonalLayout.isSelected());
        AppTesting.touch(main.tabLearnLayout);
        assertTrue(main.tabLearnLayout.isSelected());
    }

    /** Grade prompt reason 1: the server asks to confirm the grade; the prompt offers "去修改", and the answer is kept. */
    @Test
    public void theGradeConfirmationShowsTheGradeAndIsAnswered() {
        AppTesting.logIn();
        MainActivity.start(RuntimeEnvironment.getApplication());
        openMain();
        settle();

        Dialog dialog = shownDialogWith("请确认孩子当前的年级");
        List<String> texts = dialogTexts(dialog);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("请确认孩子当前的年级", "三年级", "去修改", "确认")));
        AppTesting.waitUntil("the confirmation kept", () -> "false".equals(Backend.text(Backend.get().find("gradeConfirms", "studentId", "s1"), "needConfirm")));
    }

    /** Grade prompt reason 0 (小红): the grade went up with the school year; the upgrade dialog shows the new grade. */
    @Test
    public void theGradeUpgradeShowsTheNewGrade() {
        AppTesting.logIn(AppTesting.PHONE, AppTesting.PASSWORD, "小红");
        MainActivity.start(RuntimeEnvironment.getApplication());
        openMain();
        settle();

        Dialog dialog = shownDialogWith("我知道了");
        assertTrue(dialog instanceof com.syvatro.live.control.others.GradeUpgradeDialog);
        List<String> texts = dialogTexts(dialog);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("初一", "去修改年级", "我知道了")));
        AppTesting.waitUntil("the confirmation kept", () -> "false".equals(Backend.text(Backend.get().find("gradeConfirms", "studentId", "s2"), "needConfirm")));
        AppTesting.touch(dialog.findViewById(R.id.closeButton));
        assertFalse(dialog.isShowing());
    }

    /** A release offered to the student (小红, forced) opens the update prompt on the main screen. */
    @Test
    public void anOfferedReleaseOpensTheUpdatePrompt() {
        AppTesting.logIn(AppTesting.PHONE, AppTesting.PASSWORD, "小红");
        MainActivity.start(RuntimeEnvironment.getApplication());
        MainActivity main = openMain();
        AppTesting.waitUntil("the update prompt", () -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        assertTrue(update.getDialog().isShowing());
        com.tencent.smtt.sdk.WebView page = update.getDialog().findViewById(ViewIds.mUpdateWebView);
        assertTrue(page.getUrl(), page.getUrl().endsWith("/h5/update/1.2.html"));
    }

    /** After 30 minutes of use with the reminder switched on, the top screen shows the rest reminder. */
    @Test
    public void theEyeProtectionReminderShowsAfterThirtyMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("eye_protection", true).apply();
        MainActivity.start(app);
        openMain();

        // what the app's usage timer runs after 30 minutes (SynoLorApplication.scheduleIdleTimeout)
        new AppUsageTimerTask((SynoLorApplication) app.getApplicationContext()).run();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reminder = AppTesting.shownDialog(com.syvatro.live.control.others.EyeProtectionDialog.class);
        List<String> texts = dialogTexts(reminder);
        assertTrue(texts.toString(), texts.contains("我知道了"));
        assertTrue(texts.toString(), String.join("", texts).contains("30分钟"));
        AppTesting.touch(reminder.findViewById(R.id.btn_confirm));
        assertFalse(reminder.isShowing());
    }

    /** A push for a ten-person class report shows a notification; tapping it opens the report. */
    @Test
    public void aPushShowsANotificationWhoseTapOpensItsReport() throws Exception {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"KTBG\",\"alert\":\"课堂报告已生成\",\"reportID\":\"r401\","
                + "\"reportURL\":\"http://localhost/report/r401\",\"curriculum\":{\"curriculumID\":\"401\","
                + "\"curriculumName\":\"三年级英语十人班\",\"curriculumType\":\"shiRenKeTang\",\"lessonID\":\"40101\",\"lessonNo\":1}}");
        new JPushReceiver().onReceive(app, push);
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        notifications.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = openMain();

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(TenReportWebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("r401", report.getStringExtra("reportId"));
        assertEquals("http://localhost/report/r401", report.getStringExtra("url"));
    }

    /** Tapping a JPush system notification opens the main screen through the router. */
    @Test
    public void anOpenedJPushNotificationRoutesToTheMainScreen() throws Exception {
        routerOfThisTestsApplication();
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory(app.getPackageName());
        new JPushReceiver().onReceive(app, opened);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login screens' close button goes back to the main screen through the "/app/main" route. */
    @Test
    public void theLoginScreensCloseButtonRoutesToTheMainScreen() throws Exception {
        routerOfThisTestsApplication();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity.start(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((InputPhoneEditLayout) login.findViewById(ViewIds.phoneEditLayout)).setPhoneNum(AppTesting.PHONE);
        AppTesting.touch(login.findViewById(ViewIds.loginBtnTextView));
        PasswordInputActivity password = Robolectric.buildActivity(PasswordInputActivity.class, AppTesting.nextStarted(login)).setup().get();

        AppTesting.touch(password.titleBar.getRightImageView());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Robolectric gives each test a new Application in one JVM, while ARouter, a static singleton,
     * keeps the Application of the test that started it first (its navigation starts activities
     * there): start it again for this test's Application, with the app's own SynoLorApplication.initRouter.
     */
    private static void routerOfThisTestsApplication() throws Exception {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Method initRouter = SynoLorApplication.class.getDeclaredMethod("initRouter");
        initRouter.setAccessible(true);
        initRouter.invoke(RuntimeEnvironment.getApplication().getApplicationContext());
    }
}
