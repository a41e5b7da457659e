/*
 * Key listener for the second dialog that consumes the back key, for both its down and up events,
 * so back cannot close the dialog; other keys pass through.
 */
package com.syvatro.live.control.curriculum.tt.english.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SecondDialogKeyListener implements DialogInterface.OnKeyListener {

    final XPointRewardSecondDialog dialog;

    SecondDialogKeyListener(XPointRewardSecondDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
