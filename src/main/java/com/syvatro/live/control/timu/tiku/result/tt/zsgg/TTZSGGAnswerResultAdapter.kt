/*
 * Shows a sectioned list built from InnerData rows. Each row's mItemType decides whether it is
 * drawn as a header with a title or as a result cell. onBindViewHolder hands the header its row's
 * title and the cell its row's mItemData, which sets the title text and picks a status icon from
 * rightFlag using the same flag-to-icon mapping as the single-type grid adapter. Clicks on result
 * cells report adapterPosition into items, and that count includes header rows.
 */
package com.syvatro.live.control.timu.tiku.result.tt.zsgg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGPartInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.data.InnerData
import kotlinx.android.synthetic.main.item_ttenglish_zsgg_result_header.view.*
import kotlinx.android.synthetic.main.item_zsgg_timu_result.view.*

class TTZSGGAnswerResultAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // onCreateViewHolder checks only for ITEM_TYPE_HEADER. Every other type value, ITEM_TYPE_GROUP
    // included, becomes an ItemHolder.
    companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_GROUP = 2
    }

    var items = arrayListOf<InnerData>()

    // The type comes straight from the row, so each row must set mItemType to match the data it
    // carries.
    override fun getItemViewType(position: Int): Int {
        return items[position].mItemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ITEM_TYPE_HEADER){
            HeaderHolder(parent)
        }else{
            ItemHolder(parent)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null list keeps the current rows. The list is stored by reference and nothing is notified.
    fun setData(list: ArrayList<InnerData>?) {
        if(list != null) this.items = list
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    // The position passed here indexes items, headers included, not a list of parts alone.
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item row whose mItemData is null is not bound at all, so its recycled view keeps its
        // old text, icon and click listener.
        if(holder is HeaderHolder){
            holder.setView(items[position].title)
        }else if(holder is ItemHolder){
            items[position].mItemData?.let {
                holder.setView(it)
                holder.setClickEvent()
            }
        }
    }

    inner class HeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate( R.layout.item_ttenglish_zsgg_result_header,
                    parent,false)){
        /**
         * A null or empty title hides the text view. visible() is called again in the other branch
         * because a recycled header may have been hidden before.
         */
        fun setView(title: String?){
            if(title == null || title.isEmpty()) itemView.mTitleTV.gone() else {
                itemView.mTitleTV.visible()
                itemView.mTitleTV.text = title
            }
        }
    }

    inner class ItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate( R.layout.item_zsgg_timu_result,
        parent,false)){

        /**
         * Replaced on every bind. The position is read at click time and can be
         * RecyclerView.NO_POSITION (-1) if the row is gone.
         */
        fun setClickEvent(){
            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onItemClickListener?.onItemClick(adapterPosition)
                }
            })
        }

        fun setView(data: TTZSGGPartInfo) {
            // titleName is used without a null check, unlike in the grid adapter. Full-width
            // parentheses become ASCII ones.
            itemView.mTimuNum.text = data.titleName.replace("（", "(").replace("）",")")
            // Flags 0-3 use mOldStatus and flags 4-7 use mNewStatus, each hiding the other view.
            // Values outside 0-7 leave the recycled view as it was.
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
