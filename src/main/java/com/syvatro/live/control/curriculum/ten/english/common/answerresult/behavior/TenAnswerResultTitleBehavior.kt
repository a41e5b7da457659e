/*
 * Fades the title bar in as the header FrameLayout moves up. It switches the back arrow, title
 * colour, bar background, the mActionBarInterval view's alpha and the status bar flags between a
 * transparent look with white content and a white look with dark content. On the first change
 * after the list has a height, it stores the header's y and a fade distance capped at 50dp, with
 * the fade starting at half of that distance. Each later change falls into one of three bands by
 * how far the header has moved.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult.behavior

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.synolor.common.util.AppLog
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.behavior.appbar.ViewOffsetBehavior
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultRecyclerView

import kotlin.math.abs

class TenAnswerResultTitleBehavior(context: Context, attrs: AttributeSet): ViewOffsetBehavior<LinearLayout>(context, attrs) {
    /**
     * A value of -1 in these three fields means not yet measured. All three are set together on
     * the first measured change.
     */
    private var mMaxDistance = -1
    private var mFadeStartDistance = -1
    private var mDependencyOriginalY = -1F

    override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        return dependency is FrameLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {

        //列表高度为0时 暂不处理变色逻辑
        val recyclerView = parent.findViewById<TenAnswerResultRecyclerView>(R.id.mAnswerRv)
        // Nothing is measured until the list is laid out, so the stored values never rest on a
        // zero list height.
        if (recyclerView.height == 0) {
            return true
        }

        if (mDependencyOriginalY == -1F) {
            mDependencyOriginalY = dependency.y * 1F
            // The visible bottom is taken as screen height plus status bar height. Example: a sum
            // of 2000, list y 1200 and list height 1000 leave 800 visible, so mMaxDistance is 200.
            // It is then capped at 50dp (150px at density 3), giving a fade start of 75.
            val screenHeight = ScreenUtils.getScreenHeight(parent.context) + ScreenUtils.getStatusBarHeight(parent.context)
            //需要滑动的距离
            mMaxDistance = if (screenHeight - parent.findViewById<TenAnswerResultRecyclerView>(R.id.mAnswerRv).y.toInt() < parent.findViewById<TenAnswerResultRecyclerView>(R.id.mAnswerRv).height) {
                parent.findViewById<TenAnswerResultRecyclerView>(R.id.mAnswerRv).height - (screenHeight - parent.findViewById<TenAnswerResultRecyclerView>(R.id.mAnswerRv).y.toInt())
            } else {
                0
            }
            if (mMaxDistance > ScreenUtils.dpToPx(parent.context, 50F)) {
                mMaxDistance = ScreenUtils.dpToPx(parent.context, 50F)
            }
            mFadeStartDistance = mMaxDistance / 2
        }
        // dy is the absolute difference between the header's current translationY and the stored
        // y.
        val dy = abs(dependency.translationY * 1F - mDependencyOriginalY)
        AppLog.debug("TenAnswerResultTitleBehavior","dy=$dy")
        AppLog.debug("TenAnswerResultTitleBehavior","mDependencyOriginalY=${dependency.y}")
        AppLog.debug("TenAnswerResultTitleBehavior","mDependencyOriginalY=$mDependencyOriginalY")
        AppLog.debug("TenAnswerResultTitleBehavior","mMaxDistance=$mMaxDistance")
        // distanceAlpha stays 1 in the two outer bands, so mActionBar is fully opaque there and
        // only fades inside the middle band.
        var distanceAlpha = 1F
        // With mMaxDistance 0 the fade start is also 0, so the middle band is empty and its
        // division never meets a zero denominator.
        if (dy > mMaxDistance) {
            //如果达到最大值 则取消了渐变
            (child.findViewById<LImageRTextTitle>(R.id.mActionBar).context as BaseActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // mActionBar's context must be a BaseActivity for the status bar cast above. The light
            // status bar flag set there gives dark status icons on the white bar.
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).findViewById<LImageRTextTitle>(R.id.mActionBar).leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleTextView.setTextColor(child.findViewById<LImageRTextTitle>(R.id.mActionBar).context.resources.getColor(R.color.cr_2b2b2b))
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleBar.setBackgroundColor(Color.WHITE)
            child.findViewById<View>(R.id.mActionBarInterval).alpha = 1F
        }else if (dy <= mFadeStartDistance) {
            //不到渐变距离
            (child.findViewById<LImageRTextTitle>(R.id.mActionBar).context as BaseActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // The flags above drop the light status bar flag, giving light icons over the header
            // to match the white arrow and transparent bar.
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleTextView.setTextColor(Color.WHITE)
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleBar.setBackgroundColor(Color.TRANSPARENT)
            child.findViewById<View>(R.id.mActionBarInterval).alpha = 0F
        } else {
            //渐变计算
            distanceAlpha = (dy - mFadeStartDistance) / (mMaxDistance - mFadeStartDistance)
            (child.findViewById<LImageRTextTitle>(R.id.mActionBar).context as BaseActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleTextView.setTextColor(child.findViewById<LImageRTextTitle>(R.id.mActionBar).context.resources.getColor(R.color.cr_2b2b2b))
            child.findViewById<LImageRTextTitle>(R.id.mActionBar).titleBar.setBackgroundColor(Color.WHITE)
            child.findViewById<View>(R.id.mActionBarInterval).alpha = distanceAlpha
        }
        child.findViewById<LImageRTextTitle>(R.id.mActionBar).alpha = distanceAlpha
        return true
    }

}
