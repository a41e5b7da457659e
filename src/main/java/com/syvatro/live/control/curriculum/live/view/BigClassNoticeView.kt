/*
 * Builds the notice bar from the view_big_class_notice layout and hands its MotionLayout and text
 * view to the INoticeViewInterface base through the getter overrides. A click anywhere on the
 * MotionLayout goes to the detail listener, which is read at click time and ignored while unset.
 * setText writes the notice string into the same mText view that getTextView returns.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout

import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class BigClassNoticeView:INoticeViewInterface {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * The layout is attached on inflation, so this is the same object as the view itself.
     */
    private lateinit var rootView: View

    private var detailClickListener: OnDetailClickListener? = null

    private fun initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_notice,this,true)

        rootView.findViewById<MotionLayout>(R.id.mMotionLayout).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                detailClickListener?.onClick()
            }
        })
    }

    /**
     * Looks the view up on every call instead of caching it.
     */
    override fun getMotionRootView(): MotionLayout {
        return rootView.findViewById(R.id.mMotionLayout)
    }

    override fun getTextView(): TextView {
        return findViewById(R.id.mText)
    }

    override fun setOnDetailClickListener(listener: OnDetailClickListener) {
        detailClickListener = listener
    }

    override fun setText(text: String) {
        findViewById<TextView>(R.id.mText).text = text
    }
}
