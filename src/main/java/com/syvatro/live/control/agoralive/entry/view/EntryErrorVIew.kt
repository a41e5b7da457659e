/*
 * Shows the error state and offers a retry. It inflates its layout into itself, toggles its own
 * visibility through EntryView, and passes taps on the error text to a RetryFunction held in one
 * field. The caller supplies that callback through setRetryFunction; nothing here retries by
 * itself.
 */
package com.syvatro.live.control.agoralive.entry.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 出错封装view
 */
class EntryErrorVIew : RelativeLayout ,EntryView{

    private lateinit var mRootView: View

    /**
     * Stays null until setRetryFunction runs, and a later call replaces the earlier listener.
     */
    private var retryFunction: RetryFunction? = null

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
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_ten_small_class_entry_error, this, true)
        mRootView.findViewById<TextView>(R.id.mErrorClickTv)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // With no listener set, the tap is ignored rather than failing.
                    retryFunction?.retry()
                }
            })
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
        // Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
        mRootView.gone()
    }

    fun setRetryFunction(listener: RetryFunction){
        retryFunction = listener
    }

     interface RetryFunction{
        fun retry()
    }

}
