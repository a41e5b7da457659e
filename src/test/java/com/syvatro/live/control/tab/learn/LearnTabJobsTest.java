package com.syvatro.live.control.tab.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;
import com.syvatro.live.control.assignment.AssignmentActivity;
import com.syvatro.live.control.curriculum.detail.PartListJobsTest;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.curriculum.live.detail.LiveCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailActivity;
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity;
import com.syvatro.live.control.dynamic.list.SubjectMsgListFragment;
import com.syvatro.live.control.me.mycurriculum.MyCurriculumActivity;
import com.syvatro.live.control.webreport.XhooKtfkWebActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The learn tab of MainActivity (TabLearnFragment), against the backend stand-in's feed and courses. */
@RunWith(RobolectricTestRunner.class)
public class LearnTabJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the data files: reading or dismissing a message is kept by the stand-in. */
    @Before
    public void resetBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** MainActivity as the splash starts it, then a tap on the tab "学习". */
    private static MainActivity openLearnTab() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppTesting.touch(main.findViewById(R.id.tab_learn));
        return main;
    }

    /** Lays the screen out (tall enough for every row) and returns what it shows. */
    private static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
        return AppTesting.shownTexts(activity);
    }

    /** The learn home once the feed, the courses, the unread count and the teacher's message have landed. */
    private static MainActivity learnHome() {
        AppTesting.logIn();
        MainActivity main = openLearnTab();
        AppTesting.waitUntil("the learn home", () -> shown(main).containsAll(
                Arrays.asList("课堂复习", "三年级英语双师班", "本节课表现很好")));
        return main;
    }

    /** What the page of the unread (false) or read (true) messages shows. */
    private static List<String> messagePage(SubjectMsgListActivity activity, boolean read) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubjectMsgListFragment && f.requireArguments().getBoolean("is_finish") == read && f.getView() != null) {
                View page = f.getView();
                page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, 1080, 20000);
                return AppTesting.shownTexts(page);
            }
        }
        return Collections.emptyList();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the text as a finger does, on the screen as laid out (not the tall layout that shown()
     * reads): the tab's list is first scrolled, as a user scrolls it, until the text is at its top.
     */
    private static void tap(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.live_list_layout_list);
        View view = withText(decor, text);
        while ((view == null || top(view) > top(list)) && list.canScrollList(1)) {
            list.scrollListBy(view == null ? list.getHeight() / 2 : Math.min(top(view) - top(list), list.getHeight() / 2));
            shadowOf(Looper.getMainLooper()).idle();
            view = withText(decor, text);
        }
        AppTesting.touch(view);
    }

    /** Touches the view of the screen as laid out. */
    private static void tapView(Activity activity, int id) {
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        AppTesting.touch(activity.findViewById(id));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void pause() throws InterruptedException {
        Thread.sleep(450); // the tab's click listener takes one tap in 400 ms
    }

    @Test
    public void aFirstLoginShowsOpenTasksClassesUnreadCountAndTheLatestTeacherMessage() {
        MainActivity main = learnHome();
        List<String> texts = shown(main);
        // the open tasks (five not yet handed in), with lesson and reward; the handed-in preview is left out
        assertEquals(5, Collections.frequency(texts, "去学习"));
        assertTrue(texts.containsAll(Arrays.asList("第3次课", " | 灵晶+5", "错题复习", "一对一错题复习", "单词大作战")));
        assertFalse(texts.contains("课前预习"));
        // the open classes; the closed one is left out
        assertTrue(texts.containsAll(Arrays.asList("三年级数学一对一", "三年级英语十人班", "三年级数学直播班")));
        assertFalse(texts.contains("二年级语文一对一"));
        // two unread messages, the newest on the card
        assertEquals("2", ((TextView) main.findViewById(R.id.layout_tab_learn_unread_tv)).getText().toString());
        assertTrue(texts.contains("数学 · 王老师"));
    }

    /** 小刚 (s3 of the second account) has no task and no class: the card shows its empty picture and 去选课. */
    @Test
    public void aStudentWithNothingToDoSeesTheEmptyCard() {
        AppTesting.logIn("13900000000", "xyz67890", "小刚");
        MainActivity main = openLearnTab();
        AppTesting.waitUntil("the empty card", () -> shown(main).contains("去选课"));
        main.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView empty = main.findViewById(R.id.iv_empty);
        assertTrue(empty.isShown() && empty.getGlobalVisibleRect(new Rect()) && empty.getDrawable() != null);
        assertTrue(main.findViewById(R.id.tv_buy_curriculum).getGlobalVisibleRect(new Rect()));
        assertFalse(shown(main).contains("我的任务"));
    }

    @Test
    public void signedOutTheTabOffersLoginAndItsButtonOpensLogin() {
        MainActivity main = openLearnTab();
        AppTesting.waitUntil("the login prompt", () -> shown(main).contains("你还没有登录"));
        tap(main, "立即登录");
        assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theMessageIconOpensMyMessages() {
        MainActivity main = learnHome();
        tapView(main, R.id.layout_tab_learn_subject_msg_iv);
        Intent next = AppTesting.nextStarted(main);
        assertEquals(SubjectMsgListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void viewingTheTeacherMessageOpensItAndReadsIt() {
        MainActivity main = learnHome();
        tap(main, "查看");
        Intent messages = AppTesting.nextStarted(main);
        assertEquals(SubjectMsgListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("m1010201", ((Dynamic) messages.getParcelableExtra("dynamic")).getId());
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.layout_dynamic_card_ll).getVisibility());

        // the message list opens the class feedback the card named, and lists the message as read
        SubjectMsgListActivity list = Robolectric.buildActivity(SubjectMsgListActivity.class, messages).setup().get();
        Intent feedback = AppTesting.nextStarted(list);
        assertEquals(XhooKtfkWebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("10102", feedback.getStringExtra("lessonId"));
        AppTesting.waitUntil("the message among the read", () -> messagePage(list, true).contains("本节课表现很好"));

        // back on the tab, one message is left unread
        AppTesting.touch(main.findViewById(R.id.tab_personal));
        AppTesting.touch(main.findViewById(R.id.tab_learn));
        TextView badge = main.findViewById(R.id.layout_tab_learn_unread_tv);
        AppTesting.waitUntil("one unread message", () -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void dismissingTheTeacherMessageHidesTheCardAndLeavesItUnread() throws InterruptedException {
        MainActivity main = learnHome();
        tap(main, "回复");
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.layout_dynamic_card_ll).getVisibility());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        pause();
        tapView(main, R.id.layout_tab_learn_subject_msg_iv);
        SubjectMsgListActivity list = Robolectric.buildActivity(SubjectMsgListActivity.class, AppTesting.nextStarted(main)).setup().get();
        AppTesting.waitUntil("the message among the unread", () -> messagePage(list, false).contains("本节课表现很好"));
    }

    @Test
    public void aTaskRowsGoToLearnOpensItsAssignment() {
        MainActivity main = learnHome();
        // the newest open task: the class review of lesson 3 of the ten-person English class
        tap(main, "去学习");
        Intent next = AppTesting.nextStarted(main);
        assertEquals(TenKttCommitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4010301", next.getStringExtra("assignmentId"));
        assertEquals("401", next.getStringExtra("curriculumId"));
        assertEquals("40103", next.getStringExtra("lessonId"));
    }

    /** The class test started from its row and handed in on its own screen leaves the card when the tab shows again. */
    @Test
    public void aTaskHandedInFromItsRowLeavesTheCard() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        AppTesting.touch(main.findViewById(R.id.tab_learn));
        AppTesting.waitUntil("the learn home", () -> shown(main).containsAll(Arrays.asList("课堂复习", "三年级英语双师班")));
        assertEquals(5, Collections.frequency(shown(main), "去学习"));

        // the newest open task, the class test of lesson 3, opens over the tab and is handed in there
        tap(main, "去学习");
        Intent next = AppTesting.nextStarted(main);
        controller.pause();
        TenKttCommitActivity test = Robolectric.buildActivity(TenKttCommitActivity.class, next).setup().get();
        controller.stop();
        PartListJobsTest.handInTheClassTest(test);

        // back on the tab, which loads its feed again as it shows: the class test is off the card
        controller.restart().resume();
        AppTesting.waitUntil("the class test off the card", () -> !shown(main).contains("课堂复习"));
        List<String> texts = shown(main);
        assertEquals(4, Collections.frequency(texts, "去学习"));
        assertTrue(texts.containsAll(Arrays.asList("错题复习", "单词大作战")));
    }

    @Test
    public void aClassRowOpensThatCoursesDetail() {
        MainActivity main = learnHome();
        tap(main, "三年级英语双师班");
        Intent next = AppTesting.nextStarted(main);
        assertEquals(TTCurriculumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("curriculumId"));
        assertEquals("2011", next.getStringExtra("class_Id"));
    }

    /**
     * The teacher's card shows at the tab's foot while its message is unread, and the list ends
     * above it: dragged to its end, the list's last class row (the live class) lies clear of the
     * card, and a finger on the row's last line opens that class.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theLastClassRowOpensWithTheTeacherCardShowing() {
        MainActivity main = learnHome();
        main.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.live_list_layout_list);
        while (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View lastRow = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        assertTrue(AppTesting.shownTexts(lastRow).contains("三年级数学直播班"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_dynamic_card_ll).getVisibility());
        AppTesting.touch(lastRow.findViewById(R.id.mUnCloseTotalCourseTv)); // " / 共12节", the row's last line
        Intent next = AppTesting.nextStarted(main);
        assertEquals(LiveCurriculumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6011", next.getStringExtra("contractProductId"));
    }

    @Test
    public void theHeaderOpensAllMyTasksAndAllMyCourses() throws InterruptedException {
        MainActivity main = learnHome();
        tap(main, "我的任务");
        assertEquals(AssignmentActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());
        pause();
        tap(main, "我的课程");
        assertEquals(MyCurriculumActivity.class.getName(), AppTesting.nextStarted(main).getComponent().getClassName());
    }
}
