package com.syvatro.live.control.others;

import com.opensource.svgaplayer.b_2;

/**
 * Only a() acts, starting the dialog's entrance animation. The other two callbacks do nothing.
 */
class XpointGotDialogAnimCallback implements b_2 {
    final XpointGotDialog dialog;

    XpointGotDialogAnimCallback(XpointGotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.playEntranceAnimation();
    }

    @Override
    public void a(int frame, double percentage) {
    }

    @Override
    public void b() {
    }
}
