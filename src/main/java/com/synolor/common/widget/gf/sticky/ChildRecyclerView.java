/*
 * A RecyclerView nested inside a ParentRecyclerView that hands leftover upward scrolling to that
 * parent. fling stores the velocity of a successful upward fling. When scrolling goes idle, the
 * scroll listener calls transferFlingToParent, which flings the parent with part of that velocity
 * if this list has reached its top. dispatchTouchEvent lets the parent intercept mostly vertical
 * drags while this list is at its top.
 */
package com.synolor.common.widget.gf.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

//继承RecyclerView，实现自己的方法。
public class ChildRecyclerView extends RecyclerView {

    // 记录向上惯性滑动时的速度。
    public int pendingFlingVelocity = 0;

    /**
     * Raw screen coordinates of the last non-move event, used as the origin for measuring a drag.
     */
    public int lastRawY;
    public int lastRawX;
    /**
     * Found lazily by findParentRecyclerView and then cached.
     */
    public ParentRecyclerView parentRecyclerView = null;

    /**
     * 构造方法。
     *
     * @param context 上下文
     */
    public ChildRecyclerView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * 构造方法。
     *
     * @param context  上下文
     * @param attrs    属性集合
     */
    public ChildRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法。
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认样式
     */
    public ChildRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Every constructor reaches this through the three-argument one, so the listener is added
        // once per instance.
        setupScrollListener();
    }

    /**
     * 滚动停止时的回调处理。
     *
     * @param recyclerView 实例对象
     */
    public static void onScrollIdle(final ChildRecyclerView recyclerView) {
        recyclerView.transferFlingToParent();
    }

    /**
     * 是否滚动到了底部。
     *
     * @return 是否滚动到了底部。
     */
    public boolean isScrollToBottom() {
        return !canScrollVertically(1);
    }

    /**
     * 是否滚动到了顶部。
     *
     * @return 是否滚动到了顶部。
     */
    public boolean isScrollToTop() {
        return !canScrollVertically(-1);
    }

    /**
     * 滚动到顶部后，剩余的惯性滚动应该要传递给 parentRecyclerView。
     */
    public final void transferFlingToParent() {
        findParentRecyclerView();

        // Runs only for a recorded upward fling that ended with this list at its top; the velocity
        // is then cleared so the parent is flung only once.
        if (parentRecyclerView != null && isScrollToTop() && pendingFlingVelocity != 0) {
            float equDistance = NestedOverScroller.invokeCurrentVelocity(this);

            // A near-zero reading from NestedOverScroller falls back to half the recorded
            // velocity, so -3000 becomes -1500; otherwise 65% of the reading is used, so -2000
            // becomes -1300.
            if (Math.abs(equDistance) <= 2 * 1e-5F) {
                equDistance = pendingFlingVelocity * 0.5f;
            } else {
                equDistance *= 0.65f;
            }

            parentRecyclerView.fling(0, (int) equDistance);
            pendingFlingVelocity = 0;
        }
    }

    /**
     * 查找对应的 parentRecyclerView。
     */
    public final void findParentRecyclerView() {
        ViewParent viewParent;

        if (this.parentRecyclerView != null) {
            return;
        }

        viewParent = getParent();

        // Walks up the view tree until an ancestor is a ParentRecyclerView.
        while (!(viewParent instanceof ParentRecyclerView)) {
            viewParent = viewParent.getParent();
        }

        this.parentRecyclerView = (ParentRecyclerView) viewParent;
    }

    /**
     * 创建并装配滚动侦听。
     */
    public final void setupScrollListener() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle(ChildRecyclerView.this);
                }
            }
        });
    }

    /**
     * 事件分配，滚动到顶部且竖向滑动时允许 ParentRecyclerView 拦截事件。
     *
     * @param e 事件
     * @return 消费结果
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent e) {
        // A new gesture discards any fling left over from the previous one.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pendingFlingVelocity = 0;
        }

        final int x = (int) e.getRawX();
        final int y = (int) e.getRawY();

        // 只在非移动事件时记录起点，移动时计算相对起点的偏移
        if (e.getAction() != MotionEvent.ACTION_MOVE) {
            lastRawX = x;
            lastRawY = y;
        }

        // On non-move events both deltas are 0. On a move from a down at (100, 500) to (110, 540),
        // they are 10 and 40, so the drag counts as vertical.
        final int dealtX = x - lastRawX;
        final int dealtY = y - lastRawY;

        // This only clears the disallow flag; it does not itself pass the event to the parent.
        if (isScrollToTop() && Math.abs(dealtX) <= Math.abs(dealtY) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(e);
    }

    /**
     * 惯性滑动，记录向上滑动的速度，滚动停止后传递给 ParentRecyclerView。
     *
     * @param velocityX X轴向的速度
     * @param velocityY Y轴向的速度
     * @return 惯性滑动的消费结果
     */
    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }

        final boolean ret = super.fling(velocityX, velocityY);

        // Non-negative velocities, or flings that super rejected, reset the pending velocity to 0.
        if (ret && velocityY < 0) {
            pendingFlingVelocity = velocityY;
        } else {
            pendingFlingVelocity = 0;
        }

        return ret;
    }
}
