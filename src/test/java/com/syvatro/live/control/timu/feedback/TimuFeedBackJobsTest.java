/*
 * Tests question-problem reporting from the two-teacher English preview under Robolectric. The
 * preview is started through its static start method and built from the intent that call queued.
 * The test then opens the feedback dialog and waits for its problem kinds to load. It sends once
 * with nothing chosen and expects a prompt toast, then chooses a kind, types a description and
 * sends again, expecting the dialog to close and a success toast.
 */
package com.syvatro.live.control.timu.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Reporting a problem with a question of the two-teacher English preview, opened again from its
 * result's "retry" on an answered word, against the backend stand-in: a problem kind must be chosen
 * or written before the report is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TimuFeedBackJobsTest {

    /**
     * Started once for the whole class rather than before each test.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Login happens inside the test, so logging out after it keeps that session from carrying into
     * later tests.
     */
    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /**
     * Reads the texts of the most recent toast; it depends on some toast having been shown, since
     * getLatestToast has nothing to return otherwise.
     */
    private static List<String> toastTexts() {
        return AppTesting.shownTexts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void aProblemWithAQuestionIsReportedOnceItsKindIsChosen() throws Exception {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // start only records an intent on the application; the preview is built from that intent
        // on the next line.
        TTEnglishKQYXActivity.start(app, 2010104, "201", "20101", 1, 1, 0, true, false);
        TTEnglishKQYXActivity preview = Robolectric.buildActivity(TTEnglishKQYXActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View feedback = preview.findViewById(R.id.mFeedbackClick);
        AppTesting.waitUntil("the feedback entry", () -> feedback.getVisibility() == View.VISIBLE);
        // the entry acts once the current page is known
        AppTesting.waitUntil("the feedback dialog", () -> {
            // Touching only while the latest dialog is not the feedback dialog keeps later polls
            // from touching again once it is up.
            if (!(ShadowDialog.getLatestDialog() instanceof TimuFeedBackDialog)) {
                AppTesting.touch(preview.findViewById(R.id.mFeedbackIv));
            }
            return ShadowDialog.getLatestDialog() instanceof TimuFeedBackDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView kinds = dialog.findViewById(R.id.mGridView);
        // The first send needs the grid filled, and the later touch of child 1 needs at least two
        // cells, so the test waits for all four kinds to load.
        AppTesting.waitUntil("the problem kinds", () -> kinds.getAdapter().getCount() == 4);

        View send = dialog.findViewById(R.id.mSubmitBtnTv);
        // With no kind chosen and no text entered, sending must show the prompt asking for a kind
        // or some text.
        AppTesting.touch(send);
        assertTrue(toastTexts().toString(), toastTexts().contains("请选择问题类型或输入内容"));

        // Child 1 is the second cell the grid has laid out; the description is filled as well.
        AppTesting.touch(kinds.getChildAt(1));
        ((EditText) dialog.findViewById(R.id.mDescriptionEt)).setText("音频听不清");
        Thread.sleep(1000);
        AppTesting.touch(send);
        // The dialog closing marks the report as accepted, and only then is the success toast
        // checked.
        AppTesting.waitUntil("the report sent", () -> !dialog.isShowing());
        assertTrue(toastTexts().contains("提交成功"));
    }
}
