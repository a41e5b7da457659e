/*
 * Shows a vertical one-item picker over a list of CodeName entries. The selected item is drawn at
 * the center, and its neighbors are drawn above and below, shrinking and fading with distance. A
 * drag moves every item by scrollOffset; once the offset passes a threshold, selectedIndex moves
 * to the neighbor and the offset is rebased. On release, a Timer task posts a message to handler
 * every 10 ms until it is cancelled. setItems and setSelected clamp the index and report the
 * selected code to the SelectListener. Detaching cancels the timer and drops queued messages.
 */
package com.syvatro.live.control.learningtree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synolor.common.network.bean.reponse.learningtree.CodeName;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollSwithView extends View {

    private float maxTextSize = getResources().getDimensionPixelSize(R.dimen.scroll_switch_max_text_size);
    private float minTextSize = getResources().getDimensionPixelSize(R.dimen.scroll_switch_min_text_size);
    private float itemSpacing = getResources().getDimensionPixelSize(R.dimen.scroll_switch_item_spacing);
    /**
     * Cancelled and set to null on detach; handleRelease creates a new one if needed.
     */
    private Timer timer;

    ScrollTask scrollTask;

    private Paint textPaint;
    /**
     * This value has no alpha byte, so the setAlpha call that follows every setColor supplies the
     * opacity.
     */
    private int textColor = 0x5a5a5a;
    private float maxAlpha = 255;
    private float minAlpha = 0;

    /**
     * Vertical displacement of the whole list from its rest position; positive values move items
     * down.
     */
    float scrollOffset = 0;

    private float lastY;

    private int viewHeight, viewWidth;

    private int selectedIndex;

    private List<CodeName> items;

    /**
     * onDraw draws nothing until onMeasure has stored the view size.
     */
    private boolean measured = false;

    private SelectListener selectListener;

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public ScrollSwithView(Context context) {
        super(context);
        init();
    }

    public ScrollSwithView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            return;
        }
        drawCenterItem(canvas);
    }

    /**
     * scale is 1 at the center and falls to 0 half a view height away. Example: height 200 and
     * offset 50 give 0.5, so the text size is halfway between min and max and alpha is 127.
     */
    private void drawCenterItem(Canvas canvas) {
        textPaint.setColor(textColor);
        float scale = calcScale(viewHeight / 2.0f, scrollOffset);
        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        textPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs vertically on
        // y, not just their baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (items.size() > 0) {
            canvas.drawText(items.get(selectedIndex).getName(), x, baseline, textPaint);
            // Every item is drawn, but those farther than half the height get scale 0, which means
            // minTextSize and alpha 0.
            for (int i = 1; (selectedIndex - i) >= 0; i++) {
                drawNeighborItem(canvas, i, -1);
            }
            for (int i = 1; (selectedIndex + i) < items.size(); i++) {
                drawNeighborItem(canvas, i, 1);
            }
        }
    }

    private void drawNeighborItem(Canvas canvas, int i, int s) {
        textPaint.setColor(textColor);
        // s is -1 for items above and 1 for items below. Because y adds s times offset, s * s
        // cancels and every item shifts by the same scrollOffset. Example: maxTextSize 40,
        // itemSpacing 10, i = 1 gives a base distance of 40 + 50 = 90.
        float offset = i * maxTextSize + itemSpacing * (2 * i + 3) + s * scrollOffset;
        float scale = calcScale(viewHeight / 2.0f, offset);
        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        textPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + s * (offset));
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + s * i).getName(), x, baseline, textPaint);
    }

    /**
     * Clamped at 0 so items past the range never get a negative size or alpha.
     */
    private float calcScale(float total, float v) {
        float value = 1.0f - Math.abs(v / total);
        return value < 0 ? 0 : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        measured = true;
        invalidate();
    }

    /**
     * Returns true for every event so move and up events keep coming after the down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleRelease(event);
                break;
        }
        return true;
    }

    /**
     * Cancelling the settle task hands control back to the finger. Raw screen Y is used so
     * movement of the view itself doesn't skew the delta.
     */
    private void handleDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getRawY();
    }

    private void handleRelease(MotionEvent event) {
        // An offset that is essentially zero needs no settling, so no task is scheduled.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        if (timer == null) {
            timer = new Timer();
        }
        // No delay, repeating every 10 ms; the task runs on the Timer's thread and only posts to
        // handler.
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null event is passed, so any offset left when the view was detached is settled once it
        // is attached again.
        handleRelease(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        scrollTask = null;
        // Clears messages the timer already posted, so none are handled after detaching.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleMove(MotionEvent event) {
        float old = scrollOffset;
        // 单次移动距离不超过最大与最小字号之和
        float v = event.getRawY() - lastY;
        if (Math.abs(v) > maxTextSize + minTextSize) {
            // Keeps the sign and caps the size. Example: a raw step of -120 with max plus min of
            // 70 becomes -70.
            v = Math.abs(v) / (event.getRawY() - lastY) * (maxTextSize + minTextSize);
        }
        scrollOffset = v + old;
        // 越过阈值时切换到相邻项
        float maxOffset = (maxTextSize + itemSpacing * 5) / 2;
        if (scrollOffset > maxOffset) {
            if (selectedIndex > 0) {
                selectedIndex--;
                scrollOffset = scrollOffset - maxOffset * 1.5f;
            } else {
                scrollOffset = old;
            }
        } else if (scrollOffset < -maxOffset) {
            if (selectedIndex < items.size() - 1) {
                selectedIndex++;
                scrollOffset += maxOffset * 1.5f;
            } else {
                scrollOffset = old;
            }
        }
        lastY = event.getRawY();
        invalidate();
    }

    /**
     * Stores the caller's list itself. An empty list leaves selectedIndex at -1; notifySelected
     * and drawCenterItem both check the size before using it.
     */
    public void setItems(List<CodeName> items, int selectedIndex) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        if (selectedIndex == -1) {
            this.selectedIndex = 0;
        } else {
            this.selectedIndex = selectedIndex;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = this.items.size() - 1;
        }
        notifySelected();
        invalidate();
    }

    /**
     * Clamps the index into the current list and reports the newly selected code.
     */
    public void setSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = this.items.size() - 1;
        }
        notifySelected();
        invalidate();
    }

    /**
     * Reports the code of the selected item only when a listener is set and the list isn't empty.
     */
    final void notifySelected() {
        if (selectListener != null && items.size() > 0) {
            selectListener.onSelect(items.get(selectedIndex).getCode());
        }
    }

    public interface SelectListener {
        void onSelect(String code);
    }

    Handler handler = new ScrollSwitchHandler(this);

    /**
     * run executes on the Timer's thread and only sends an empty message, so the view is never
     * touched from that thread here.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
