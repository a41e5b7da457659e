/*
 * Shows the not-started state: a fixed layout inflated into the view itself, with show, hide and
 * isShowing from EntryView acting on that view's own visibility and no other state or callbacks.
 */
package com.syvatro.live.control.agoralive.entry.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

/**
 * 未开课封装view
 */
class EntryNotStartView : RelativeLayout, EntryView {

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
        // All three constructors call this, so mRootView is initialised before any EntryView
        // method can read it.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_ten_small_class_entry_not_start, this, true)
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
        // Hides with GONE, after which isShowing returns false.
        mRootView.gone()
    }
}
