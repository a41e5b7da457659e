/*
 * Shows three tappable labels (tvStudying, tvWaitStudy, tvComplete) as a tab bar inside a
 * RelativeLayout and reports which one the user picks. Every constructor ends in the
 * three-argument one, which inflates the bound layout and wires the click listeners, so binding is
 * set before any other method can run. A tap goes to a private handler. The handler restyles the
 * labels through one of the setSelect methods, calls the optional listener with position 0, 1 or
 * 2, and then stores that position in selectedIndex. The setSelect methods are public, so callers
 * can also change the look directly without the listener being notified.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.syvatro.live.R
import com.syvatro.live.databinding.CourseTypeTabViewBinding

class CourseTypeTabView : RelativeLayout {

    private val selectedTextColor = Color.parseColor("#232533")
    private val unselectedTextColor = Color.parseColor("#5C5F6B")
    private val selectedTextSize = 17f
    private val unselectedTextSize = 15f
    /**
     * Set in initViews, which every constructor reaches, so it is assigned before the object is
     * returned.
     */
    lateinit var binding: CourseTypeTabViewBinding
    var viewContext: Context? = null

    /**
     * Position of the current tab, from 0 to 2. For a tap on 1 or 2, the listener runs while this
     * still holds the previous position. For a tap on 0, setSelectStudying has already written 0
     * before the listener runs.
     */
    var selectedIndex: Int = 0

    private var tabChangeListener: OnCourseTypeTabChangeListener? = null

    interface OnCourseTypeTabChangeListener {
        fun onTabChange(tabPosition: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.viewContext = getContext()
        initViews()
    }

    private fun initViews() {
        // attachToRoot is true, so the inflated children become children of this view. The result
        // is then cast to the generated binding for course_type_tab_view.
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.course_type_tab_view, this, true
        )
        binding = view as CourseTypeTabViewBinding
        binding.tvStudying.setOnClickListener { onStudyingClick(it) }
        binding.tvWaitStudy.setOnClickListener { onWaitStudyClick(it) }
        binding.tvComplete.setOnClickListener { onCompleteClick(it) }
    }


    /**
     * Passing null removes the listener; taps then only restyle the labels and update
     * selectedIndex.
     */
    fun setOnLearnTabChangeListener(onCourseTypeTabChangeListener: OnCourseTypeTabChangeListener?) {
        tabChangeListener = onCourseTypeTabChangeListener
    }

    /**
     * Steps run in order: restyle, then notify, then store. Here setSelectStudying already sets
     * selectedIndex to 0, so storing it again changes nothing.
     */
    private fun onStudyingClick(view: View) {
        setSelectStudying()
        tabChangeListener?.onTabChange(0)
        selectedIndex = 0
    }

    /**
     * When moving from tab 0 to tab 1, the listener receives 1 but reads selectedIndex as 0.
     */
    private fun onWaitStudyClick(view: View) {
        setSelectWaitStudy()
        tabChangeListener?.onTabChange(1)
        selectedIndex = 1
    }

    private fun onCompleteClick(view: View) {
        setSelectComplete()
        tabChangeListener?.onTabChange(2)
        selectedIndex = 2
    }


    /**
     * Each setSelect method sets all three labels, so the result never depends on the earlier
     * state. The chosen label is bold with the selected color at 17sp, and the other two are
     * regular with the unselected color at 15sp. This method leaves selectedIndex as it was.
     */
    fun setSelectComplete() {
        val boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val regularTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        binding.tvStudying.typeface = regularTypeface
        binding.tvWaitStudy.typeface = regularTypeface
        binding.tvComplete.typeface = boldTypeface

        binding.tvStudying.setTextColor(unselectedTextColor)
        binding.tvWaitStudy.setTextColor(unselectedTextColor)
        binding.tvComplete.setTextColor(selectedTextColor)

        binding.tvStudying.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        binding.tvWaitStudy.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        binding.tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
    }

    /**
     * Unlike the other two styling methods, this one also writes selectedIndex = 0, even when it
     * is called directly rather than from a tap.
     */
    fun setSelectStudying() {
        val boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val regularTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        binding.tvStudying.typeface = boldTypeface
        binding.tvWaitStudy.typeface = regularTypeface
        binding.tvComplete.typeface = regularTypeface

        binding.tvStudying.setTextColor(selectedTextColor)
        binding.tvWaitStudy.setTextColor(unselectedTextColor)
        binding.tvComplete.setTextColor(unselectedTextColor)

        binding.tvStudying.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
        binding.tvWaitStudy.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        binding.tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        selectedIndex = 0
    }

    /**
     * Styles position 1 as selected. selectedIndex changes only if the call came from a tap,
     * through onWaitStudyClick.
     */
    fun  setSelectWaitStudy() {
        val boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val regularTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        binding.tvStudying.typeface = regularTypeface
        binding.tvWaitStudy.typeface = boldTypeface
        binding.tvComplete.typeface = regularTypeface

        binding.tvStudying.setTextColor(unselectedTextColor)
        binding.tvWaitStudy.setTextColor(selectedTextColor)
        binding.tvComplete.setTextColor(unselectedTextColor)

        binding.tvStudying.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        binding.tvWaitStudy.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
        binding.tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
    }

}
