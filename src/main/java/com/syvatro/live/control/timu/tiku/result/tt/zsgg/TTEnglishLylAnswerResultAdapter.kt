/*
 * Shows a grid of answer-result cells, one for each TimuStatusEntity in entities, each with a
 * title label and a status icon picked by rightFlag. setData swaps in the caller's list without
 * notifying RecyclerView. The row and column helpers work out a cell's place from its position and
 * mColumnCount, and setView uses the top and bottom checks to drop vertical padding on the first
 * and last rows. A click reports the holder's adapterPosition, read at click time, to an optional
 * listener.
 */
package com.syvatro.live.control.timu.tiku.result.tt.zsgg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_item_zsgg_english_lyl_answer_result.view.*

class TTEnglishLylAnswerResultAdapter(context: Context, private val mColumnCount: Int): RecyclerView.Adapter<TTEnglishLylAnswerResultAdapter.TimuHolder>(){

    // Indexed directly by adapter position. setData replaces it by reference and does not copy it.
    var entities = arrayListOf<TimuStatusEntity>()

    // Spacing around each cell, derived from the screen width
    val itemPadding: Int = (DisplayUtil.getDisplayWidth(context)*144/720 - DisplayUtil.dp2px(context, 40f + 16f))/2 - DisplayUtil.dp2px(context, 6f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimuHolder {
        return TimuHolder(parent)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    fun getMColumnCount(): Int {
        return mColumnCount
    }

    // True when the position lies in the last row. For example, with 3 columns and 7 items the
    // last row is (7-1)/3 = 2, so position 6 gives 2 (true) and position 5 gives 1 (false). A
    // column count of 0 throws ArithmeticException here and in the other helpers.
    fun isBottomView(position: Int): Boolean {
        return position / mColumnCount === (itemCount - 1) / mColumnCount
    }

    // With 3 columns, positions 0, 3 and 6 count as left-column cells.
    fun isLeftView(position: Int): Boolean {
        return position % mColumnCount === 0
    }

    fun isRightView(position: Int): Boolean {
        // With 3 columns, positions 2, 5 and 8 count as right-column cells.
        return position % mColumnCount === mColumnCount - 1
    }

    // Every position below mColumnCount is in the first row.
    fun isTopView(position: Int): Boolean {
        return position / mColumnCount === 0
    }

    // A null list keeps the current data. The caller must call a notify method to redraw.
    fun setData(list: ArrayList<TimuStatusEntity>?) {
        if(list != null) this.entities = list
    }

    // When this is null, clicks are consumed and ignored.
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(holder: TimuHolder, position: Int) {
        val entity = entities[position]
        entity?.let {
            holder.setView(position, it)
            holder.setClickEvent()
        }
    }

    inner class TimuHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.tt_item_zsgg_english_lyl_answer_result,
            parent,
            false
        )
    ) {
        /**
         * Holds the bound position so the padding checks in setView use the row being bound.
         */
        var mPosition: Int = 0

        /**
         * Runs on every bind and replaces the earlier listener. adapterPosition is read when the
         * click happens, so it can be RecyclerView.NO_POSITION (-1) if the item has since been
         * removed.
         */
        fun setClickEvent(){
            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onItemClickListener?.onItemClick(adapterPosition)
                }
            })
        }

        fun setView(pos: Int, data: TimuStatusEntity) {
            mPosition = pos
            // Horizontal padding is always itemPadding. With 4 columns and 8 items, positions 0-3
            // get no top padding and positions 4-7 get no bottom padding.
            itemView.setPadding(
                itemPadding,
                if (isTopView(mPosition)) 0 else itemPadding,
                itemPadding,
                if (isBottomView(mPosition)) 0 else itemPadding
            )
            // Turns full-width parentheses into ASCII ones. A null title falls back to the adapter
            // position as text.
            itemView.mTimuNum.text = ((data.titleName?.replace("（", "(")?.replace("）",")")) ?: adapterPosition.toString())
            // Flags 0-3 show mOldStatus and hide mNewStatus. Any value outside 0-7 matches no
            // branch, so a recycled view keeps its previous icon and visibility.
            when (data.rightFlag) {
                0 -> {
                    itemView.mOldStatus.visible()
                    itemView.mNewStatus.gone()
                    itemView.mOldStatus.setImageResource(R.drawable.ttenglish_feedback_icon_error)
                }
                1 -> {
                    itemView.mOldStatus.visible()
                    itemView.mNewStatus.gone()
                    itemView.mOldStatus.setImageResource(R.drawable.ttenglish_feedback_icon_correct)
                }
                2 -> {
                    itemView.mOldStatus.visible()
                    itemView.mNewStatus.gone()
                    itemView.mOldStatus.setImageResource(R.drawable.ttenglish_feedback_icon_half)
                }
                3 -> {
                    itemView.mOldStatus.visible()
                    itemView.mNewStatus.gone()
                    itemView.mOldStatus.setImageResource(R.drawable.ttenglish_feedback_icon_null)
                }
                // Flags 4-7 switch to mNewStatus and hide mOldStatus.
                4 -> {
                    itemView.mOldStatus.gone()
                    itemView.mNewStatus.visible()
                    itemView.mNewStatus.setImageResource(R.drawable.ttenglish_feedback_icon_fine)
                }
                5 -> {
                    itemView.mOldStatus.gone()
                    itemView.mNewStatus.visible()
                    itemView.mNewStatus.setImageResource(R.drawable.ttenglish_feedback_icon_great)
                }
                6 -> {
                    itemView.mOldStatus.gone()
                    itemView.mNewStatus.visible()
                    itemView.mNewStatus.setImageResource(R.drawable.ttenglish_feedback_icon_actor)
                }
                7 -> {
                    itemView.mOldStatus.gone()
                    itemView.mNewStatus.visible()
                    itemView.mNewStatus.setImageResource(R.drawable.ttenglish_feedback_icon_excellent)
                }
            }
        }
    }
}
