/*
 * Adapts ClipImageView.applyZoom to Runnable so a single zoom step can run as a scheduled task.
 */
package com.synolor.framework.widget.imageview;

class ZoomRunnable implements Runnable {
    final ClipImageView view;

    ZoomRunnable(final ClipImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.applyZoom();
    }
}
