/*
 * Drives My courses through its static start call while logged in or out, and checks the course
 * list, its subject and grade filters, and which detail screen each course card opens. The list
 * helpers scroll from the top in fixed steps, idling the main looper after each one. The filter
 * helper runs the panel's slide animation by hand and waits out the screen's tap gap before
 * returning. The class has no login step of its own, so the two logged-in tests log in themselves,
 * while logout runs after every test.
 */
package com.syvatro.live.control.curriculum.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.live.detail.LiveCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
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

/** My courses (MyCurriculumActivity, as the learn tab opens it): the student's courses, the filters, a course's page. */
@RunWith(RobolectricTestRunner.class)
public class MyCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; every test builds a fresh screen from the intent the start
        // call leaves on the application.
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    private static MyCurriculumActivity openMyCourses() {
        Application app = RuntimeEnvironment.getApplication();
        MyCurriculumActivity.start(app);
        MyCurriculumActivity screen = Robolectric.buildActivity(MyCurriculumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // "中山校区" is the place line of one course card and serves only as a sign that the list has
        // loaded.
        AppTesting.waitUntil("the course list", () -> AppTesting.shownTexts(screen).contains("中山校区"));
        return screen;
    }

    /** The texts of the course list, read as a user does: from its top, scrolling it to its end. */
    static List<String> rows(MyCurriculumActivity screen) {
        AbsListView list = screen.findViewById(R.id.mMyCurriculumLv);
        scrollToTop(list);
        // The LinkedHashSet keeps first-seen order and merges texts met again where half-height
        // steps overlap, so equal texts from two cards are kept once.
        Set<String> texts = new LinkedHashSet<>(AppTesting.shownTexts(list));
        while (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(AppTesting.shownTexts(list));
        }
        return new ArrayList<>(texts);
    }

    private static void scrollToTop(AbsListView list) {
        // Stops once the first row is at the top; idling after each step lets the list lay out
        // before canScrollList is asked again.
        while (list.canScrollList(-1)) {
            list.scrollListBy(-list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view of the course card that shows the text, scrolled wholly onto the screen as a finger drags the list. */
    private static View onCard(MyCurriculumActivity screen, String text, int viewId) {
        AbsListView list = screen.findViewById(R.id.mMyCurriculumLv);
        scrollToTop(list);
        Rect shown = new Rect();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i).findViewById(R.id.mCurriculumCl);
                // Rows without a course card give a null card and are skipped.
                View view = card == null ? null : card.findViewById(viewId);
                // The card must show the text and the wanted view must be wholly on screen, its
                // visible rectangle as tall as the view, before it is returned.
                if (view != null && AppTesting.shownTexts(card).contains(text)
                        && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()) {
                    return view;
                }
            }
            if (!list.canScrollList(1)) {
                // rows scrolls the list back to its top itself, so the message lists every card's
                // texts at the cost of the list's position, which matters only when failing.
                throw new AssertionError("no card shows " + text + " in " + rows(screen));
            }
            // Steps of a third keep consecutive positions overlapping, so any view no taller than
            // two-thirds of the list is wholly shown at some step.
            list.scrollListBy(list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Touches the filter's text in the bar, then the option's text in the panel that opens under it. */
    private static void choose(MyCurriculumActivity screen, int filterText, String option) {
        // filterText is the id of the bar's text view for that filter; touching it opens the
        // option panel.
        AppTesting.touch(screen.findViewById(filterText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the options slide in
        RecyclerView options = screen.findViewById(R.id.mSelectionRv);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every laid-out option row must hold filter_condition_item_text, or getText below
            // throws NullPointerException.
            TextView item = options.getChildAt(i).findViewById(R.id.filter_condition_item_text);
            if (option.contentEquals(item.getText())) {
                AppTesting.touch(item);
                // the options slide away; the host draws no frames, so the slide's frames are run here
                Animation slide = options.getAnimation();
                Transformation frame = new Transformation();
                // getTransformation stays true while the slide has frames left, and each pass
                // moves the looper's clock 16 ms forward, so uptimeMillis grows; e.g. a 300 ms
                // slide ends after about 19 passes, and a null animation skips the loop.
                while (slide != null && slide.getTransformation(SystemClock.uptimeMillis(), frame)) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                }
                // The whole selection container must be gone once the slide ends, before any
                // further tap on the bar.
                assertEquals(View.GONE, screen.findViewById(R.id.mSelectionContainerFl).getVisibility());
                try {
                    Thread.sleep(450); // the screen's listener takes one tap per 400 ms
                } catch (InterruptedException e) {
                    // The interrupt is rethrown unchecked, so the helper needs no throws clause.
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        // Reached only when no laid-out option row matches; the message lists what the panel
        // showed.
        throw new AssertionError(option + " not among " + AppTesting.shownTexts(options));
    }

    @Test
    public void myCoursesListsTheStudentsCoursesWithoutTheLoginTipAndFiltersThemBySubjectAndGrade() {
        // Logged in here rather than in a setup method, because the logged-out test below must
        // open the screen without it.
        AppTesting.logIn();
        MyCurriculumActivity screen = openMyCourses();

        // Logged in, the login tip must be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.mNotLoginTipsView).getVisibility());
        List<String> rows = rows(screen);
        // Texts are matched whole, so the teacher line must keep its three spaces and full-width
        // colons as the screen renders them.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("授课老师：李老师   辅导老师：王老师", "人民路校区", "No.2", " / 共10节")));

        choose(screen, R.id.mSubjectSelectedTv, "英语");
        rows = rows(screen);
        // After "英语" is chosen, the math one-on-one course must leave the list and "No.3" must be
        // among its texts.
        assertFalse(rows.toString(), rows.contains("三年级数学一对一"));
        assertTrue(rows.toString(), rows.contains("No.3"));

        // the one-on-one course, which counts no lessons here, takes the row that showed the two-teacher course's progress
        choose(screen, R.id.mSubjectSelectedTv, "数学");
        // Passing the card's own id as viewId makes onCard return the card itself, since
        // findViewById matches a view's own id first; its texts are then read as a whole.
        List<String> oneOnOne = AppTesting.shownTexts(onCard(screen, "三年级数学一对一", R.id.mCurriculumCl));
        assertFalse(oneOnOne.toString(), oneOnOne.contains(" / 共12节"));

        // The subject is set back to "全部" before the grade is chosen, so the grade check below
        // runs with every subject allowed.
        choose(screen, R.id.mSubjectSelectedTv, "全部");
        choose(screen, R.id.mGradeSelectedTv, "二年级");
        rows = rows(screen);
        // The grade bar's label takes the chosen option's text.
        assertEquals("二年级", ((TextView) screen.findViewById(R.id.mGradeSelectedTv)).getText().toString());
        assertTrue(rows.toString(), rows.contains("二年级语文一对一"));
        assertFalse(rows.toString(), rows.contains("三年级数学一对一"));
    }

    /** Touches the place line of the card that shows the text, and returns the screen it starts. */
    private static Intent tapCard(MyCurriculumActivity screen, String text) {
        // onCard drags the list from its top on every call, so repeated taps do not depend on
        // where the list was left.
        AppTesting.touch(onCard(screen, text, R.id.mContent1Tv));
        return AppTesting.nextStarted(screen);
    }

    @Test
    public void aCourseCardOpensThePageOfItsClassType() {
        AppTesting.logIn();
        MyCurriculumActivity screen = openMyCourses();

        // The "中山校区" card opens the one-on-one page, with course, subject and grade ids all passed
        // as strings.
        Intent next = tapCard(screen, "中山校区");
        assertEquals(OOCurriculumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("curriculum_id"));
        assertEquals("20", next.getStringExtra("subject_id"));
        assertEquals("3", next.getStringExtra("grade_id"));
        next = tapCard(screen, "三年级英语十人班");
        assertEquals(TenCurriculumDetailActivity.class.getName(), next.getComponent().getClassName());
        next = tapCard(screen, "三年级数学直播班");
        assertEquals(LiveCurriculumDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutMyCoursesShowsTheLoginTip() {
        // Neither login nor a wait for the list: only the tip's visibility right after setup is
        // checked.
        Application app = RuntimeEnvironment.getApplication();
        MyCurriculumActivity.start(app);
        MyCurriculumActivity screen = Robolectric.buildActivity(MyCurriculumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // Logged out, the tip must show; the @After logout of earlier tests keeps the session
        // empty here.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mNotLoginTipsView).getVisibility());
    }
}
