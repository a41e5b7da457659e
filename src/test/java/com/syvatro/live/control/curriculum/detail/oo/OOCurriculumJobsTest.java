/*
 * Drives the one-on-one course page, and the screens it opens, under Robolectric against the test
 * backend, started once per class, with a log-in before each test and a log-out after. The helpers
 * look for texts as a user would. listTexts and shown scroll the page's mListView from its top,
 * textView searches only visible views, and rowOf climbs to a list row. tap touches a view, takes
 * the activity it starts and waits out the debounce. Since started activities are not launched,
 * each test builds the next screen from the captured intent with open. The tests check header and
 * lesson texts, a parcel round trip, the total-time dialog, the intents that cards and list rows
 * produce, and unread marks that clear when a list is opened again.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOFinishCourse;
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before tests read them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static OOCurriculumDetailActivity openCourse() {
        Application app = RuntimeEnvironment.getApplication();
        // start() leaves its intent on the application; it is then built into the screen, which is
        // returned only once the finished-lesson count has loaded.
        OOCurriculumDetailActivity.start(app, "101", "三年级数学一对一", "20", "3");
        OOCurriculumDetailActivity screen = open(OOCurriculumDetailActivity.class, shadowOf(app).getNextStartedActivity());
        AppTesting.waitUntil("the lessons", () -> AppTesting.shownTexts(screen).contains("已上2次课"));
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToTop(AbsListView list) {
        // Scrolls up half a height at a time, idling after each step so the list lays out the rows
        // it brings in.
        while (list.canScrollList(-1)) {
            list.scrollListBy(-list.getHeight() / 2);
            idle();
        }
    }

    /** The texts of the screen's list, read as a user does: from its top, scrolling it to its end. */
    private static List<String> listTexts(Activity screen) {
        AbsListView list = screen.findViewById(R.id.mListView);
        scrollToTop(list);
        // A LinkedHashSet keeps the order texts are first seen in and drops those seen again,
        // since each half-height step overlaps the one before.
        Set<String> texts = new LinkedHashSet<>(AppTesting.shownTexts(list));
        while (list.canScrollList(1)) {
            // Half a height per step means no row can pass between two reads.
            list.scrollListBy(list.getHeight() / 2);
            idle();
            texts.addAll(AppTesting.shownTexts(list));
        }
        return new ArrayList<>(texts);
    }

    /** The shown text view under the view that reads the text. */
    private static TextView textView(View view, String text) {
        // A hidden or gone view ends the search under it, so text the user cannot see is never
        // returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with any CharSequence the view holds, a styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order: the first matching descendant is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The text of the screen's list, found as a user does: the list dragged from its top until the text lies wholly on
     * the screen (waiting for the list to load).
     */
    public static TextView shown(Activity screen, String text) {
        AbsListView list = screen.findViewById(R.id.mListView);
        // A one-element array, because the lambda cannot assign a local variable.
        TextView[] found = new TextView[1];
        AppTesting.waitUntil(text, () -> {
            // Each retry starts again from the list's top, so rows loaded since the last try are
            // also passed over.
            scrollToTop(list);
            Rect onScreen = new Rect();
            while (true) {
                found[0] = textView(list, text);
                // The text counts as shown only when its visible rectangle matches its full size;
                // a 40 px tall text with 25 px on screen keeps the list scrolling.
                if (found[0] != null && found[0].getGlobalVisibleRect(onScreen)
                        && onScreen.height() == found[0].getHeight() && onScreen.width() == found[0].getWidth()) {
                    return true;
                }
                if (!list.canScrollList(1)) {
                    // At the end of the list without a match, false makes waitUntil try again,
                    // after more data may have loaded.
                    return false;
                }
                // A third of a height per step, so a text cut off at the bottom edge comes wholly
                // into view within a step or two.
                list.scrollListBy(list.getHeight() / 3);
                idle();
            }
        });
        return found[0];
    }

    /** The list's row that holds the view. */
    private static View rowOf(View view) {
        // The row is the list's direct child.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Touches the view as a finger does, and returns the screen that starts. */
    private static Intent tap(Activity screen, View view) {
        AppTesting.touch(view);
        // The started intent is taken before the pause, right after the touch that caused it.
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

        // One list holds the header, the next-lesson block and the finished lessons, so all their
        // texts are gathered by scrolling.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级数学一对一", "个辅方案", "阶测分析", "共2份", "下次课程",
                "2024-03-12 周二 18:00-19:30", "王老师 | 小数乘法", "中山校区", "已上2次课",
                "2024-03-05 周二 18:00-19:30", "王老师 | 小数加减法", "2024-02-27 周二 18:00-19:30")));
    }

    @Test
    public void theFinishedLessonsKeepTheirListAndTotalThroughAParcel() {
        OOCurriculumContent.NextCourse lesson = new OOCurriculumContent.NextCourse();
        lesson.setCourseId("9001");
        OOFinishCourse finished = new OOFinishCourse();
        finished.setList(new ArrayList<>(Arrays.asList(lesson)));
        finished.setTotal(2);
        Parcel parcel = Parcel.obtain();
        finished.writeToParcel(parcel, 0);
        // The read position goes back to the start before reading; otherwise it would begin past
        // the written data.
        parcel.setDataPosition(0);
        OOFinishCourse read = OOFinishCourse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, read.getTotal());
        assertEquals("9001", read.getList().get(0).getCourseId());
    }

    @Test
    public void theTotalTimeDialogShowsTheStudyTime() {
        OOCurriculumDetailActivity screen = openCourse();
        // The search is kept within the total-time layout, so only that label is tapped.
        AppTesting.touch(textView(screen.findViewById(R.id.mTotalTimeLayout), "学习总时长"));

        OOCurriculumDetailTotalTimeDialog dialog = AppTesting.shownDialog(OOCurriculumDetailTotalTimeDialog.class);
        List<String> texts = AppTesting.shownTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("20", "3.5")));
        AppTesting.touch(textView(dialog.findViewById(R.id.mCloseLayout), "关闭"));
        // The close button dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theNewestLessonsTaskCardsOpenThePlanTheWrongQuestionReviewAndTheFeedback() {
        OOCurriculumDetailActivity screen = openCourse();
        // The row holding "学生教案" is the newest lesson, and its card grid lists its three tasks in
        // that order.
        RecyclerView cards = rowOf(shown(screen, "学生教案")).findViewById(R.id.moreRecyclerView);
        assertEquals(Arrays.asList("学生教案", "错题复习", "课堂反馈"), AppTesting.shownTexts(cards));

        Intent plan = tap(screen, shown(screen, "学生教案"));
        assertEquals(OOPdfWaitingActivity.class.getName(), plan.getComponent().getClassName());
        // The plan and report ids come from the backend's data for this lesson.
        assertEquals("302", plan.getStringExtra("teachPlanId"));
        Intent review = tap(screen, shown(screen, "错题复习"));
        assertEquals(WQRActivity.class.getName(), review.getComponent().getClassName());
        Intent feedback = tap(screen, shown(screen, "课堂反馈"));
        assertEquals(XhooKtfkWebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("R8", feedback.getStringExtra("reportId"));
    }

    @Test
    public void aPlanStillBeingMadeIsWaitedForAndThenOpened() {
        OOCurriculumDetailActivity screen = openCourse();
        Intent waiting = tap(screen, shown(screen, "学生教案"));
        OOPdfWaitingActivity wait = open(OOPdfWaitingActivity.class, waiting);

        AppTesting.waitUntil("the PDF to be made", () -> {
            // Each check lets 3 s of looper time pass, in which the waiting screen can poll and
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return wait.isFinishing();
        });
        // The viewer the waiting screen started; it passes flag 6, while the tutor plan below
        // passes 4 and the analysis 5.
        Intent document = shadowOf(wait).getNextStartedActivity();
        assertEquals(DocumentViewActivity.class.getName(), document.getComponent().getClassName());
        assertEquals(6, document.getIntExtra("flag", 0));
        assertEquals("302", document.getStringExtra("reportID"));
        assertTrue(document.getStringExtra("url").endsWith("/files/teachplan-302.pdf"));
    }

    @Test
    public void theFeedbackPageIsMarkedReadSoTheCardLosesItsDot() {
        OOCurriculumDetailActivity screen = openCourse();
        Intent feedback = tap(screen, shown(screen, "课堂反馈"));
        XhooKtfkWebActivity page = open(XhooKtfkWebActivity.class, feedback);
        assertTrue(AppTesting.shownTexts(page).contains("第2次课 课堂反馈"));

        // A second course page is built, so the card's state is fetched again after the feedback
        // page was opened.
        OOCurriculumDetailActivity again = openCourse();
        AppTesting.waitUntil("the feedback card without its dot", () ->
                ((View) shown(again, "课堂反馈").getParent()).findViewById(R.id.mStatusIcon).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theTutorPlansOpenAPdfPlanInTheDocumentViewerAndAnImagePlanInTheImageList() {
        OOCurriculumDetailActivity screen = openCourse();
        OOGFFAListActivity plans = open(OOGFFAListActivity.class, tap(screen, shown(screen, "个辅方案")));

        Intent pdf = tap(plans, shown(plans, "2024年3月8日"));
        assertEquals(DocumentViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(4, pdf.getIntExtra("flag", 0));
        assertEquals("g2", pdf.getStringExtra("reportID"));
        Intent images = tap(plans, shown(plans, "2024年2月3日"));
        assertEquals(OOImageListActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("GFFA", images.getStringExtra("type"));
        assertEquals("g1", images.getStringExtra("reportID"));
    }

    @Test
    public void theExamAnalysesListTheirTermAndOpenAPdfAnalysis() {
        OOCurriculumDetailActivity screen = openCourse();
        OOJCFXListActivity analyses = open(OOJCFXListActivity.class, tap(screen, shown(screen, "阶测分析")));
        // The first analysis is shown with its term label before the second one is tapped.
        shown(analyses, "三年级 上学期 期末");

        Intent pdf = tap(analyses, shown(analyses, "三年级 下学期 月考"));
        assertEquals(DocumentViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(5, pdf.getIntExtra("flag", 0));
        assertEquals("a2", pdf.getStringExtra("reportID"));
    }

    @Test
    public void anImageAnalysisShowsItsPagesAndIsMarkedRead() {
        OOCurriculumDetailActivity screen = openCourse();
        OOJCFXListActivity analyses = open(OOJCFXListActivity.class, tap(screen, shown(screen, "阶测分析")));
        // The analysis shows its red point before it has been opened.
        assertEquals(View.VISIBLE, rowOf(shown(analyses, "三年级 上学期 期末")).findViewById(R.id.mRedPointIcon).getVisibility());

        OOImageListActivity images = open(OOImageListActivity.class, tap(analyses, shown(analyses, "三年级 上学期 期末")));
        // The adapter field is read directly, once the analysis's two pages have loaded.
        AppTesting.waitUntil("the two pages", () -> images.adapter != null && images.adapter.getCount() == 2);
        // The content layout turning GONE marks the first page as loaded; the failure layout must
        // stay GONE.
        AppTesting.waitUntil("the first page loaded", () -> images.findViewById(R.id.content_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, images.findViewById(R.id.fail_layout).getVisibility());
        assertTrue(((ImageView) images.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        ImagesPreviewActivity preview = open(ImagesPreviewActivity.class, tap(images, images.findViewById(R.id.image)));
        AppTesting.waitUntil("the page in the preview", () ->
                ((ImageView) preview.findViewById(R.id.imageview)).getDrawable() instanceof BitmapDrawable);
        // The preview's counter reads the first of the two pages.
        assertTrue(AppTesting.shownTexts(preview).toString(), AppTesting.shownTexts(preview).contains("1/2"));

        // Opened again from the first course page; the red point clears once the read has reached
        // the backend.
        OOJCFXListActivity again = open(OOJCFXListActivity.class, tap(screen, shown(screen, "阶测分析")));
        AppTesting.waitUntil("the analysis read", () ->
                rowOf(shown(again, "三年级 上学期 期末")).findViewById(R.id.mRedPointIcon).getVisibility() == View.GONE);
    }

    @Test
    public void aPdfPlanIsDownloadedForTheViewerAndMarkedRead() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // UnsatisfiedLinkError is a LinkageError, so the renderer's missing native library is
        // ignored while every other uncaught error is still passed to the saved handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { // the PDF renderer is native code the host lacks
            if (!(e instanceof LinkageError)) {
                handler.uncaughtException(thread, e);
            }
        });
        try {
            downloadThePlan();
        } finally {
            // Restored in finally, so later tests get the usual handler even if the download
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    private static void downloadThePlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both kinds of download service are bound, so the downloader finds a binder whichever
        // process mode it uses.
        for (Class<? extends android.app.Service> type : java.util.Arrays.asList(
                FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class)) {
            // the download service the manifest declares, bound as the system binds it
            android.app.Service service = Robolectric.setupService(type);
            // Robolectric then answers a bindService call for this component with the service's
            // own binder.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        }
        OOCurriculumDetailActivity screen = openCourse();
        // The header's unread mark must be drawn on screen, not only set to visible.
        assertTrue("the header's unread mark", rowOf(shown(screen, "个辅方案")).findViewById(R.id.mGFFANewIcon).getGlobalVisibleRect(new Rect()));
        OOGFFAListActivity plans = open(OOGFFAListActivity.class, tap(screen, shown(screen, "个辅方案")));
        assertEquals(View.VISIBLE, rowOf(shown(plans, "2024年3月8日")).findViewById(R.id.mRedPointIcon).getVisibility());
        Intent pdf = tap(plans, shown(plans, "2024年3月8日"));
        DocumentViewActivity viewer = open(DocumentViewActivity.class, pdf);

        // The cache path is built from the student id, the plan's URL and its title plus ".pdf",
        // the same parts the download is saved under.
        java.io.File file = new java.io.File(CacheDirs.getLessonDir(app, UserSession.getInstance().getStudentId(),
                pdf.getStringExtra("url"), pdf.getStringExtra("title") + ".pdf"));
        // Waits for a non-empty file while the viewer is still alive.
        AppTesting.waitUntil("the PDF downloaded", () -> file.length() > 0 && !viewer.isDestroyed());
        // "%PDF" is the PDF format's file header, so the file holds a PDF rather than an error
        // page.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF"));
        OOGFFAListActivity again = open(OOGFFAListActivity.class, tap(screen, shown(screen, "个辅方案")));
        // Opening the plan marks it read, so the reopened list shows no red point.
        AppTesting.waitUntil("the plan read", () ->
                rowOf(shown(again, "2024年3月8日")).findViewById(R.id.mRedPointIcon).getVisibility() == View.GONE);
    }
}
