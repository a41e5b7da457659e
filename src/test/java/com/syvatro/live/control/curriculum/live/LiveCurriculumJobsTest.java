/*
 * Opens course 6011's live-class page through its Companion start call, builds the started
 * activity with Robolectric, and reads or touches its lesson list. Both list helpers first drag
 * the list back to its top and then move it in fixed steps, idling the main looper after each step
 * so the list lays out the rows that come into view. The tests then check the texts gathered this
 * way and the intents that touched rows start.
 */
package com.syvatro.live.control.curriculum.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.live.detail.LiveCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity;
import com.syvatro.live.control.webreport.LiveReportWebActivity;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The live course page, as My courses opens it (MyCurriculumAction): its lessons, the room and the class reports. */
@RunWith(RobolectricTestRunner.class)
public class LiveCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class, while login and logout run around every test, so no
        // session carries from one test into the next.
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

    private static LiveCurriculumDetailActivity openCourse() {
        Application app = RuntimeEnvironment.getApplication();
        // The start call leaves an intent on the application, and Robolectric does not launch it
        // by itself, so the next line takes that intent back and builds the activity from it; the
        // two steps must stay in this order.
        LiveCurriculumDetailActivity.Companion.start(app, "6011");
        LiveCurriculumDetailActivity screen = Robolectric.buildActivity(LiveCurriculumDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // "第2次课" only signals that the lesson rows have arrived; the tests below read rows further
        // down the list.
        AppTesting.waitUntil("the lessons", () -> AppTesting.shownTexts(screen).contains("第2次课"));
        return screen;
    }

    private static void scrollToTop(AbsListView list) {
        // canScrollList(-1) turns false once the first row sits at the top; idling after each
        // half-height step lets the list settle, so the next check sees fresh layout.
        while (list.canScrollList(-1)) {
            list.scrollListBy(-list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the page's list, read as a user does: from its top, scrolling it to its end. */
    private static List<String> listTexts(LiveCurriculumDetailActivity screen) {
        AbsListView list = screen.findViewById(R.id.mListView);
        scrollToTop(list);
        // The LinkedHashSet keeps texts in the order they are first seen and drops those seen
        // again in the overlap of half-height steps, so a text shown in two rows is kept once and
        // the result cannot count rows.
        Set<String> texts = new LinkedHashSet<>(AppTesting.shownTexts(list));
        while (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(AppTesting.shownTexts(list));
        }
        return new ArrayList<>(texts);
    }

    /** The view of the lesson row with the given title, the list dragged from its top until the view lies wholly on the screen. */
    private static View inLesson(LiveCurriculumDetailActivity screen, String title, int viewId) {
        AbsListView list = screen.findViewById(R.id.mListView);
        scrollToTop(list);
        Rect shown = new Rect();
        while (true) {
            // Each child must hold both the name view and the wanted view; for rows lacking
            // either, findViewById gives null and the row is skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.mLessonNameTv);
                View view = list.getChildAt(i).findViewById(viewId);
                // The view counts only when wholly shown: its visible rectangle is as tall as the
                // view, so a row cut by the list's edge is never touched.
                if (name != null && title.contentEquals(name.getText()) && view != null
                        && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()) {
                    return view;
                }
            }
            if (!list.canScrollList(1)) {
                throw new AssertionError(title + " not on the screen");
            }
            // A third of the height per step means any view up to two-thirds of the list's height
            // lands wholly inside at some step; e.g. a 900-px list moves 300 px, and a 600-px view
            // has exactly 300 px of room to fall into.
            list.scrollListBy(list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLiveCoursePageShowsItsProgressAndLessonsAndTheLessonOnNowEntersTheRoom() {
        LiveCurriculumDetailActivity screen = openCourse();
        assertTrue(listTexts(screen).containsAll(Arrays.asList("三年级数学直播班", "3/12",
                "第3次课", "看回放", "第4次课", "进入课室", "第5次课", "待上课")));

        AppTesting.touch(inLesson(screen, "第4次课", R.id.mStatusBtnTv));
        Intent room = AppTesting.nextStarted(screen);
        assertEquals(LiveVideoActivity.class.getName(), room.getComponent().getClassName());
        // The room's intent carries the class id as a string but the course number and main class
        // id as ints; with the 0 default, a missing int extra fails these checks.
        assertEquals("601", room.getStringExtra("classId"));
        assertEquals(4, room.getIntExtra("courseNum", 0));
        assertEquals(7, room.getIntExtra("mainClassId", 0));
    }

    @Test
    public void anUnreadClassReportOpensTheLiveReportPage() {
        LiveCurriculumDetailActivity screen = openCourse();
        // The report block is looked up inside the "第3次课" row by its own id, and its name view
        // inside it is what gets touched.
        View reports = inLesson(screen, "第3次课", R.id.mReportRv);
        assertTrue(AppTesting.shownTexts(reports).containsAll(Arrays.asList("课堂报告", "未查看")));

        AppTesting.touch(reports.findViewById(R.id.mWorkNameTv));
        Intent report = AppTesting.nextStarted(screen);
        assertEquals(LiveReportWebActivity.class.getName(), report.getComponent().getClassName());
        // The report page is built from the started intent so its shown title can be checked, not
        // just the intent's target.
        LiveReportWebActivity page = Robolectric.buildActivity(LiveReportWebActivity.class, report).setup().get();
        assertTrue(AppTesting.shownTexts(page).contains("课堂报告"));
    }
}
