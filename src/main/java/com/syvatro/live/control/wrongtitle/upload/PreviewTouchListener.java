/*
 * Turns a tap on the camera preview into a focus request.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.MotionEvent;
import android.view.View;

import com.syvatro.live.R;

class PreviewTouchListener implements View.OnTouchListener {
    final PreviewSizeCallback callback;

    PreviewTouchListener(PreviewSizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored while there is no camera fragment or while the crop panel is
        // showing.
        if (this.callback.activity.cameraFragment == null) {
            return false;
        }
        if (this.callback.activity.cropPanel.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Ignore touches below the camera preview area
        if (event.getY() >= this.callback.activity.cameraContainer.getHeight()) {
            return false;
        }
        // Every event that gets this far is consumed, but focusing runs only on ACTION_UP. It uses
        // the lift point and the focus_size dimension as the focus area size.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int x = (int) event.getX();
            int y = (int) event.getY();
            // FocusCallback draws the focus indicator at this same x and y when focusing starts.
            this.callback.activity.cameraFragment.focusOnTouch(this.callback.activity.previewWidth, this.callback.activity.previewHeight, x, y, this.callback.activity.getResources().getDimensionPixelSize(R.dimen.focus_size), new FocusCallback(this, x, y));
        }
        return true;
    }
}
