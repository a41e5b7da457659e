/*
 * Shows one question group as its name above a five-column grid of question cells. On each setView
 * the holder builds a fresh GroupAdapter, swaps in a new SpaceItemDecoration and records its own
 * adapterPosition. GroupAdapter binds each QuestionDetail to an ItemHolder and passes it the group
 * index. Because ItemHolder is an inner class, a tap reaches the holder's mCallBackListener as
 * (group index, cell position). setCallBackListener must be called for taps to be reported.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class TKKHLXQuestionListHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_tkkhlx_answer_result_group_holder,parent,false)
) {

    companion object

    /**
     * While this is null, cell taps are ignored.
     */
    private var mCallBackListener :OnCallBackListener?=null

    fun setCallBackListener(onCallBackListener: OnCallBackListener){
        mCallBackListener = onCallBackListener
    }

    @SuppressLint("SetTextI18n")
    fun setView(data: TenTKKHLXDetailBean.QuestionInfo){
        itemView.findViewById<TextView>(R.id.mTitleTv).text = data.groupName
        val adapter =  GroupAdapter()
        itemView.findViewById<RecyclerView>(R.id.mRv).layoutManager = GridLayoutManager(itemView.context, 5)

        // The space is the screen width minus the 16dp and 12dp margins and five 60dp cells,
        // divided by 20 using integer division. Example at 3x density on a 1080px screen: 1080 -
        // 48 - 36 - 900 = 96, and 96 / 20 = 4px. A screen narrower than those widths makes the
        // space negative.
        val space = (ViewUtil.getScreenWidth(itemView.context) - DisplayUtil.dp2px(itemView.context,16f) - DisplayUtil.dp2px(itemView.context,12f)
                - DisplayUtil.dp2px(itemView.context,60f) * 5) / 20
        // A recycled holder keeps decorations from its earlier bind. They are removed here before
        // one new decoration is added so that offsets do not stack.
        if (itemView.findViewById<RecyclerView>(R.id.mRv).itemDecorationCount > 0){
            for ( i in 0 until itemView.findViewById<RecyclerView>(R.id.mRv).itemDecorationCount){
                itemView.findViewById<RecyclerView>(R.id.mRv).removeItemDecorationAt(i)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.mRv).addItemDecoration(SpaceItemDecoration(itemView.context, space,5))
        adapter.setData(data.questionDetailList)
        // This is the outer adapter position at bind time. Position 0 there is the header row,
        // which is why GroupAdapter subtracts 1.
        adapter.setAdapterPos(adapterPosition)
        itemView.findViewById<RecyclerView>(R.id.mRv).adapter = adapter
    }

    inner class GroupAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        private var dataList: ArrayList<TenTKKHLXDetailBean.QuestionInfo.QuestionDetail> = arrayListOf()
        private var adapterPos: Int = 0

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder){
                is ItemHolder -> {
                    holder.setView(dataList[position])
                    // Example: the holder at outer position 1 reports group 0 for every cell it
                    // contains.
                    holder.setClickEvent(adapterPos - 1)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        fun setAdapterPos(pos: Int){
            adapterPos = pos
        }

        fun setData(dataList: ArrayList<TenTKKHLXDetailBean.QuestionInfo.QuestionDetail>){
            this.dataList = dataList
        }

    }

    inner class ItemHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_ten_tkkhlx_answer_result_group_inner_item,parent,false)
    ){
        @SuppressLint("SetTextI18n")
        fun setView(data: TenTKKHLXDetailBean.QuestionInfo.QuestionDetail) {
            // With no subSort the container is hidden. Its title text is still set below, where
            // the string template renders "(null)".
            if (data.subSort == null){
                itemView.findViewById<ConstraintLayout>(R.id.mQuestionContainer).gone()
            }else{
                itemView.findViewById<ConstraintLayout>(R.id.mQuestionContainer).visible()
            }
            itemView.findViewById<TextView>(R.id.mQuestionTitleTv).text = "(${data.subSort})"
            itemView.findViewById<TextView>(R.id.mNumTv).text = data.titleName

            // The status icon appears only for finished questions. rightFlag 1 shows the correct
            // icon, 0 or -1 the error icon, and 2 the half icon. Any other value leaves the
            // current image unchanged.
            if (data.finishFlag) {
                itemView.findViewById<ImageView>(R.id.mStatusIcon).visible()
                when (data.rightFlag) {
                    1 -> itemView.findViewById<ImageView>(R.id.mStatusIcon).setImageResource(R.drawable.feedback_icon_correct)
                    0, -1 -> itemView.findViewById<ImageView>(R.id.mStatusIcon).setImageResource(R.drawable.feedback_icon_error)
                    2 -> itemView.findViewById<ImageView>(R.id.mStatusIcon).setImageResource(R.drawable.feedback_icon_half)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.mStatusIcon).gone()
            }
            // answerOk chooses between highlighted styling (purple text with the "pre" background)
            // and muted styling (grey text with the "dis" background).
            if (data.answerOk) {
                itemView.findViewById<TextView>(R.id.mNumTv).setBackgroundResource(R.drawable.bg_ookhlx_question)
                itemView.findViewById<TextView>(R.id.mNumTv).setTextColor(Color.parseColor("#A764FE"))
                itemView.findViewById<ConstraintLayout>(R.id.mQuestionContainer).setBackgroundResource(R.drawable.answersheet_icon_pre)
            } else {
                itemView.findViewById<TextView>(R.id.mNumTv).setBackgroundResource(R.drawable.bg_tkkhlx_question_undo)
                itemView.findViewById<TextView>(R.id.mNumTv).setTextColor(Color.parseColor("#7C7F8D"))
                itemView.findViewById<ConstraintLayout>(R.id.mQuestionContainer).setBackgroundResource(R.drawable.answersheet_icon_dis)
            }
        }

        /**
         * Each bind replaces the previous click listener. smallPosition is read when the tap
         * happens, so it reflects the cell's current position within the grid.
         */
        fun setClickEvent(bigPosition:Int){
            itemView.setOnClickListener(object :OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    mCallBackListener?.onClick(bigPosition,adapterPosition)
                }
            })
        }
    }

    /**
     * Sets per-cell offsets for a grid with `column` columns.
     */
    inner class SpaceItemDecoration(val context: Context, val space:Int, val column:Int): RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The left offset grows with the column index. Example: with space 4 and column 5,
            // cell 7 falls in column 2 and gets 8px.
            outRect.left = space * (parent.getChildAdapterPosition(view) % column)

            // Cells in the first row (positions below `column`) get no top offset. Every later row
            // gets 14.5dp.
            if (parent.getChildAdapterPosition(view) >= column)   //当item达到一行的数量，设置item的topMargin
                outRect.top = ViewUtil.dp2px(context, 14.5f)
        }
    }

    /**
     * Callback reporting a tap as the group index (bigPosition) and the cell position inside that
     * group's grid (smallPosition).
     */
    interface OnCallBackListener{
        fun onClick(bigPosition:Int,smallPosition:Int)
    }
}
