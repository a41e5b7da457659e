/*
 * Static helpers for a view's draw pass and its state. Each paint method fills an anti-aliased
 * shape in the given color over the view, and only while the view is pressed or selected, so a
 * translucent color gives a highlight overlay. The setChild and setEnable methods push pressed,
 * selected or enabled state down a view tree recursively. refreshDrawableState lets a caller keep
 * a flag for the last pressed state it drew and invalidate only when that state changes.
 */
package com.synolor.framework.widget.presslayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public  class PressSelect {

    /**
     * Fills an oval inscribed in the view's full bounds, so a square view gets a circle.
     */
    public static void pressOval(View view, Canvas canvas, int color) {
        if (view.isPressed()) {
            Paint paint = new Paint();
            paint.setColor(color); // 设置颜色  丰富的Color类
            paint.setAntiAlias(true); // 设置抗锯齿 一般为true

            canvas.drawOval(new RectF(0, 0, view.getWidth(), view.getHeight()), paint); // 画椭圆
        }
    }

    public static void press(View view, Canvas canvas, int color) {
        if (view.isPressed()) {
            Paint paint = new Paint();
            paint.setColor(color); // 设置颜色  丰富的Color类
            paint.setAntiAlias(true); // 设置抗锯齿 一般为true
            //左上角到右下角的矩形  画矩形
            canvas.drawRect(new Rect(0, 0, view.getWidth(), view.getHeight()), paint);
        }
    }

    /**
     * 针对圆角
     *
     * @param view
     * @param canvas
     * @param color
     * @param radius
     */
    public static void pressCorner(View view, Canvas canvas, int color, int radius) {
        if (view.isPressed()) {
            Paint paint = new Paint();
            paint.setColor(color); // 设置颜色  丰富的Color类
            paint.setAntiAlias(true); // 设置抗锯齿 一般为true
            RectF rectF = new RectF(0, 0, view.getWidth(), view.getHeight());
            // The same radius is used for x and y, so each corner is a circular arc.
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

    /**
     * Insets the fill by the view's padding, so only the content area is covered; e.g. width 100
     * with left and right padding 10 gives x from 10 to 90. The color is fixed here instead of
     * passed in.
     */
    public static void paddingPress(View view, Canvas canvas) {
        if (view.isPressed()) {
            Paint paint = new Paint();
            paint.setColor(0xAA000000); // 设置颜色  丰富的Color类
            paint.setAntiAlias(true); // 设置抗锯齿 一般为true

            int left = view.getPaddingLeft();
            int right = view.getPaddingRight();
            int top = view.getPaddingTop();
            int bottom = view.getPaddingBottom();
            //左上角到右下角的矩形  画矩形
            canvas.drawRect(new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom), paint);
        }
    }

    public static void select(View view, Canvas canvas, int color) {
        if (view.isSelected()) {
            Paint paint = new Paint();
            paint.setColor(color); // 设置颜色  丰富的Color类
            paint.setAntiAlias(true); // 设置抗锯齿 一般为true

            canvas.drawRect(new Rect(0, 0, view.getWidth(), view.getHeight()), paint);
        }
    }

    /**
     * With isGroup true the root keeps its own state and only descendants change; every recursive
     * call passes false, so each nested group or leaf gets the value.
     */
    public static void setChildPressed(boolean isGroup, View v, boolean pressed) {
        if (!isGroup)
            v.setPressed(pressed);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setChildPressed(false, group.getChildAt(i), pressed);
            }
        }
    }

    public static void setChildSelected(boolean isGroup, View v, boolean selected) {
        if (!isGroup)
            v.setSelected(selected);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setChildSelected(false, group.getChildAt(i), selected);
            }
        }
    }

    /**
     * Unlike the two methods above, this always sets the root too, then every descendant.
     */
    public static void setEnable(View v, boolean enable) {
        v.setEnabled(enable);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setEnable(group.getChildAt(i), enable);
            }
        }
    }

    /**
     * The parameter records whether the pressed overlay was last drawn; the caller must store the
     * returned value and pass it back. Example: pressed with false passed in returns true and
     * invalidates; released with true returns false and invalidates so the overlay is cleared; an
     * unchanged state returns the input with no redraw.
     */
    public static boolean refreshDrawableState(View view, boolean willNotDraw) {
        if (view.isPressed()) {
            if (!willNotDraw) {
                willNotDraw = true;
                view.invalidate();
            }
        } else {
            if (willNotDraw) {
                willNotDraw = false;
                view.invalidate();
            }
        }
        return willNotDraw;
    }
}
