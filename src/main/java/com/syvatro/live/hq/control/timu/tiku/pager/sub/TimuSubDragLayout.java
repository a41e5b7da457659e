/*
 * Lets the user drag one child panel up and down inside this layout, clamped between a top offset
 * and a bottom margin taken from dimension resources. A ViewDragHelper moves only that panel, and
 * each move resizes the scroll view so its height follows the panel's bottom edge. Touches landing
 * in the panel's vertical band are taken by this layout and fed to the helper, except those on a
 * visible answer sheet, which reach the children normally.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.sub;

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

import com.syvatro.live.R;

//可拖拽层 大题
public class TimuSubDragLayout extends RelativeLayout {
    private ViewDragHelper dragHelper;
    private View dragView;
    private View scrollView;
    private View viewPager;
    private View answerSheetLayout;

    /**
     * Lazily computed drag bounds, with -1 meaning not computed yet; a bound that comes out
     * negative is computed again on the next call.
     */
    private int minY = -1, maxY = -1;


    private void initDragHelper(Context context) {
        dragHelper = ViewDragHelper.create(this, 1.0F, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Clamps the panel's top into [minY, maxY]: with minY 50 and maxY 800, a requested
                // top of 900 becomes 800 and one of 10 becomes 50.
                return Math.min(Math.max(getDragLayoutMinY(), top), getDragLayoutMaxY());
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The scroll view's height is set to the panel's bottom coordinate, so a panel
                // spanning 300 to 700 gives a 700 px tall scroll view.
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = dragView.getBottom();
                scrollView.setLayoutParams(layoutParams);
            }

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == dragView;
            }
        });
    }

    private int getDragLayoutMaxY() {
        if (maxY < 0) {
            // With a 1000 px tall layout and a 200 px margin the lowest allowed top is 800; this
            // depends on getHeight(), so it means something only after layout.
            maxY = getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.timu_tiku_sub_drag_max_y_bottom);
        }
        return maxY;
    }

    private int getDragLayoutMinY() {
        if (minY < 0) {
            minY = getContext().getResources().getDimensionPixelSize(R.dimen.timu_tiku_sub_drag_min_y);
        }
        return minY;
    }

    public TimuSubDragLayout(Context context) {
        super(context);
        initDragHelper(context);
    }

    public TimuSubDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper(context);
    }

    public TimuSubDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimuSubDragLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(R.id.timu_sub_drag_layout);
        scrollView = findViewById(R.id.timu_main_scrollView);
        viewPager = findViewById(R.id.timu_sub_viewpager);
        answerSheetLayout = findViewById(R.id.drag_answer_sheet_layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float eventX = ev.getX();
        float eventY = ev.getY();
        // Touches in the panel's band are intercepted, so the panel's children get none and
        // onTouchEvent drives the helper instead.
        if (dragView.getTop() <= eventY && eventY <= dragView.getBottom()) {
            if (answerSheetLayout != null && answerSheetLayout.getVisibility()==View.VISIBLE){
                // The sheet's bounds are compared in the panel's coordinates; a touch inside the
                // visible sheet falls back to normal dispatch so the sheet stays usable.
                eventX -= dragView.getLeft();
                eventY -= dragView.getTop();
                if (answerSheetLayout.getLeft() <= eventX && eventX <= answerSheetLayout.getRight()
                        && answerSheetLayout.getTop() <= eventY && eventY <= answerSheetLayout.getBottom()) {
                    return super.onInterceptTouchEvent(ev);
                }
            }
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event so the rest of an intercepted gesture keeps arriving here.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
