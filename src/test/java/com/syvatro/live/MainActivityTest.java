/*
 * Checks MainActivity's tab switching through the fragments in fl_main_container. open builds the
 * activity from the intent MainActivity.start recorded on the application and idles the main
 * looper so pending fragment work finishes. shownInContainer and addedToContainer then count what
 * the container holds, and the tests compare those counts with the selected tab layout. One test
 * starts signed out with no position; the other passes POSITION_LEARN.
 */
package com.syvatro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.synolor.common.account.UserSession;
import com.syvatro.live.control.chooseCourse.tab.TabChooseCourseFragment;
import com.syvatro.live.control.personal.TabPersonalFragment;
import com.syvatro.live.control.tab.learn.TabLearnFragment;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Opens the main screen from the intent that MainActivity.start sends, as the splash screen does. */
    private static MainActivity open(Intent started) {
        // getNextStartedActivity returns null when nothing was started, so this fails with a
        // message instead of a NullPointerException on the next line.
        assertNotNull("MainActivity.start sent an intent", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Runs fragment transactions and other work posted during setup, so the container is
        // settled before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tab fragments added to the main container that are not hidden. */
    private static List<Fragment> shownInContainer(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A hidden tab fragment is still added: this list leaves it out while addedToContainer
            // counts it, which tells a kept-but-hidden tab from a removed one.
            if (f.getId() == R.id.fl_main_container && f.isAdded() && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    private static int addedToContainer(MainActivity activity) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container && f.isAdded()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aSignedOutUserStartsOnChooseCourseAndTappingMeShowsThePersonalTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Precondition: the choose-course start checked below is the signed-out case.
        assertFalse(UserSession.getInstance().isLoggedIn());
        MainActivity.start(app);
        MainActivity activity = open(shadowOf(app).getNextStartedActivity());

        List<Fragment> shown = shownInContainer(activity);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TabChooseCourseFragment);
        assertTrue(activity.tabChooseLayout.isSelected());
        assertFalse(activity.tabPersonalLayout.isSelected());

        AppTesting.touch(activity.tabPersonalLayout);

        shown = shownInContainer(activity);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TabPersonalFragment);
        assertTrue(activity.tabPersonalLayout.isSelected());
        assertFalse(activity.tabChooseLayout.isSelected());
        // 2 is the hidden choose-course fragment plus the shown personal one; 1 would mean the
        // first tab was removed rather than hidden.
        assertEquals("the choose-course fragment is kept, hidden", 2, addedToContainer(activity));
    }

    /** The position given to MainActivity.start picks the first tab; tapping that tab again adds nothing. */
    @Test
    public void theStartPositionPicksTheFirstTabAndReTappingItIsANoOp() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, MainActivity.POSITION_LEARN);
        MainActivity activity = open(shadowOf(app).getNextStartedActivity());

        List<Fragment> shown = shownInContainer(activity);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TabLearnFragment);
        assertTrue(activity.tabLearnLayout.isSelected());
        assertFalse(activity.tabChooseLayout.isSelected());

        // Touches the tab that is already selected; the checks below need the position and
        // fragment count unchanged.
        AppTesting.touch(activity.tabLearnLayout);

        assertEquals(MainActivity.POSITION_LEARN, activity.currentPosition);
        // A re-tap that added a second learn fragment would make this 2.
        assertEquals("only the learn fragment was ever added", 1, addedToContainer(activity));
        assertTrue(shownInContainer(activity).get(0) instanceof TabLearnFragment);
    }
}
