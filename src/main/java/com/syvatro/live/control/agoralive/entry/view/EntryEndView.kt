/*
 * Shows the ended state by inflating a fixed layout into itself and toggling its own visibility
 * through the EntryView methods; it has no callbacks or other state.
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
 * 结束封装view
 */
class EntryEndView : RelativeLayout, EntryView {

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
        // Every constructor ends here, so the layout is attached before any EntryView method runs;
        // the returned root is this view itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_ten_small_class_entry_end, this, true)
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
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

}
