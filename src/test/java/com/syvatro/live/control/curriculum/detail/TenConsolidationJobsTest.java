/*
 * Drives the ten-person consolidation under Robolectric against the test backend. It starts the
 * part screen from the intent its start method leaves on the application, closes the first-visit
 * guide, and taps the first part's card below its video. That opens the question pager, whose
 * three questions are answered and handed in. Back on the part screen it checks that the lesson
 * reads 100%, that the reward box shows 15, and that the class's lesson grid counts the
 * consolidation as done. The backend is started once per class and again before each test, each
 * test logs in first and logs out after, and taps on animating views are followed by drawn frames.
 */
package com.syvatro.live.control.curriculum.detail;

import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.withText;
import static com.syvatro.live.control.timu.TimuJobsTest.currentPage;
import static com.syvatro.live.control.timu.TimuJobsTest.pageIndex;
import static com.syvatro.live.control.timu.TimuJobsTest.pageWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity;
import com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.control.timu.TimuJobsTest;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.LiteralAddressShadow;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ten-person consolidation (知识巩固), started as the learn tab's task list starts it
 * (AssignmentAdapterActionHelper): its last part finished the way a user finishes it, then the
 * reward box of the finished lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class TenConsolidationJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** A finger's tap at a point of the view (x, y from its top-left corner). */
    private static void touchAt(View view, float x, float y) {
        // The view's top-left in window coordinates, so a point given from the view's corner
        // becomes a point the root can route; a view at (0, 200) tapped at (100, 50) gets events
        // at (100, 250).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Events go to the root, not the view, so hit testing picks whichever child lies under the
        // point, as it does for a real finger.
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // Same point, 50 ms after the down, so the pair reads as a tap rather than a drag or long
        // press.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        // Runs what the up event posted to the main looper, such as the click that View posts on
        // release.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap, then the frames of the next half second: the pager's page turns and its drawer's slide
     * move on the frames a device draws, which this host draws only when asked.
     */
    private static void touch(View view) {
        // Read before the tap, since a view the tap detaches would afterwards report itself as its
        // own root.
        View window = view.getRootView();
        AppTesting.touch(view);
        frames(window);
    }

    private static void frames(View window) {
        // One bitmap the size of the window is reused for every frame; the window must already be
        // laid out, because a zero width or height makes createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 steps of 17 ms, about one 60 Hz frame each, come to roughly 510 ms, the half second
        // the drawer and page turns need.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // Drawing is what advances animations that step on each drawn frame.
            window.draw(frame);
        }
    }

    /** Answers the part's choice, typed judgment and photo question, and hands it in. */
    private static void answerAndHandIn(TimuTikuPagerActivity pager) throws Exception {
        AppTesting.waitUntil("the questions", () -> pageWebView(pager) != null);
        // a tap on the option: the page's script hands the pick to the app's bridge
        BaseWebView choice = pageWebView(pager);
        // Waits until the page's HTML holds the option markup, then calls the bridge's clickOption
        // directly with the JSON the script would pass, picking option 1.
        TimuJobsTest.waitForHtml(() -> TimuJobsTest.web(choice), "questionOption");
        ((BaseWebView.JsCallback) TimuJobsTest.web(choice).getJavascriptInterface("Callback")).clickOption("{\"options\":[1]}");
        // Frames let the pager turn on to the second page after the pick.
        frames(pager.getWindow().getDecorView());

        // Both the index "2/3" and the blank's view are awaited, because the page index can change
        // before the page's view is inflated.
        AppTesting.waitUntil("the judgment's blank", () -> pageIndex(pager).equals("2/3") && currentPage(pager).getView() != null
                && currentPage(pager).getView().findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text) != null);
        // The blank itself takes no text; tapping it opens the pager's input bar, whose EditText
        // is typed into next.
        touch(currentPage(pager).getView().findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text));
        ((EditText) pager.findViewById(R.id.input_edit_text)).setText("错");
        touch(pager.findViewById(R.id.text_hide_input));
        // Kept for reuse: the same button later moves from the third page to the answer sheet.
        TextView next = pager.findViewById(R.id.more_question_next);
        touch(next);

        AppTesting.waitUntil("the photo question", () -> pageIndex(pager).equals("3/3") && pageWebView(pager) != null);
        touch(withText(currentPage(pager).getView(), "拍照上传作答结果"));
        // The dialog's gallery choice starts an album screen whose result is handed back below.
        touch(AppTesting.shownDialogView(R.id.galley_textview));
        Intent album = AppTesting.nextStarted(pager);
        // A real 40×30 JPEG in the cache, so the path returned to the pager names a readable file.
        File photo = new File(pager.getCacheDir(), "answer.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's reply carries a one-path list under "selected_paths"; receiving it makes the
        // pager start the cropper.
        shadowOf(pager).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_paths", new ArrayList<>(List.of(photo.getPath()))));
        Intent cropIntent = AppTesting.nextStarted(pager);
        // Robolectric does not launch started activities, so the cropper is built from its intent
        // here.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        View save = ((LImageRTextTitle) crop.findViewById(R.id.title_view)).getRightTextView();
        // The title bar's save text is awaited until enabled, which marks the photo as loaded.
        AppTesting.waitUntil("the photo in the cropper", save::isEnabled);
        touch(save);
        AppTesting.waitUntil("the crop", crop::isFinishing);
        // The cropper's own result code and intent are passed on to the pager, as the system
        // would.
        shadowOf(pager).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        touch(next);
        View submit = pager.findViewById(R.id.tiku_doing_answer_sheet_submit_btn);
        // Waits for the answer sheet's finished message, which appears only after the photo upload
        // completes.
        AppTesting.waitUntil("the upload", () -> AppTesting.shownTexts(pager).contains("好棒！全部答完啦!"));
        touch(submit);
        // The pager finishing marks the hand-in as done.
        AppTesting.waitUntil("the hand-in", pager::isFinishing);
    }

    /**
     * Part 1 (its video watched, its questions not yet handed in) is answered from its card; back on
     * the consolidation the lesson reads 100%, and its box gives the points of the consolidation's
     * kind (the stand-in's data: 15); on the class's lesson grid the consolidation counts as done.
     */
    @Test
    @Config(shadows = LiteralAddressShadow.class)
    public void finishingTheLastPartCompletesTheLessonAndItsBoxGivesThePointsOfItsKind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TenZSGGPartActivity.start(app, 4010101, 1, 5, "401", "40101");
        ActivityController<TenZSGGPartActivity> controller = Robolectric.buildActivity(TenZSGGPartActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TenZSGGPartActivity screen = controller.get();
        View window = screen.getWindow().getDecorView();
        // "50%" shows that the parts have loaded, while the lesson is still half done.
        AppTesting.waitUntil("the parts", () -> AppTesting.shownTexts(screen).contains("50%"));
        // the first visit's guide, closed as a user closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = screen.findViewById(R.id.guide_view);
        assertTrue(guide.isShown());
        AppTesting.touch(guide.findViewById(R.id.iv_close));

        // the card of Part 1, below its video, opens its questions
        View video = withText(window, "知识回顾：水果单词");
        // Climbs from the title text to the part's video container, whose parent is the card.
        while (video.getId() != R.id.videoContainer) {
            video = (View) video.getParent();
        }
        View card = (View) video.getParent();
        // Taps at the card's horizontal middle, halfway between the video's bottom and the card's
        // bottom; with the video ending at 200 and the card 300 tall, y is 250.
        touchAt(card, card.getWidth() / 2f, (video.getBottom() + card.getHeight()) / 2f);
        Intent questions = AppTesting.nextStarted(screen);
        assertEquals(TimuTikuPagerActivity.class.getName(), questions.getComponent().getClassName());
        // The part screen is paused and stopped as if the pager covered it; restarting and
        // resuming it below makes it show the new progress.
        controller.pause().stop();
        answerAndHandIn(Robolectric.buildActivity(TimuTikuPagerActivity.class, questions).setup().get());

        controller.restart().resume();
        AppTesting.waitUntil("the finished lesson", () -> AppTesting.shownTexts(screen).contains("100%"));
        AppTesting.touch(screen.findViewById(R.id.image_action));
        XpointGotDialog points = AppTesting.shownDialog(XpointGotDialog.class);
        // On failure the message lists the box's shown texts.
        assertTrue(AppTesting.shownTexts(points.getWindow().getDecorView()).toString(),
                AppTesting.shownTexts(points.getWindow().getDecorView()).contains("15"));

        TenCurriculumDetailActivity grid = TenCurriculumJobsTest.open(TenCurriculumDetailActivity.class,
                a -> TenCurriculumDetailActivity.start(a, "401"));
        TenCurriculumJobsTest.waitFor(grid, "第1讲 Hello");
        View lesson = withText(grid.getWindow().getDecorView(), "第1讲 Hello");
        // Climbs from the lesson's title to its row, the first ancestor that holds the show-more
        // layout.
        while (lesson.findViewById(R.id.mShowMoreLayout) == null) {
            lesson = (View) lesson.getParent();
        }
        assertEquals(7, ((ProgressBar) lesson.findViewById(R.id.mStudyProgressBar)).getProgress());
        // Opening the row's task list lets the check below search it; a second of idle time lets
        // the list open.
        AppTesting.touch(lesson.findViewById(R.id.mShowMoreIv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TenCurriculumJobsTest.waitFor(grid, "知识巩固");
        // No view in the row reads "去领取", so the consolidation shows no unclaimed reward.
        assertNull(withText(lesson, "去领取"));
    }
}
