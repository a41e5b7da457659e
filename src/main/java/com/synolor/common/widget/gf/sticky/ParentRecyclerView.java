/*
 * Outer list that scrolls together with a ChildRecyclerView supplied by its adapter. Touches
 * inside the child are not intercepted, so the child starts nested scrolling and this view, as the
 * parent, takes finger drags first while it can still move toward its bottom, or while the child
 * is at its top. Flings toward the bottom are recorded in pendingFlingVelocity. When scrolling
 * goes idle at the bottom, the leftover speed read through NestedOverScroller is passed to the
 * child. ACTION_DOWN clears any recorded fling.
 */
package com.synolor.common.widget.gf.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

//外层RecyclerView，最后一项（子列表所在项）滚动到顶部后吸顶，之后的滑动交给 ChildRecyclerView。
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent3 {

    // 记录向上滑动内容（向下惯性滑动）时的速度，滚动到底部后传递给子列表。
    public int pendingFlingVelocity = 0;

    /**
     * Tracks the accepted nested-scroll axes for getNestedScrollAxes.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);

    /**
     * 构造方法。
     *
     * @param context 上下文
     */
    public ParentRecyclerView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * 构造方法。
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public ParentRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法。
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认样式
     */
    public ParentRecyclerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Run from the constructor so every instance hands flings over when it goes idle.
        setupScrollListener();
    }

    /**
     * 是否滚动到了底部，即子列表已吸顶。
     *
     * @return 是否滚动到了底部。
     */
    public boolean isScrollToBottom() {
        // Also true when the content fits without scrolling, so a short outer list counts as
        // already at the bottom.
        return !canScrollVertically(1);
    }

    /**
     * 当前显示的子列表，由实现了 INestedParentAdapter 的适配器提供。
     *
     * @return 子列表，没有时为 null
     */
    @Nullable
    public ChildRecyclerView getCurrentChildRecyclerView() {
        final Adapter<?> adapter = getAdapter();
        if (adapter instanceof INestedParentAdapter) {
            return ((INestedParentAdapter) adapter).getCurrentChildRecyclerView();
        }
        return null;
    }

    /**
     * 滚动到底部后，剩余的惯性滚动应该要传递给子列表。
     */
    public final void transferFlingToChild() {
        final ChildRecyclerView child = getCurrentChildRecyclerView();

        // Needs a child, the bottom reached, and a recorded fling toward the bottom; the velocity
        // is zeroed afterwards, so one fling is handed over at most once.
        if (child != null && isScrollToBottom() && pendingFlingVelocity != 0) {
            float velocity = NestedOverScroller.invokeCurrentVelocity(this);

            // Same split as ChildRecyclerView: half of the recorded fling when no speed can be
            // read back, otherwise 65% of the speed left.
            if (Math.abs(velocity) <= 2 * 1e-5F) {
                // For example, a recorded 4000 with no readable speed gives the child 2000, while
                // a read speed of 3000 gives 1950.
                velocity = pendingFlingVelocity * 0.5f;
            } else {
                velocity *= 0.65f;
            }

            // The cast truncates toward zero, so 1950.5 becomes 1950.
            child.fling(0, (int) velocity);
            pendingFlingVelocity = 0;
        }
    }

    /**
     * 创建并装配滚动侦听。
     */
    public final void setupScrollListener() {
        // OVER_SCROLL_NEVER turns off the edge effect at both ends of this list.
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // IDLE follows the end of a fling, including one stopped at the bottom edge, which
                // is when the handover happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    transferFlingToChild();
                }
            }
        });
    }

    /**
     * 触摸落在子列表上时不拦截，由子列表通过嵌套滚动决定谁来滚动。
     *
     * @param e 事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The reset comes before stopScroll below, so the IDLE that stopScroll causes hands
            // nothing to the child.
            pendingFlingVelocity = 0;
        }

        final ChildRecyclerView child = getCurrentChildRecyclerView();

        if (child != null && isTouchInside(child, e)) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Stops this list's own fling so the finger landing on the child starts from rest.
                stopScroll();
            }
            return false;
        }

        return super.onInterceptTouchEvent(e);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, counting the left and
     * top edges as inside and the right and bottom edges as outside; a view that is not shown
     * never matches.
     */
    private static boolean isTouchInside(final View view, final MotionEvent e) {
        if (!view.isShown()) {
            return false;
        }
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final float x = e.getRawX();
        final float y = e.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * 惯性滑动，记录向上滑动内容的速度，滚动停止后传递给子列表。
     *
     * @param velocityX X轴向的速度
     * @param velocityY Y轴向的速度
     * @return 惯性滑动的消费结果
     */
    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        final boolean ret = super.fling(velocityX, velocityY);

        // Only an accepted fling toward the bottom is kept; a fling toward the top, or one super
        // rejects, clears any earlier value. onNestedPreFling also goes through here, so flings
        // the child hands up are recorded too.
        if (ret && velocityY > 0) {
            pendingFlingVelocity = velocityY;
        } else {
            pendingFlingVelocity = 0;
        }

        return ret;
    }

    // ---------------- 嵌套滚动：只处理子列表的手指拖动，惯性滑动由两边的速度传递处理 ----------------

    @Override
    public boolean onStartNestedScroll(@NonNull final View child, @NonNull final View target, final int axes, final int type) {
        // Only vertical finger drags from a ChildRecyclerView are accepted; TYPE_NON_TOUCH nested
        // scrolls are refused, which leaves flings to onNestedPreFling and transferFlingToChild.
        return target instanceof ChildRecyclerView
                && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && type == ViewCompat.TYPE_TOUCH;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull final View child, @NonNull final View target, final int axes, final int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull final View target, final int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * 子列表滚动前：内容向上且未吸顶时，外层先滚；内容向下且子列表已到顶部时，外层滚。
     */
    @Override
    public void onNestedPreScroll(@NonNull final View target, final int dx, final int dy, @NonNull final int[] consumed, final int type) {
        // Consumption is measured by how far the child moved on screen, because scrollBy may move
        // less than dy. For example, with dy 30 and only 12px left before the bottom, the child
        // moves up 12, consumed[1] is 12, and the child scrolls the other 18 itself.
        final boolean childAtTop = !target.canScrollVertically(-1);
        if ((dy > 0 && !isScrollToBottom()) || (dy < 0 && childAtTop)) {
            final int[] before = new int[2];
            target.getLocationOnScreen(before);
            scrollBy(0, dy);
            final int[] after = new int[2];
            target.getLocationOnScreen(after);
            consumed[1] = before[1] - after[1];
        }
    }

    /**
     * 子列表滚动后剩下的距离交给外层。
     */
    @Override
    public void onNestedScroll(@NonNull final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed, final int type, @NonNull final int[] consumed) {
        if (dyUnconsumed != 0) {
            scrollBy(0, dyUnconsumed);
            // The whole leftover is reported as consumed, whatever distance scrollBy actually
            // covered.
            consumed[1] += dyUnconsumed;
        }
    }

    @Override
    public void onNestedScroll(@NonNull final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed, final int type) {
        // The older overload delegates with a throwaway consumed array.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    /**
     * 子列表惯性滑动前：外层未吸顶时向上滑动内容，或子列表已到顶部时向下滑动内容，都由外层惯性滑动。
     */
    @Override
    public boolean onNestedPreFling(@NonNull final View target, final float velocityX, final float velocityY) {
        final boolean childAtTop = !target.canScrollVertically(-1);
        // Returning true stops the child's own fling, and this list flings with the same speed
        // instead. For a positive velocity, fling records it, so it comes back to the child once
        // this list stops at the bottom.
        if ((velocityY > 0 && !isScrollToBottom()) || (velocityY < 0 && childAtTop)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }
}
