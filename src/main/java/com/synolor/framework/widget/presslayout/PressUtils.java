/*
 * Static helpers for custom pressed feedback. One pushes a pressed flag down a view tree. Three
 * fill the view's bounds with a colour while it is pressed, as a rectangle, a rounded rectangle or
 * an oval. syncPressedState tracks flips of a view's pressed flag and invalidates the view on each
 * flip. The drawing helpers read isPressed at draw time, so they only change what is shown when a
 * redraw follows a state change.
 */
package com.synolor.framework.widget.presslayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class PressUtils {

	// Propagates the pressed state to all descendants; the given view itself is left alone when skipSelf is true.
	public static void setPressedRecursive(boolean skipSelf, View view, boolean isPressed) {
		if (!skipSelf) {
			view.setPressed(isPressed);
		}
		// Non-ViewGroup views end the recursion. Children are called with skipSelf false, so every
		// descendant gets the flag and the depth of recursion equals the depth of the tree.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				setPressedRecursive(false, group.getChildAt(i), isPressed);
			}
		}
	}

	/**
	 * Fills from (0,0) to (width,height) in the view's own coordinates, only while it is pressed,
	 * and draws nothing otherwise. A new Paint is allocated on each call.
	 */
	public static void drawRectPressHighlight(View view, Canvas canvas, int color) {
		if (view.isPressed()) {
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			canvas.drawRect(new Rect(0, 0, view.getWidth(), view.getHeight()), paint);
		}
	}

	/**
	 * cornerRadius serves as both the x and y radius; for example, a 100x40 view with radius 8
	 * gets a 100x40 fill with 8-pixel rounded corners.
	 */
	public static void drawRoundRectPressHighlight(View view, Canvas canvas, int color, int cornerRadius) {
		if (view.isPressed()) {
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			canvas.drawRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, paint);
		}
	}

	/**
	 * The oval is inscribed in the view bounds, so a square view gets a circle.
	 */
	public static void drawOvalPressHighlight(View view, Canvas canvas, int color) {
		if (view.isPressed()) {
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			canvas.drawOval(new RectF(0, 0, view.getWidth(), view.getHeight()), paint);
		}
	}

	/**
	 * The caller keeps the previous state and stores the return value back. Example: if prePressed
	 * is false and the view is now pressed, it returns true and invalidates once; a later call
	 * with true while the view is still pressed returns true without redrawing.
	 */
	public static boolean syncPressedState(View view, boolean prePressed) {
		boolean curPressed = prePressed;
		if (view.isPressed()) {
			if (!prePressed) {
				curPressed = true;
				view.invalidate();
			}
		} else {
			if (prePressed) {
				curPressed = false;
				view.invalidate();
			}
		}
		return curPressed;
	}
}
