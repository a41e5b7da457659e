/*
 * Lists part results as rows whose title, icon, background and text color follow each part's
 * rightFlag, and reports row taps by position through OnPartClickListener. Each bind attaches a
 * new PartItemClickListener that looks up the adapter's listener only when tapped, so the listener
 * may be set before or after binding. The list can be swapped with setResultList, but the adapter
 * never notifies RecyclerView itself.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGPartInfo
import com.syvatro.live.R

class PartResultAdapter(resultList: ArrayList<TTZSGGPartInfo>) : RecyclerView.Adapter<PartResultAdapter.PartViewHolder>() {

    private var resultList: ArrayList<TTZSGGPartInfo> = resultList
    private var onItemClickListener: OnPartClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnPartClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun getOnItemClickListener(): OnPartClickListener? = onItemClickListener

    /**
     * This only replaces the reference; the rows change once the caller notifies the adapter.
     */
    fun setResultList(photoList: ArrayList<TTZSGGPartInfo>) {
        this.resultList = photoList
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): PartViewHolder = PartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ttzsgg_result_result, parent, false))

    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        val partInfo = resultList[position]
        // titleName must not be null or the !! throws; full-width brackets become ASCII ones, so
        // Part（A） shows as Part(A).
        holder.getTitleView().text = partInfo.titleName!!.replace("（", "(").replace("）", ")")
        // 1 picks the icon_wof_item_right set, 2 the half set and -2 the skip set; any other
        // value, such as 0 or 3, falls to the wrong set.
        when (partInfo.rightFlag) {
            1 -> {
                holder.getResultIcon().setImageResource(R.mipmap.icon_wof_item_right)
                holder.getTitleView().setBackgroundResource(R.drawable.bg_stroke_green4_radius2)
                holder.getTitleView().setTextColor(Color.parseColor("#35D46A"))
            }
            2 -> {
                holder.getResultIcon().setImageResource(R.mipmap.icon_wof_item_half)
                holder.getTitleView().setBackgroundResource(R.drawable.bg_stroke_yello_radius2)
                holder.getTitleView().setTextColor(Color.parseColor("#FF9D2B"))
            }
            -2 -> {
                holder.getResultIcon().setImageResource(R.mipmap.icon_wof_item_skip)
                holder.getTitleView().setBackgroundResource(R.drawable.bg_stroke_gray_radius2)
                holder.getTitleView().setTextColor(Color.parseColor("#889399"))
            }
            else -> {
                holder.getResultIcon().setImageResource(R.mipmap.icon_wof_item_wrong)
                holder.getTitleView().setBackgroundResource(R.drawable.bg_stroke_red_radius2)
                holder.getTitleView().setTextColor(Color.parseColor("#FD6363"))
            }
        }
        // The whole row takes the click, and the position captured here is the one reported.
        holder.itemView.setOnClickListener(PartItemClickListener(this, position))
    }

    override fun getItemCount(): Int =
            if (CollectionsUtil.isEmpty(resultList)) 0 else resultList.size

    interface OnPartClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Finds result_tv and result_iv once per inflated row, so each bind reuses them.
     */
    class PartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.result_tv)
        private val resultIcon: ImageView = itemView.findViewById(R.id.result_iv)

        fun getTitleView(): TextView = titleView

        fun getResultIcon(): ImageView = resultIcon
    }
}
