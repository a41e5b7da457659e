/*
 * Lets the user drag one child, dragLayout, up and down with a ViewDragHelper, and makes
 * subQuestionView's height follow the dragged view's bottom edge. The drag range runs from 5dp
 * below the top to 100dp above the bottom, and both limits are computed lazily and cached.
 * onFinishInflate finds the three children by id. Touches that start inside the handle band (from
 * dragLayout's top down by realDragLayout's height) are intercepted before children see them, and
 * all touches then go to the helper.
 */
package com.xiao.question.view.sub;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.xiao.question.R;
import com.synolor.framework.util.DisplayUtil;

/**
 * 有子问题 模块
 * 能拖拽显示
 */
public class SubDragLayout extends RelativeLayout {

    public View subQuestionView;
    public View dragLayout;//拖拽的view
    public View realDragLayout;//拖拽的view中实际要拖动的部分
    public ViewDragHelper dragHelper;
    /**
     * -1 means not yet computed. Once set, the value is kept even if the layout height changes
     * later.
     */
    public int dragMinY = -1;
    public int dragMaxY = -1;

    public SubDragLayout(Context context) {
        super(context);
        initDragHelper(context);
    }

    public SubDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper(context);
    }

    public SubDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SubDragLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper(context);
    }

    private int getDragLayoutMinY() {
        if (dragMinY < 0) {
            dragMinY = DisplayUtil.dp2px(getContext(), 5);
        }
        return dragMinY;
    }

    /**
     * Uses getHeight() at the first drag. Example: height 1000 px with 100dp = 300 px gives a max
     * top of 700.
     */
    private int getDragLayoutMaxY() {
        if (dragMaxY < 0) {
            dragMaxY = getHeight() - DisplayUtil.dp2px(getContext(), 100);
        }
        return dragMaxY;
    }

    public final void initDragHelper(Context context) {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only dragLayout can be picked up. Horizontal clamping keeps the Callback
                // default, which returns 0.
                return child == dragLayout;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Pins the new top into [min, max]. Example with min 15 and max 700: 5 becomes 15,
                // 800 becomes 700, and 300 stays 300.
                int finalTop = Math.min(Math.max(getDragLayoutMinY(), top), getDragLayoutMaxY());
                return finalTop;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                ViewGroup.LayoutParams sublayoutParams = subQuestionView.getLayoutParams();
                // Resizes the sub-question view on every move so its height equals dragLayout's
                // bottom edge.
                sublayoutParams.height = dragLayout.getBottom();
                subQuestionView.setLayoutParams(sublayoutParams);
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        subQuestionView = findViewById(R.id.mHasSubQuestionSv);
        dragLayout = findViewById(R.id.mHasSubDragLayout);
        realDragLayout = findViewById(R.id.mHasSubRealDragLayout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float y = event.getY();
        event.getX();
        // A touch in the handle band is taken by this layout, so children under it never get it.
        // Other touches are intercepted only if the helper starts a drag.
        if (dragLayout.getTop() <= y && y <= (dragLayout.getTop() + realDragLayout.getHeight())) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here so the helper can track the
        // whole drag.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
