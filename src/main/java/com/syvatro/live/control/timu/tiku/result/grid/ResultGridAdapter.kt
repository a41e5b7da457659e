/*
 * Shows an answer card in a RecyclerView: adapter position 0 is a header slot, and each entry of
 * timuList follows as a numbered cell coloured by its result. Footer handling exists, but
 * hasFooter returns false, so no footer slot is counted. Cell, padding and flag sizes are worked
 * out once from screen width, scaled against 360. The row and column helpers take 1-based
 * positions, which match adapter positions because of the header offset, and bind uses them to pad
 * the outer edge of the grid. Each NumberHolder owns a NumberClickListener that reads the holder's
 * index when a cell is tapped.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

/**
 * 答题卡页面
 */
class ResultGridAdapter(private val context: Context,
                        val paperId :String?,
                        val paperName:String?,
                        val subjectId :String?,
                        val classId :String?,
                        val timuSource:String?,
                        val timuType:String?,
                        private val spanCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Type codes returned by getItemViewType; onCreateViewHolder picks the holder class from them.
     */
    private var headerViewType: Int = 0
    private val footerViewType: Int = 1
    private val itemViewType: Int = 2

    private var headerView: View?=null
    private var footerView: View?=null
    private var timuList: TimuList? = null
    private val numberSize: Int
    private val numberPadding: Int
    private val numberWidth: Int
    private val flagSize : Int
    private val flagMargin: Int

    init {
        // On a 1080 px wide screen: numberSize 48, numberPadding 36, numberWidth 111, flagSize 42,
        // flagMargin (111-42)/2 + 9 = 43.
        val screenWidth = ScreenUtils.getScreenWidth(context)
        numberSize = screenWidth * 16 / 360
        numberPadding = screenWidth * 12 / 360
        numberWidth = screenWidth * 37 / 360
        flagSize = screenWidth * 14 / 360
        // Centres the flag horizontally over the square number cell, then shifts it right by 3/360
        // of the screen width.
        flagMargin = ((numberWidth - flagSize) / 2) + screenWidth * 3 / 360
    }

    /**
     * No notify call is made here, so the grid shows the new list only after a separate refresh.
     */
    fun setTimuList(timuList: TimuList){
        this.timuList = timuList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A header or footer type gets a placeholder only when the matching view is set; otherwise
        // every type falls through to a number cell.
        if (headerView!=null&&viewType == headerViewType) {
            return PlaceholderHolder(headerView!!)
        } else if (footerView!=null && viewType == footerViewType) {
            return PlaceholderHolder(footerView!!)
        }
        return NumberHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.oo_recycle_answer_result, parent, false))
    }

    /**
     * Position 0 is treated as the header whether or not a header view has been set.
     */
    fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    fun isFooterPosition(position: Int): Boolean {
        return hasFooter() && itemCount - 1 == position
    }

    fun hasFooter(): Boolean {
        return false
    }

    /**
     * Positions are 1-based. With spanCount 5, position 1 is the first column, position 5 gives
     * (4)%5 = 4 and is the last column, and position 6 starts the second row.
     */
    fun isFirstColumn(pos:Int):Boolean{//是否第一列
        return (pos-1)%spanCount ==0
    }

    fun isLastColumn(pos:Int):Boolean{//是否最后一列
        return (pos-1)%spanCount==spanCount-1
    }

    fun isFirstRow(pos: Int):Boolean{//是否第一行
        return (pos-1)/spanCount ==0
    }

    /**
     * Compares the item's row with the row of the last item. With 12 items and spanCount 5, the
     * last row is (11)/5 = 2, which holds positions 11 and 12. timuList must already be set.
     */
    fun isLastRow(pos: Int):Boolean{//是否最后一行
        return (pos-1)/spanCount==(timuList!!.timuList.size-1)/spanCount
    }

    /**
     * Refreshes slot 0 so the header slot can pick up the new view.
     */
    fun setHeaderView(headerView: View){
        this.headerView = headerView
        notifyItemChanged(0)
    }

    /**
     * Adds one slot for the header, and one more when hasFooter is true. The count is 0 while no
     * list is set, even if a header view exists.
     */
    override fun getItemCount(): Int {
        if (timuList == null) {
            return 0
        } else {
            return if (hasFooter()) timuList!!.timuList.size+2 else timuList!!.timuList.size+1
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isHeaderPosition(position)) {
            return headerViewType
        } else if (isFooterPosition(position)) {
            return footerViewType
        }
        return itemViewType
    }

    /**
     * Subtracts the header slot to get the list index. Placeholder holders need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is NumberHolder -> holder.bind(position-1)
        }
    }

    /**
     * header-footer 占位
     */
    inner class PlaceholderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * number
     */
    inner class NumberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Zero-based list index from the last bind call, read by NumberClickListener on click.
         */
        var index: Int = 0
        private val clickListener: NumberClickListener = NumberClickListener(this@ResultGridAdapter,this)

        /**
         * Runs once per created holder: it attaches the click listener, makes the number view a
         * square numberWidth wide, and sizes and offsets the flag.
         */
        init {
            itemView.findViewById<TextView>(R.id.mNumTextView).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.mNumTextView).layoutParams.width = numberWidth
            itemView.findViewById<TextView>(R.id.mNumTextView).layoutParams.height = numberWidth
            val flagParams = itemView.findViewById<ImageView>(R.id.mResultFlagImageView).layoutParams as ViewGroup.MarginLayoutParams
            flagParams.width = flagSize
            flagParams.height = flagSize
            flagParams.leftMargin = flagMargin
        }

        fun bind(position: Int) {
            this.index = position
            if (timuList!=null) {
                val timu: TimuStatusEntity = timuList!!.timuList[this.index]
                // Outer columns get numberSize*5/16 of side padding (15 px at 1080 px width), and
                // the first and last rows get doubled vertical padding (72 instead of 36).
                itemView.setPadding(
                        if (isFirstColumn(this.index+1)) numberSize * 5 / 16 else 0,
                        if (isFirstRow(this.index+1)) numberPadding*2 else numberPadding,
                        if (isLastColumn(this.index+1)) numberSize * 5 / 16 else 0,
                        if (isLastRow(this.index+1)) numberPadding*2 else numberPadding)
                // Shows the question number as 1-based.
                itemView.findViewById<TextView>(R.id.mNumTextView).text = (this.index+1).toString()
                // -2 and -1 mean unanswered, 1 right, 2 partly right; any other value, including
                // 0, is shown as wrong.
                when (timu.rightFlag) {
                    -2,-1 ->{//未做题
                        itemView.findViewById<TextView>(R.id.mNumTextView).setBackgroundResource(R.drawable.result_grid_num_un_answer)
                        itemView.findViewById<TextView>(R.id.mNumTextView).setTextColor(Color.parseColor("#889399"))
                        itemView.findViewById<ImageView>(R.id.mResultFlagImageView).setImageResource(R.drawable.ic_answer_statistics_nodo)
                    }
                    1 ->{//正确
                        itemView.findViewById<TextView>(R.id.mNumTextView).setBackgroundResource(R.drawable.result_grid_num_right)
                        itemView.findViewById<TextView>(R.id.mNumTextView).setTextColor(Color.parseColor("#35D46A"))
                        itemView.findViewById<ImageView>(R.id.mResultFlagImageView).setImageResource(R.drawable.ic_answer_statistics_correct)
                    }
                    2 ->{ //部分正确
                        itemView.findViewById<TextView>(R.id.mNumTextView).setBackgroundResource(R.drawable.result_grid_num_partially)
                        itemView.findViewById<TextView>(R.id.mNumTextView).setTextColor(Color.parseColor("#FF9D2B"))
                        itemView.findViewById<ImageView>(R.id.mResultFlagImageView).setImageResource(R.drawable.ic_answer_statistics_half)
                    }
                    else ->{//错误
                        itemView.findViewById<TextView>(R.id.mNumTextView).setBackgroundResource(R.drawable.result_grid_num_wrong)
                        itemView.findViewById<TextView>(R.id.mNumTextView).setTextColor(Color.parseColor("#FD6363"))
                        itemView.findViewById<ImageView>(R.id.mResultFlagImageView).setImageResource(R.drawable.ic_answer_statistics_wrong)
                    }
                }
            }
        }
    }
}
