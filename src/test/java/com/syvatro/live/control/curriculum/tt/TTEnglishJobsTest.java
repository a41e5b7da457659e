/*
 * Opens each two-teacher English task screen under Robolectric through its own static start method
 * and the helpers imported from TenCurriculumJobsTest, then waits for known texts or pages served
 * by TestBackend. The backend is started once for the class and again before every test, followed
 * by a login, and each test logs out afterwards. The word pass tests fake storage space, audio
 * permission and 500 ms media, pause the choreographer and advance the main looper through
 * whileTimePasses, so recording and animation steps happen in a fixed order. The report tests
 * check the one-time reward dialog and recovery from a failed fetch.
 */
package com.syvatro.live.control.curriculum.tt;

import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.open;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.texts;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.toastText;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.waitFor;
import static com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.synolor.common.util.KDialog;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.TenCurriculumJobsTest;
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity;
import com.syvatro.live.control.curriculum.tt.english.common.XPointRewardSecondDialog;
import com.syvatro.live.control.curriculum.tt.english.finalexam.FinalExamActivity;
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity;
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity;
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity;
import com.syvatro.live.control.curriculum.tt.englishKQYX.result.TTKQYXEnglishResultActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.PlaybackParamsShadow;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The two-teacher class's English tasks, opened as the lesson dialog and the learn tab's task list
 * open them: word pass, phonics, the final exam, the star report, and the pre-class preview with
 * its result.
 */
@RunWith(RobolectricTestRunner.class)
public class TTEnglishJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void logIn() {
        // The backend is started again before every login, so each test logs in against a running
        // backend even if an earlier test changed its answers.
        TestBackend.start();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    @Test
    @Config(shadows = PlaybackParamsShadow.class)
    public void wordPassShowsTheFirstWordCardThenScoresASilentReading() {
        // the phone has room to keep a recording, the microphone is allowed, and each sound of the
        // pass plays for half a second
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 total, free and available blocks for external storage, so a check for
        // free space before recording passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 500 ms duration and no preparation delay, so each sound of
        // the pass finishes as the looper clock advances.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // These are the same start arguments as in the refused-microphone test, so both tests
        // begin on the same card.
        WordPassActivity wordPass = open(WordPassActivity.class,
                app -> WordPassActivity.start(app, "2010202", "20102", 2, 0, WordPassActivity.SELECT_TYPE_READ, 0));
        waitFor(wordPass, "desk");
        // Checks the title, the 1/2 progress, the phonetic and the meaning together; the message
        // lists every text on screen to help diagnose a failure.
        assertTrue(texts(wordPass).toString(), texts(wordPass).containsAll(Arrays.asList("单词闯关", "1/2", "/desk/", "n.课桌")));

        // the start page goes on to the card by itself; "next" leaves the card for the reading,
        // which plays the word and then records; the record button ends the take. From here the
        // screens' animations take their time too, so the take is ended before its ring runs out.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frame callbacks run only as whileTimePasses advances the
        // clock, so each wait below moves animations forward in 50 ms steps.
        View next = wordPass.findViewById(R.id.mNextBtn);
        // The start page moves to the card by itself, so the test waits until the next button is
        // clickable instead of touching it at once.
        whileTimePasses(wordPass, "the card's next button", next::isClickable);
        AppTesting.touch(next);
        View record = wordPass.findViewById(R.id.mRecordBtn);
        // Both conditions are needed: the left recording icon shows that the take has begun, and
        // the record button must also be enabled before a touch can end the take.
        whileTimePasses(wordPass, "the recording", () -> wordPass.findViewById(R.id.mLeftRecordingIV).isShown() && record.isEnabled());
        AppTesting.touch(record);
        TextView score = wordPass.findViewById(R.id.mLastRecordScoreTV);
        whileTimePasses(wordPass, "the score", score::isShown);
        // The take holds only silence, so the score shown is 0.
        assertEquals("0", score.getText().toString());

        AppTesting.touch(next);
        // With a 0 score, touching next again gives a low-score toast instead of moving on.
        whileTimePasses(wordPass, "the hint", () -> ShadowToast.getLatestToast() != null);
        assertEquals("分数太低了,再录一次吧", toastText());
    }

    @Test
    @Config(shadows = PlaybackParamsShadow.class)
    public void wordPassStaysOnItsCardWhenTheMicrophoneIsRefused() {
        // No storage or permission is granted here, so touching next makes the screen request the
        // microphone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        WordPassActivity wordPass = open(WordPassActivity.class,
                app -> WordPassActivity.start(app, "2010202", "20102", 2, 0, WordPassActivity.SELECT_TYPE_READ, 0));
        waitFor(wordPass, "desk");
        ShadowChoreographer.setPaused(true);
        View next = wordPass.findViewById(R.id.mNextBtn);
        whileTimePasses(wordPass, "the card's next button", next::isClickable);
        AppTesting.touch(next);
        whileTimePasses(wordPass, "the microphone request", () -> shadowOf(wordPass).getLastRequestedPermission() != null);

