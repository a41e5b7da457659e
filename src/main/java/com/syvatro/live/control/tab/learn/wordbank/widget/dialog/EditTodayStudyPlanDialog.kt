/*
 * Shows a bottom-aligned dialog, half the display height, for choosing how many new words to study
 * each day. onCreate builds twenty options, checks the one equal to planCount, and shows them in a
 * RecyclerView. Tapping a row moves the single check mark. Only the confirm button copies the
 * checked count into selectPlanCount and sets confirm. Callers read isConfirm and
 * getSelectPlanCount once the dialog is dismissed.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StudyPlanCountBean
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.EditTodayStudyPlanAdapter
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener

class EditTodayStudyPlanDialog(context: Context, val planCount: Int) : Dialog(context, R.style.modify_materail_dialog_style) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var cancelTv: TextView
    private lateinit var confirmTv: TextView
    private lateinit var titleTv: TextView
    private val planCountList = arrayListOf<StudyPlanCountBean>()
    /**
     * The default of 5 is always replaced by planCount in initPlanCounts.
     */
    private var selectPlanCount: Int = 5
    private var confirm = false

    private val clickListener: OnSingleClickWordbankListener = object : OnSingleClickWordbankListener() {

        override fun onSingleClick(view: View) {
            when (view) {
                cancelTv -> {
                    confirm = false
                    dismiss()
                }
                confirmTv -> {
                    confirm = true
                    // If no row is checked, for example when planCount is 7 and matches no option,
                    // selectPlanCount keeps its current value.
                    planCountList.forEach {
                        if (it.checked) {
                            selectPlanCount = it.count
                        }
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_today_study_plan_dialog)
        // The window is null-checked, so sizing is skipped if there is no window.
        this.window?.let {
            //设置弹窗在底部
            it.setGravity(Gravity.BOTTOM)
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d: Display = wm.defaultDisplay
            // For example, a display 1920 pixels high gives a dialog 960 pixels high.
            attributes.height = (d.height * 0.5).toInt()
            it.attributes = attributes
        }
        // Must run before the adapter is built, since the adapter receives planCountList.
        initPlanCounts()
        recyclerView = findViewById(R.id.recyclerView)
        cancelTv = findViewById(R.id.tv_cancel)
        confirmTv = findViewById(R.id.tv_confirm)
        titleTv = findViewById(R.id.tv_title)
        val text = "请选择每日学习新词数"
        val spannableString = SpannableString(text)
        val redColor = getRedColor()
        val blackColor = getBlackColor()
        // The indices are tied to the ten-character text: [0,7) black, [7,9) red, [9,10) black.
        // Editing the text means updating these offsets.
        setSpan(spannableString, blackColor, 0, 7)
        setSpan(spannableString, redColor, 7, 9)
        setSpan(spannableString, blackColor, 9, 10)
        titleTv.text = spannableString
        cancelTv.setOnClickListener(clickListener)
        confirmTv.setOnClickListener(clickListener)
        val studyPlanAdapter = EditTodayStudyPlanAdapter(context, planCountList)
        recyclerView.adapter = studyPlanAdapter
        studyPlanAdapter.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Each item is checked only when its index equals position, so exactly one row
                // stays checked. The choice is not applied until confirm is tapped.
                var i = 0
                planCountList.forEach {
                    it.checked = i == position
                    i++
                    studyPlanAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * endLength is exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * uncoloured.
     */
    fun setSpan(spannableString: SpannableString, color: Int, startLength: Int, endLength: Int) {
        spannableString.setSpan(ForegroundColorSpan(color),
                startLength,
                endLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initPlanCounts() {
        // Twenty values from 5 to 100 in steps of 5.
        val values = mutableListOf(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100)
        values.forEach {
            val studyPlanCountBean = StudyPlanCountBean(it, it, false)
            planCountList.add(studyPlanCountBean)
        }
        selectPlanCount = planCount
        planCountList.forEach {
            // Only an exact match is checked.
            if (it.count == planCount) {
                it.checked = true
            }
        }
    }

    fun getBlackColor(): Int {
        // The eight-digit form includes an alpha byte; the six-digit form in getRedColor is fully
        // opaque.
        return Color.parseColor("#ff232533")
    }

    fun getRedColor(): Int {
        return Color.parseColor("#FF6F5E")
    }

    /**
     * 获取选择的学习计划题数
     */
    fun getSelectPlanCount(): Int {
        // Returns planCount unless confirm was tapped with another row checked.
        return selectPlanCount
    }

    /**
     * 是否点了确定按钮
     */
    fun isConfirm(): Boolean {
        return confirm
    }

}
