/*
 * A RelativeLayout that intercepts every touch event while its flag is true, which is the default,
 * so its children get no gestures. setInterceptChild(false) restores normal RelativeLayout
 * dispatch from the next intercept check on.
 */
package com.synolor.framework.widget.intercept;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptTouchRelativeLayout extends RelativeLayout {
    /**
     * True at construction, so children are blocked until told otherwise.
     */
    private boolean intercepting = true;

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(intercepting){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptChild(boolean isIntercept){
        intercepting = isIntercept;
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
