/*
 * A looping ViewPager that can size its height from an aspect ratio, report taps as item clicks
 * and stop its parent from intercepting horizontal swipes. initGesture reads the ratio from the
 * RatioView attribute and creates a GestureDetector. onTouchEvent feeds each event to that
 * detector, whose onSingleTapUp calls the ItemClickListener. It then compares the total horizontal
 * and vertical movement since the last press to decide whether the parent may take the gesture.
 * Click handling must go through setViewPagerOnClickListener, because setOnClickListener throws.
 */
package com.syvatro.live.common.widget.viewpager;

import androidx.core.view.MotionEventCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.viewpager.loopviewPager.InfiniteViewPager;

public class BannerViewPager extends InfiniteViewPager implements GestureDetector.OnGestureListener {
    /**
     * -1 means no ratio, so onMeasure keeps the parent's height spec.
     */
    private float aspectRatio = -1;
    private boolean mIsBeingDragged = true;
    private float mLastMotionX;
    private float mLastMotionY;
    private float totalDeltaX;
    private float totalDeltaY;
    private boolean canScroll = true;
    private GestureDetector gestureDetector;
    private ItemClickListener clickListener;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context, attrs);
    }

    //宽高比例
    private void initGesture(Context context,AttributeSet attrs) {
        gestureDetector = new GestureDetector(context,this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView, 0, 0);
            // Reads the first attribute of RatioView; if it is absent, the default -1 keeps ratio
            // sizing off.
            aspectRatio = a.getFloat(0, -1);
            a.recycle();
        }
    }

    private int toRatioMeasureSpec(int widthMeasureSpec) {
        // Height is width divided by ratio: a width of 1080 with ratio 2.0 gives an EXACTLY spec
        // of 540.
        int height = (int) (ViewGroup.MeasureSpec.getSize(widthMeasureSpec)/aspectRatio);
        return ViewGroup.MeasureSpec.makeMeasureSpec(height,ViewGroup.MeasureSpec.EXACTLY);
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a positive ratio the parent's height spec is ignored and the height is EXACTLY the
        // ratio height; otherwise the parent's height spec is used.
        super.onMeasure(widthMeasureSpec,
                aspectRatio > 0 ? toRatioMeasureSpec(widthMeasureSpec) : heightMeasureSpec);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * 点击第几个
     * @param e e
     * @return true
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickListener != null) {
            clickListener.onItemClick(getCurrentItem());
        }
        // Taps are reported with the pager's current item, not the position that was touched.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 横向滑动时请求父控件不拦截触摸事件
     * @param event event
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs before the canScroll check, so taps still reach the click listener while scrolling
        // is disabled.
        getGestureDetector().onTouchEvent(event);
        if (!canScroll) {
            // With scrolling disabled, the parent is never asked to hold off, so it may take the
            // gesture.
            return super.onTouchEvent(event);
        }

        // Uses raw screen coordinates, so the deltas do not depend on the pager's own scroll
        // offset.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = 0F;
                totalDeltaX = 0F;
                mLastMotionY = y;
                mLastMotionX = x;
                // 按下时同样按移动处理
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // Totals build up from the last press; the last point moves forward only while the
                // gesture counts as horizontal.
                totalDeltaX += xDiff;
                totalDeltaY += yDiff;

                final float dx = totalDeltaX - totalDeltaY;
                // The parent is held off while horizontal movement is at least the vertical
                // movement, or with two or more fingers. The press itself gives totals of 0 and 0,
                // so every gesture starts with the parent held off until vertical movement leads.
                if (dx > 0 || Math.abs(dx) < 0.00001F || event.getPointerCount() >= 2) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                    mLastMotionY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    mIsBeingDragged = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again only if this gesture was last judged a
                // horizontal drag.
                if (mIsBeingDragged) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setCanScroll(Boolean canScroll) {
        this.canScroll = canScroll;
    }


    public void setViewPagerOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks come only through ItemClickListener, which reports the current item.
        throw new IllegalArgumentException(" please use setViewPagerOnClickListener");
    }


    public interface ItemClickListener {

         void onItemClick(int position);
    }
}
