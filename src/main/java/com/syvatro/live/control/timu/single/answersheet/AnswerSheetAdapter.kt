/*
 * Shows one numbered cell per answer flag in the answer-sheet grid and passes cell taps to the
 * dialog's listener. The dialog calls setListener and setData before attaching the adapter. Each
 * bind then reads the shared list to choose the label and the answered or unanswered styling. When
 * the scrollable flag is true, bind also decides whether the bottom filler view shows. A tap
 * reports the index captured at bind time.
 */
package com.syvatro.live.control.timu.single.answersheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class AnswerSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One flag per question, true when answered; the dialog sets it to null on dismiss, which
     * makes the item count zero.
     */
    private var answers: ArrayList<Boolean>? = null
    private var listener: TimuAnswerSheetDialog.AnswerSheetListener? = null
    /**
     * Only the value true enables the last-row check in bind; false or null leaves mLastView as
     * the layout or an earlier bind set it.
     */
    private var scrollable: Boolean? = null

    fun setData(answers: ArrayList<Boolean>?, scrollable: Boolean?) {
        this.answers = answers
        this.scrollable = scrollable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_ten_answer_sheet, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(position)
    }

    fun setListener(listener: TimuAnswerSheetDialog.AnswerSheetListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return answers?.size ?: 0
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Set by bind and read by the click listener; null until the first bind, so a tap before
         * that reports nothing.
         */
        private var position: Int? = null
        private val clickListener = ItemClickListener()
        constructor(itemView: View) : super(itemView)

        fun bind(position: Int) {
            // A cleared list makes bind leave the view unchanged.
            val d = answers ?: return
            this.position = position
            val data = d[position]
            itemView.findViewById<TextView>(R.id.mItem).setOnClickListener(clickListener)
            // Cells are labelled from 1, so position 0 shows 1.
            val sb = position + 1
            itemView.findViewById<TextView>(R.id.mItem).text = sb.toString()
            if (d[position]) {
                itemView.findViewById<TextView>(R.id.mItem).background = itemView.context.resources.getDrawable(R.drawable.bg_ten_answer_sheet_item_do, itemView.context.theme)
                itemView.findViewById<TextView>(R.id.mItem).setTextColor(itemView.context.resources.getColor(R.color.ten_answer_sheet_do))
            } else {
                itemView.findViewById<TextView>(R.id.mItem).background = itemView.context.resources.getDrawable(R.drawable.bg_ten_answer_sheet_item_undo, itemView.context.theme)
                itemView.findViewById<TextView>(R.id.mItem).setTextColor(itemView.context.resources.getColor(R.color.ten_answer_sheet_undo))
            }
            // Items in the last row show an extra bottom view when the list fits without scrolling
            if (scrollable == true) {
                // Rows hold five cells and are counted from 1. With 12 answers the last row is
                // ceil(12/5)=3, so position 10 (label 11) gives ceil(11/5)=3 and shows the view,
                // while position 9 (label 10) gives 2 and hides it.
                if (Math.ceil(d.size.toDouble() / 5).toInt() == Math.ceil(sb.toDouble() / 5).toInt()) {
                    ViewVisibility.visible(itemView.findViewById<View>(R.id.mLastView))
                } else {
                    ViewVisibility.gone(itemView.findViewById<View>(R.id.mLastView))
                }
            }
        }

        private inner class ItemClickListener : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                this@ViewHolder.position?.let { position ->
                    listener?.onItemClick(position)
                }
            }
        }
    }
}
