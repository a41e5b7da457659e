/*
 * Bottom dialog that lets the user pick one of two filter types and report it through
 * OnClickListener. The comments describe type 1 as all and type 2 as waiting for class.
 * newInstance stores the starting type, and onViewCreated highlights the matching tab and wires
 * all four views to one single-click listener. Tapping a tab only restyles the tabs and records
 * selectedType. Confirm sets isConfirmed and reports selectedType, while cancel reports the
 * starting filterType.
 */
package com.syvatro.live.control.me.changecourse.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.DialogFilterLectureViewBinding

class FilterLectureDialog: BaseDialogFragment() {
    private lateinit var binding: DialogFilterLectureViewBinding
    /**
     * The type the dialog opened with, read from the arguments in onViewCreated and reported
     * unchanged on cancel.
     */
    private var filterType = 1
    /**
     * Starts at 1 and changes only through the two tab selectors, so it holds what confirm
     * reports.
     */
    private var selectedType = 1  // 用户选择的类型
    private var listener: OnClickListener? = null

    /**
     * Marks the all tab as selected with more opaque, bold text and the other tab as unselected.
     * This method and selectWaitTab mirror each other and each writes both views, so only one tab
     * looks selected at a time.
     */
    private fun selectAllTab() {
        binding.mTvAll.setTextColor(Color.parseColor("#E6000000"))
        binding.mTvWait.setTextColor(Color.parseColor("#99000000"))
        binding.mTvAll.setTypeface(null, Typeface.BOLD)
        binding.mTvWait.setTypeface(null, Typeface.NORMAL)
        selectedType = 1
    }

    private fun selectWaitTab() {
        binding.mTvWait.setTextColor(Color.parseColor("#E6000000"))
        binding.mTvAll.setTextColor(Color.parseColor("#99000000"))
        binding.mTvWait.setTypeface(null, Typeface.BOLD)
        binding.mTvAll.setTypeface(null, Typeface.NORMAL)
        selectedType = 2
    }

    // 是否点击了确认
    private var isConfirmed = false

    /**
     * Stays false after cancel or any other dismissal, so a caller can tell a confirmed close from
     * the rest.
     */
    fun isConfirm(): Boolean {
        return isConfirmed
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter_lecture_view, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            // The window is anchored to the bottom edge and sized to full width and content
            // height.
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the arguments exist but lack the key, so the fallback of 1 applies
        // only when the arguments are null. A value other than 1 or 2 selects no tab, which leaves
        // both tabs with their layout styling while selectedType stays 1.
        filterType = arguments?.getInt("filterType") ?: 1

        when (filterType) {
            1 -> {
                // 全部
                selectAllTab()
            }
            2 -> {
                // 待上课
                selectWaitTab()
            }
        }

        // All four views share one listener, which dispatches on the view id.
        binding.mTvCancel.setOnClickListener(singleClickListener)
        binding.mTvConfirm.setOnClickListener(singleClickListener)
        binding.mTvAll.setOnClickListener(singleClickListener)
        binding.mTvWait.setOnClickListener(singleClickListener)
    }

    /**
     * Replaces any earlier listener. Without one, the buttons still close the dialog but report
     * nothing.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }


    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when {
                v.id == R.id.mTvCancel -> {
                    // 取消：直接关闭，不改变任何状态
                    dismiss()
                    // Passes filterType, so tab taps made before cancel are not reported. For
                    // example, opening with 2, tapping all and then cancelling gives the listener
                    // 2.
                    listener?.onConfirm(filterType)  // 确保调用回调
                }
                v.id == R.id.mTvConfirm -> {
                    // 确认：标记已确认并关闭
                    isConfirmed = true
                    dismiss()
                    // For example, opening with 1, tapping the wait tab and confirming gives the
                    // listener 2, and isConfirm() then returns true.
                    listener?.onConfirm(selectedType)
                }
                v.id == R.id.mTvAll -> {
                    selectAllTab()
                }
                v.id == R.id.mTvWait -> {
                    selectWaitTab()
                }
            }
        }
    }



    override fun isCutoutEnable(): Boolean = true
    override fun isContentFillStatusBar(): Boolean = true
    override fun isFullScreen(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(filterType: Int): FilterLectureDialog {
            return FilterLectureDialog().apply {
                arguments = Bundle().apply {
                    putInt("filterType", filterType)
                }
            }
        }
    }

    /**
     * Receives 1 or 2 from confirm, or the opening type from cancel.
     */
    interface OnClickListener {
        fun onConfirm(type: Int)
    }
}
