/*
 * Shows a class notice card whose OK button reports to a confirm listener. initView inflates the
 * card layout into this FrameLayout and wires the button. setText fills the body text, and
 * setDevice can shrink the card for phones after construction.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 大班课堂公告弹框
 */
class BigClassNoticeCard:FrameLayout {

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
     * The layout is attached on inflation, so this is the same object as the card itself.
     */
    private lateinit var rootView: View

    private var confirmClickListener: OnConfirmClickListener? = null

    interface OnConfirmClickListener{
        fun onClick()
    }

    private fun initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_notice_card,this,true)


        // The listener field is read at click time, so one set later still applies, and a click
        // with none set does nothing.
        rootView.findViewById<TextView>(R.id.mOkTv).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                confirmClickListener?.onClick()
            }
        })
    }

    /**
     * With true, draws the image at 90% size, sets the three spacers to 8, 12 and 16 dp and caps
     * the text at 3 lines. Scaling changes only how the image is drawn, not its layout size. With
     * false nothing changes, so earlier phone sizing is not undone.
     */
    fun setDevice(isPhone:Boolean){
        if (isPhone){
            (rootView.findViewById<ImageView>(R.id.mImageIv)).scaleX = 0.9f
            (rootView.findViewById<ImageView>(R.id.mImageIv)).scaleY = 0.9f
            rootView.findViewById<View>(R.id.mBlank1).layoutParams.height = ViewUtil.dp2px(rootView.context,8f)
            rootView.findViewById<View>(R.id.mBlank2).layoutParams.height = ViewUtil.dp2px(rootView.context,12f)
            rootView.findViewById<View>(R.id.mBlank3).layoutParams.height = ViewUtil.dp2px(rootView.context,16f)

            rootView.findViewById<TextView>(R.id.mTextTv).maxLines = 3
        }
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener){
        confirmClickListener = listener
    }

    fun setText(text:String){
        findViewById<TextView>(R.id.mTextTv).text = text
    }
}
