/*
 * Robolectric tests that drive the main screen's personal tab, the settings screen, the pet web
 * page and the curriculum screen with touches, then check what they show and which activity each
 * tap starts. A test that needs a session signs in first. It then opens MainActivity from the
 * intent that MainActivity's own start method records, waits for the asynchronous server data to
 * appear, and taps shown texts found by a tree search. The host launches no started activity, so a
 * test builds the next screen itself from the intent the previous one recorded. Every main screen
 * opened is kept in a list that the teardown destroys before signing out.
 */
package com.syvatro.live.control.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.CaptchaInputActivity;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.login.UserAgreementActivity;
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.common.activity.TitleWebActivity;
import com.syvatro.live.common.activity.XPetWebActivity;
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity;
import com.syvatro.live.control.curriculum.mine.CalendarActivity;
import com.syvatro.live.control.me.activity.SetActivity;
import com.syvatro.live.control.me.mycurriculum.MyCurriculumActivity;
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesActivity;
import com.syvatro.live.control.others.EyeProtectionDialog;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The personal tab's jobs: the tab signed out and signed
 * in with each menu entry, settings, the XPet page, my curriculum.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabJobsTest {

    /**
     * Runs once for the class, before any test; every test reads its menu, session and update data
     * from TestBackend.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** The main screens this test opened: closed after it, so they leave the app's bus. */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void signOut() {
        // Each recorded main screen is walked back through pause, stop and destroy, the reverse of
        // setup, before the session is cleared.
        for (ActivityController<MainActivity> main : opened) {
            main.pause().stop().destroy();
        }
        // Signing out comes after the screens are gone and runs even for tests that never signed
        // in, so the next test starts signed out.
        AppTesting.logOut();
    }

    /** The main screen as the splash opens it. */
    private MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The start call only records the intent on the application's shadow; nothing is launched
        // by it.
        MainActivity.start(app);
        // Building from that recorded intent gives MainActivity the extras its start method sets;
        // setup takes it through create, start and resume to a visible window.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Added before any assertion can fail, so the teardown destroys this screen either way.
        opened.add(main);
        return main.get();
    }

    /** The main screen as the splash opens it, on its personal tab as the user taps it. */
    private MainActivity openPersonalTab() {
        MainActivity main = openMain();
        // A real touch on the tab view, so the switch goes through the tab's own click handling
        // rather than a direct selection.
        AppTesting.touch(main.findViewById(R.id.tab_personal));
        return main;
    }

    /** Taps the shown text with a finger, scrolled into view first as a user scrolls to it. */
    static void tap(View root, String text) {
        touch(find(root, text));
    }

    /** Scrolls the view fully into its window as a user scrolls to it, then touches it. */
    static void touch(View view) {
        // The rectangle is the view's own bounds, so each scrolling parent brings the whole view
        // into sight; true asks for an immediate scroll with no animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Runs the layout and scroll work the request posted, so the touch lands where the view
        // now is.
        shadowOf(Looper.getMainLooper()).idle();
        AppTesting.touch(view);
    }

    /**
     * Depth-first, children in index order, so the first shown match wins when a text appears
     * twice. isShown rules out views that are hidden or under a hidden parent, and contentEquals
     * compares against the CharSequence, so styled text still matches. With no match it returns
     * null, and touch then fails with a NullPointerException.
     */
    private static View find(View view, String text) {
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

    private static String nextStartedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads what was
        // started since the last read. With nothing started it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits out the 400 ms that a DebouncedClickListener lets pass between two taps. */
    private static void pause() {
        try {
            // 450 ms leaves a 50 ms margin over the 400 ms window; this is a real sleep, not
            // looper time.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the test methods need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Signed out, the tab shows the login header over the default menu; both lead to login. */
    @Test
    public void signedOutTheTabOffersTheLoginAndTheDefaultMenu() {
        MainActivity main = openPersonalTab();
        View decor = main.getWindow().getDecorView();

        List<String> texts = AppTesting.shownTexts(main);
        // The shown texts serve as the failure message, so a failed check prints what the tab did
        // show.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("立即登录", "登录后查看自己的个人资料", "我的服务", "课表", "错题本", "我的宠物", "意见反馈", "设置")));
        tap(decor, "立即登录");
        // Signed out, both the header and a menu entry start LoginActivity; because each intent is
        // consumed, the second check sees only the second tap's start.
        assertEquals(LoginActivity.class.getName(), nextStartedClass(main));
        tap(decor, "课表");
        assertEquals(LoginActivity.class.getName(), nextStartedClass(main));
    }

    /** Signed in, the tab shows the student and the server's menu, and each entry opens its screen. */
    @Test
    public void signedInEachMenuEntryOpensItsScreen() {
        // Signing in before the tab opens, so the tab reads the signed-in session when it is first
        // created.
        AppTesting.logIn();
        MainActivity main = openPersonalTab();
        View decor = main.getWindow().getDecorView();
        // "订单" is only in the menu the server returns, so its appearance shows the asynchronous
        // menu has replaced the default one before any entry is tapped.
        AppTesting.waitUntil("the server's menu", () -> AppTesting.shownTexts(main).contains("订单"));

        assertTrue(AppTesting.shownTexts(main).containsAll(Arrays.asList("小明", "三年级", "切换学生", "我的服务", "其他")));
        // Pairs of entry text and expected activity class; the loop taps each one and uses the
        // text as the assertion message, so a failure names the entry.
        String[][] entries = {
                {"课表", CalendarActivity.class.getName()},
                {"错题本", MyWrongTitlesActivity.class.getName()},
                {"我的宠物", XPetWebActivity.class.getName()},
                {"意见反馈", TitleWebActivity.class.getName()},
                {"设置", SetActivity.class.getName()},
        };
        for (String[] entry : entries) {
            tap(decor, entry[0]);
            assertEquals(entry[0], entry[1], nextStartedClass(main));
        }
        // The order entry is checked separately because its "key_url" extra is checked as well as
        // its class.
        tap(decor, "订单");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCourseCommonWebActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("key_url").endsWith("/h5/cmall/order.html"));

        // The avatar has no text, so it is found by id.
        touch(main.findViewById(R.id.mAvatarImage));
        assertEquals(MyInfoActivity.class.getName(), nextStartedClass(main));
        // Lets the 400 ms window of the avatar tap pass before the next tap on the same screen.
        pause();
        tap(main.getWindow().getDecorView(), "切换学生");
        assertEquals(SwitchStudentActivity.class.getName(), nextStartedClass(main));
    }

    /** Settings, from the menu's 设置: its rows, the eye-protection switch, the rows' screens, the logout prompt. */
    @Test
    public void settingsShowsItsRowsAndEachRowActs() {
        AppTesting.logIn();
        MainActivity main = openPersonalTab();
        AppTesting.waitUntil("the server's menu", () -> AppTesting.shownTexts(main).contains("订单"));
        tap(main.getWindow().getDecorView(), "设置");
        // The tap only recorded the intent, so the settings screen is built from it here.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The version line shows only after the update check answers, so the rows are read once it
        // has.
        AppTesting.waitUntil("the update check", () -> AppTesting.shownTexts(set).contains("当前已是最新版本 1.0"));

        View screen = set.getWindow().getDecorView();
        assertTrue(AppTesting.shownTexts(set).containsAll(Arrays.asList("绑定手机", "检查更新", "清除缓存", "护眼提醒", "意见反馈", "用户协议", "隐私政策", "退出登录")));
        tap(screen, "护眼提醒");
        // Tapping the row's text turns the preference on and shows the reminder dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(set).getBoolean("eye_protection", false));
        EyeProtectionDialog reminder = AppTesting.shownDialog(EyeProtectionDialog.class);
        assertTrue(String.join("", AppTesting.shownTexts(reminder.getWindow().getDecorView())).contains("30分钟"));
        tap(reminder.getWindow().getDecorView(), "我知道了");
        assertFalse(reminder.isShowing());
        touch(set.findViewById(R.id.eye_protection_switch));
        // The default here is true, so the check passes only when the switch actually stored
        // false, not when the key is absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(set).getBoolean("eye_protection", true));

        // Each row tap on the settings screen is spaced by pause so the previous tap's 400 ms
        // window has passed.
        pause();
        tap(screen, "绑定手机");
        Intent captcha = shadowOf(set).getNextStartedActivity();
        assertEquals(CaptchaInputActivity.class.getName(), captcha.getComponent().getClassName());
        pause();
        tap(screen, "意见反馈");
        assertEquals(TitleWebActivity.class.getName(), nextStartedClass(set));
        pause();
        tap(screen, "用户协议");
        assertEquals(UserAgreementActivity.class.getName(), nextStartedClass(set));
        pause();
        tap(screen, "检查更新");
        // The toast's text is read from its view and matches the version line the screen already
        // shows.
        assertTrue(AppTesting.shownTexts(ShadowToast.getLatestToast().getView()).contains("当前已是最新版本 1.0"));
        pause();
        tap(screen, "退出登录");
        // The logout prompt is only shown, never confirmed; the teardown does the signing out.
        assertTrue(AppTesting.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出当前账号吗？"));
    }

    /** 我的宠物 opens the XPet page with the student's token; once the page says its introduction was read, the next open goes to the pet. */
    @Test
    public void thePetPageOpensTheIntroductionFirstAndThenThePet() throws Exception {
        AppTesting.logIn();
        // The token at sign-in. Opening the main screen replaces it, and the wait below holds
        // until the session's account differs, so the page address is built with the new token.
        String loginToken = UserSession.getInstance().getAccount();
        MainActivity main = openPersonalTab();
        AppTesting.waitUntil("the server's menu", () -> AppTesting.shownTexts(main).contains("订单"));
        AppTesting.waitUntil("the start's new token", () -> !loginToken.equals(UserSession.getInstance().getAccount()));
        tap(main.getWindow().getDecorView(), "我的宠物");
        XPetWebActivity pet = Robolectric.buildActivity(XPetWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        com.tencent.smtt.sdk.WebView page = pet.findViewById(R.id.web_view);
        // The token is read again after the change, so the address must carry the current one.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/xpet/?page=introduce&token=" + UserSession.getInstance().getAccount()));

        // The bridge is registered under "Callback" on the inner system WebView that getView
        // returns.
        Object bridge = shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("Callback");
        // Looked up by its String and String[] signature; setAccessible lets invoke run even when
        // the bridge class is not public.
        java.lang.reflect.Method redirect = bridge.getClass().getMethod("redirect", String.class, String[].class);
        redirect.setAccessible(true);
        redirect.invoke(bridge, "XpetIntroduceRead", new String[0]);
        // Runs the work the redirect posted to the main thread, so the read state is stored before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Spaces the second tap on the tab from the first.
        pause();
        tap(main.getWindow().getDecorView(), "我的宠物");
        String next = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(next, next.contains("?page=pet&token=" + UserSession.getInstance().getAccount() + "&showguide=true"));
    }

    /** My curriculum, as the learn tab's card opens it: the filters and the student's courses. */
    @Test
    public void myCurriculumShowsTheFiltersAndTheStudentsCourses() {
        AppTesting.logIn();
        MainActivity main = openMain();
        // Started from the main screen as a learn-tab card would start it; the personal tab is
        // never touched in this test.
        MyCurriculumActivity.start(main);
        MyCurriculumActivity mine = Robolectric.buildActivity(MyCurriculumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Course rows arrive asynchronously, and the campus name shows once they have.
        AppTesting.waitUntil("the courses", () -> AppTesting.shownTexts(mine).contains("中山校区"));

        // the first rows on this screen: 101 (one-on-one, 数学) and 201 (two-teacher, 英语) of curricula.json
        List<String> texts = AppTesting.shownTexts(mine);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的课程", "学科", "年级", "数学", "中山校区", "英语", "人民路校区")));
        // The joined shown text must not hold the grade of another student's course.
        assertFalse("another student's course", String.join("", texts).contains("初一"));
    }
}
