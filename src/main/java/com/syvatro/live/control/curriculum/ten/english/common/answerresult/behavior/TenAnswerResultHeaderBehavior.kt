/*
 * Collapses a header FrameLayout by moving its translationY as a RecyclerView in the same
 * CoordinatorLayout is scrolled vertically. The header takes the scroll until it is fully up, and
 * after that the list scrolls itself. minHeight, the most the header may move, is measured once on
 * the first pre-scroll. translationY always stays between -minHeight and 0.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.util.AppLog
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.behavior.appbar.ViewOffsetBehavior

class TenAnswerResultHeaderBehavior(context: Context, attrs: AttributeSet): ViewOffsetBehavior<FrameLayout>(context, attrs) {

    //列表超出可见区域的高度，即头部最多可上移的距离
    private var minHeight = -1

    /**
     * Only vertical scrolls start. While minHeight is still -1 they do start, so the first
     * pre-scroll can measure it. Once minHeight is measured as 0 (the list fits), none start and
     * the header never moves.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        AppLog.debug("headerBehavior","onStartNestedScroll")
        target.isNestedScrollingEnabled = true
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && minHeight != 0

    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: FrameLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        (target as? RecyclerView)?.run {

                // minHeight is measured here because the list's y and height are known only after
                // layout. Example: coordinator height 1000, list y 600 and list height 700 leave
                // 400 visible, so minHeight is 300. A list of height 300 gives 0.
                if (minHeight == -1) {
                    minHeight = if (coordinatorLayout.height - this@run.y.toInt() < this@run.height) {
                        this@run.height - (coordinatorLayout.height - this@run.y.toInt())
                    } else {
                        0
                    }
                }

                AppLog.debug("headerBehavior", "screenHeight=${ScreenUtils.getScreenHeight(this@run.context)}")
                AppLog.debug("headerBehavior", "child.height=${child.height}")
                AppLog.debug("headerBehavior", "child.translationY${child.translationY}")
                AppLog.debug("headerBehavior", "minHeight=$minHeight")

                //头部已完全展开且继续下拉，停止列表滚动，不消费
                if (child.translationY == 0F && dy < 0) {
                    AppLog.debug("headerBehavior", "到顶了")
                    stopScroll()
                    consumed[1] = 0
                    return
                }
                //头部已完全收起，列表自身可滚动时交给列表处理，不消费
                if (child.translationY == -minHeight * 1.0F) {
                    if (dy > 0) {
                        if (!target.canScrollVertically(1)) {
                            AppLog.debug("headerBehavior", "到底了")
                            stopScroll()
                            consumed[1] = 0
                            return
                        } else if (target.canScrollVertically(1)) {
                            consumed[1] = 0
                            return
                        }
                    } else {
                        // When scrolling down with the header collapsed, the list first returns to
                        // its own top, and only then does the header expand.
                        if (target.canScrollVertically(-1)) {
                            consumed[1] = 0
                            return
                        }
                    }
                }

                AppLog.debug("headerBehavior", "CoodinaryLaytout消费滑动")
                // Example: translationY -100 and dy 30 give -130, which is clamped to -120 if
                // minHeight is 120. All of dy is reported as consumed, so the list does not move
                // for this event.
                var finalY = child.translationY - dy
                if (finalY > 0) {
                    finalY = 0F
                }
                if (finalY < -minHeight) {
                    finalY = -minHeight * 1.0F
                }
                child.translationY = finalY
                AppLog.debug("headerBehavior", "dy=$dy")
                AppLog.debug("headerBehavior", "finalY=$finalY")
                consumed[1] = dy
        }
    }


}
