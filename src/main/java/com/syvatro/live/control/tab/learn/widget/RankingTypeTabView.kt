/*
 * Shows a two-tab strip, a lecture tab and a class tab, inflated from one layout into this
 * FrameLayout. The init block caches each tab's container, selected label, indicator and normal
 * label. updateTab then decides which tab shows its selected state, and callers reach the two
 * containers through classView and lectureTabView, for example to attach their own click handling.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvatro.live.R

class RankingTypeTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var lectureTabLayout: ConstraintLayout? = null
    private var lectureTabSelected: TextView? = null
    private var lectureTabIndicator: ImageView? = null
    private var lectureTabNormal: TextView? = null
    private var classTabView: ConstraintLayout? = null
    private var classTabSelected: TextView? = null
    private var classTabIndicator: ImageView? = null
    private var classTabNormal: TextView? = null

    /**
     * These accessors throw if the inflated layout had no view with the matching id, because
     * findViewById then left the field null.
     */
    val classView: ConstraintLayout
        get() = classTabView!!

    val lectureTabView: ConstraintLayout
        get() = lectureTabLayout!!

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ranking_type_tab, this, true)
        lectureTabLayout = view.findViewById<ConstraintLayout>(R.id.mLectureTabView)
        lectureTabSelected = view.findViewById<TextView>(R.id.mLectureTabSelected)
        lectureTabIndicator = view.findViewById<ImageView>(R.id.mLectureTabIndicator)
        lectureTabNormal = view.findViewById<TextView>(R.id.mLectureTabNormal)
        classTabView = view.findViewById<ConstraintLayout>(R.id.mClassTabView)
        classTabSelected = view.findViewById<TextView>(R.id.mClassTabSelected)
        classTabIndicator = view.findViewById<ImageView>(R.id.mClassTabIndicator)
        classTabNormal = view.findViewById<TextView>(R.id.mClassTabNormal)
        // Passing null still marks this view clickable, so taps that no child handles are consumed
        // here rather than reaching views beneath.
        setOnClickListener(null)
    }

    /**
     * True shows the lecture tab as selected and the class tab as normal, and false does the
     * reverse. Hidden labels use INVISIBLE rather than GONE, so each tab keeps its space and
     * nothing shifts on a switch.
     */
    fun updateTab(isSelectedLecture: Boolean) {
        if (isSelectedLecture) {
            lectureTabSelected?.setVisibility(View.VISIBLE)
            lectureTabIndicator?.setVisibility(View.VISIBLE)
            lectureTabNormal?.setVisibility(View.INVISIBLE)
            classTabSelected?.setVisibility(View.INVISIBLE)
            classTabIndicator?.setVisibility(View.INVISIBLE)
            classTabNormal?.setVisibility(View.VISIBLE)
        } else {
            lectureTabSelected?.setVisibility(View.INVISIBLE)
            lectureTabIndicator?.setVisibility(View.INVISIBLE)
            lectureTabNormal?.setVisibility(View.VISIBLE)
            classTabSelected?.setVisibility(View.VISIBLE)
            classTabIndicator?.setVisibility(View.VISIBLE)
            classTabNormal?.setVisibility(View.INVISIBLE)
        }
    }
}
