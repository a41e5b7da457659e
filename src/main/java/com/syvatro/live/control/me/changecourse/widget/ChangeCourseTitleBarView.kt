/*
 * Shows a title bar by inflating its layout into this FrameLayout through data binding. One
 * single-click listener serves the back area and the home icon and forwards each click to a lambda
 * the caller registers. Setters can run any time after construction, because the lambdas are read
 * only when a click arrives.
 */
package com.syvatro.live.control.me.changecourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.CourseChangeCourseTitleBarViewBinding

class ChangeCourseTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs){

    private lateinit var mBinding: CourseChangeCourseTitleBarViewBinding

    private var backPrevListener: (() -> Unit)? = null
    private var backHomeListener: (() -> Unit)? = null

    // Must be initialized before the init block attaches it to the views
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // A null view or any other id does nothing.
            when(v?.id){
                R.id.mLlBack -> {
                    backPrevListener?.invoke()
                }
                R.id.mIvBackHome ->{
                    backHomeListener?.invoke()
                }
            }
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.course_change_course_title_bar_view, this, true)

        mBinding.mLlBack.setOnClickListener(clickListener)
        mBinding.mIvBackHome.setOnClickListener(clickListener)
    }

    fun setData(title: String){
        mBinding.mTvBack.text = title
    }

    /**
     * Each call replaces the previous lambda. Until one is set, clicks are ignored.
     */
    fun setOnBackHomeClickListener(listener:()->Unit){
        backHomeListener = listener
    }
    fun setOnBackPrevClickListener(listener:()->Unit){
        backPrevListener = listener
    }


}
