/*
 * Tests the report list activity and the report pages it opens, logging in before and out after
 * each test. openReports starts the list through its companion start method and builds it from the
 * queued intent. It then waits until firstReport finds a report title lying wholly on screen.
 * openFirst touches that title and builds whatever activity the started intent names. readMark
 * climbs from the same title to its row to find the read mark. Read state is checked by opening a
 * report and then building a fresh list, waiting for its first read mark to be gone.
 */
package com.syvatro.live.control.webreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.synolor.common.base.view.activity.web.CommonWebViewActivity2;
import com.synolor.common.widget.webView.ProgressWebView;
import com.tencent.smtt.sdk.WebView;
import com.syvatro.live.R;
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity;
import com.syvatro.live.control.webreport.stage.TTStageReportWebActivity;
import com.syvatro.live.control.webreport.stage.TenNewStageReportWebActivity;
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


/** The report lists of the Me tab (ReportListActivity, as PersonalMenuClickActionHelper opens it) and the report pages. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Started once for the class, before the per-test login that relies on it.
     */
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

    /**
     * Returns the list only once a fully shown report title exists; name may be null, as several
     * tests pass.
     */
    private static ReportListActivity openReports(String curriculumType, String feedType, String name) {
        Application app = RuntimeEnvironment.getApplication();
        ReportListActivity.Companion.start(app, curriculumType, feedType, name);
        // setup() carries the activity through create, start and resume, so its views and loading
        // begin before the wait.
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppTesting.waitUntil("the reports", () -> firstReport(list) != null);
        return list;
    }

    /** The title of the list's first report, the list dragged from its top until the title lies wholly on the screen. */
    private static View firstReport(ReportListActivity list) {
        AbsListView listView = list.findViewById(R.id.mReportLv);
        // Scrolls back to the top half a list height at a time, idling the main looper after each
        // step so rows are laid out before canScrollList is asked again.
        while (listView.canScrollList(-1)) {
            listView.scrollListBy(-listView.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Rect shown = new Rect();
        while (true) {
            // Rows lacking either the title or the content layout are passed over; the first row
            // with both decides whether the title is returned or the list scrolls on.
            for (int i = 0; i < listView.getChildCount(); i++) {
                View title = listView.getChildAt(i).findViewById(R.id.mTitleTv);
                if (title != null && listView.getChildAt(i).findViewById(R.id.mContentLl) != null) {
                    // A title 40 px tall with only 25 px on screen gives shown.height() 25, so it
                    // is not returned and the loop breaks out to scroll down.
                    if (title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight()) {
                        return title;
                    }
                    break;
                }
            }
            // Reaching the bottom with no wholly shown title gives null, which the wait in
            // openReports treats as not yet loaded.
            if (!listView.canScrollList(1)) {
                return null;
            }
            // Moves down a quarter of the list height, then idles so the new rows are laid out
            // before the next check.
            listView.scrollListBy(listView.getHeight() / 4);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The read mark of the list's first report. */
    private static View readMark(ReportListActivity list) {
        View row = firstReport(list);
        // Climbs to the direct child of the list view, because the read mark is searched for in
        // the whole row rather than beside the title.
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.mHasReadedIv);
    }

    /** Touches the list's first report and opens the page it starts. */
    private static Activity openFirst(ReportListActivity list) {
        AppTesting.touch(firstReport(list));
        // The intent started by the touch names the page class, which is loaded by reflection so
        // any report activity type can be built.
        Intent page = AppTesting.nextStarted(list);
        try {
            return Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theGrowthReportListShowsTheReportsAndOpeningOneMarksItRead() {
        ReportListActivity list = openReports("xhOneOnOne", "NoticeCZBG", "成长报告");
        // Before the report is opened, both the count and the report title must be shown and its
        // read mark visible.
        assertTrue(AppTesting.shownTexts(list).containsAll(java.util.Arrays.asList("2 份", "月成长报告")));
        assertEquals(View.VISIBLE, readMark(list).getVisibility());

        Activity page = openFirst(list);
        assertEquals(OOCZBGWebActivity.class, page.getClass());
        assertTrue(AppTesting.shownTexts(page).contains("成长报告"));
        // the report page has loaded (the host runs no web content)
        WebView web = ((ProgressWebView) page.findViewById(R.id.base_webview)).getWebView();
        // Progress 100 is sent through the page's chrome client by hand, standing in for the page
        // finishing its load.
        web.getWebChromeClient().onProgressChanged(web, 100);

        // A new list is built so the read mark reflects what the list loads afresh, not the old
        // list's rows.
        ReportListActivity again = openReports("xhOneOnOne", "NoticeCZBG", "成长报告");
        AppTesting.waitUntil("the report read", () -> readMark(again).getVisibility() == View.GONE);
    }

    @Test
    public void sharingTheGrowthReportBeforeItsShareInfoCameLeavesThePageOpen() {
        Activity page = openFirst(openReports("xhOneOnOne", "NoticeCZBG", "成长报告"));
        WebView web = ((ProgressWebView) page.findViewById(R.id.base_webview)).getWebView();
        ((CommonWebViewActivity2.JavascriptInterface) shadowOf((android.webkit.WebView) web.getView())
                .getJavascriptInterface("Callback")).redirect("ShareTrajectory", new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTesting.shownTexts(page).contains("成长报告"));
    }

    @Test
    public void theTutorPlanListShowsItsPlans() {
        ReportListActivity list = openReports("xhOneOnOne", "NoticeFDFA", null);
        assertTrue(AppTesting.shownTexts(list).contains("2 份"));
    }

    @Test
    public void theStageClassAndLiveReportPagesOpenWithTheirTitles() {
        // Each row gives curriculum type, feed type, expected page class and a text that page must
        // show; the list name is null in every row.
        Object[][] kinds = {
                {"shiRenKeTang", "NoticeJDBG", TenNewStageReportWebActivity.class, "阶段报告"},
                {"shuangshi", "NoticeSSJDBG", TTStageReportWebActivity.class, "阶段报告"},
                {"shiRenKeTang", "NoticeBJBG", TenBJBGWebActivity.class, "班级报告"},
        };
        for (Object[] kind : kinds) {
            Activity page = openFirst(openReports((String) kind[0], (String) kind[1], null));
            assertEquals(kind[2], page.getClass());
            assertTrue(AppTesting.shownTexts(page).toString(), AppTesting.shownTexts(page).contains(kind[3]));
        }
    }

    @Test
    public void aTenPersonLessonReportShowsItsLessonAndIsMarkedRead() {
        Application app = RuntimeEnvironment.getApplication();
        // The lesson page is started directly rather than from a list; afterwards the lesson
        // report list must show its first report as read.
        TenReportWebActivity.start(app, "401", "三年级英语十人班", "40103", 3, "KTBG-40103", "http://127.0.0.1/reports/NoticeKTBG/KTBG-40103");
        Activity page = Robolectric.buildActivity(TenReportWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The asserted text carries the same 3 that is passed to start.
        assertTrue(AppTesting.shownTexts(page).contains("第3次课"));

        ReportListActivity list = openReports("shiRenKeTang", "NoticeKTBG", "课堂报告");
        AppTesting.waitUntil("the report read", () -> readMark(list).getVisibility() == View.GONE);
    }

    @Test
    public void aTwoTeacherLessonReportShowsItsLessonAndIsMarkedRead() {
        Application app = RuntimeEnvironment.getApplication();
        TTReportWebActivity.start(app, "201", "三年级英语双师班", "20103", 3, "SSKTBG-20103", "http://127.0.0.1/reports/NoticeKTBG/SSKTBG-20103");
        Activity page = Robolectric.buildActivity(TTReportWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The expected lesson text carries the 3 passed to start.
        assertTrue(AppTesting.shownTexts(page).contains("第3次课 学习报告"));

        ReportListActivity list = openReports("shuangshi", "NoticeKTBG", "课堂报告");
        AppTesting.waitUntil("the report read", () -> readMark(list).getVisibility() == View.GONE);
    }

    @Test
    public void aTenPersonStageReportShowsItsName() {
        // A plain activity is built and passed as the caller, so the page is built from the intent
        // recorded on that activity's shadow rather than the application's.
        Activity coursePage = Robolectric.buildActivity(Activity.class).setup().get();
        com.syvatro.live.control.webreport.stage.TenStageReportWebActivity.start(coursePage,
                "http://127.0.0.1/reports/NoticeJDBG/JDBG-401-1", "阶段报告(一)", "JDBG-401-1", "401");
        Activity page = Robolectric.buildActivity(com.syvatro.live.control.webreport.stage.TenStageReportWebActivity.class,
                shadowOf(coursePage).getNextStartedActivity()).setup().get();
        assertTrue(AppTesting.shownTexts(page).contains("阶段报告(一)"));
    }
}
