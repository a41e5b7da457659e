/*
 * A RelativeLayout in which the user drags a header view up and down to resize the content area
 * below it. Touches inside the header's vertical span are claimed by the layout itself unless they
 * land on a visible overlay; other touches go to ViewDragHelper. Its callback captures only the
 * header, clamps the header's top between two dimension-based limits, and sets the content's
 * height to the header's bottom. The child views are looked up by id after inflation, so touch
 * handling needs a layout that contains the header.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import androidx.customview.widget.ViewDragHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvatro.live.R;

public class TimuSubDragLayout extends RelativeLayout {

    /**
     * Both limits are computed on first use and cached; -1 marks a limit that is not yet known.
     */
    private int cachedMinY = -1;
    private int cachedMaxY = -1;

    private ViewDragHelper dragHelper;

    View dragHandle;// 可拖动的handle
    View bottomContent;// 随拖动改变高度的内容区
    private View subPager;// 小题pager
    private View overlayView;

    public TimuSubDragLayout(Context context) {
        super(context);
        initDragHelper(context);
    }

    final int getDragLayoutMaxY() {
        // Layout height minus the total input height, cached only once it is non-negative. A call
        // before layout (height 0) gives a negative value that is computed again next time.
        // Example: a height of 1800 and a dimension of 600 give 1200.
        if (cachedMaxY < 0) {
            cachedMaxY = getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.v377TotalInputHeight);
        }
        return cachedMaxY;
    }

    final int getDragLayoutMinY() {
        if (cachedMinY < 0) {
            cachedMinY = getContext().getResources().getDimensionPixelSize(R.dimen.v377PartialInputHeight);
        }
        return cachedMinY;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragHandle = findViewById(R.id.timu_tiku_pager_input_header_tabs_container);
        bottomContent = findViewById(R.id.timu_tiku_pager_input_content);
        subPager = findViewById(R.id.timu_tiku_pager_view_pager);
        overlayView = findViewById(R.id.timu_tiku_pager_input_tools_debug_layer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // A touch within the header's top and bottom is claimed here, so onTouchEvent feeds it to
        // the drag helper; the x position matters only for the overlay test.
        if (dragHandle.getTop() <= y && y <= dragHandle.getBottom()) {
            boolean passToChild = false;
            if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                // The touch is shifted into the header's coordinates before it is compared with
                // the overlay's bounds. Example: a header top of 500 and a touch y of 520 give yy
                // 20.
                float xx = x - dragHandle.getLeft();
                float yy = y - dragHandle.getTop();
                if (overlayView.getLeft() <= xx && xx <= overlayView.getRight() &&
                        overlayView.getTop() <= yy && yy <= overlayView.getBottom()) {
                    passToChild = true;
                }
            }
            // Touches on a visible overlay fall back to default interception, so the overlay can
            // receive them.
            if (passToChild) {
                return super.onInterceptTouchEvent(ev);
            }
            return true;
        }
        // Outside the header the drag helper decides, so a drag already in progress can take over
        // the gesture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event so the helper sees the whole gesture through to release.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private void initDragHelper(Context context) {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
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
}
