/*
 * Opens SubjectMsgListActivity from the intent its static start method produces, and waits until
 * the unread and read pages each show a known message from the backend. It checks that each page
 * holds only its own messages, that tapping a ten-person class report row starts
 * TenReportWebActivity with its curriculum and lesson ids, and that the indicator's tabs move the
 * pager. The pages are found among the activity's fragments by their is_finish argument and laid
 * out at a fixed size before being read.
 */
package com.syvatro.live.control.dynamic.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvatro.live.R;
import com.syvatro.live.control.webreport.TenReportWebActivity;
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
import java.util.List;

/** My messages (SubjectMsgListActivity, as the learn tab's message icon starts it): unread and read pages. */
@RunWith(RobolectricTestRunner.class)
public class SubjectMsgJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the data files: reading or dismissing a message is kept by the stand-in. */
    @Before
    public void resetBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** The page of the unread (false) or read (true) messages, laid out. */
    private static View page(SubjectMsgListActivity activity, boolean read) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches a page by its is_finish argument; requireArguments and requireView throw if
            // the fragment has no arguments or has no view yet.
            if (f instanceof SubjectMsgListFragment && f.requireArguments().getBoolean("is_finish") == read) {
                View view = f.requireView();
                // A 1080 by 20000 exact size lets the list lay out every row, so shownTexts can
                // see messages that a phone-sized screen would hide below the fold.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 20000);
                return view;
            }
        }
        // Fails the test if neither page has been created yet.
        throw new AssertionError("no page");
    }

    @Test
    public void myMessagesListTheUnreadAndTheReadApartAndAMessageOpensItsReport() {
        // Logs in inside the test, after the backend was restarted, because the message lists are
        // fetched for the logged-in user.
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        SubjectMsgListActivity.start(app);
        // start is called on the application, and the intent it recorded is used to build and set
        // up the activity.
        SubjectMsgListActivity activity = Robolectric.buildActivity(SubjectMsgListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Both pages load separately, so the wait needs one known message on each page before
        // either page is checked.
        AppTesting.waitUntil("both pages", () -> AppTesting.shownTexts(page(activity, false)).contains("本节课表现很好")
                && AppTesting.shownTexts(page(activity, true)).contains("计算很仔细"));

        List<String> unread = AppTesting.shownTexts(page(activity, false));
        assertTrue(unread.containsAll(Arrays.asList("王老师", "本节课表现很好", "陈老师", "第3次课的课堂报告已生成", "三年级英语十人班")));
        // A read message must not appear on the unread page; the check below makes the reverse
        // check.
        assertFalse(unread.contains("计算很仔细"));
        List<String> read = AppTesting.shownTexts(page(activity, true));
        assertTrue(read.containsAll(Arrays.asList("刘老师", "第1次课的课后作业已批改", "计算很仔细")));
        assertFalse(read.contains("本节课表现很好"));

        // the class report of the ten-person class opens its web report, tapped on the screen as laid out
        ListView list = page(activity, false).findViewById(R.id.mListView);
        // The layout is requested again and the looper idled, so the ListView creates its child
        // rows before a row is picked by its index.
        list.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count the header views first, so this is the second message row, the
        // ten-person class report.
        View row = list.getChildAt(list.getHeaderViewsCount() + 1);
        AppTesting.touch(row.findViewById(R.id.mPromptTv));
        Intent next = AppTesting.nextStarted(activity);
        assertEquals(TenReportWebActivity.class.getName(), next.getComponent().getClassName());
        // The report row passes curriculum id 401 and lesson id 40103 as string extras.
        assertEquals("401", next.getStringExtra("curriculumId"));
        assertEquals("40103", next.getStringExtra("lessonId"));

        // the tabs switch the pages
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Touching the read tab moves the pager to item 1, and touching the unread tab moves it
        // back to 0.
        AppTesting.touch(tab(activity, "已查看"));
        assertEquals(1, pager.getCurrentItem());
        AppTesting.touch(tab(activity, "未查看"));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The indicator's tab that shows the title. */
    private static View tab(SubjectMsgListActivity activity, String title) {
        ViewGroup indicator = activity.findViewById(R.id.praise_indicator);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Every direct child of the indicator is cast to TextView, so a child of another type
            // would throw; contentEquals compares the text whether or not it is a String.
            if (title.contentEquals(((TextView) indicator.getChildAt(i)).getText())) {
                return indicator.getChildAt(i);
            }
        }
        // Fails the test when no tab shows the title.
        throw new AssertionError("no tab " + title);
    }
}
