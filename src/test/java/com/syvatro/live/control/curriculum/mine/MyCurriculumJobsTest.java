package com.syvatro.live.control.curriculum.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private static void choose(MyCurriculumActivity screen, int tab, String option) {
        screen.findViewById(tab).performClick();
        RecyclerView options = screen.findViewById(R.id.mSelectionRv);
        layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (AppTesting.shownTexts(item).contains(option)) {
                item.findViewById(R.id.filter_condition_item_layout).performClick();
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

        choose(screen, R.id.mSubjectSelectedLl, "语文");
        rows = rows(screen);
        assertFalse(rows.toString(), rows.contains("中山校区"));
        assertTrue(rows.toString(), rows.contains("上课地点：暂未安排1"));
    }

    /** Taps the card that shows the text, and returns the screen it starts. */
    private static Intent tapCard(MyCurriculumActivity screen, String text) {
        ViewGroup list = screen.findViewById(R.id.mMyCurriculumLv);
        layOut(list);
        View card = null;
        for (int i = 0; i < list.getChildCount() && card == null; i++) {
            if (AppTesting.shownTexts(list.getChildAt(i)).contains(text)) {
                card = list.getChildAt(i).findViewById(R.id.mCurriculumCl);
            }
        }
        card.performClick();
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
