/*
 * Shows a loading state with a Lottie animation and a tip text. The layout is inflated into the
 * view itself and the animation starts during construction. setText replaces the message, while
 * show and hide only switch visibility.
 */
package com.syvatro.live.control.agoralive.entry.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

/**
 * 加载前的封装view
 */
class EntryLoadingView : RelativeLayout, EntryView {

    private lateinit var mRootView: View

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_ten_small_class_entry_loading, this, true)

        // Runs once per instance on every constructor path; show and hide leave the animation as
        // it is.
        mRootView.findViewById<LottieAnimationView>(R.id.mTipsLoadingBar).playAnimation()
    }

    override fun isShowing(): Boolean {
        return mRootView.visibility == View.VISIBLE
    }

    /**
     * 显示
     */
    override fun show() {
        mRootView.visible()
    }

    /**
     * 隐藏
     */
    override fun hide() {
        mRootView.gone()
    }

    /**
     * 设置显示文字
     */
    fun setText(text: String) {
        // Looks the TextView up on each call instead of caching it, and replaces whatever text the
        // layout or an earlier call set.
        mRootView.findViewById<TextView>(R.id.mTipsTextTv).text = text
    }


}
