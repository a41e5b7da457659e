/*
 * Stretches the first row of the answer list so that the list reaches down to 4dp above the bottom
 * of the root layout. It runs after a global layout pass. The activity's isListHeightAdjusted flag
 * limits this to the first pass where the list has a measured height. The flag is set even when
 * the list is already tall enough or has no first child, so no later pass retries.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.ViewTreeObserver
import com.synolor.framework.util.ScreenUtils

/**
 * @描述 测试结果列表项布局完成监听
 */
internal class AnswerListLayoutListener(val activity: TenAnswerResultActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!activity.isListHeightAdjusted && activity.mAnswerRv.measuredHeight > 0) {
            activity.isListHeightAdjusted = true
            if (activity.mAnswerRv.measuredHeight.toFloat() < (activity.mRootView.measuredHeight - activity.mAnswerRv.y - ScreenUtils.dpToPx(activity, 4f).toFloat())
                    && activity.mAnswerRv.getChildAt(0) != null) {
                val itemView = activity.mAnswerRv.getChildAt(0)
                val lp = itemView.layoutParams
                // The target height is the root height minus the list's top y minus 4dp. For
                // example, with a 1000px root, the list at y=300 and 4dp=12px, the first item
                // becomes 688px high.
                lp.height = (activity.mRootView.measuredHeight - activity.mAnswerRv.y - ScreenUtils.dpToPx(activity, 4f).toFloat()).toInt()
                activity.mAnswerRv.getChildAt(0).layoutParams = lp
            }
        }
    }
}
