/*
 * Shows a grid of numbered answer-sheet cells from a list of booleans, styles each cell as done or
 * not done, and passes taps to an AnswerSheetListener as a 0-based position. setData only stores
 * its arguments, so the RecyclerView sees new data only after a notify call.
 */
package com.syvatro.live.control.timu.single.answersheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.item_ten_answer_sheet.view.*
import kotlin.math.ceil

class TimuAnswerSheetAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A true entry selects the "do" drawable and colour, a false entry the "undo" ones; the list
     * size is the item count.
     */
    private var answerStates: java.util.ArrayList<Boolean>? = null

    /**
     * Only true changes mLastView; null and false leave it as the layout or a recycled holder left
     * it.
     */
    private var hasBottom: Boolean? = null

    private var listener: TimuAnswerSheetDialog.AnswerSheetListener? = null

    override fun getItemCount(): Int {
        return answerStates?.size ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
        holder as ViewHolder
        holder.setViewContent(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ten_answer_sheet,parent,false))
    }

    fun setData(list: ArrayList<Boolean>?, hasBottom: Boolean?){
        this.answerStates = list
        this.hasBottom = hasBottom
    }

    fun setListener(listener: TimuAnswerSheetDialog.AnswerSheetListener?) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The click listener is shared by each bind of this holder, so it reads the position
         * stored by the latest bind.
         */
        private var boundPosition: Int? = null

        private val clickListener = object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                this@ViewHolder.boundPosition?.let {
                    listener?.onItemClick(it)
                }
            }
        }

        fun setViewContent(position: Int){
            // With no list, the cell keeps whatever a previous bind set.
            val list = answerStates?:return
            this.boundPosition = position
            val item = list[position]
            itemView.mItem.setOnClickListener(clickListener)
            // Labels are 1-based, but onItemClick receives the 0-based position.
            itemView.mItem.text = (position + 1).toString()
            if (list[position]) {
                itemView.mItem.background = itemView.context.resources.getDrawable(R.drawable.bg_ten_answer_sheet_item_do,itemView.context.theme)
                itemView.mItem.setTextColor(itemView.context.resources.getColor(R.color.ten_answer_sheet_do))
            }else {
                itemView.mItem.background = itemView.context.resources.getDrawable(R.drawable.bg_ten_answer_sheet_item_undo,itemView.context.theme)
                itemView.mItem.setTextColor(itemView.context.resources.getColor(R.color.ten_answer_sheet_undo))
            }
            if (hasBottom==null)
                return
            if (hasBottom ==true){
                // Five items per row: the bottom view is shown only on the last row
                if (ceil(list.size.toDouble() / 5).toInt() == ceil((position+1).toDouble() / 5).toInt()){
                    itemView.mLastView.visible()
                }else{
                    itemView.mLastView.gone()
                }
            }
        }
    }
}
