/*
 * Shows the items of one section as a catalog list with a type icon and a completion tick. For
 * offline courses each row can also carry an open-time tag, and one row at a time is highlighted
 * as selected. selectedPosition starts at 0, so the first row is highlighted until a tap. A tap on
 * an allowed row calls the registered OnItemClickListener with its position, then moves the
 * selection and redraws every row so the old highlight clears. Offline rows whose isOpen is false
 * only show a toast. setData replaces the list but keeps the selection index.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.gf.CourseContentSecondChildResp
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemCatalogBinding

class OnlineCourseStudyAdapter(val context: Context, val mIsOffline: Boolean, val mCourseEndTime: String) : RecyclerView.Adapter<OnlineCourseStudyAdapter.ViewHolder>() {
    inner class ViewHolder(var binding: ItemCatalogBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Optional; when none is set, allowed taps still move the highlight.
     */
    private var onItemClickListener:OnItemClickListener?=null
    val items: MutableList<CourseContentSecondChildResp> = mutableListOf()
    /**
     * Index of the highlighted row; setData does not reset it, so after a shorter list it can
     * point past the end and highlight nothing.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<CourseContentSecondChildResp>){
        items.clear()
        items.addAll(list)
        for (dataRespCourseVideo in list) {

        }
        notifyDataSetChanged()
    }
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = items[position]
        holder.binding.title.text = itemData.name
        // For any other type code the icon is cleared, so a recycled row does not keep an old icon.
        if (itemData.type.equals("4")) {
            holder.binding.ivIcon.setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_task)
        } else if (itemData.type.equals("3")) {
            holder.binding.ivIcon.setImageResource(R.drawable.icon_update_normal_mp4)
        }else if (itemData.type.equals("6")) {
            holder.binding.ivIcon.setImageResource(R.drawable.icon_update_normal_pdf)
        } else {
            holder.binding.ivIcon.setImageDrawable(null)
        }
        // INVISIBLE rather than GONE keeps the tick's space, so titles stay aligned whether or not
        // an item is complete.
        holder.binding.ivComplete.visibility = View.INVISIBLE
        if (itemData.completeStatus != null && itemData.completeStatus.equals("1")) {
            holder.binding.ivComplete.visibility = View.VISIBLE
        }

        holder.binding.tvPreLearn.visibility = View.GONE

        holder.binding.executePendingBindings()

        // Both branches set the marker and title colour, since a reused holder may have been the
        // highlighted row before.
        if (position == selectedPosition){//如果位置==点击位置
            holder.binding.tvPreLearn.visibility = View.VISIBLE
            holder.binding.title.setTextColor(Color.parseColor("#9654EB"))
        }else{
            holder.binding.tvPreLearn.visibility = View.GONE
            holder.binding.title.setTextColor(Color.parseColor("#FF7C7F8D"))
        }

        // The open-time tag appears only offline: openTimeRule "1" shows "课前开放", "2" shows "课后开放",
        // and any other value hides the tag.
        if (mIsOffline){
            if (itemData.openTimeRule.equals("1")) {
                holder.binding.stvOpenStatus.visibility = View.VISIBLE
                holder.binding.stvOpenStatus.text = "课前开放"
                holder.binding.stvOpenStatus.setTextColor(Color.parseColor("#67c23a"))
                holder.binding.stvOpenStatus.setSolid(Color.parseColor("#f0f9eb"))
                holder.binding.stvOpenStatus.setStrokeColor(Color.parseColor("#e1f3d8"))
            }else if(itemData.openTimeRule.equals("2")) {
                holder.binding.stvOpenStatus.visibility = View.VISIBLE
                holder.binding.stvOpenStatus.text = "课后开放"
                holder.binding.stvOpenStatus.setTextColor(Color.parseColor("#FF6857"))
                holder.binding.stvOpenStatus.setSolid(Color.parseColor("#fffef6f4"))
                holder.binding.stvOpenStatus.setStrokeColor(Color.parseColor("#fffcdfd9"))
            }else{
                holder.binding.stvOpenStatus.visibility = View.GONE
            }

        }else{
            holder.binding.stvOpenStatus.visibility = View.GONE
        }

        // The click captures this bind's position; because every selection change redraws all
        // rows, the captured values stay current.
        holder.binding.root.setOnClickListener {
            onItemClick(itemData,position)
        }
    }

    /**
     * Online rows are always selectable; offline rows need isOpen. The listener runs before
     * selectedPosition changes and the full redraw.
     */
    private fun onItemClick(itemData: CourseContentSecondChildResp, position: Int) {
        if (mIsOffline){
            if (itemData.isOpen) {
                onItemClickListener?.let {
                    it.onItemClick(position)
                }
                selectedPosition = position
                notifyDataSetChanged()
            }else{
                XToast.show(context,"暂未开放",null)
            }
        }else{
            onItemClickListener?.let {
                it.onItemClick(position)
            }
            selectedPosition = position
            notifyDataSetChanged()
        }
    }


    /**
     * Inflated against the parent for layout params but not attached; the RecyclerView attaches
     * the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ItemCatalogBinding = DataBindingUtil.inflate(inflater, R.layout.item_catalog,parent,false)
        return ViewHolder(binding)
    }

    /**
     * Callers get only the position and must look up items[position] themselves.
     */
    interface OnItemClickListener{
        fun onItemClick(position:Int)
    }



}