        // the user refuses the microphone
        ShadowActivity.PermissionsRequest asked = shadowOf(wordPass).getLastRequestedPermission();
        // Builds one PERMISSION_DENIED entry for each requested permission and delivers it
        // straight to the activity, as a user's refusal would.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        wordPass.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Runs any work that the refusal posted before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the first test, no progress text is checked, only that the title and the word
        // card are still showing.
        assertTrue(texts(wordPass).toString(), texts(wordPass).containsAll(Arrays.asList("单词闯关", "/desk/", "n.课桌")));
    }

    /**
     * Waits while the screen's clock runs on: its sounds, animations and delays take their time, and
     * its window is drawn frame by frame, as a phone draws it (the pages slide on while drawn).
     */
    private static void whileTimePasses(Activity screen, String what, BooleanSupplier condition) {
        // The canvas is sized from the decor view's current width and height; Bitmap.createBitmap
        // throws if either is 0, so the window must already be laid out.
        View window = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        AppTesting.waitUntil(what, () -> {
            // Each poll advances the looper clock 50 ms and then draws one frame before testing
            // the condition, so draw-driven page slides move forward between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(frame);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void phonicsStartsAtTheFirstLetter() {
        PhonicsActivity phonics = open(PhonicsActivity.class, app -> PhonicsActivity.start(app, "2010103", "20101", 1, 0));
        // The first letter, b, shows once the lesson data has loaded; the 1/2 progress is checked
        // after that.
        waitFor(phonics, "b");
        assertTrue(texts(phonics).toString(), texts(phonics).containsAll(Arrays.asList("自然拼读", "1/2")));
    }

    @Test
    public void phonicsStaysWhenItsBackDialogSaysKeepLearning() {
        PhonicsActivity phonics = open(PhonicsActivity.class, app -> PhonicsActivity.start(app, "2010103", "20101", 1, 0));
        waitFor(phonics, "b");
        phonics.getOnBackPressedDispatcher().onBackPressed();
        // The positive button of the back dialog keeps the user on the screen, so the activity
        // must not be finishing.
        AppTesting.touch(AppTesting.shownDialog(KDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(phonics.isFinishing());

        phonics.getOnBackPressedDispatcher().onBackPressed();
        KDialog dialog = AppTesting.shownDialog(KDialog.class);
        // A second back press shows the dialog again, and its negative button carries the exit
        // label and finishes the screen.
        assertEquals("确定退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        AppTesting.touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(phonics.isFinishing());
    }

    @Test
    public void theFinalExamShowsItsFirstQuestion() {
        // the host plays no sound: the exam's "ready, go" stays preparing
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, -1));
        FinalExamActivity exam = open(FinalExamActivity.class, app -> FinalExamActivity.start(app, "2010202", "20102", 2, 1, 0));
        waitForPage(exam, "desk 的意思是“椅子”。");
    }

    @Test
    public void theWordReportOpensItsPageAndHandsOutItsRewardOnce() {
        WordPhonicsReportWebActivity report = open(WordPhonicsReportWebActivity.class,
                app -> WordPhonicsReportWebActivity.start(app, "2010102", "20101", 1, 57, 1));
        waitForPage(report, "/h5/tt/wordReport?assignmentId=2010102");
        // On timeout, the failure is rethrown with the dialogs shown so far and the backend's
        // tikuRewards table, with the original error as its cause.
        try {
            AppTesting.waitUntil("the reward", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof XPointRewardSecondDialog));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": dialogs " + ShadowDialog.getShownDialogs()
                    + ", rewards " + backend.Backend.get().table("tikuRewards"), e);
        }

        // Clears the record of shown dialogs, so the check below sees only what the second opening
        // shows.
        ShadowDialog.reset();
        WordPhonicsReportWebActivity again = open(WordPhonicsReportWebActivity.class,
                app -> WordPhonicsReportWebActivity.start(app, "2010102", "20101", 1, 57, 1));
        waitForPage(again, "/h5/tt/wordReport?assignmentId=2010102");
        // The same assignment opened a second time shows no reward dialog, because the reward was
        // handed out once already.
        assertFalse(ShadowDialog.getLatestDialog() instanceof XPointRewardSecondDialog);
    }

    @Test
    public void theWordReportLoadsWhenRetriedAfterItsFetchFailed() {
        String path = "/app-teach-service/app/twoTeacher/mp/english/queryWordStarNumAndReportUrl";
        // A 500 status makes the report fetch fail, so the screen shows its retry label instead of
        // the page.
        TestBackend.answer(path, 500, "{}");
        WordPhonicsReportWebActivity report = open(WordPhonicsReportWebActivity.class,
                app -> WordPhonicsReportWebActivity.start(app, "2010102", "20101", 1, 57, 1));
        waitFor(report, "点击刷新");

        // The answer is switched to success with a star count of 0 and the report address before
        // the retry, so only the retry can load the page.
        TestBackend.answer(path, 200, "{\"starNum\":0,\"reportUrl\":\"http://localhost/h5/tt/wordReport?assignmentId=2010102\"}");
        // The retry label is found by its text in the window's view tree and touched.
        AppTesting.touch(TenCurriculumJobsTest.withText(report.getWindow().getDecorView(), "点击刷新"));
        waitForPage(report, "/h5/tt/wordReport?assignmentId=2010102");
    }

    @Test
    public void thePreClassPreviewOpensOnItsFirstWord() {
        TTEnglishKQYXActivity preview = open(TTEnglishKQYXActivity.class,
                app -> TTEnglishKQYXActivity.start(app, 2010104, "201", "20101", 1, -1.0, 0, new HashMap<>(), true));
        waitFor(preview, "cat");
    }

    @Test
    public void thePreClassResultShowsTheShareDoneRight() {
        TTKQYXEnglishResultActivity result = open(TTKQYXEnglishResultActivity.class,
                app -> TTKQYXEnglishResultActivity.start(app, "2010104", "201", "20101", 1, true));
        // The result screen shows a 50% correct rate along with its answer and class sections.
        waitFor(result, "正确率50%");
        assertTrue(texts(result).toString(), texts(result).containsAll(Arrays.asList("答题情况", "班级战况")));
    }
}
