/*
 * A FrameLayout that by default takes every touch gesture away from its children at the intercept
 * stage, so the events go to this layout's own onTouchEvent instead. setInterceptChild(false)
 * returns it to normal FrameLayout dispatch. The flag is read on each intercept check, so a change
 * applies to the next event that reaches it.
 */
package com.synolor.framework.widget.intercept;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout {
    /**
     * Starts true, so a new layout blocks its children until setInterceptChild(false) is called.
     */
    private boolean intercepting = true;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true cancels the gesture for the children and keeps its later events here;
        // otherwise the framework's default decision applies.
        if(intercepting){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptChild(boolean isIntercept){
        intercepting = isIntercept;
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
