/*
 * Runs PreviewBeforeClassActivity, started with one fixed set of course extras. One test checks
 * that tapping a game row asks for RECORD_AUDIO and shows HqPermissionTipsDialog, that the dialog
 * closes once the grant comes back, and that a second tap then starts PreviewGameActivity. Another
 * posts a points event on RxBus while the page is paused and checks that the EnPointDialog it
 * leads to survives a recreate. The third checks that a page finished and destroyed first does not
 * take the event. The backend starts once for the class, each test logs in, and each logs out
 * afterwards.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.enum_.EnPointErrCodeType;
import com.synolor.framework.bus.RxBus;
import com.synolor.common.event.RxEvents;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.activity.PreviewBeforeClassActivity;
import com.syvatro.live.control.tab.learn.activity.PreviewGameActivity;
import com.syvatro.live.control.tab.learn.widget.EnPointDialog;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The one hq piece the main tree shows: the permission tips over a lesson's pre-class games, from
 * the preview list as the course's material list opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HqPermissionTipsDialogTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    private static void tapGame(PreviewBeforeClassActivity preview) {
        // Position 1 is scrolled into view and laid out before its view holder is looked up.
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, and
        // idling lets the layout pass run.
        RecyclerView list = preview.findViewById(R.id.mRecyclerView);
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGameAsksForTheMicrophoneWithTheTipsAndOpensOnceItIsGranted() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        PreviewBeforeClassActivity.start(app, "ev-40101", "三年级英语十人班-第1讲", "mcc-40101", "6011", "mc-401");
        PreviewBeforeClassActivity preview = Robolectric.buildActivity(PreviewBeforeClassActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The list must hold its 3 items before position 1 can be tapped.
        AppTesting.waitUntil("the games", () -> ((RecyclerView) preview.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 3);

        tapGame(preview);
        // The first tap asks for the microphone instead of opening the game, and the tips dialog
        // is shown together with the request.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(preview).getLastRequestedPermission().requestedPermissions[0]);
        HqPermissionTipsDialog dialog = AppTesting.shownDialog(HqPermissionTipsDialog.class);
        List<String> tips = AppTesting.shownTexts(dialog.getWindow().getDecorView());
        assertTrue(tips.toString(), tips.containsAll(List.of("麦克风权限使用说明", "用于录音和跟读等功能的使用。")));

        // Robolectric sends no permission answer by itself. The grant is recorded on the shadow
        // application, and the screen's onRequestPermissionsResult is called by hand with code
        // 2001.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        preview.onRequestPermissionsResult(2001, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The dialog closing shows that the screen handled the granted result.
        assertFalse(dialog.isShowing());

        // With the permission now held, the same tap starts PreviewGameActivity.
        tapGame(preview);
        Intent game = AppTesting.nextStarted(preview);
        assertEquals(PreviewGameActivity.class.getName(), game.getComponent().getClassName());
    }

    @Test
    public void thePointsShownOnReturningFromAGameStayThroughARotation() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        PreviewBeforeClassActivity.start(app, "ev-40101", "三年级英语十人班-第1讲", "mcc-40101", "6011", "mc-401");
        ActivityController<PreviewBeforeClassActivity> controller = Robolectric.buildActivity(PreviewBeforeClassActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().pause();
        RxBus.getInstance().post(new RxEvents.SentencePointEvent(20, 120, true, "", EnPointErrCodeType.SUCCESS.getCode(), false, 1, false));
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming is what brings up the points dialog for the event received while paused.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate, the dialog is looked for among the new activity's fragments. The 20 in
        // tv_point matches the event's first argument.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        EnPointDialog dialog = (EnPointDialog) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnPointDialog).findFirst().orElseThrow();
        assertEquals("20", ((TextView) dialog.requireView().findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void aPreviewPageThatWasLeftNoLongerTakesTheGamesPoints() {
        AppTesting.logIn();
        Application app = RuntimeEnvironment.getApplication();
        PreviewBeforeClassActivity.start(app, "ev-40101", "三年级英语十人班-第1讲", "mcc-40101", "6011", "mc-401");
        ActivityController<PreviewBeforeClassActivity> controller = Robolectric.buildActivity(PreviewBeforeClassActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // finish, then pause, stop and destroy, take the page all the way through leaving before
        // the event is posted.
        controller.get().finish();
        controller.pause().stop().destroy();
        RxBus.getInstance().post(new RxEvents.SentencePointEvent(20, 120, true, "", EnPointErrCodeType.SUCCESS.getCode(), false, 1, false));
        shadowOf(Looper.getMainLooper()).idle();
        // getPendingEnPointResult staying false means the destroyed page did not keep the event to
        // show later.
        assertFalse(controller.get().getPendingEnPointResult());
    }
}
