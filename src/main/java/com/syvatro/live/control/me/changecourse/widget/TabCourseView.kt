/*
 * A header strip of four tab labels (all, wait, started, complete), each with an indicator view,
 * built from a data-binding layout inflated into this FrameLayout. All four labels share one click
 * listener, which turns the clicked view id into an index from 0 to 3 and passes it to changeTab.
 * changeTab stores that index, tells the registered callback, then runs the matching update
 * function, which restyles all four labels and indicators. init applies no styling, so the look
 * before the first tab change comes from the layout itself.
 */
package com.syvatro.live.control.me.changecourse.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.CourseTabClassViewLayoutBinding

class TabCourseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned in init before any click listener is attached, so the update functions can use it
     * without a check.
     */
    private lateinit var binding: CourseTabClassViewLayoutBinding

    /**
     * Stays null until setOnTabClickListener is called; until then changeTab skips notification
     * through the safe call.
     */
    private var tabClickListener:((pos:Int)->Unit)? = null

    /**
     * Starts at 0 without any restyle, so calling changeTab(0) before another tab has been chosen
     * returns early and neither notifies nor restyles.
     */
    private var currentTab:Int = 0
    /**
     * Both colors are resolved once, from the construction context, and reused on every tab
     * change.
     */
    private val selectedColor = ContextCompat.getColor(context, R.color.theme_course)
    private val unselectedColor = ContextCompat.getColor(context, R.color.color_232533)
    /**
     * Sizes are in sp; the update functions pass them with COMPLEX_UNIT_SP, so the selected label
     * is one sp larger than the others.
     */
    private val selectedTextSize = 17f
    private val unselectedTextSize = 16f
    /**
     * Only the four label ids map to tabs; a click from any other id matches no branch and does
     * nothing.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mTabTextAll -> changeTab(0)
                R.id.mTabTextWait -> changeTab(1)
                R.id.mTabTextStarted -> changeTab(2)
                R.id.mTabTextComplete -> changeTab(3)
            }
        }
    }
    init {
        // attachToParent is true, so the inflated layout is added as a child of this view.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.course_tab_class_view_layout,this,true)
        binding.mTabTextAll.setOnClickListener(clickListener)
        binding.mTabTextWait.setOnClickListener(clickListener)
        binding.mTabTextStarted.setOnClickListener(clickListener)
        binding.mTabTextComplete.setOnClickListener(clickListener)
    }

    /**
     * Every update function writes all four labels and indicators, not just the old and new tab,
     * so the result never depends on which tab was selected before.
     */
    private fun updateTabAll() {
        with(binding){
            mTabTextAll.setTextColor(selectedColor)
            mTabTextWait.setTextColor(unselectedColor)
            mTabTextStarted.setTextColor(unselectedColor)
            mTabTextComplete.setTextColor(unselectedColor)

            mTabTextAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
            mTabTextWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextStarted.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)

            // With a null typeface, Android picks the default family in the given style, which
            // here is bold for the selected label.
            mTabTextAll.setTypeface(null, Typeface.BOLD)
            mTabTextWait.setTypeface(null, Typeface.NORMAL)
            mTabTextStarted.setTypeface(null, Typeface.NORMAL)
            mTabTextComplete.setTypeface(null, Typeface.NORMAL)

            mTabIndicatorAll.visible()
            mTabIndicatorWait.gone()
            mTabIndicatorStarted.gone()
            mTabIndicatorComplete.gone()
        }
    }
    private fun updateTabComplete() {
        with(binding){
            mTabTextAll.setTextColor(unselectedColor)
            mTabTextWait.setTextColor(unselectedColor)
            mTabTextStarted.setTextColor(unselectedColor)
            mTabTextComplete.setTextColor(selectedColor)

            mTabTextAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextStarted.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)

            mTabTextAll.setTypeface(null, Typeface.NORMAL)
            mTabTextWait.setTypeface(null, Typeface.NORMAL)
            mTabTextStarted.setTypeface(null, Typeface.NORMAL)
            mTabTextComplete.setTypeface(null, Typeface.BOLD)

            mTabIndicatorAll.gone()
            mTabIndicatorWait.gone()
            mTabIndicatorStarted.gone()
            mTabIndicatorComplete.visible()
        }
    }
    private fun updateTabStarted() {
        with(binding){
            mTabTextAll.setTextColor(unselectedColor)
            mTabTextWait.setTextColor(unselectedColor)
            mTabTextStarted.setTextColor(selectedColor)
            mTabTextComplete.setTextColor(unselectedColor)

            mTabTextAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextStarted.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
            mTabTextComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)

            mTabTextAll.setTypeface(null, Typeface.NORMAL)
            mTabTextWait.setTypeface(null, Typeface.NORMAL)
            mTabTextStarted.setTypeface(null, Typeface.BOLD)
            mTabTextComplete.setTypeface(null, Typeface.NORMAL)

            mTabIndicatorAll.gone()
            mTabIndicatorWait.gone()
            mTabIndicatorStarted.visible()
            mTabIndicatorComplete.gone()

        }
    }

    private fun updateTabWait() {
        with(binding){
            mTabTextAll.setTextColor(unselectedColor)
            mTabTextWait.setTextColor(selectedColor)
            mTabTextStarted.setTextColor(unselectedColor)
            mTabTextComplete.setTextColor(unselectedColor)

            mTabTextAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
            mTabTextStarted.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
            mTabTextComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)

            mTabTextAll.setTypeface(null, Typeface.NORMAL)
            mTabTextWait.setTypeface(null, Typeface.BOLD)
            mTabTextStarted.setTypeface(null, Typeface.NORMAL)
            mTabTextComplete.setTypeface(null, Typeface.NORMAL)

            mTabIndicatorAll.gone()
            mTabIndicatorWait.visible()
            mTabIndicatorStarted.gone()
            mTabIndicatorComplete.gone()

        }
    }

    // 0: all, 1: wait, 2: started, 3: complete
    fun changeTab(tabPosition: Int) {
        // Reselecting the current tab does nothing: no callback and no restyle. Example: with
        // currentTab at 2, changeTab(2) returns here.
        if(currentTab==tabPosition){
            return
        }
        currentTab=tabPosition
        // The callback runs before the views are restyled, and it also runs for programmatic
        // calls, not only for clicks.
        tabClickListener?.invoke(tabPosition)
        // A position outside 0..3 matches no branch. changeTab(5) stores 5 and notifies with 5 but
        // leaves the old styling on screen; a later changeTab(0) then restyles, because 0 no
        // longer equals currentTab.
        when (tabPosition) {
            0 -> updateTabAll()
            1 -> updateTabWait()
            2 -> updateTabStarted()
            3 -> updateTabComplete()
        }
    }

    /**
     * Holds one listener; each call replaces the one set before.
     */
    fun setOnTabClickListener(listener:(tab:Int)->Unit){
        tabClickListener=listener
    }
}
