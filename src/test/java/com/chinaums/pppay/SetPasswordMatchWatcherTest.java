/*
 * Checks that the confirm button of the payment password screen becomes clickable only when the
 * repeated entry equals a non-blank password. The screen is created with new and its views are set
 * directly, and the watcher listens only to the confirm entry, so each test sets the first
 * password before typing the repeat.
 */
package com.chinaums.pppay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import com.chinaums.pppay.view.PasswordEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Setting a payment password: confirm can be pressed only once both entries are filled in and the same. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordMatchWatcherTest {

    private SetPasswordActivity screen;

    @Before
    public void watchTheConfirmEntry() {
        Context context = RuntimeEnvironment.getApplication();
        screen = new SetPasswordActivity();
        screen.passwordEdit = new PasswordEditText(context);
        screen.confirmEdit = new PasswordEditText(context);
        screen.confirmButton = new Button(context);
        screen.confirmEdit.addTextChangedListener(new SetPasswordMatchWatcher(screen));
    }

    @Test
    public void typingTheSamePasswordAgainEnablesConfirm() {
        // Starting from not clickable proves the watcher, not the button's default, made it
        // clickable.
        screen.confirmButton.setClickable(false);
        screen.passwordEdit.setText("135790");

        screen.confirmEdit.setText("135790");

        assertTrue(screen.confirmButton.isClickable());
    }

    @Test
    public void aDifferentOrBlankRepeatDisablesConfirm() {
        screen.passwordEdit.setText("135790");
        screen.confirmEdit.setText("135790");

        // Differs only in its last digit, so the repeat no longer matches.
        screen.confirmEdit.setText("135791");
        assertFalse(screen.confirmButton.isClickable());

        // Both entries equal but only spaces: a blank password still leaves confirm disabled.
        screen.passwordEdit.setText("   ");
        screen.confirmEdit.setText("   ");
        assertFalse(screen.confirmButton.isClickable());
    }
}
