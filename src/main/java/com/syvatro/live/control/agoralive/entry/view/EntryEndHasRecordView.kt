/*
 * Shows the ended-with-recording state. It inflates its layout into itself, exposes show, hide and
 * isShowing through EntryView, and forwards taps on the record text to a RecordFunction the caller
 * sets. The callback can be set at any time after construction; until then, taps are dropped.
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
 * 结束封装view
 */
class EntryEndHasRecordView : RelativeLayout, EntryView {

    /**
     * Inflating with attachToRoot true returns the root passed in, so this holds the view itself
     * and visibility changes apply to the whole view.
     */
    private lateinit var mRootView: View

    private var recordFunction: RecordFunction? = null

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
        mRootView = LayoutInflater.from(getContext())
            .inflate(R.layout.view_ten_small_class_entry_end_record, this, true)
        mRootView.findViewById<TextView>(R.id.mRecordClickTv)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // The call is null-safe, so with no RecordFunction set the tap does nothing.
                    recordFunction?.reRecord()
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
        mRootView.gone()
    }

    fun setRecordFunction(listener: RecordFunction){
        recordFunction = listener
    }

    interface RecordFunction{
        fun reRecord()
    }
}
