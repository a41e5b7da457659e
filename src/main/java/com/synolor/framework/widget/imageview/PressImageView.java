/*
 * ImageView that, when enabled, paints a translucent highlight over itself in one of three shapes.
 * The shape, corner radius, color and enable flag come from XML attributes. refreshDrawableState
 * lets PressUtils update the stored pressed flag, and draw passes the canvas to PressUtils after
 * the image has been drawn.
 */
package com.synolor.framework.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.synolor.framework.AttributeIds;
import com.synolor.framework.widget.presslayout.PressUtils;

public class PressImageView extends ImageView {
    private int pressType = 0;
    private int pressRadius = 0;
    /**
     * The default highlight is black with alpha 0x66, which is about 40 percent opacity.
     */
    private int pressColor = 0x66000000;
    private boolean pressed = false;
    private boolean pressEnabled = false;

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The current field values serve as defaults, so any attribute absent from the XML keeps
        // its field value. recycle must come after all the reads.
        TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds.PressImageView);
        pressEnabled = array.getBoolean(AttributeIds.PressImageView_press_enable, pressEnabled);
        pressType = array.getInt(AttributeIds.PressImageView_pressType, pressType);
        pressRadius = array.getDimensionPixelSize(AttributeIds.PressImageView_radius, pressRadius);
        pressColor = array.getColor(AttributeIds.PressImageView_press_color, pressColor);
        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing the image first puts the highlight on top of it.
        super.draw(canvas);

        if (!pressEnabled) {
            return;
        }

        // pressType: 2 oval, 1 rounded rect, 0 rect
        if (2 == pressType) {
            PressUtils.drawOvalPressHighlight(this, canvas, pressColor);
        } else if (1 == pressType) {
            PressUtils.drawRoundRectPressHighlight(this, canvas, pressColor, pressRadius);
        } else if (0 == pressType) {
            PressUtils.drawRectPressHighlight(this, canvas, pressColor);
        }
    }

    @Override
    public void refreshDrawableState() {
        // Runs before the superclass refresh, and stores whatever PressUtils returns as the new
        // pressed flag.
        pressed = PressUtils.syncPressedState(this, pressed);
        super.refreshDrawableState();
    }

    public void setIsPressAble(boolean able) {
        // Nothing is invalidated here, so the change appears on the next redraw.
        this.pressEnabled = able;
    }
}
