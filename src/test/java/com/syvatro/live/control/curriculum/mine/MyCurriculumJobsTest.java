package com.syvatro.live.control.curriculum.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.Arrays;
import java.util.List;

/** My courses (MyCurriculumActivity, as the learn tab opens it): the student's courses, the filters, a course's page. */
@RunWith(RobolectricTestRunner.class)
public class MyCurriculumJobsTest {

    @BeforeClass
    public static void startBackend() {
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
        AppTesting.waitUntil("the course list", () -> rows(screen).contains("中山校区"));
        return screen;
    }

    /** The texts the list's rows show, laid out on a tall screen. */
    static List<String> rows(MyCurriculumActivity screen) {
        View list = screen.findViewById(R.id.mMyCurriculumLv);
        layOut(list);
        return AppTesting.shownTexts(list);
    }

    /** Lays out the view's whole window on a tall screen, so that a touch reaches every row. */
    static void layOut(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 20000);
    }

    /** Taps the filter tab's text, then the option's text. */
    private static void choose(MyCurriculumActivity screen, int tabText, String option) {
        layOut(screen.findViewById(tabText));
        AppTesting.touch(screen.findViewById(tabText));
        RecyclerView options = screen.findViewById(R.id.mSelectionRv);
        layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (AppTesting.shownTexts(item).contains(option)) {
                AppTesting.touch(item.findViewById(R.id.filter_condition_item_text));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the options slide away
                try {
                    Thread.sleep(450); // the screen's listener takes one tap per 400 ms
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new AssertionError(option + " not among " + AppTesting.shownTexts(options));
    }

    @Test
    public void myCoursesListsTheStudentsCoursesWithoutTheLoginTipAndFiltersThemBySubject() {
        AppTesting.logIn();
        MyCurriculumActivity screen = openMyCourses();

        assertEquals(View.GONE, screen.findViewById(R.id.mNotLoginTipsView).getVisibility());
        List<String> rows = rows(screen);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("授课老师：李老师   辅导老师：王老师", "人民路校区", "No.2", " / 共10节")));

        choose(screen, R.id.mSubjectSelectedTv, "英语");
        rows = rows(screen);
        assertFalse(rows.toString(), rows.contains("三年级数学一对一"));
        assertTrue(rows.toString(), rows.contains("No.3"));

        // the one-on-one course, which counts no lessons here, takes the row that showed the two-teacher course's progress
        choose(screen, R.id.mSubjectSelectedTv, "数学");
        ViewGroup list = screen.findViewById(R.id.mMyCurriculumLv);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = AppTesting.shownTexts(list.getChildAt(i));
            if (row.contains("三年级数学一对一")) {
                assertFalse(row.toString(), row.contains(" / 共12节"));
                return;
            }
        }
        throw new AssertionError("no one-on-one row in " + rows(screen));
    }

    /** Taps the card that shows the text, and returns the screen it starts. */
    private static Intent tapCard(MyCurriculumActivity screen, String text) {
        ViewGroup list = screen.findViewById(R.id.mMyCurriculumLv);
        layOut(list);
        View card = null;
        for (int i = 0; i < list.getChildCount() && card == null; i++) {
            if (AppTesting.shownTexts(list.getChildAt(i)).contains(text)) {
                card = list.getChildAt(i).findViewById(R.id.mContent1Tv);
            }
        }
        AppTesting.touch(card);
        return AppTesting.nextStarted(screen);
    }

    @Test
    public void aCourseCardOpensThePageOfItsClassType() {
        AppTesting.logIn();
        MyCurriculumActivity screen = openMyCourses();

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
        Application app = RuntimeEnvironment.getApplication();
        MyCurriculumActivity.start(app);
        MyCurriculumActivity screen = Robolectric.buildActivity(MyCurriculumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.mNotLoginTipsView).getVisibility());
    }
}
