package com.syvatro.live.control.curriculum.detail.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.synolor.common.account.UserSession;
import com.synolor.framework.util.CacheDirs;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity;
import com.syvatro.live.control.webreport.XhooKtfkWebActivity;
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The one-on-one course page, as My courses opens it (MyCurriculumAction), and what its header and lessons open. */
@RunWith(RobolectricTestRunner.class)
public class OOCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** Lays out the view's whole window on a tall screen, so that a touch reaches every row. */
    static void layOut(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 20000);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static OOCurriculumDetailActivity openCourse() {
        Application app = RuntimeEnvironment.getApplication();
        OOCurriculumDetailActivity.start(app, "101", "三年级数学一对一", "20", "3");
        OOCurriculumDetailActivity screen = open(OOCurriculumDetailActivity.class, shadowOf(app).getNextStartedActivity());
        AppTesting.waitUntil("the lessons", () -> listTexts(screen).contains("已上2次课"));
        return screen;
    }

    private static List<String> listTexts(OOCurriculumDetailActivity screen) {
        View list = screen.findViewById(R.id.mListView);
        layOut(list);
        return AppTesting.shownTexts(list);
    }

    /** The task cards of the newest lesson, which the page opens by itself. */
    private static RecyclerView taskCards(OOCurriculumDetailActivity screen) {
        ViewGroup list = screen.findViewById(R.id.mListView);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView cards = list.getChildAt(i).findViewById(R.id.moreRecyclerView);
            if (cards != null) {
                layOut(cards);
                return cards;
            }
        }
        throw new AssertionError("no lesson row");
    }

    /** Touches the view as a finger does, and returns the screen that starts. */
    private static Intent tap(Activity screen, View view) {
        layOut(view);
        AppTesting.touch(view);
        Intent next = AppTesting.nextStarted(screen);
        try {
            Thread.sleep(450); // the debounced listeners take one tap per 400 ms
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return next;
    }

    @Test
    public void theCoursePageShowsTheReportCountsTheNextLessonAndTheFinishedLessons() {
        List<String> texts = listTexts(openCourse());

        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级数学一对一", "共2份",
                "2024-03-12 周二 18:00-19:30", "王老师 | 小数乘法", "中山校区", "已上2次课",
                "2024-03-05 周二 18:00-19:30", "王老师 | 小数加减法", "2024-02-27 周二 18:00-19:30")));
    }

    @Test
    public void theTotalTimeDialogShowsTheStudyTime() {
        OOCurriculumDetailActivity screen = openCourse();
        View totalTime = screen.findViewById(R.id.mTotalTimeLayout);
        layOut(totalTime);
        AppTesting.touch(((android.view.ViewGroup) totalTime).getChildAt(0));

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppTesting.shownTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("20", "3.5")));
        AppTesting.touch(((android.view.ViewGroup) dialog.findViewById(R.id.mCloseLayout)).getChildAt(0));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theNewestLessonsTaskCardsOpenThePlanTheWrongQuestionReviewAndTheFeedback() {
        OOCurriculumDetailActivity screen = openCourse();
        RecyclerView cards = taskCards(screen);
        assertEquals(Arrays.asList("学生教案", "错题复习", "课堂反馈"), AppTesting.shownTexts(cards));

        Intent plan = tap(screen, cards.getChildAt(0).findViewById(R.id.mContentTv));
        assertEquals(OOPdfWaitingActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("302", plan.getStringExtra("teachPlanId"));
        Intent review = tap(screen, cards.getChildAt(1).findViewById(R.id.mContentTv));
        assertEquals(WQRActivity.class.getName(), review.getComponent().getClassName());
        Intent feedback = tap(screen, cards.getChildAt(2).findViewById(R.id.mContentTv));
        assertEquals(XhooKtfkWebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("R8", feedback.getStringExtra("reportId"));
    }

    @Test
    public void aPlanStillBeingMadeIsWaitedForAndThenOpened() {
        OOCurriculumDetailActivity screen = openCourse();
        Intent waiting = tap(screen, taskCards(screen).getChildAt(0).findViewById(R.id.mContentTv));
        OOPdfWaitingActivity wait = open(OOPdfWaitingActivity.class, waiting);

        AppTesting.waitUntil("the PDF to be made", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return wait.isFinishing();
        });
        Intent document = shadowOf(wait).getNextStartedActivity();
        assertEquals(DocumentViewActivity.class.getName(), document.getComponent().getClassName());
        assertEquals(6, document.getIntExtra("flag", 0));
        assertEquals("302", document.getStringExtra("reportID"));
        assertTrue(document.getStringExtra("url").endsWith("/files/teachplan-302.pdf"));
    }

    @Test
    public void theFeedbackPageIsMarkedReadSoTheCardLosesItsDot() {
        OOCurriculumDetailActivity screen = openCourse();
        Intent feedback = tap(screen, taskCards(screen).getChildAt(2).findViewById(R.id.mContentTv));
        XhooKtfkWebActivity page = open(XhooKtfkWebActivity.class, feedback);
        assertTrue(AppTesting.shownTexts(page).contains("第2次课 课堂反馈"));

        OOCurriculumDetailActivity again = openCourse();
        AppTesting.waitUntil("the feedback card without its dot", () ->
                taskCards(again).getChildAt(2).findViewById(R.id.mStatusIcon).getVisibility() == View.INVISIBLE);
    }

    /** The row of a list that shows the text. */
    private static View row(Activity screen, String text) {
        ViewGroup list = screen.findViewById(R.id.mListView);
        AppTesting.waitUntil(text, () -> {
            layOut(list);
            return AppTesting.shownTexts(list).contains(text);
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTesting.shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void theTutorPlansOpenAPdfPlanInTheDocumentViewerAndAnImagePlanInTheImageList() {
        OOCurriculumDetailActivity screen = openCourse();
        OOGFFAListActivity plans = open(OOGFFAListActivity.class, tap(screen, screen.findViewById(R.id.mGFFATotalTv)));

        Intent pdf = tap(plans, row(plans, "2024年3月8日"));
        assertEquals(DocumentViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(4, pdf.getIntExtra("flag", 0));
        assertEquals("g2", pdf.getStringExtra("reportID"));
        Intent images = tap(plans, row(plans, "2024年2月3日"));
        assertEquals(OOImageListActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("GFFA", images.getStringExtra("type"));
        assertEquals("g1", images.getStringExtra("reportID"));
    }

    @Test
    public void theExamAnalysesListTheirTermAndOpenAPdfAnalysis() {
        OOCurriculumDetailActivity screen = openCourse();
        OOJCFXListActivity analyses = open(OOJCFXListActivity.class, tap(screen, screen.findViewById(R.id.mJCFXTotalTv)));
        row(analyses, "三年级 上学期 期末");

        Intent pdf = tap(analyses, row(analyses, "三年级 下学期 月考"));
        assertEquals(DocumentViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(5, pdf.getIntExtra("flag", 0));
        assertEquals("a2", pdf.getStringExtra("reportID"));
    }

    @Test
    public void anImageAnalysisShowsItsPagesAndIsMarkedRead() {
        OOCurriculumDetailActivity screen = openCourse();
        OOJCFXListActivity analyses = open(OOJCFXListActivity.class, tap(screen, screen.findViewById(R.id.mJCFXTotalTv)));
        assertEquals(View.VISIBLE, row(analyses, "三年级 上学期 期末").findViewById(R.id.mRedPointIcon).getVisibility());

        OOImageListActivity images = open(OOImageListActivity.class, tap(analyses, row(analyses, "三年级 上学期 期末")));
        AppTesting.waitUntil("the two pages", () -> images.adapter != null && images.adapter.getCount() == 2);

        OOJCFXListActivity again = open(OOJCFXListActivity.class, tap(screen, screen.findViewById(R.id.mJCFXTotalTv)));
        AppTesting.waitUntil("the analysis read", () ->
                row(again, "三年级 上学期 期末").findViewById(R.id.mRedPointIcon).getVisibility() == View.GONE);
    }

    @Test
    public void aPdfPlanIsDownloadedForTheViewerAndMarkedRead() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { // the PDF renderer is native code the host lacks
            if (!(e instanceof LinkageError)) {
                handler.uncaughtException(thread, e);
            }
        });
        try {
            downloadThePlan();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    private static void downloadThePlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> type : java.util.Arrays.asList(
                FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class)) {
            // the download service the manifest declares, bound as the system binds it
            android.app.Service service = Robolectric.setupService(type);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        }
        OOCurriculumDetailActivity screen = openCourse();
        OOGFFAListActivity plans = open(OOGFFAListActivity.class, tap(screen, screen.findViewById(R.id.mGFFATotalTv)));
        assertEquals(View.VISIBLE, row(plans, "2024年3月8日").findViewById(R.id.mRedPointIcon).getVisibility());
        Intent pdf = tap(plans, row(plans, "2024年3月8日"));
        DocumentViewActivity viewer = open(DocumentViewActivity.class, pdf);

        java.io.File file = new java.io.File(CacheDirs.getLessonDir(app, UserSession.getInstance().getStudentId(),
                pdf.getStringExtra("url"), pdf.getStringExtra("title") + ".pdf"));
        AppTesting.waitUntil("the PDF downloaded", () -> file.length() > 0 && !viewer.isDestroyed());
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF"));
        OOGFFAListActivity again = open(OOGFFAListActivity.class, tap(screen, screen.findViewById(R.id.mGFFATotalTv)));
        AppTesting.waitUntil("the plan read", () ->
                row(again, "2024年3月8日").findViewById(R.id.mRedPointIcon).getVisibility() == View.GONE);
    }
}
