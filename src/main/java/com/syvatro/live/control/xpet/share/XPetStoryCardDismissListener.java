/*
 * Calls release on the story card dialog on every dismissal, including those made by the load
 * callbacks' failure paths.
 */
package com.syvatro.live.control.xpet.share;

import android.content.DialogInterface;

class XPetStoryCardDismissListener implements DialogInterface.OnDismissListener {

    final XPetStoryCardShareDialog dialog;

    XPetStoryCardDismissListener(XPetStoryCardShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The parameter shadows the field, so this. is needed to reach the story card dialog.
        this.dialog.release();
    }
}
