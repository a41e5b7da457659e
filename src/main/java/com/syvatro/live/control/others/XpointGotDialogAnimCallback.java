package com.syvatro.live.control.others;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Only onFinished() acts, starting the dialog's entrance animation. The other callbacks do nothing.
 */
class XpointGotDialogAnimCallback implements SVGACallback {
    final XpointGotDialog dialog;

    XpointGotDialogAnimCallback(XpointGotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinished() {
        dialog.playEntranceAnimation();
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }
}
