/*
 * Opens class 401's supplementary-materials screen at a chosen course number and assignment id,
 * checks its header and rows, and opens each kind of material from its row. The helpers find a
 * row's name text by a depth-first walk of the row's views, drag the list up until that text is
 * wholly on screen, touch it, check which screen it started and build that screen. Audio tests
 * either set Robolectric's media info for the player or leave it unset so preparing fails.
 */
package com.syvatro.live.control.curriculum.supinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.biz.user.view.login.LoginSteps;
import com.syvatro.live.R;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** A ten-person lesson's supplementary materials (SupInfoActivity, as the ten-person course page opens it) and the files they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a common phone: the lesson's details take the top half, the materials the rest
public class SupInfoJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; each test logs in before and out after, so no session
        // carries over.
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

    private static SupInfoActivity openMaterials(int courseNum, int assignmentId) {
        Application app = RuntimeEnvironment.getApplication();
        // "401" is the class id; courseNum and assignmentId pick the lesson, e.g. 3 and 4010304
        // for the third.
        SupInfoActivity.Companion.start(app, "401", courseNum, assignmentId);
        SupInfoActivity screen = Robolectric.buildActivity(SupInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the list has laid out any row, as the header texts alone do not show that
        // materials arrived.
        AppTesting.waitUntil("the materials", () -> rows(screen).getChildCount() > 0);
        return screen;
    }

    private static RecyclerView rows(SupInfoActivity screen) {
        return screen.findViewById(R.id.mRecyclerView);
    }

    /** Touches the name of the material row with the given name, scrolled wholly onto the screen, and opens the screen it starts. */
    private static <T extends Activity> T openRow(SupInfoActivity screen, String name, Class<T> type) {
        RecyclerView rows = rows(screen);
        Rect shown = new Rect();
        // Up to 20 drags, each a third of the list's height plus one pixel, so even a list under 3
        // pixels tall still moves; e.g. an 800-px list moves 267 px a try.
        for (int tries = 0; tries < 20; tries++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = nameIn(rows.getChildAt(i), name);
                // The name must be wholly shown, its visible rectangle as tall as the view, before
                // it is touched.
                if (text != null && text.getGlobalVisibleRect(shown) && shown.height() == text.getHeight()) {
                    AppTesting.touch(text);
                    Intent next = AppTesting.nextStarted(screen);
                    // Fails at once if the row starts another screen than the expected type,
                    // before building it.
                    assertEquals(type.getName(), next.getComponent().getClassName());
                    return Robolectric.buildActivity(type, next).setup().get();
                }
            }
            rows.scrollBy(0, rows.getHeight() / 3 + 1); // a finger drags the list up
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(name + " not on the screen");
    }

    private static TextView nameIn(View view, String name) {
        // contentEquals compares the name with the view's CharSequence text exactly, without
        // converting it to a String first.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The loop tests instanceof on each pass, so views that are not groups skip it; the first
        // match in depth-first order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = nameIn(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMaterialsListShowsEveryFileWithTheOpenOnesPlayable() {
        SupInfoActivity screen = openMaterials(3, 4010304);
        // The header shows the lesson's title, the counts of all and opened files, and the
        // teacher.
        assertTrue(AppTesting.shownTexts(screen).containsAll(Arrays.asList("第3次课·补充资料", "共3个,已开放2个", "授课老师:陈老师")));
        List<String> rows = AppTesting.shownTexts(rows(screen));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("课文朗读", "去播放", "语法讲解", "单元练习", "课后开放")));
        // All three rows are laid out at once on the 800dp-high screen set above, so childCount
        // equals the number of files.
        assertEquals(3, rows(screen).getChildCount());
    }

    @Test
    public void anAudioMaterialShowsItsLengthAndPlays() {
        SupInfoActivity screen = openMaterials(3, 4010304);
        // the audio file the device would fetch: a minute and five seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        SupAudioActivity audio = openRow(screen, "课文朗读", SupAudioActivity.class);
        // 65000 ms is 65 s, which the screen shows as "/01:05".
        assertTrue(AppTesting.shownTexts(audio).toString(), AppTesting.shownTexts(audio).containsAll(Arrays.asList("课文朗读", "点击播放", "第3课课文朗读音频", "/01:05")));

        AppTesting.touch(audio.findViewById(R.id.mTvPlayAdnPause));
        // Right after the touch, the play control's label must read "暂停播放".
        assertTrue(AppTesting.shownTexts(audio).contains("暂停播放"));
    }

    @Test
    public void anAudioMaterialThatCannotBeLoadedSaysSoAndStaysOpen() {
        // no media info for the file: the player can't prepare it, as on a device that is offline
        SupAudioActivity audio = openRow(openMaterials(3, 4010304), "课文朗读", SupAudioActivity.class);
        // The failure message lists every toast read, to show what was shown instead.
        assertTrue(LoginSteps.toastTexts().toString(), LoginSteps.toastTexts().contains("音频加载失败"));

        AppTesting.touch(audio.findViewById(R.id.mTvPlayAdnPause));
        // Two seconds of idle let posted work run after the touch; the screen must then still show
        // its title, a zero length and the play label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppTesting.shownTexts(audio).toString(), AppTesting.shownTexts(audio).containsAll(Arrays.asList("课文朗读", "/00:00", "点击播放")));
    }

    @Test
    public void aVideoMaterialShowsThePhoneWatermark() {
        // The masked phone number is one of the video screen's shown texts.
        SupJzVideoActivity video = openRow(openMaterials(3, 4010304), "语法讲解", SupJzVideoActivity.class);
        assertTrue(AppTesting.shownTexts(video).toString(), AppTesting.shownTexts(video).containsAll(Arrays.asList("语法讲解", "138****0000")));
    }

    @Test
    public void aPdfMaterialOpensWithItsTitleAndIntroduction() {
        // The PDF sits in lesson 2, so the materials are opened with course 2 and assignment
        // 4010204.
        SupPdfActivity pdf = openRow(openMaterials(2, 4010204), "单词表", SupPdfActivity.class);
        assertTrue(AppTesting.shownTexts(pdf).toString(), AppTesting.shownTexts(pdf).containsAll(Arrays.asList("单词表", "第2课单词表")));
    }
}
