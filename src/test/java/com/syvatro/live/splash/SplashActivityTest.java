/*
 * Starts the splash screen and checks three things: it shows a dialog, it starts no other activity
 * within three seconds of looper time, and it finishes once the dialog's positive button is
 * touched.
 */
package com.syvatro.live.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.syvatro.live.testing.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The app starts from the manifest's Application and launcher; a build not signed as the official one is stopped there. */
    @Test
    public void anUnofficialBuildGetsABlockingDialogWhoseButtonEndsTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Moves the main looper's clock three seconds ahead so that delayed posts run; a jump to
        // the next screen would appear as a started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("no jump to the main screen", shadowOf(activity).getNextStartedActivity());

        AppTesting.touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
