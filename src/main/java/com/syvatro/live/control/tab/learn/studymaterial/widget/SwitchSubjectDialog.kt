/*
 * Bottom-anchored, full-width dialog that lets the user pick one subject from subjectList and
 * reports the choice through isConfirm and selectPosition after it closes. Tapping a list item
 * rewrites the checked flag of every SubjectResp so that only the tapped one is checked, then
 * refreshes the adapter. Confirm copies the checked index into selectPosition; cancel only
 * dismisses. The checked flags live on the caller's objects, so a selection made before cancelling
 * remains in that list.
 */
package com.syvatro.live.control.tab.learn.studymaterial.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.SubjectResp
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.studymaterial.adapter.SwitchSubjectAdapter

class SwitchSubjectDialog(
    context: Context,
    private val subjectList: List<SubjectResp>,
    private val currentPosition: Int
) : Dialog(context, R.style.modify_materail_dialog_style) {

    /**
     * Starts at currentPosition and keeps that value if confirm finds no checked subject; it is
     * meaningful to the caller once isConfirm is true.
     */
    var selectPosition: Int = currentPosition
        private set
    /**
     * Stays false when the dialog closes through cancel or any path other than the confirm button.
     */
    var isConfirm = false
        private set

    private lateinit var recyclerView: RecyclerView
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                cancelButton -> {
                    isConfirm = false
                    dismiss()
                }
                confirmButton -> {
                    isConfirm = true
                    // If several subjects are checked, the last one wins; e.g. flags false, true,
                    // false yield 1.
                    subjectList.forEachIndexed { index, subjectResp ->
                        if (subjectResp.checked) {
                            selectPosition = index
                        }
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.switch_subject_dialog)

        // Gravity and size are set on the window attributes so the dialog spans the screen width
        // at the bottom and is only as tall as its content.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }

        recyclerView = findViewById(R.id.recyclerView)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)

        // The buttons are only wired once onCreate has assigned the lateinit views, so the
        // listener's comparisons against them are valid.
        cancelButton.setOnClickListener(clickListener)
        confirmButton.setOnClickListener(clickListener)

        val switchSubjectAdapter = SwitchSubjectAdapter(context, subjectList)
        recyclerView.adapter = switchSubjectAdapter
        switchSubjectAdapter.setOnItemClickListener(object :
            CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Single-choice rule: only the tapped index ends up checked, e.g. tapping 2 in a
                // list of 4 leaves only index 2 true.
                subjectList.forEachIndexed { index, it ->
                    it.checked = position == index
                    switchSubjectAdapter.notifyDataSetChanged()
                }
            }
        })
    }
}
