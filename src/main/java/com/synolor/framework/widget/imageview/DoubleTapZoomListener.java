/*
 * Turns a double tap on a ClipImageView into an animated zoom centred on the tap point: it scales
 * up to zoomInScale, or back to zoomOutScale once that scale is reached.
 */
package com.synolor.framework.widget.imageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {
	final ClipImageView view;

	DoubleTapZoomListener(final ClipImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		// While isAutoScaling is set, a tap is consumed without starting a second animation.
		if (view.isAutoScaling)
			return true;
		float x = e.getX();
		float y = e.getY();

		// zoom in below the zoom-in scale, otherwise zoom back out
		if (view.getScale() < view.zoomInScale)
			view.postDelayed(view.new AutoScaleRunnable(view.zoomInScale, x, y), 16);
		else
			view.postDelayed(view.new AutoScaleRunnable(view.zoomOutScale, x, y), 16);

		// The flag is raised right after posting, so further double taps are ignored while the
		// animation is pending.
		view.isAutoScaling = true;
		return true;
	}
}
