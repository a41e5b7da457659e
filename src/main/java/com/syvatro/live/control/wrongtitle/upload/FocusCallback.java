package com.syvatro.live.control.wrongtitle.upload;

import com.github.florent37.camerafragment.internal.ui.BaseAnncaFragment;
import com.synolor.common.util.AppLog;

/**
 * Carries the touch point from PreviewTouchListener.
 */
class FocusCallback implements BaseAnncaFragment.OnFocusListener {
    private final PreviewTouchListener listener;
    private final int x;
    private final int y;

    FocusCallback(PreviewTouchListener listener, int x, int y) {
        this.listener = listener;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onFocusFinished(boolean success) {
        AppLog.info("WrongTitleCameraActivity", new StringBuilder().append("focus ").append(success).toString());
    }

    @Override
    public void onStart() {
        // The focus indicator is drawn at the touch point when focusing starts. The result passed
        // to onFocusFinished is only logged.
        this.listener.callback.activity.showFocusAt(this.x, this.y);
    }
}
