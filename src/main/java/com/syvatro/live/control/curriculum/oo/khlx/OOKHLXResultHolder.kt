/*
 * Binds one question cell: it shows the question's index text and a status icon chosen from the
 * question's correctness flag. A tap opens `OOKHLXActivity` for the same assignment at this
 * question.
 */
package com.syvatro.live.control.curriculum.oo.khlx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.oodetail.khlx.KHLXDetailBO
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.adapter_ookhlx_result_holder.view.*

class OOKHLXResultHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_ookhlx_result_holder, parent, false)) {

    fun setView(data: KHLXDetailBO.Question) {
        itemView.mQuestionTv.text = data.questionIndexStr
        // A flag of 1 shows the correct icon, 0 and -1 both show the error icon, and 2 shows the
        // half-right icon. Any other value sets no image, so the view keeps whatever icon it
        // already had.
        when (data.rightFlag) {
            1 -> {
                itemView.mStateIv.setImageResource(R.drawable.feedback_icon_correct)
            }
            0 -> {
                itemView.mStateIv.setImageResource(R.drawable.feedback_icon_error)
            }
            -1 -> {
                itemView.mStateIv.setImageResource(R.drawable.feedback_icon_error)
            }
            2 -> {
                itemView.mStateIv.setImageResource(R.drawable.feedback_icon_half)
            }
        }
    }

    fun setClickEvent(data: KHLXDetailBO.Question, position: Int, assignmentId: String) {
        // The listener is replaced on every bind, so a recycled cell always opens the question it
        // currently shows.
        itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // A missing question id or sub-question id is sent as 0.
                OOKHLXActivity.start(itemView.context, assignmentId, false, data.tikuId ?: 0, data.tikuSubQuestionId ?: 0)
            }
        })
    }
}
