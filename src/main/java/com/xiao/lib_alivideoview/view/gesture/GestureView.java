/*
 * Every touch goes to a GestureDetector with long press turned off. The detector's onDown clears
 * the drag direction, onScroll fixes it on the first move of a gesture and forwards the down and
 * current coordinates to the matching listener method, and onTouchEvent calls onGestureEnd on up
 * or cancel only when a drag took place. mGestureEnable gates double tap and drag. mHideType
 * records why the layer was hidden, and reset clears it along with the drag state. Listener
 * methods receive absolute coordinates, not deltas, so the listener works out the distance itself.
 */
package com.xiao.lib_alivideoview.view.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;
import com.xiao.lib_alivideoview.view.interfaces.ViewAction;

/**
 * 手势层：单击、双击，以及横向拖动（进度）、左侧纵向拖动（亮度）、右侧纵向拖动（音量）。
 * 拖动的方向由一次手势的第一次滑动决定，手势结束时回调 onGestureEnd。
 */
public class GestureView extends RelativeLayout implements ViewAction {

    public interface GestureListener {
        void onSingleTap();

        void onDoubleTap();

        void onHorizontalDistance(float downX, float nowX);

        void onLeftVerticalDistance(float downY, float nowY);

        void onRightVerticalDistance(float downY, float nowY);

        void onGestureEnd();
    }

    /**
     * Drag direction of the current gesture: fixed by its first scroll and cleared by onDown, by
     * reset and when the gesture ends.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_HORIZONTAL = 1;
    private static final int SCROLL_LEFT_VERTICAL = 2;
    private static final int SCROLL_RIGHT_VERTICAL = 3;

    public AliScreenMode aliyunScreenMode = AliScreenMode.Small;
    protected GestureListener mGestureListener;
    protected boolean mGestureEnable = true;
    public HideType mHideType = null;
    private int scrollDirection = SCROLL_NONE;
    private GestureDetector gestureDetector;

    public GestureView(Context context) {
        super(context);
        init();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the down event, so this view gets the rest of the gesture.
                scrollDirection = SCROLL_NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mGestureEnable && mGestureListener != null) {
                    mGestureListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent now, float distanceX, float distanceY) {
                // Returning false leaves handled false, so the event falls through to super; the
                // direction stays NONE, so no onGestureEnd follows.
                if (!mGestureEnable || down == null || now == null) {
                    return false;
                }
                float dx = now.getX() - down.getX();
                float dy = now.getY() - down.getY();
                if (scrollDirection == SCROLL_NONE) {
                    // A tie counts as vertical. Example: on a view 1000px wide, a drag from x=300
                    // that moves 20px down and 10px right is left vertical; the same drag from
                    // x=700 is right vertical.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        scrollDirection = SCROLL_HORIZONTAL;
                    } else if (down.getX() < getWidth() / 2f) {
                        scrollDirection = SCROLL_LEFT_VERTICAL;
                    } else {
                        scrollDirection = SCROLL_RIGHT_VERTICAL;
                    }
                }
                // The direction is fixed even without a listener, so a listener set mid-gesture
                // keeps the same axis.
                if (mGestureListener == null) {
                    return true;
                }
                switch (scrollDirection) {
                    case SCROLL_HORIZONTAL:
                        // Sends the down point and the current point; for example, down 200 and
                        // now 350 means 150px to the right.
                        mGestureListener.onHorizontalDistance(down.getX(), now.getX());
                        break;
                    case SCROLL_LEFT_VERTICAL:
                        mGestureListener.onLeftVerticalDistance(down.getY(), now.getY());
                        break;
                    case SCROLL_RIGHT_VERTICAL:
                        mGestureListener.onRightVerticalDistance(down.getY(), now.getY());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // With long press on, the detector stops sending scrolls after a long press, so holding
        // still and then dragging would not move anything.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Runs after the detector; a plain tap leaves the direction NONE and gets no onGestureEnd.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrollDirection != SCROLL_NONE) {
                scrollDirection = SCROLL_NONE;
                if (mGestureListener != null) {
                    mGestureListener.onGestureEnd();
                }
            }
        }
        // Events the detector did not consume fall back to the RelativeLayout handling.
        return handled || super.onTouchEvent(event);
    }

    public void setOnGestureListener(GestureListener listener) {
        this.mGestureListener = listener;
    }

    /**
     * 是否响应双击与拖动；单击总会回调，以便锁屏时仍能唤出控制栏。
     */
    public void enableGesture(boolean enable) {
        this.mGestureEnable = enable;
    }

    public boolean isGestureEnable() {
        return mGestureEnable;
    }

    /**
     * 横向拖动时由播放器告知目标位置与总时长，子类据此显示进度。
     */
    public void onScroll(int position, long duration) {
    }

    /**
     * 横向拖动结束，子类在此收起进度显示。
     */
    public void stopScroll() {
    }

    public void addSubView(View view) {
        // Each child fills the layer.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void reset() {
        // Clearing the hide type also lifts the End lock that show checks.
        mHideType = null;
        scrollDirection = SCROLL_NONE;
    }

    @Override
    public void show() {
        // A view hidden at the end of playback stays hidden until it is reset.
        if (mHideType == HideType.End) {
            return;
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        // End wins: a later Normal hide does not overwrite it, so show keeps refusing until reset.
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }
        setVisibility(GONE);
    }

    @Override
    public void setScreenModeStatus(AliScreenMode currentScreenMode) {
        // Only stored here, in a public field.
        aliyunScreenMode = currentScreenMode;
    }
}
