/*
 * Tests the choose-course tab of the main screen together with the web page it hosts, the share
 * and receive screens, and the clipboard check made when the app comes back. openMain starts
 * MainActivity the way the app does and records each controller so signOut can pause, stop and
 * destroy it, then clears the manager's page config and the session. tap scrolls a shown text into
 * view, touches it and waits out the tap timeout; post calls the page's registered script
 * interface object directly and idles the main looper, and lastAnswer reads the script the screen
 * last evaluated in the WebView as its reply. Results are checked on screen, in started intents
 * and in the backend's stored records.
 */
package com.syvatro.live.control.chooseCourse.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.PasswordInputActivity;
import com.synolor.common.widget.input.InputPhoneEditLayout;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.tab.city.ChooseCourseCityConfirmDialog;
import com.syvatro.live.common.activity.TitleWebActivity;
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity;
import com.syvatro.live.control.chooseCourse.sharecommand.view.CommandShareActivity;
import com.syvatro.live.control.chooseCourse.sharecommand.view.ReceiveCommandActivity;
import com.syvatro.live.control.personal.ManualServiceWebActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * The choose-course tab's jobs: the campaign city and the course-mall
 * page for the grade, the page's bridge to the app, sharing a course command, opening a shared one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourseJobsTest {

    /**
     * The course page's path; loaded URLs are checked to end with it followed by their query.
     */
    private static final String PAGE = "/h5/cmall/index.html";

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** The main screens this test opened: closed after it, so they leave the app's bus. */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void signOut() {
        for (ActivityController<MainActivity> main : opened) {
            // Each controller runs the rest of the lifecycle; the last test removes the screen it
            // destroys itself, so each controller here is destroyed once.
            main.pause().stop().destroy();
        }
        // Cleared so a later test waits for its own config through hasConfig instead of finding
        // this one's.
        ChooseCourseManager.getInstance().clearConfig();
        AppTesting.logOut();
    }

    /** The main screen as the splash opens it (MainActivity.start); the choose tab is first. */
    private ActivityController<MainActivity> openMain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        // As in the app, start only queues the intent; it is then built and set up from the shadow
        // application.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(main);
        return main;
    }

    /** Logs in (小明) and opens the main screen. */
    private MainActivity openChooseTab() {
        AppTesting.logIn();
        return openMain().get();
    }

    private static com.tencent.smtt.sdk.WebView page(Activity activity) {
        // The found view is a wrapper; callers use its getView() to reach the platform WebView the
        // Robolectric shadow reads.
        return activity.findViewById(R.id.webView);
    }

    /**
     * Taps the shown text with a finger, scrolled fully into view first as a user scrolls to it; a
     * list takes a cell's tap once its pressed state has shown (tap timeout and pressed duration).
     */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // immediate is true, so every scrolling ancestor brings the whole view into sight at once
        // and the touch lands on it; idling lets the resulting layout settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        AppTesting.touch(view);
        // Both values come from ViewConfiguration, so the wait follows the platform's timings
        // rather than a fixed number.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * Depth-first in child index order, so the first matching shown TextView wins; a hidden
     * group's children fail isShown too, and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        // contentEquals works on any CharSequence, so styled text matches on its characters alone.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page posts one message to the app, as its JS calls XiaoAppNativeBridge.postMessage. */
    private static void post(MainActivity main, String json) {
        ShadowWebView web = shadowOf((android.webkit.WebView) page(main).getView());
        ((ChooseCourseBaseWebFragment.JsBridge) web.getJavascriptInterface("XiaoAppNativeBridge")).postMessage(json);
        // Idling runs whatever the bridge posts to the main thread before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastAnswer(MainActivity main) {
        // The tests search this text for the responseId that echoes each message's callbackId.
        return shadowOf((android.webkit.WebView) page(main).getView()).getLastEvaluatedJavascript();
    }

    /** Without a city the tab lists the campaign cities; the picked city (one whose cell the tap's rebind moves) is kept and the page opens for the grade, then for a chosen grade. */
    @Test
    public void aPickedCityOpensTheCoursePageForTheStudentsGradeAndAChosenOne() {
        MainActivity main = openChooseTab();
        View decor = main.getWindow().getDecorView();
        // Polled because the cities arrive from the backend after setup.
        AppTesting.waitUntil("the cities", () -> AppTesting.shownTexts(main).contains("广州"));
        assertTrue(AppTesting.shownTexts(main).containsAll(Arrays.asList("广东", "深圳", "湖南", "长沙", "浙江", "杭州", "宁波")));

        tap(decor, "宁波");
        // A confirm dialog comes first; the choice is kept only after its right button is touched.
        ChooseCourseCityConfirmDialog confirm = AppTesting.shownDialog(ChooseCourseCityConfirmDialog.class);
        assertTrue(AppTesting.shownTexts(confirm.getWindow().getDecorView()).contains("你选择的分校：宁波"));
        AppTesting.touch(confirm.findViewById(R.id.tv_right_button));
        shadowOf(Looper.getMainLooper()).idle();
        // Polled because the page is loaded only after the city is confirmed; the city id is the
        // one the backend record below holds.
        AppTesting.waitUntil("the course page", () -> page(main).getUrl() != null && page(main).getUrl().contains("cityId=5"));
        // The whole query is fixed: city, branch and the grade id of the student's own grade,
        // which the grade label shows.
        assertTrue(page(main).getUrl(), page(main).getUrl().endsWith(PAGE + "?cityId=5&branchId=b5&gradeId=402881e647ce90330147ce94ef900004"));
        assertEquals("宁波", ((TextView) main.findViewById(R.id.cityNameText)).getText().toString());
        assertEquals("三年级", ((TextView) main.findViewById(R.id.gradeNameText)).getText().toString());
        // The choice is stored by the backend too: student s1's record holds the same city id as
        // the URL.
        assertEquals("5", Backend.text(Backend.get().find("campaignStudents", "studentId", "s1"), "cityId"));

        AppTesting.touch(main.findViewById(R.id.gradeContainer));
        shadowOf(Looper.getMainLooper()).idle();
        View grades = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTesting.shownTexts(grades).containsAll(Arrays.asList("小学", "初中", "四年级")));
        tap(grades, "四年级");
        // Checked with no wait, since tap has already idled the looper: picking a grade rebuilds
        // the URL with that grade's id.
        assertTrue(page(main).getUrl(), page(main).getUrl().endsWith("gradeId=402881e647ce90330147ce94ef900005"));
    }

    /** The city rule: a student with a city (小刚, 长沙) may change it as often as remainTimes allows; then the header refuses. */
    @Test
    public void aCityChangeUsesUpTheRemainingChanges() {
        AppTesting.logIn("13900000000", "xyz67890", "小刚");
        MainActivity main = openMain().get();
        AppTesting.waitUntil("the course page", () -> page(main).getUrl() != null);
        assertEquals("长沙", ((TextView) main.findViewById(R.id.cityNameText)).getText().toString());

        AppTesting.touch(main.findViewById(R.id.cityContainer));
        AppTesting.waitUntil("the city picker", () -> {
            // Each poll advances the looper clock by 50 ms, so delayed steps of the picker's
            // opening can run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return find(main.getWindow().getDecorView(), "广州") != null;
        });
        tap(main.getWindow().getDecorView(), "广州");
        AppTesting.touch(AppTesting.shownDialog(ChooseCourseCityConfirmDialog.class).findViewById(R.id.tv_right_button));
        AppTesting.waitUntil("the new city", () -> page(main).getUrl() != null && page(main).getUrl().contains("cityId=1"));
        assertEquals("广州", ((TextView) main.findViewById(R.id.cityNameText)).getText().toString());
        // This one change uses up student s3's changes: the record's remainTimes reads 0.
        assertEquals("0", Backend.text(Backend.get().find("campaignStudents", "studentId", "s3"), "remainTimes"));

        try {
            // Waits 450 ms of real time; idling the main looper advances only Robolectric's clock,
            // not the wall clock. An interrupt is rethrown unchecked so the test fails instead of
            // going on early.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppTesting.touch(main.findViewById(R.id.cityContainer));
        assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView()).contains("当前城市不可切换"));
    }

    /** The page's calls: the user, another page, customer service, feedback, a tab, a share, the location, a payment (unpaid). */
    @Test
    public void thePageTalksToTheAppThroughItsBridge() {
        MainActivity main = openChooseTab();
        // Messages are sent only once the tab has its page config.
        AppTesting.waitUntil("the page config", () -> ChooseCourseManager.getInstance().hasConfig());

        post(main, "{\"action\":\"getUserInfo\",\"callbackId\":1}");
        // The expected token is read from the backend record rather than written here, so the
        // check follows the data files.
        String mallToken = Backend.text(Backend.get().find("campaignStudents", "studentId", "s1"), "h5Token");
        assertTrue(lastAnswer(main), lastAnswer(main).contains("\"responseId\":1,\"responseData\":{\"xhmallToken\":\"" + mallToken + "\",\"phone\":\"13800000000\""));

        post(main, "{\"action\":\"navigateTo\",\"callbackId\":2,\"data\":{\"url\":\"http://localhost/h5/cmall/course/401.html\"}}");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCourseCommonWebActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra's default 0 would mean no depth was sent; the screen opened from the tab
        // must be one level deep.
        assertEquals(1, next.getIntExtra(ChooseCourseBaseWebFragment.KEY_DEPTH, 0));

        post(main, "{\"action\":\"contactCustService\",\"callbackId\":3}");
        assertEquals(ManualServiceWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The customer-service call answers the page with a SUCCESS reply besides starting the
        // screen.
        assertTrue(lastAnswer(main).contains("SUCCESS"));

        post(main, "{\"action\":\"feedback\",\"callbackId\":4}");
        assertEquals(TitleWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        post(main, "{\"action\":\"switchTab\",\"callbackId\":5,\"data\":{\"path\":\"/mine\"}}");
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        // The default -1 makes a missing position fail; the path /mine maps to the POSITION_ME
        // tab.
        assertEquals(MainActivity.POSITION_ME, tab.getIntExtra("default_position", -1));

        post(main, "{\"action\":\"shareAppMessage\",\"callbackId\":6,\"data\":{\"templateInfo\":[{\"name\":\"content\",\"value\":\"￥ABCD1234￥\"}]}}");
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(CommandShareActivity.class.getName(), share.getComponent().getClassName());
        // The templateInfo entry named content supplies the command, passed to the share screen
        // unchanged.
        assertEquals("￥ABCD1234￥", share.getStringExtra("key_command"));

        post(main, "{\"action\":\"getLocation\",\"callbackId\":7}");
        // Only the fine-location request is checked; no answer is asserted here.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains("android.permission.ACCESS_FINE_LOCATION"));

        post(main, "{\"action\":\"requestUPMSUnionPay\",\"callbackId\":8,\"data\":{\"payChannel\":\"02\",\"payData\":{\"orderId\":\"o1\"}}}");
        // Both parts are checked so the result code belongs to this call's answer, not an earlier
        // reply.
        assertTrue(lastAnswer(main), lastAnswer(main).contains("\"responseId\":8") && lastAnswer(main).contains("\"resultCode\":\"2003\""));
    }

    /** Sharing a command copies it for WeChat; with no WeChat on this host the screen says so and stays. */
    @Test
    public void sharingACommandNeedsWeChat() {
        MainActivity main = openChooseTab();
        AppTesting.waitUntil("the page config", () -> ChooseCourseManager.getInstance().hasConfig());
        post(main, "{\"action\":\"shareAppMessage\",\"callbackId\":6,\"data\":{\"templateInfo\":[{\"name\":\"content\",\"value\":\"￥ABCD1234￥\"}]}}");
        // The share screen is built from the intent the bridge started, as in the test above.
        CommandShareActivity share = Robolectric.buildActivity(CommandShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        AppTesting.touch(share.findViewById(R.id.mShareFL));
        assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView()).contains("您还未安装微信"));
        // The screen must stay open after the refusal, not finish.
        assertFalse(share.isFinishing());
    }

    /** A command on the clipboard, read when the signed-in app comes back to the foreground, opens the shared course. */
    @Test
    public void aCopiedCommandOpensTheSharedCourseWhenTheAppComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = openMain();
        // 小刚's parent has one student: the login needs only the phone and password screens
        LoginActivity.start(main.get());
        // The main screen is opened signed out, and the sign-in then runs through the login and
        // password screens on top of it.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        ((InputPhoneEditLayout) login.get().findViewById(ViewIds.phoneEditLayout)).setPhoneNum("13900000000");
        AppTesting.touch(login.get().findViewById(ViewIds.loginBtnTextView));
        ActivityController<PasswordInputActivity> password = Robolectric.buildActivity(PasswordInputActivity.class, AppTesting.nextStarted(login.get())).setup();
        AppTesting.firstEditText(password.get().findViewById(ViewIds.passwordEditLayout)).setText("xyz67890");
        AppTesting.touch(password.get().findViewById(ViewIds.loginBtnTextView));
        AppTesting.waitUntil("the login", () -> password.get().isFinishing());
        password.pause().stop().destroy();
        // Both login screens are torn down so only the main screen is left for the pause and
        // resume below.
        login.pause().stop().destroy();

        // the user leaves the app, copies a friend's command elsewhere and comes back
        main.pause().stop();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "￥ABCD1234￥"));
        // Stopping and restarting the main screen brings the app back to the foreground, with the
        // clip set in between as if copied elsewhere.
        main.start().resume();
        Intent[] opened = new Intent[1];
        AppTesting.waitUntil("the shared course", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Polls the main screen's started intents, advancing 100 ms each time, until one
            // targets ReceiveCommandActivity; intents for other screens are consumed and dropped.
            return (opened[0] = shadowOf(main.get()).getNextStartedActivity()) != null
                    && ReceiveCommandActivity.class.getName().equals(opened[0].getComponent().getClassName());
        });
        ReceiveCommandActivity receive = Robolectric.buildActivity(ReceiveCommandActivity.class, opened[0]).setup().get();
        assertTrue(AppTesting.shownTexts(receive).containsAll(Arrays.asList("来自小明的分享", "好友邀请你一起学英语", "查看详情")));

        AppTesting.touch(receive.findViewById(R.id.mViewDetailsTV));
        Intent course = shadowOf(receive).getNextStartedActivity();
        assertEquals(ChooseCourseCommonWebActivity.class.getName(), course.getComponent().getClassName());
        // The details button opens the shared course's page in a common web screen.
        assertTrue(course.getStringExtra(ChooseCourseBaseWebFragment.KEY_URL).contains("/h5/cmall/course/401.html"));
        // The clip is replaced by empty text rather than removed, so item 0 still exists to read.
        assertEquals("the command is read once", "", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A command read as the user closes the app (its info arriving with no screen left) opens when the app starts again. */
    @Test
    public void aCommandReadAsTheAppClosesOpensWhenTheAppStartsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = openMain();
        // This test destroys the screen itself below, so it is taken off the list signOut closes.
        opened.remove(main);
        LoginActivity.start(main.get());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        ((InputPhoneEditLayout) login.get().findViewById(ViewIds.phoneEditLayout)).setPhoneNum("13900000000");
        AppTesting.touch(login.get().findViewById(ViewIds.loginBtnTextView));
        ActivityController<PasswordInputActivity> password = Robolectric.buildActivity(PasswordInputActivity.class, AppTesting.nextStarted(login.get())).setup();
        AppTesting.firstEditText(password.get().findViewById(ViewIds.passwordEditLayout)).setText("xyz67890");
        AppTesting.touch(password.get().findViewById(ViewIds.loginBtnTextView));
        AppTesting.waitUntil("the login", () -> password.get().isFinishing());
        password.pause().stop().destroy();
        login.pause().stop().destroy();

        // the user copies a command elsewhere, comes back and at once closes the app
        main.pause().stop();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "￥ABCD1234￥"));
        // Coming back and closing at once: the screen is gone before the command's info arrives.
        main.start().resume().pause().stop().destroy();
        AppTesting.waitUntil("the command kept for the next start", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Polls the helper's static flag, whose name marks the command as kept for the next
            // start rather than opened.
            return com.syvatro.live.receivecommand.ReceiveCommandHelper.waitingForSplash;
        });

        // A new main screen plays the next start; it is added to opened, so signOut closes it.
        MainActivity again = openMain().get();
        Intent[] started = new Intent[1];
        AppTesting.waitUntil("the shared course", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Same polling as the test above, now against the new main screen's started intents.
            return (started[0] = shadowOf(again).getNextStartedActivity()) != null
                    && ReceiveCommandActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        ReceiveCommandActivity receive = Robolectric.buildActivity(ReceiveCommandActivity.class, started[0]).setup().get();
        assertTrue(AppTesting.shownTexts(receive).containsAll(Arrays.asList("来自小明的分享", "好友邀请你一起学英语", "查看详情")));
    }
}
