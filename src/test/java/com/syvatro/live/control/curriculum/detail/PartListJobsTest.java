/*
 * Opens the part-list screens of the ten-person and two-teacher assignments and checks what they
 * show and which screen each tap starts. Every test calls a screen's static start on the
 * application and builds the activity from the recorded intent (open). It then waits for texts on
 * screen, taps views, and checks the intent the screen starts next. texts forces one tall layout
 * so list rows below the fold are bound and counted. handInTheClassTest is public and static so
 * other tests can hand the class test in the same way. The backend is started before the class and
 * again before each test, and each test logs in first and logs out after.
 */
package com.syvatro.live.control.curriculum.detail;

import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitItemParams;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;
import com.syvatro.live.R;
import com.syvatro.live.control.demand.TenKQYXVideoActivity;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXVideoActivity;
import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXVideoSpeedSelectView;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.video.TTAfterClassVideoActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The part lists of the ten-person and two-teacher assignments, started as the learn tab's task
 * list starts them (AssignmentAdapterActionHelper), with the assignments of the learn feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PartListJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        // The backend is started again before each test and before logIn; unlike the pay test, no
        // Backend.get().reset() is called here.
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /**
     * Lets each test pass a lambda that calls the screen's own static start with that screen's
     * arguments.
     */
    interface Start {
        void start(Application app);
    }

    /**
     * The start call only records an intent on the shadow application; the next started intent is
     * built into an activity of the given type and taken through create, start, resume and visible
     * by setup.
     */
    private static <T extends Activity> T open(Class<T> type, Start start) {
        Application app = RuntimeEnvironment.getApplication();
        start.start(app);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** What the screen shows, once its lists are laid out on a tall screen. */
    private static List<String> texts(Activity screen) {
        // Exact 1080 by 20000 specs lay the whole window out at once, so a list binds rows that a
        // phone-sized window would leave off screen; each call lays out again, so data that
        // arrived later is counted.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return AppTesting.shownTexts(screen);
    }

    /**
     * The condition calls texts on every poll, so each check runs after a fresh layout pass.
     */
    private static void waitFor(Activity screen, String text) {
        AppTesting.waitUntil(text, () -> texts(screen).contains(text));
    }

    @Test
    public void theTenPersonPreviewListsItsLevelsAndStartsWithTheFirstUnwatchedVideo() {
        TenKQYXPartActivity screen = open(TenKQYXPartActivity.class,
                app -> TenKQYXPartActivity.start(app, 4010302, 3, 6, "401", "shiRenKeTang", "40103", 1));
        // This wait and the check below use shownTexts without the forced tall layout.
        AppTesting.waitUntil("the levels", () -> AppTesting.shownTexts(screen).contains("课前导学：动物单词"));
        assertTrue(AppTesting.shownTexts(screen).containsAll(Arrays.asList("第 3 次 课", "第1关", "共 2 题", "第2关", "课前导学：句型 I like ...", "开始学习")));

        // Tapping "开始学习" must start the video screen; building that intent checks that the screen
        // accepts its extras and does not finish at once.
        AppTesting.touch(withText(screen.getWindow().getDecorView(), "开始学习"));
        Intent video = AppTesting.nextStarted(screen);
        assertEquals(TenKQYXVideoActivity.class.getName(), video.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TenKQYXVideoActivity.class, video).setup().get().isFinishing());
    }

    @Test
    public void theTenPersonConsolidationListsItsPartsWithTheVideoAndTheHandedInPractice() {
        TenZSGGPartActivity screen = open(TenZSGGPartActivity.class,
                app -> TenZSGGPartActivity.start(app, 4010101, 1, 5, "401", "40101"));
        waitFor(screen, "知识回顾：水果单词");
        // Passing the shown texts as the assertion message prints everything on screen when the
        // check fails.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第1次课", "Part 1", "Part 2", "2题", "查看题目")));
        // the part not yet handed in shows no button
        assertFalse(texts(screen).toString(), texts(screen).contains("练习一下"));
    }

    @Test
    public void theTenPersonClassReviewShowsItsQuestionsAndHandsInTheMarkedOne() {
        // The screen is opened twice with the same arguments: first to hand the test in, then to
        // see that the reopened screen finishes at once.
        TenKttCommitActivity screen = open(TenKttCommitActivity.class,
                app -> TenKttCommitActivity.start(app, "4010301", "401", "40103"));
        handInTheClassTest(screen);
        // handed in, the review opens on its result
        TenKttCommitActivity again = open(TenKttCommitActivity.class,
                app -> TenKttCommitActivity.start(app, "4010301", "401", "40103"));
        // Finishing is the sign that the reopened screen handed on to its result instead of
        // showing the questions.
        AppTesting.waitUntil("the result instead of the questions", again::isFinishing);
    }

    /**
     * Hands the ten-person class test (lesson 3's, 4010301) in from its screen as a user does: the
     * first visit's guide closed, the second question marked, 交卷 and its confirm; the result follows.
     */
    public static void handInTheClassTest(TenKttCommitActivity screen) {
        View window = screen.getWindow().getDecorView();
        AppTesting.waitUntil("the questions", () -> AppTesting.shownTexts(screen).contains("二、看图写单词"));
        assertTrue(AppTesting.shownTexts(screen).toString(), AppTesting.shownTexts(screen).containsAll(Arrays.asList("一、听音选颜色", "(1)", "(2)", "交卷")));
        // the confirm waits for the hand-in button
        assertFalse(AppTesting.shownTexts(screen).contains("我要交卷"));
        // the first visit's guide comes over the questions 600 ms after they show, and is closed first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The guide is checked and then closed by its iv_close before any question is tapped, and
        // the check that it is hidden confirms the close took effect.
        View guide = screen.findViewById(R.id.tenKtfxGuideView);
        assertTrue(guide.isShown());
        AppTesting.touch(guide.findViewById(R.id.iv_close));
        assertFalse(guide.isShown());

        // Tapping the second question's title marks it, and the mark is read back as the text
        // colour 0xFF00D078.
        AppTesting.touch(withText(window, "二、看图写单词"));
        assertEquals(0xFF00D078, withText(window, "二、看图写单词").getCurrentTextColor());
        // "交卷" only opens the confirm showing "确定要交卷吗？" and "点错了"; the hand-in goes out on "我要交卷".
        AppTesting.touch(withText(window, "交卷"));
        assertTrue(AppTesting.shownTexts(screen).toString(), AppTesting.shownTexts(screen).containsAll(Arrays.asList("确定要交卷吗？", "点错了")));
        AppTesting.touch(withText(window, "我要交卷"));
        // The result screen's intent is the only proof here that the hand-in went through.
        Intent result = AppTesting.nextStarted(screen);
        assertEquals(TimuTikuAnswerResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void theTwoTeacherAfterClassListShowsItsTasksAndProgress() {
        TwoTeacherNewPartActivity screen = open(TwoTeacherNewPartActivity.class,
                app -> TwoTeacherNewPartActivity.start(app, 2010201, 2, "201", "20102"));
        waitFor(screen, "任务一：看一看");
        // Both calls to texts lay the screen out again, so the message and the check see the same
        // state.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第2次课  知识巩固", "课后复习：颜色单词", "共2题", "任务三：拍一拍", "0/3")));

        // on the phone's own screen, the bar's button goes on with the first video not yet watched
        screen.getWindow().getDecorView().requestLayout();
        // Idling runs the layout requested above, so the window is measured again at its own size
        // rather than 20000 pixels tall before "去完成" is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTesting.touch(withText(screen.getWindow().getDecorView(), "去完成"));
        Intent next = AppTesting.nextStarted(screen);
        assertEquals(TTAfterClassVideoActivity.class.getName(), next.getComponent().getClassName());
        TTAfterClassVideoActivity video = Robolectric.buildActivity(TTAfterClassVideoActivity.class, next).setup().get();
        android.widget.TextView name = video.findViewById(R.id.tv_name);
        // The title is filled in after the video's data loads, so it is polled instead of read
        // once.
        AppTesting.waitUntil("the video's name", () -> "课后复习：颜色儿歌".equals(name.getText().toString()));
    }

    @Test
    public void theTwoTeacherPreviewListsItsVideosAndExercisesAndATapOpensEach() {
        TwoTeacherKQYXPartActivity screen = open(TwoTeacherKQYXPartActivity.class,
                app -> TwoTeacherKQYXPartActivity.start(app, 2010301, 3, 6, "201", "20103"));
        waitFor(screen, "任务一：观看预习视频");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第3次课 课前预习", "任务二：观看预习视频",
                "任务三：练一练", "共2道题", "任务四：练一练", "共1道题")));
        // The mark is looked up inside the title's parent; getGlobalVisibleRect returns true only
        // when part of that view is actually visible in the window.
        assertTrue("the handed-in exercise's mark", ((View) withText(screen.getWindow().getDecorView(), "任务三：练一练").getParent()).findViewById(R.id.iv_exercise_complete).getGlobalVisibleRect(new android.graphics.Rect()));
        // a video row hides the exercise row's views with it
        View videoRow = withText(screen.getWindow().getDecorView(), "任务一：观看预习视频");
        // Climbs from the title through its parents until an ancestor holds an exercise_task view;
        // that ancestor is the video row, whose exercise title must not be shown.
        while (videoRow.findViewById(R.id.exercise_task) == null) {
            videoRow = (View) videoRow.getParent();
        }
        assertFalse(videoRow.findViewById(R.id.tv_exercise_title).isShown());

        // the exercise not yet handed in opens its questions
        AppTesting.touch(withText(screen.getWindow().getDecorView(), "任务四：练一练"));
        Intent questions = AppTesting.nextStarted(screen);
        assertEquals(TimuTikuPagerActivity.class.getName(), questions.getComponent().getClassName());
        // The exercise's part id travels as the string extra "partId".
        assertEquals("20103012", questions.getStringExtra("partId"));
        TimuTikuPagerActivity pager = Robolectric.buildActivity(TimuTikuPagerActivity.class, questions).setup().get();
        ViewPager pages = pager.findViewById(R.id.tiku_pager);
        // An adapter count of 1 is that part's single question, matching "共1道题" on the list.
        AppTesting.waitUntil("the part's question", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);

        // Lays the list screen out again after the question pager was built, so the video row is
        // in place before it is tapped.
        texts(screen);
        AppTesting.touch(withText(screen.getWindow().getDecorView(), "任务一：观看预习视频"));
        Intent player = AppTesting.nextStarted(screen);
        assertEquals(TwoTeacherKQYXVideoActivity.class.getName(), player.getComponent().getClassName());
        TwoTeacherKQYXVideoActivity video = Robolectric.buildActivity(TwoTeacherKQYXVideoActivity.class, player).setup().get();
        // the controls start hidden; the bar holds the part's video title
        assertEquals("课前预习：字母 Aa-Dd", ((android.widget.TextView) video.findViewById(R.id.video_title_tv)).getText().toString());
        // The TextView already holds the title, but texts lists only what is shown, so the title's
        // absence means its bar is hidden.
        assertFalse(texts(video).contains("课前预习：字母 Aa-Dd"));
        // the speed panel opened again while it still slides out stays open
        TwoTeacherKQYXVideoSpeedSelectView speeds = video.findViewById(R.id.video_speed_select_view);
        // show, hide(true) and show in quick succession, then 500 ms of main-looper time to let
        // anything still pending run; the panel must end up VISIBLE.
        speeds.show();
        speeds.hide(true);
        speeds.show();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, speeds.getVisibility());
    }

    @Test
    public void theTwoTeacherConsolidationAsksForItsOwnSubject() {
        TwoTeacherZSGGPartActivity screen = open(TwoTeacherZSGGPartActivity.class,
                app -> TwoTeacherZSGGPartActivity.start(app, 2010101, 1, 5, "201", "20101", "22"));
        // the stand-in refuses another subject's assignment; its answer here is the photo task
        View photos = screen.findViewById(R.id.two_teacher_zsgg_photo_list_container);
        // The photo container turning visible is the sign that the part's answer has loaded.
        AppTesting.waitUntil("the photo task", () -> photos.getVisibility() == View.VISIBLE);
        assertTrue(texts(screen).contains("第1次课 知识巩固"));
    }

    /** Two album photos are uploaded and handed in; the points dialog closes by itself and the result opens. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.syvatro.live.testing.LiteralAddressShadow.class)
    public void theTwoTeacherConsolidationIsHandedInWithPhotosAndOpensItsResult() throws Exception {
        TwoTeacherZSGGPartActivity screen = open(TwoTeacherZSGGPartActivity.class,
                app -> TwoTeacherZSGGPartActivity.start(app, 2010101, 1, 5, "201", "20101", "22"));
        RecyclerView grid = screen.findViewById(R.id.two_teacher_zsgg_photo_list);
        View photos = screen.findViewById(R.id.two_teacher_zsgg_photo_list_container);
        // One child in the grid is the add tile alone; calling texts inside the condition keeps
        // the grid laid out while polling.
        AppTesting.waitUntil("the add tile", () -> photos.getVisibility() == View.VISIBLE && texts(screen).size() > 0 && grid.getChildCount() == 1);
        AppTesting.touch(grid.getChildAt(0));
        // galley_textview in the shown dialog chooses the album, and the album intent is kept so
        // the result below is delivered for that request.
        AppTesting.touch(AppTesting.shownDialogView(R.id.galley_textview));
        Intent album = AppTesting.nextStarted(screen);
        ArrayList<String> paths = new ArrayList<>();
        // Writes two real 40 by 30 JPEG files at quality 90 into the cache directory, and their
        // paths are returned under "selected_paths".
        for (String name : new String[] {"page1.jpg", "page2.jpg"}) {
            java.io.File photo = new java.io.File(screen.getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_paths", paths));
        // Three children are the two photos plus the add tile, and an add icon visible in the
        // third slot marks both uploads as done.
        AppTesting.waitUntil("both uploads", () -> texts(screen).size() > 0 && grid.getChildCount() == 3
                && grid.getChildAt(2).findViewById(R.id.two_teacher_activity_invite_two_teacher_zsgg_part_photo_add_icon).getVisibility() == View.VISIBLE);

        AppTesting.touch(screen.findViewById(R.id.two_teacher_zsgg_submit_button));
        // The positive button of the confirm dialog sends the hand-in.
        AppTesting.touch(AppTesting.shownDialog(android.app.AlertDialog.class).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // the handed-in photos await the teacher: they earn the part's points (the stand-in's data: 10)
        View points = AppTesting.shownDialog(com.syvatro.live.control.others.XpointGotDialog.class).getWindow().getDecorView();
        assertTrue(AppTesting.shownTexts(points).toString(), AppTesting.shownTexts(points).contains("10"));
        // Six seconds of main-looper time lets the points dialog close by itself, after which the
        // result screen is started and the part screen finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(TwoTeacherZSGGTopicResultActivity.class.getName(), AppTesting.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTwoTeacherConsolidationResultShowsTheHandedInPhotos() {
        // two photos handed in as the part's submit sends them (TwoTeacherZSGGPartActivity.submitAward): they await the teacher
        TimuTikuSubmitItemParams answer = new TimuTikuSubmitItemParams();
        // Builds the hand-in for question 201010111 with two picture paths and sends it through
        // the API client, so the backend already holds it before the part opens.
        answer.setQuestionId(201010111);
        answer.setStuPicUrls(new String[] {"oss/answers/s1/page1.jpg", "oss/answers/s1/page2.jpg"});
        TimuTikuSubmitParams handIn = new TimuTikuSubmitParams(9, 2, 2010101, 20101011, new java.util.ArrayList<>(List.of(answer)));
        handIn.setLessonId("20101");
        // blockingFirst waits for the first response, so the submit has finished before the screen
        // opens; an error from the call fails the test here.
        ApiClient.getInstance().getApiService().questionApi().submitAnswer(handIn).blockingFirst();

        // reopened, the part hands on to its result
        TwoTeacherZSGGPartActivity part = open(TwoTeacherZSGGPartActivity.class,
                app -> TwoTeacherZSGGPartActivity.start(app, 2010101, 1, 5, "201", "20101", "22"));
        // With the photos already handed in, opening the part starts the result screen straight
        // away.
        Intent result = AppTesting.nextStarted(part);
        assertEquals(TwoTeacherZSGGTopicResultActivity.class.getName(), result.getComponent().getClassName());
        TwoTeacherZSGGTopicResultActivity screen = Robolectric.buildActivity(TwoTeacherZSGGTopicResultActivity.class, result).setup().get();
        waitFor(screen, "第1次课 知识巩固");
        RecyclerView photos = screen.findViewById(R.id.recycler_view);
        // An item count of 2 is one row for each of the two handed-in pictures.
        AppTesting.waitUntil("the photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_container).getVisibility());
    }
}
