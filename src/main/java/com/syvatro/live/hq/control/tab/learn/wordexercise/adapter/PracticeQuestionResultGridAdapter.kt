/*
 * Shows a grid of numbered result cells, one per QuestionAnswerDetailVo, styled by whether each
 * question was finished and answered right or wrong. The adapter only reads the list given to its
 * constructor. It passes the optional click callback into each holder, which reports the cell's
 * current adapter position when tapped.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.hq.network.bean.response.QuestionAnswerDetailVo
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemPracticeQuestionResultGridBinding

class PracticeQuestionResultGridAdapter(private val questionList: List<QuestionAnswerDetailVo>, private val onItemClickListener: ((position:Int) -> Unit)?) :
    RecyclerView.Adapter<PracticeQuestionResultGridAdapter.QuestionViewHolder>() {
    override fun getItemCount(): Int {
        return questionList.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // Cells are numbered from 1, so position 0 shows "1". The range check skips binding
        // instead of throwing on a stale position.
        if(position in 0..questionList.size-1){
            holder.bind(questionList[position],position+1,onItemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {

        val binding = HqItemPracticeQuestionResultGridBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return QuestionViewHolder(binding)
    }

    class QuestionViewHolder(private val binding: HqItemPracticeQuestionResultGridBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(question: QuestionAnswerDetailVo, questionNumber: Int, onItemClickListener: ((position:Int) -> Unit)?) {
            binding.tvQuestionNumber.text = questionNumber.toString()
            // 根据状态设置不同的背景和显示内容
            when {
                // A cell is green only when finish is true and rightFlag is 1, and red when finish
                // is true and rightFlag is 0. An unfinished question, or a finished one with any
                // other rightFlag, falls to the neutral style. The number stays visible in every
                // branch.
                question.finish && question.rightFlag==1 -> {
                    binding.bgView.background = ContextCompat.getDrawable(binding.root.context,R.drawable.timu_bg_answer_result_right)
                    binding.ivStatusIcon.visibility = View.VISIBLE
                    binding.ivStatusIcon.setImageResource(R.drawable.icon_feedback_icon_correct)
                    binding.tvQuestionNumber.visibility = View.VISIBLE
                    binding.tvQuestionNumber.setTextColor(Color.parseColor("#35D46A"))
                }
                question.finish && question.rightFlag==0 -> {
                    binding.bgView.background = ContextCompat.getDrawable(binding.root.context,R.drawable.timu_bg_answer_result_wrong)
                    binding.ivStatusIcon.visibility = View.VISIBLE
                    binding.ivStatusIcon.setImageResource(R.drawable.icon_feedback_icon_error)
                    binding.tvQuestionNumber.visibility = View.VISIBLE
                    binding.tvQuestionNumber.setTextColor(Color.parseColor("#FD6363"))
                }
                else->{
                    binding.bgView.background = ContextCompat.getDrawable(binding.root.context,R.drawable.timu_bg_answer_result_normal)
                    // Holders are recycled, so each branch sets the icon's visibility again; GONE
                    // here removes the icon left over from a previous right or wrong cell.
                    binding.ivStatusIcon.visibility = View.GONE
                    binding.tvQuestionNumber.visibility = View.VISIBLE
                    binding.tvQuestionNumber.setTextColor(Color.parseColor("#33364B"))
                }

            }
            // adapterPosition is read at tap time, not captured at bind time, so the callback gets
            // the holder's present index. That index can be RecyclerView.NO_POSITION (-1) while an
            // update is pending.
            binding.root.setOnClickListener { onItemClickListener?.invoke(adapterPosition) }

        }
    }
}
