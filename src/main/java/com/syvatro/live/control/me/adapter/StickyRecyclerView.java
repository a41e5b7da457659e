/*
 * A RecyclerView that turns taps on the decoration's pinned row into OnCustomListener.onClick
 * calls. onInterceptTouchEvent claims any event whose y lies in the band the decoration last drew,
 * and marks a press on ACTION_DOWN. onTouchEvent then fires the listener on ACTION_UP if the press
 * is marked and the list is idle, and it clears the mark on up or cancel. Without
 * setStickyDecoration no band is known, so touches pass through unchanged.
 */
package com.syvatro.live.control.me.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerView extends RecyclerView {
    public StickyIntegralItemDecoration stickyDecoration;
    public OnCustomListener customListener;
    /**
     * Set only by a down event inside the band, and cleared on up or cancel.
     */
    private boolean headerPressed;
    public StickyRecyclerView(Context context) {
        super(context);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 处理粘性头部层的点击事件
        if (stickyDecoration != null && stickyDecoration.getCurrentHeader() != null) {
            int stickyY = stickyDecoration.getHeaderTop();
            int stickyHeight = stickyDecoration.getCurrentHeader().getHeight();

            Log.e("point", "onInterceptTouchEvent1: " );
            // The band is inclusive from headerTop to headerTop + height. With top 0 and height
            // 48, y from 0 to 48 hits. Returning true claims the gesture, so rows under the band
            // get no touch. The listener runs when a touch that began in the band lifts without
            // scrolling.
            if (e.getY() >= stickyY && e.getY() <= stickyY + stickyHeight) {
                Log.e("point", "onInterceptTouchEvent2: " );
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    headerPressed = true;
                }
                // 执行对粘性头部层的点击事件处理
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // The listener runs before the flag is cleared and before super handles the up event. It
        // does not run if the gesture left the list dragging or settling.
        if (action == MotionEvent.ACTION_UP && headerPressed
                && getScrollState() == SCROLL_STATE_IDLE && customListener != null) {
            customListener.onClick();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            headerPressed = false;
        }
        // Super still receives every event, so a drag that starts in the band scrolls the list as
        // usual.
        return super.onTouchEvent(e);
    }

    // 设置装饰器对象
    public void setStickyDecoration(StickyIntegralItemDecoration decoration) {
        this.stickyDecoration = decoration;
    }
    public interface OnCustomListener{
        void onClick();
    }
    public void setOnCustomListener(OnCustomListener listener){
        this.customListener=listener;
    }
}
