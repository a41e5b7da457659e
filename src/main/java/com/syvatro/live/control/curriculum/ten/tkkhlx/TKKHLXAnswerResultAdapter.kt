/*
 * Turns one TenTKKHLXDetailBean into a flat RecyclerView list made of a single header row followed
 * by one row per question group. setData rebuilds `items`, and getItemViewType and
 * onCreateViewHolder read the type stored in each AnswerItem to choose a holder. Header rows bind
 * the whole bean, and group rows bind their own QuestionInfo. Every group holder shares
 * itemClickListener, which passes cell taps on to the OutCallBackListener given through
 * setOnEventListener.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean
import com.synolor.common.util.KLog
import com.syvatro.live.control.curriculum.ten.tkkhlx.result.TKKHLXAnswerResultHeaderHolder

class TKKHLXAnswerResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    companion object {
        const val TAG = "TKKHLXAnswerResultAdapter"
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_GROUP = 1
    }

    private var listener : OutCallBackListener?=null

    private var items:ArrayList<AnswerItem> = arrayListOf()
    private var detailBean = TenTKKHLXDetailBean()

    /**
     * One listener instance is handed to every group holder. It logs the click and relays the
     * group and cell indexes, and the click is dropped when no outer listener has been set.
     */
    private val itemClickListener = object :TKKHLXQuestionListHolder.OnCallBackListener{
        override fun onClick(bigPosition: Int, smallPosition: Int) {
            KLog.d(TAG, "bigPosition:$bigPosition smallPosition$smallPosition")
            listener?.onClick(bigPosition,smallPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int  = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TKKHLXAnswerResultHeaderHolder -> {
                holder.setData(this.detailBean)
            }
            is TKKHLXQuestionListHolder ->{
                // Only the title item carries a null info. The fallback to an empty QuestionInfo
                // means a group holder never receives null.
                holder.setView(items[position].info?: TenTKKHLXDetailBean.QuestionInfo())
                holder.setCallBackListener(itemClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types also get a group holder, so no type is left without a holder.
        return when(viewType){
            ITEM_TYPE_TITLE ->{
                TKKHLXAnswerResultHeaderHolder(parent)
            }
            ITEM_TYPE_GROUP ->{
                TKKHLXQuestionListHolder(parent)
            }
            else ->{
                TKKHLXQuestionListHolder(parent)
            }
        }
    }

    /**
     * A row descriptor: `type` selects the holder, and `info` is null for the title row.
     */
    class AnswerItem(val type:Int, val info: TenTKKHLXDetailBean.QuestionInfo?)

    /**
     * Example: a bean with 3 groups yields 4 items, the title at position 0 and the groups at
     * 1..3. Group i therefore sits at adapter position i+1, and TKKHLXQuestionListHolder subtracts
     * 1 to recover i.
     */
    fun setData(dataBean : TenTKKHLXDetailBean){
        this.detailBean = dataBean
        val data = arrayListOf<AnswerItem>()
        data.add(AnswerItem(ITEM_TYPE_TITLE,null))
        dataBean.questionInfoList.forEach { t ->
            data.add(AnswerItem(ITEM_TYPE_GROUP,t))
        }
        items = data
    }

    fun setOnEventListener(listener: OutCallBackListener){
        this.listener = listener
    }

    interface OutCallBackListener{
        fun onClick(bigPosition:Int,smallPosition:Int)
    }
}
