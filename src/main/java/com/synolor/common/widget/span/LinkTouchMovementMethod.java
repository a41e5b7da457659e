/*
 * Movement method that drives the pressed state of ColorClickableSpan. On touch down it marks the
 * span under the finger as selected and selects its text, and moving off that span cancels the
 * press. On up or any other action it clears the press and, if a press is still held, lets
 * LinkMovementMethod handle the event. pressedSpan carries the press between events, and
 * getInstance hands out one shared instance, so every TextView that uses it shares that field.
 */
package com.synolor.common.widget.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 使ColorClickableSpan生效
 */

public class LinkTouchMovementMethod extends LinkMovementMethod {

    private ColorClickableSpan pressedSpan;


    private static LinkTouchMovementMethod instance;

    private ColorClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts the touch point from view coordinates to layout coordinates by removing the
        // padding and adding the scroll offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // When spans overlap, only the first ColorClickableSpan at the offset is used.
        ColorClickableSpan[] link = buffer.getSpans(off, off, ColorClickableSpan.class);

        return link.length > 0 ? link[0] : null;
    }

    /**
     * Creates the instance on the first call, without locking.
     */
    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setSelected(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));

            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ColorClickableSpan touchedSpan = findSpan(widget, buffer, event);
            // A move that leaves the pressed span, onto plain text or another span, drops the
            // press for good; moving back does not restore it.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setSelected(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setSelected(false);
                // super is reached only when a press is still held, so a release after the finger
                // slid off the span does not click.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }


        // Always reports the event as consumed, even when no span was touched.
        return true;
    }

}
