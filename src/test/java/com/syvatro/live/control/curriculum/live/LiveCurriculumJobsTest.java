package com.syvatro.live.control.curriculum.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;

/** The live course page, as My courses opens it (MyCurriculumAction): its lessons, the room and the class reports. */
@RunWith(RobolectricTestRunner.class)
public class LiveCurriculumJobsTest {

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

    private static LiveCurriculumDetailActivity openCourse() {
        Application app = RuntimeEnvironment.getApplication();
        LiveCurriculumDetailActivity.Companion.start(app, "6011");
        LiveCurriculumDetailActivity screen = Robolectric.buildActivity(LiveCurriculumDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AppTesting.waitUntil("the lessons", () -> AppTesting.shownTexts(list(screen)).contains("进入课室"));
        return screen;
    }

    private static ViewGroup list(LiveCurriculumDetailActivity screen) {
        ViewGroup list = screen.findViewById(R.id.mListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The lesson row whose title is the given text. */
    private static View lesson(LiveCurriculumDetailActivity screen, String title) {
        ViewGroup list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mLessonNameTv);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theLiveCoursePageShowsItsProgressAndLessonsAndTheLessonOnNowEntersTheRoom() {
        LiveCurriculumDetailActivity screen = openCourse();
        assertTrue(AppTesting.shownTexts(list(screen)).containsAll(Arrays.asList("三年级数学直播班", "3/12",
                "第3次课", "看回放", "第4次课", "进入课室", "第5次课", "待上课")));

        lesson(screen, "第4次课").findViewById(R.id.mStatusBtnTv).performClick();
        Intent room = AppTesting.nextStarted(screen);
        assertEquals(LiveVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("601", room.getStringExtra("classId"));
        assertEquals(4, room.getIntExtra("courseNum", 0));
        assertEquals(7, room.getIntExtra("mainClassId", 0));
    }

    @Test
    public void anUnreadClassReportOpensTheLiveReportPage() {
        LiveCurriculumDetailActivity screen = openCourse();
        RecyclerView reports = lesson(screen, "第3次课").findViewById(R.id.mReportRv);
        reports.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        reports.layout(0, 0, 1080, 2000);
        assertTrue(AppTesting.shownTexts(reports).containsAll(Arrays.asList("课堂报告", "未查看")));

        reports.getChildAt(0).performClick();
        Intent report = AppTesting.nextStarted(screen);
        assertEquals(LiveReportWebActivity.class.getName(), report.getComponent().getClassName());
        LiveReportWebActivity page = Robolectric.buildActivity(LiveReportWebActivity.class, report).setup().get();
        assertTrue(AppTesting.shownTexts(page).contains("课堂报告"));
    }
}
