/*
 * Exercises the app's video screens under Robolectric by starting each activity the way its caller
 * does, building it from the intent the shadow application recorded, and polling through
 * AppTesting until asynchronous results show. The backend is started once for the class, each test
 * signs in for itself, and the session is cleared after every test. tapLiveEntry drives the course
 * list: it waits for course cards to be bound, then looks for a wholly visible live-entry view on
 * a card carrying the given text, scrolling a third of the list at a time until it finds one or
 * reaches the end. The other tests open the replay, question-video and preview screens directly
 * with built parameters and check what the player or title shows.
 */
package com.syvatro.live.control.agoralive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams;
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp;
import com.syvatro.live.R;
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity;
import com.syvatro.live.control.agoralive.replay.AgoraReplayActivity;
import com.syvatro.live.control.curriculum.mine.MyCurriculumActivity;
import com.syvatro.live.control.curriculum.ten.recordvideo.TenRecordVideoActivity;
import com.syvatro.live.control.demand.NormalVideoActivity;
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum;
import com.syvatro.live.testing.AppTesting;
import com.xiao.lib_alivideoview.business.normal.NormalVideoView;
import com.xiao.lib_alivideoview.view.control.SpeedView;
import com.syvatro.live.testing.TestBackend;
import com.syvatro.live.video.SuperPlayerXhActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live, replay, recorded-lesson and question videos, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        // Each test picks its own account, so signing out after every test keeps one test's
        // session from carrying into the next.
        AppTesting.logOut();
    }

    /** Opens My courses and touches the live entry of the course whose card shows the text, the list dragged until the entry lies wholly on the screen. */
    private static Intent tapLiveEntry(String cardText) {
        Application app = RuntimeEnvironment.getApplication();
        MyCurriculumActivity.start(app);
        // start only records the intent on the shadow application; building the activity from that
        // intent runs create, start and resume as the real launch would.
        MyCurriculumActivity courses = Robolectric.buildActivity(MyCurriculumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AbsListView list = courses.findViewById(R.id.mMyCurriculumLv);
        // Polls until at least one child holds a course card, so rows are bound before the search
        // below; a list holding only other row kinds keeps waiting.
        AppTesting.waitUntil("the courses", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.mCurriculumCl) != null) {
                    return true;
                }
            }
            return false;
        });
        // Reused for every check; getGlobalVisibleRect fills it with the part of the entry that is
        // on screen.
        Rect shown = new Rect();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View entry = list.getChildAt(i).findViewById(R.id.mLiveEntryTv);
                // An entry counts only when it is shown, its row's shown texts include cardText,
                // and it is wholly on screen: the visible rect must be as tall as the view, so an
                // entry 120 pixels high cut to 80 by the list edge is skipped and the list scrolls
                // on.
                if (entry != null && entry.isShown() && AppTesting.shownTexts(list.getChildAt(i)).contains(cardText)
                        && entry.getGlobalVisibleRect(shown) && shown.height() == entry.getHeight()) {
                    AppTesting.touch(entry);
                    // The caller gets the started intent back and builds the target activity
                    // itself.
                    return AppTesting.nextStarted(courses);
                }
            }
            // canScrollList(1) turns false once the last row is fully in view, so a missing entry
            // fails the test instead of looping forever.
            if (!list.canScrollList(1)) {
                throw new AssertionError("no live entry on " + cardText);
            }
            // A third of the list height keeps two thirds of the rows between passes, so an entry
            // clipped at the bottom edge moves fully into view on a later pass; idling lets the
            // list lay out the rows it brought in.
            list.scrollListBy(list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTenPersonLiveLessonOnNowIsJudgedAndItsClassroomLaunched() {
        AppTesting.logIn();
        // Granted before the entry screen is built, so its permission check finds both already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent entry = tapLiveEntry("正在上课");
        assertEquals(AgoraLiveEntryActivity.class.getName(), entry.getComponent().getClassName());

        Robolectric.buildActivity(AgoraLiveEntryActivity.class, entry).setup();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] classroom = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals; each poll consumes one started intent, so polling
        // stops at the first non-null one.
        AppTesting.waitUntil("the classroom", () -> (classroom[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("io.agora.edu.classroom.SmallClassActivity", classroom[0].getComponent().getClassName());
    }

    @Test
    public void aRecordedLessonPlaysWithTheTrackOfItsVideo() {
        // This account's course list holds the card tapped below, which the default login's list
        // is not used for.
        AppTesting.logIn(AppTesting.PHONE, AppTesting.PASSWORD, "小红");
        Intent recorded = tapLiveEntry("人民路校区");
        assertEquals(TenRecordVideoActivity.class.getName(), recorded.getComponent().getClassName());
        // For this card the same live-entry tap leads to the recorded-video screen, which gets the
        // video id as an extra.
        assertEquals("rv-40206", recorded.getStringExtra("videoId"));

        TenRecordVideoActivity screen = Robolectric.buildActivity(TenRecordVideoActivity.class, recorded).setup().get();
        // Polled rather than read once, as the label may be filled after setup returns.
        AppTesting.waitUntil("the track", () -> "原画".contentEquals(((TextView) screen.findViewById(R.id.mTrackTv)).getText()));
    }

    @Test
    public void anEndedLessonsReplayIsFetchedAndALessonWithoutOneShowsTheError() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Only the last constructor argument differs from the second start below; this one has a
        // replay in the backend data and the second does not.
        AgoraReplayActivity.Companion.start(app, new AgoraReplayParams(new AgoraReplayParams.TenJudgeParams("401", 5, 3), null));
        AgoraReplayActivity replay = Robolectric.buildActivity(AgoraReplayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        NormalVideoView player = replay.findViewById(R.id.mVideoView);
        AppTesting.waitUntil("the replay handed to the player", () -> player.getLocalSource() != null);
        // Only the path's tail is compared, so the host the backend is served from does not
        // matter.
        assertTrue(player.getLocalSource().getUri().endsWith("/video/replay-40103.mp4"));
        assertFalse(player.getMTipsView().isErrorShow());
        // the speed panel opened again while it still slides out stays open
        SpeedView speeds = player.getLocalSpeedView();
        speeds.show();
        speeds.hide(true);
        speeds.show();
        // Idling 500 ms lets any pending slide-out finish; if the first hide still won, the panel
        // would end up hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, speeds.getVisibility());

        AgoraReplayActivity.Companion.start(app, new AgoraReplayParams(new AgoraReplayParams.TenJudgeParams("401", 5, 4), null));
        AgoraReplayActivity noReplay = Robolectric.buildActivity(AgoraReplayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        NormalVideoView none = noReplay.findViewById(R.id.mVideoView);
        // The error tip is polled for because it can appear only after the failed replay fetch has
        // come back.
        AppTesting.waitUntil("the error tip", () -> none.getMTipsView().isErrorShow());
    }

    @Test
    public void aQuestionsExplanationVideoPlaysItsStandardDefinition() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        VideoPlayUrl urls = new VideoPlayUrl();
        urls.setVideoSD("http://127.0.0.1/video/q-401010111-sd.mp4");
        urls.setVideoHD("http://127.0.0.1/video/q-401010111-hd.mp4");
        // Both definitions are given; the screen must choose the standard one, which the quality
        // label below shows.
        NormalVideoActivity.startTimuVideo(app, "第1题讲解", urls);
        NormalVideoActivity video = Robolectric.buildActivity(NormalVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("标清", ((TextView) video.findViewById(R.id.tv_quality)).getText().toString());
        // A freshly opened video must not show the replay control.
        assertTrue(video.findViewById(R.id.replay_click).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPreviewVideoLeftBeforeItsAddressArrivesClosesQuietly() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        PreviewBeforeClassResp video = new PreviewBeforeClassResp("301", "3011", "第1课 预习视频", "e301", 1, "1", "20", "", null, false, false);
        SuperPlayerXhActivity.start(app, Collections.singletonList(video), "mcc-40101", 0, "6011", VideoPlayEnum.PREVIEW.getType());
        // the pupil leaves before the video's address is answered
        SuperPlayerXhActivity preview = Robolectric.buildActivity(SuperPlayerXhActivity.class, shadowOf(app).getNextStartedActivity())
                .create().start().resume().pause().get();
        // The test has no other check for the quiet close: it passes when create through pause
        // runs without an exception and the title is already set.
        assertEquals("课前预习", ((TextView) preview.findViewById(R.id.title_title_text)).getText().toString());
    }
}
