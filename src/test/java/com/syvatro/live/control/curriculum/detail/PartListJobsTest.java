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
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.syvatro.live.R;
import com.syvatro.live.control.demand.TenKQYXVideoActivity;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXVideoActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    interface Start {
        void start(Application app);
    }

    private static <T extends Activity> T open(Class<T> type, Start start) {
        Application app = RuntimeEnvironment.getApplication();
        start.start(app);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** What the screen shows, once its lists are laid out on a tall screen. */
    private static List<String> texts(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return AppTesting.shownTexts(screen);
    }

    private static void waitFor(Activity screen, String text) {
        AppTesting.waitUntil(text, () -> texts(screen).contains(text));
    }

    @Test
    public void theTenPersonPreviewListsItsLevelsAndStartsWithTheFirstUnwatchedVideo() {
        TenKQYXPartActivity screen = open(TenKQYXPartActivity.class,
                app -> TenKQYXPartActivity.start(app, 4010302, 3, 6, "401", "shiRenKeTang", "40103", 1));
        waitFor(screen, "课前导学：动物单词");
        assertTrue(texts(screen).containsAll(Arrays.asList("第 3 次 课", "第1关", "共 2 题", "第2关", "课前导学：句型 I like ...", "开始学习")));

        screen.findViewById(R.id.bt_start).performClick();
        Intent video = AppTesting.nextStarted(screen);
        assertEquals(TenKQYXVideoActivity.class.getName(), video.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TenKQYXVideoActivity.class, video).setup().get().isFinishing());
    }

    @Test
    public void theTenPersonConsolidationListsItsPartsWithTheVideoAndTheHandedInPractice() {
        TenZSGGPartActivity screen = open(TenZSGGPartActivity.class,
                app -> TenZSGGPartActivity.start(app, 4010101, 1, 5, "401", "40101"));
        waitFor(screen, "知识回顾：水果单词");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第1次课", "Part 1", "练习一下", "Part 2", "2题", "查看题目")));
    }

    @Test
    public void theTenPersonClassReviewShowsItsQuestionsAndHandsInTheMarkedOne() {
        TenKttCommitActivity screen = open(TenKttCommitActivity.class,
                app -> TenKttCommitActivity.start(app, "4010301", "401", "40103"));
        waitFor(screen, "一、听音选颜色");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("(1)", "(2)", "二、看图写单词")));

        ((View) withText(screen.getWindow().getDecorView(), "二、看图写单词").getParent()).findViewById(R.id.timu_item_container).performClick();
        screen.findViewById(R.id.bottom_submit_button).performClick();
        screen.findViewById(R.id.commit_submit_button).performClick();
        Intent result = AppTesting.nextStarted(screen);
        assertEquals(TimuTikuAnswerResultActivity.class.getName(), result.getComponent().getClassName());
        // handed in, the review opens on its result
        TenKttCommitActivity again = open(TenKttCommitActivity.class,
                app -> TenKttCommitActivity.start(app, "4010301", "401", "40103"));
        AppTesting.waitUntil("the result instead of the questions", again::isFinishing);
    }

    @Test
    public void theTwoTeacherAfterClassListShowsItsTasksAndProgress() {
        TwoTeacherNewPartActivity screen = open(TwoTeacherNewPartActivity.class,
                app -> TwoTeacherNewPartActivity.start(app, 2010201, 2, "201", "20102"));
        waitFor(screen, "任务一：看一看");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第2次课  知识巩固", "课后复习：颜色单词", "共2题", "任务三：拍一拍", "0/3")));
    }

    @Test
    public void theTwoTeacherPreviewListsItsVideosAndAVideoOpensItsPlayer() {
        TwoTeacherKQYXPartActivity screen = open(TwoTeacherKQYXPartActivity.class,
                app -> TwoTeacherKQYXPartActivity.start(app, 2010301, 3, 6, "201", "20103"));
        waitFor(screen, "任务一：观看预习视频");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("第3次课 课前预习", "任务二：观看预习视频")));

        ViewGroup list = screen.findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_task_list);
        View videoTask = null;
        for (int i = 0; i < list.getChildCount() && videoTask == null; i++) {
            videoTask = list.getChildAt(i).findViewById(R.id.video_task);
        }
        videoTask.performClick();
        Intent player = AppTesting.nextStarted(screen);
        assertEquals(TwoTeacherKQYXVideoActivity.class.getName(), player.getComponent().getClassName());
        TwoTeacherKQYXVideoActivity video = Robolectric.buildActivity(TwoTeacherKQYXVideoActivity.class, player).setup().get();
        assertTrue(texts(video).toString(), texts(video).contains("倍 速"));
    }

    @Test
    public void theTwoTeacherConsolidationAsksForItsOwnSubject() {
        TwoTeacherZSGGPartActivity screen = open(TwoTeacherZSGGPartActivity.class,
                app -> TwoTeacherZSGGPartActivity.start(app, 2010101, 1, 5, "201", "20101", "22"));
        // the stand-in refuses another subject's assignment; its answer here is the photo task
        View photos = screen.findViewById(R.id.two_teacher_zsgg_photo_list_container);
        AppTesting.waitUntil("the photo task", () -> photos.getVisibility() == View.VISIBLE);
        assertTrue(texts(screen).contains("第1次课 知识巩固"));
    }

    @Test
    public void theTwoTeacherConsolidationResultShowsTheHandedInPhotos() {
        JsonObject handIn = new JsonObject();
        handIn.addProperty("studentId", "s1");
        handIn.addProperty("partId", "20101011");
        Backend.get().table("tikuHandIns").add(handIn);
        JsonObject answer = new JsonObject();
        answer.addProperty("studentId", "s1");
        answer.addProperty("questionId", 201010111);
        JsonArray pictures = new JsonArray();
        pictures.add("oss/answers/s1/page1.jpg");
        pictures.add("oss/answers/s1/page2.jpg");
        answer.add("stuAnswerPicList", pictures);
        answer.addProperty("rightFlag", -1);
        answer.addProperty("correctFlag", 0);
        Backend.get().table("tikuAnswers").add(answer);

        TwoTeacherZSGGTopicResultActivity screen = open(TwoTeacherZSGGTopicResultActivity.class,
                app -> TwoTeacherZSGGTopicResultActivity.start(app, 2010101, 1, "201", "20101", "22"));
        waitFor(screen, "第1次课 知识巩固");
        RecyclerView photos = screen.findViewById(R.id.recycler_view);
        AppTesting.waitUntil("the photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_container).getVisibility());
    }
}
