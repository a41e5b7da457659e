/*
 * Tests of the two-teacher course screens: the class detail with its lesson dialog and stage
 * report, the after-class part list with its video and photo homework, and the preview. Each
 * screen is opened through its start method against the test backend and driven by touches. The
 * tests then check shown texts, dialogs, toasts and the intents Robolectric records, building the
 * started activities from those intents. Several tests first add JsonObject rows to backend tables
 * (video watches, hand-ins, answers, study reports) so that the screen finds those tasks done or
 * corrected. The class detail needs its own bounded wait, because its main looper never runs
 * empty.
 */
package com.syvatro.live.control.curriculum.tt;

import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.open;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.texts;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.toastText;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.waitFor;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.video.TTAfterClassVideoActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.TTZSGGEnglishTimuResultActivity;
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailLessonDialog;
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity;
import com.syvatro.live.control.curriculum.tt.stage_report.TTStageReportWebActivity;
import com.syvatro.live.control.others.XpointGotDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The two-teacher class: its lessons and their task dialog, the stage report, the after-class
 * parts' video and photo homework (opened from the after-class part list as it opens them), and the
 * points that the after-class list and the preview hand out once all their tasks are done.
 */
@RunWith(RobolectricTestRunner.class)
public class TTCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, so the backend is up before the first login.
        TestBackend.start();
    }

    @Before
    public void logIn() {
        // Starts the backend again before every test and logs in; signOut logs out after each one.
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /**
     * Waits while the main looper runs for a bounded time: the class detail's title is set on every
     * layout pass, so its looper never runs empty.
     */
    private static void await(String what, BooleanSupplier condition) {
        // The wait is bounded by 600 rounds: 600 × 50 ms is 30 s of looper time, plus 600 × 20 ms,
        // about 12 s, of real sleep.
        for (int i = 0; i < 600; i++) {
            // idleFor advances the paused main looper's clock by 50 ms and runs every task due in
            // that span, so delayed posts fire as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives work on background threads time to finish between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // The failure message names what was awaited.
        fail("timed out waiting for " + what);
    }

    private static TTCurriculumDetailActivity openClass() {
        TTCurriculumDetailActivity detail = open(TTCurriculumDetailActivity.class,
                app -> TTCurriculumDetailActivity.start(app, "201", "2011"));
        // The second lesson's title appearing is taken as the sign that the lesson list has
        // loaded.
        await("the lessons", () -> texts(detail).contains("第2讲 Words"));
        return detail;
    }

    private static void tapLesson(Activity detail, String name) {
        View row = withText(detail.getWindow().getDecorView(), name);
        // The text view is nested inside its row, so the loop climbs its parents until it reaches
        // the view that holds mLessonLayout.
        while (row.findViewById(R.id.mLessonLayout) == null) {
            row = (View) row.getParent();
        }
        AppTesting.touch(row.findViewById(R.id.mLessonLayout));
        // Half a second of looper time lets the tap's dialog or toast appear before the caller
        // checks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aTwoTeacherClassListsItsLessonsAndALessonsTaskOpensFromItsDialog() {
        TTCurriculumDetailActivity detail = openClass();
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("主讲老师：刘老师", "辅导老师：林老师",
                "第1讲 Letters", "已完成1/2", "已完成1/3", "第3讲 Numbers", "未开课", "阶段报告", "发送时间：2024-03-20")));

        tapLesson(detail, "第2讲 Words");
        View content = AppTesting.shownDialog(TTCurriculumDetailLessonDialog.class).getWindow().getDecorView();
        assertTrue(AppTesting.shownTexts(content).containsAll(Arrays.asList("课上复习", "点播", "每日报告")));
        AppTesting.touch(withText(content, "点播"));
        // Tapping 点播 starts WordPassActivity with lesson 2's assignment id and the lesson number
        // as extras.
        Intent wordPass = shadowOf(detail).getNextStartedActivity();
        assertEquals(WordPassActivity.class.getName(), wordPass.getComponent().getClassName());
        assertEquals("2010202", wordPass.getStringExtra("assignmentId"));
        assertEquals(2, wordPass.getIntExtra("lessonNum", 0));
    }

    @Test
    public void aLessonNotYetReachedOpensNoTasks() {
        TTCurriculumDetailActivity detail = openClass();
        // The latest dialog is remembered so the next check can show that tapping the locked
        // lesson opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapLesson(detail, "第3讲 Numbers");
        assertEquals(before, ShadowDialog.getLatestDialog());
        // In place of a dialog, the tap only shows a toast with the screen's own string, and no
        // activity starts.
        assertEquals(detail.getString(2131755911), toastText());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theStageReportRowOpensTheReportPage() {
        TTCurriculumDetailActivity detail = openClass();
        AppTesting.touch(withText(detail.getWindow().getDecorView(), "阶段报告"));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(TTStageReportWebActivity.class.getName(), report.getComponent().getClassName());
        // The report's url reaches the web page as the url extra.
        assertEquals("https://report.example/tt/stage1", report.getStringExtra("url"));
        TTStageReportWebActivity page = Robolectric.buildActivity(TTStageReportWebActivity.class, report).setup().get();
        assertTrue(texts(page).toString(), texts(page).contains("阶段报告"));
    }

    /** The after-class part list of lesson 2, as the lesson dialog's review task opens it. */
    private static TwoTeacherNewPartActivity openAfterClassParts() {
        TwoTeacherNewPartActivity parts = open(TwoTeacherNewPartActivity.class,
                app -> TwoTeacherNewPartActivity.start(app, 2010201, 2, "201", "20102"));
        // Waiting on the first part's title ensures the list is loaded before any row is tapped.
        waitFor(parts, "课后复习：颜色单词");
        return parts;
    }

    /** Taps the text of a row of the after-class part list, as a finger does. */
    private static void tapPart(Activity parts, String text) {
        texts(parts);
        AppTesting.touch(withText(parts.getWindow().getDecorView(), text));
    }

    @Test
    public void theAfterClassTasksAllDoneEarnTheLessonsPoints() {
        // the second video watched, the exercise and the photo handed in: with the first video, every task is done
        JsonObject watch = new JsonObject();
        // This watch row marks the second video of the after-class parts as seen by the logged-in
        // student.
        watch.addProperty("studentId", "s1");
        watch.addProperty("paperPartId", "201020112");
        Backend.get().table("videoWatches").add(watch);
        // The two hand-in rows cover the exercise part and the photo part.
        for (String partId : new String[] {"20102012", "20102013"}) {
            JsonObject handIn = new JsonObject();
            handIn.addProperty("studentId", "s1");
            handIn.addProperty("partId", partId);
            Backend.get().table("tikuHandIns").add(handIn);
        }

        TwoTeacherNewPartActivity parts = open(TwoTeacherNewPartActivity.class,
                app -> TwoTeacherNewPartActivity.start(app, 2010201, 2, "201", "20102"));
        // The test waits on the third task's row, the last one the list shows.
        waitFor(parts, "任务三：拍一拍");
        // the bar with the progress and its button goes; the lesson's task reward is handed out
        Dialog points = AppTesting.shownDialog(XpointGotDialog.class);
        // Once every task is done, the progress bar's "去完成" button must no longer be shown.
        assertFalse(texts(parts).contains("去完成"));
        List<String> shown = AppTesting.shownTexts(points.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20", "完成英语知识练习")));
    }

    @Test
    public void aPreviewAllDoneHandsOutItsPointsAtATouchOfItsButton() {
        // both videos of lesson 3's preview watched and both exercises handed in
        for (String partId : new String[] {"20103013", "20103014"}) {
            JsonObject watch = new JsonObject();
            watch.addProperty("studentId", "s1");
            watch.addProperty("paperPartId", partId);
            Backend.get().table("videoWatches").add(watch);
        }
        for (String partId : new String[] {"20103011", "20103012"}) {
            JsonObject handIn = new JsonObject();
            handIn.addProperty("studentId", "s1");
            handIn.addProperty("partId", partId);
            Backend.get().table("tikuHandIns").add(handIn);
        }

        TwoTeacherKQYXPartActivity preview = open(TwoTeacherKQYXPartActivity.class,
                app -> TwoTeacherKQYXPartActivity.start(app, 2010301, 3, 6, "201", "20103"));
        waitFor(preview, "领取奖励");
        View window = preview.getWindow().getDecorView();
        // The window is laid out before the touch, so the button has a size and can take the tap.
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        AppTesting.touch(withText(window, "领取奖励"));
        Dialog points = AppTesting.shownDialog(XpointGotDialog.class);
        List<String> shown = AppTesting.shownTexts(points.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("5", "完成任务·课前预习")));
        // Once the reward is claimed, its button leaves the preview.
        assertFalse(texts(preview).contains("领取奖励"));
    }

    @Test
    public void anAfterClassVideoOpensInItsPlayer() {
        TwoTeacherNewPartActivity parts = openAfterClassParts();
        tapPart(parts, "课后复习：颜色单词");
        Intent intent = AppTesting.nextStarted(parts);
        assertEquals(TTAfterClassVideoActivity.class.getName(), intent.getComponent().getClassName());
        TTAfterClassVideoActivity video = Robolectric.buildActivity(TTAfterClassVideoActivity.class, intent).setup().get();
        TextView title = video.findViewById(R.id.tv_name);
        // The title is set only after the player screen has loaded, so the test polls for it
        // instead of reading it once.
        AppTesting.waitUntil("the video's name", () -> "课后复习：颜色单词".equals(title.getText().toString()));
    }

    @Test
    public void photoHomeworkShowsItsTaskAndHandingInWithoutAPhotoIsRefused() {
        TwoTeacherNewPartActivity parts = openAfterClassParts();
        tapPart(parts, "将书本上的作业拍照上传");
        Intent intent = AppTesting.nextStarted(parts);
        assertEquals(TTAfterClassPhotoActivity.class.getName(), intent.getComponent().getClassName());
        TTAfterClassPhotoActivity photo = Robolectric.buildActivity(TTAfterClassPhotoActivity.class, intent).setup().get();
        waitFor(photo, "拍照上传");
        assertTrue(texts(photo).toString(), texts(photo).containsAll(Arrays.asList("第2次课 知识巩固", "将书本上本讲的作业拍照上传", "提交")));
        AppTesting.touch(withText(photo.getWindow().getDecorView(), "提交"));
        // Tapping submit with no photo chosen is refused with this toast, and nothing is handed
        // in.
        assertEquals("最少上传1张图片哦", toastText());
    }

    @Test
    public void aCorrectedPhotoHomeworkOpensItsResultWithTheAccuracy() {
        // the photo was handed in, and the teacher marked it right and sent its report
        JsonArray pictures = new JsonArray();
        // A single picture goes with the corrected answer.
        pictures.add("oss/answers/s1/homework.jpg");
        JsonObject report = handInCorrectedPhotoHomework(pictures);

        TwoTeacherNewPartActivity parts = openAfterClassParts();
        tapPart(parts, "将书本上的作业拍照上传");
        Intent intent = AppTesting.nextStarted(parts);
        assertEquals(TTZSGGEnglishTimuResultActivity.class.getName(), intent.getComponent().getClassName());
        // Because the photo part has been handed in, its row opens the result screen rather than
        // the photo screen.
        Activity result = Robolectric.buildActivity(TTZSGGEnglishTimuResultActivity.class, intent).setup().get();
        waitFor(result, "100%");
        // the row (handed in: status 2) opens it with toSetChecked false, so the report stays unread
        assertEquals(0, report.get("readFlag").getAsInt());
        // opened to be checked, as a push opens it, the report is marked read
        Activity checked = Robolectric.buildActivity(TTZSGGEnglishTimuResultActivity.class, intent.putExtra("toSetChecked", true)).setup().get();
        waitFor(checked, "100%");
        assertEquals(1, report.get("readFlag").getAsInt());
    }

    @Test
    public void aCorrectedPhotoHomeworkWithNoPhotosStillShowsItsAccuracy() {
        // handed in and marked right by the teacher, but no photo came with the answer
        handInCorrectedPhotoHomework(null);

        TwoTeacherNewPartActivity parts = openAfterClassParts();
        tapPart(parts, "将书本上的作业拍照上传");
        Intent intent = AppTesting.nextStarted(parts);
        Activity result = Robolectric.buildActivity(TTZSGGEnglishTimuResultActivity.class, intent).setup().get();
        waitFor(result, "100%");
    }

    /** The photo homework handed in, its answer marked right with these pictures, and its unread report. */
    private static JsonObject handInCorrectedPhotoHomework(JsonArray pictures) {
        JsonObject handIn = new JsonObject();
        handIn.addProperty("studentId", "s1");
        // Part 20102013 is the photo homework, the same part id the all-done test hands in.
        handIn.addProperty("partId", "20102013");
        Backend.get().table("tikuHandIns").add(handIn);
        JsonObject answer = new JsonObject();
        answer.addProperty("studentId", "s1");
        answer.addProperty("questionId", 201020131);
        // When there are no pictures, the key is omitted rather than set to JSON null.
        if (pictures != null) {
            answer.add("stuAnswerPicList", pictures);
        }
        answer.addProperty("rightFlag", 1);
        answer.addProperty("correctFlag", 2);
        Backend.get().table("tikuAnswers").add(answer);
        JsonObject report = new JsonObject();
        report.addProperty("studentId", "s1");
        report.addProperty("curriculumType", "shuangshi");
        report.addProperty("feedType", "NoticeKTBG");
        report.addProperty("reportId", "2010201");
        // The report starts unread; it is returned so that a test can check its readFlag
        // afterwards.
        report.addProperty("readFlag", 0);
        Backend.get().table("studyReports").add(report);
        return report;
    }
}
