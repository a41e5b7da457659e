/*
 * Shows one dynamic personal-menu group as a grid inside a RecyclerView row. The outer holder's
 * setViewsContent builds a GroupAdapter, which turns a DynamicConfig into a title entry followed
 * by one entry per module node. It also builds a four-column GridLayoutManager whose span lookup
 * asks the adapter for each position's view type. Type 1 entries inflate TitleViewHolder and fill
 * the whole width. Other entries inflate ItemViewHolder, take one column, show an icon, a label
 * and a badge count, and pass taps to PersonalMenuClickActionHelper.
 */
package com.syvatro.live.control.personal.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.personal.PersonalMenuBean.DynamicConfig
import com.synolor.common.network.bean.response.personal.PersonalMenuBean.DynamicConfig.ModuleNode
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.personal.PersonalMenuClickActionHelper
import kotlinx.android.synthetic.main.adapter_personal_group_holder.view.*
import kotlinx.android.synthetic.main.adapter_personal_group_item.view.*
import kotlinx.android.synthetic.main.adapter_personal_group_item_title.view.*

/**
 *
 * 动态分组模块
 */
class PersonalGroupHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_personal_group_holder, parent,false)) {

    // Each call creates a new adapter and a new layout manager, so rebinding the outer row
    // replaces the previous grid rather than updating it.
    fun setViewsContent(list: DynamicConfig) {
        val adapter = GroupAdapter()
        val manager = GridLayoutManager(itemView.context, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.getItemViewType(position)
                // The title type (1) spans all 4 columns and the node type (2) takes 1, so four
                // nodes share a row; any other type falls back to full width.
                return  when (item) {
                    1 -> 4
                    2 -> 1
                    else -> 4
                }
            }
        }
        // The span lookup reads view types from this adapter's list, so the list has to be filled
        // here before the grid lays out.
        adapter.setData(list)
        itemView.mGroupRv.adapter = adapter
        adapter.notifyDataSetChanged()
        itemView.mGroupRv.layoutManager = manager


    }

    inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var dataList: ArrayList<CustomData>? = null
        /**
         * dataList stays null until setData runs, and until then the grid shows nothing.
         */
        override fun getItemCount(): Int = if (dataList == null) 0 else dataList!!.size

        override fun getItemViewType(position: Int): Int {
            if (dataList != null) {
                val item =  dataList!![position]
                return item?.mItemType ?: 0
            }
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TitleViewHolder) {
                val item = dataList?.get(position)?.mTitle
                if (item != null) {
                    holder.setViewsContent(item)
                }
            } else if (holder is ItemViewHolder)  {
                val item = dataList?.get(position)?.mItemData
                if (item != null) {
                    holder.setViewsContent(dataList?.size, dataList?.get(position)?.mIsResizeIcon ?: false,  item)
                    holder.setClickEvent(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every view type other than 1, including the 0 fallback, produces an ItemViewHolder.
            return if (viewType == 1) {
                 TitleViewHolder(parent)
            }else {
                 ItemViewHolder(parent)
            }
        }

        /**
         * Position 0 always holds the title entry, and the remaining nodes follow in config order
         * as type 2. Nodes whose nodeId is "petNode" are skipped. The resize flag is true for
         * every node when the group's moduleId is "reportModule" and false otherwise.
         */
        fun setData(config: DynamicConfig) {
            val items = ArrayList<CustomData>()
            dataList = items
            items.add(CustomData(1, config.moduleName, null, false))
            for (nodeList in config.moduleNodes) {
                if (nodeList.nodeId != "petNode") {
                    items.add(CustomData(2, null, nodeList, "reportModule" == config.moduleId))
                }
            }
            notifyDataSetChanged()
        }

        /**
         * mTitle is filled only for type 1 and mItemData only for type 2; onBindViewHolder binds
         * nothing when the matching field is null.
         */
        inner class CustomData(val mItemType: Int, val mTitle: String?, val mItemData: ModuleNode?, val mIsResizeIcon: Boolean)
    }

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_personal_group_item_title, parent,false)) {

        fun setViewsContent(title: String) {
            itemView.mTitle.text = title
        }
    }

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_personal_group_item, parent,false)) {

        fun setClickEvent(node: ModuleNode) {
            itemView.mRootLayout.setOnClickListener(object: OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // A tap does nothing unless both nodetype and nodeUrl are non-empty.
                    if (!TextUtils.isEmpty(node.nodetype) && !TextUtils.isEmpty(node.nodeUrl)) {
                        val activity = itemView.context
                        PersonalMenuClickActionHelper.clickEvent(activity, node)
                    }
                }

            })
        }



        //needResizeIcon 重新调整图标大小
        @SuppressLint("SetTextI18n")
        fun setViewsContent(size: Int?, needResizeIcon: Boolean,  data: ModuleNode) {
              // When size is null nothing is bound, so a recycled view keeps its previous icon,
              // text and badge.
              if (size != null) {
                  // "bkBlankNode" entries are made invisible rather than gone, so they still
                  // occupy their grid cell as an empty slot.
                  if (data.nodeId == "bkBlankNode") {
                      itemView.invisible()
                  } else {
                      itemView.visible()
                      val layoutParams = itemView.mIconIv.layoutParams
                      // Report-module icons are 48 by 35 dp, and all other icons are a 27 dp
                      // square.
                      if (needResizeIcon) {
                          layoutParams.width = DisplayUtil.dp2px(itemView.context, 48f)
                          layoutParams.height = DisplayUtil.dp2px(itemView.context, 35f)
                      } else {
                          layoutParams.width = DisplayUtil.dp2px(itemView.context, 27f)
                          layoutParams.height = DisplayUtil.dp2px(itemView.context, 27f)
                      }
                      // Assigning layoutParams back makes the icon view re-layout with the new
                      // size.
                      itemView.mIconIv.layoutParams = layoutParams
                      // Disk caching is turned off for these icons, so they are not stored on disk
                      // between loads.
                      GlideLoader.get(itemView).displayImage(data.nodeIcon, itemView.mIconIv, DisplayImageOptions(R.drawable.image_loading, R.drawable.image_loading, R.drawable.image_loading).setDiskCacheStrategy(
                              DiskCacheStrategy.NONE))
                      // Position 0 is the title, so positions 1 to 4 form the first row of nodes
                      // and get an 18 dp spacer; later rows get 20 dp.
                      if (adapterPosition <= 4) {
                          itemView.mBlank.layoutParams.height = DisplayUtil.dp2px(itemView.context, 18f)
                      }else {
                          itemView.mBlank.layoutParams.height = DisplayUtil.dp2px(itemView.context, 20f)
                      }
                      itemView.mTextTv.text = data.nodeName
                      // For example, a point of 5 shows "5", a point of 150 shows "99+", and a
                      // point of 0 or less hides the badge.
                      if (data.point > 0) {
                          itemView.mRedPoint.visible()
                          if (data.point > 99) {
                              itemView.mRedPoint.text = "99+"
                          }else {
                              itemView.mRedPoint.text = "${data.point}"
                          }
                      }else {
                          itemView.mRedPoint.gone()
                      }
                  }
              }

        }
    }

}
