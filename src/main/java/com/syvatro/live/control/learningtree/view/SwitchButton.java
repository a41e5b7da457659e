/*
 * Draws a toggle switch from an open background, a closed background and a thumb bitmap, and sizes
 * itself to the open background. The thumb's x offset runs from 0 (closed) to maxOffset (open).
 * The view handles its own touches: a tap toggles, a drag moves the thumb, and on release it
 * settles to the nearer end. onOpen or onClose is called only for user changes.
 */
package com.syvatro.live.control.learningtree.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvatro.live.R;

public class SwitchButton extends View implements View.OnTouchListener {
    // 打开状态的背景
    private Bitmap bitmap1;
    // 关闭状态的背景
    private Bitmap bitmap2;
    private Bitmap slipButton;
    private Paint paint;
    float currentX;
    float downX;
    private boolean moved;
    private boolean pressed;
    private boolean open;
    /**
     * The thumb's left edge in pixels. moveOffset, toggle and setOpen keep it within 0..maxOffset.
     */
    private int offset = 0;
    //bitmap1.getWidth()-slipButton.getWidth()
    private int maxOffset;
    private OnSwitchListener onSwitchListenner;
    float deltaX;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 切换开关
    private void toggle() {
        open = !open;
        if (open) {
            offset = maxOffset;
            if (onSwitchListenner != null) {
                onSwitchListenner.onOpen();
            }
        } else {
            offset = 0;
            if (onSwitchListenner != null) {
                onSwitchListenner.onClose();
            }
        }
        invalidate();
    }

    private void init() {
        bitmap1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.learning_bg_switch_open);
        bitmap2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.learning_bg_switch_close);
        slipButton = BitmapFactory.decodeResource(getResources(),
                R.drawable.learning_ic_switch_thumb);
        paint = new Paint();
        maxOffset = bitmap1.getWidth() - slipButton.getWidth();
        paint.setAntiAlias(true);
        setOnTouchListener(this);
    }

    private void moveOffset() {
        // offset is an int, so the float sum is cut toward zero: an offset of 10 with a deltaX of
        // 6.7 gives 16.
        offset += deltaX;
        if (offset > maxOffset) {
            offset = maxOffset;
        } else if (offset < 0) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (open) {
            canvas.drawBitmap(bitmap1, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap2, 0, 0, paint);
        }
        canvas.drawBitmap(slipButton, offset, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the open background; the parent's measure specs are ignored.
        setMeasuredDimension(bitmap1.getWidth(), bitmap1.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downX = event.getX();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                deltaX = currentX - downX;
                if (Math.abs(deltaX) < 5) {
                    // 防止抖动
                    break;
                }
                moved = true;
                // Once a move of 5 px or more happens, the gesture is no longer a tap, so
                // ACTION_UP settles the thumb instead of toggling.
                pressed = false;
                moveOffset();
                // downX is reset here, so each move adds only the distance since the last accepted
                // move, not since the press.
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    toggle();
                }
                if (moved) {
                    // open is set to the opposite of the target so that toggle flips it back and
                    // fires the listener. With a maxOffset of 40, an offset of 15 sets open to
                    // true, and toggle then closes the switch at 0. An offset of 25 ends open at
                    // 40.
                    open = (offset <= maxOffset / 2);
                    toggle();
                }
                break;
            default:
                break;
        }
        // The view always consumes the event, so it receives the whole gesture from down to up.
        return true;
    }

    public void setOnSwitchListenner(OnSwitchListener onSwitchListenner) {
        this.onSwitchListenner = onSwitchListenner;
    }

    /**
     * Sets the state without calling onOpen or onClose.
     */
    public void setOpen(boolean open) {
        this.open = open;
        if (open) {
            offset = maxOffset;
        } else {
            offset = 0;
        }
        invalidate();
    }

    public interface OnSwitchListener {
        void onClose();

        void onOpen();
    }

}
