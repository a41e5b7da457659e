/*
 * Adapter for the photo grid in the result view. It loads each URL and, when a row limit is set,
 * shows only maxLine × spanCount cells. The last of those cells gets an overlay with the number of
 * hidden photos. Tapping any cell opens a preview of the whole list at that index.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_khlx_timu_photo_item.view.*

class KHLXTimuAdapter(photos: ArrayList<String>, private val spanCount: Int, private val maxLine: Int = -1) : BaseRecyclerAdapter<KHLXTimuAdapter.KHLXTimuVH, String>(photos) {

  // Set only in updateData, so photos passed in through the constructor never count as cut off.
  private var truncated = false
  var itemClickable = true

  override fun onBindViewHolder(holder: KHLXTimuVH, position: Int) {
    super.onBindViewHolder(holder, position)
    GlideLoader.get(holder.itemView.context).displayImageWithWidth(mData[position], DisplayUtil.dp2px(holder.itemView.context, 100F), holder.itemView.mPhotoIv as ImageView, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT)
    if (maxLine != -1) {
      // For example, with maxLine 2, spanCount 3 and 8 photos, the cell at position 5 shows the
      // overlay with 2.
      if (mData.size > maxLine*spanCount&&position == maxLine * spanCount - 1) {
        holder.itemView.mMorePicTv.text = String.format(holder.itemView.resources.getString(R.string.ten_khlx_result_more_pic), (mData.size - maxLine * spanCount))
        holder.itemView.mMorePicContainerLl.visible()
      } else {
        // The overlay is hidden on every other bound cell because recycled holders may still show
        // it.
        holder.itemView.mMorePicContainerLl.gone()
      }
    }
    holder.itemView.setOnClickListener { openPreview(holder, position, it) }
  }

  override fun getItemCount(): Int {
    return if (maxLine != -1) {
      if (truncated) maxLine*spanCount else mData.size
    }else{
      mData.size
    }
  }

  private fun openPreview(holder: KHLXTimuVH, i: Int, view: View) {
    if (itemClickable) {
      // The list is copied from all of mData, not just the visible cells, so the preview can also
      // reach the hidden photos.
      val list = arrayListOf<String>().apply {
        addAll(mData)
      }
      ImagesPreviewActivity.start(holder.itemView.context, list, i, false,true,false)
    }
  }

  override fun updateData(newData: List<String>?) {
    // True only when a limit is set and the new list has more photos than the visible cells;
    // getItemCount depends on this flag.
    truncated = newData != null && maxLine != -1 && newData.size > maxLine * spanCount
    super.updateData(newData)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KHLXTimuVH {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.ten_khlx_timu_photo_item, parent, false)
    return KHLXTimuVH(view)
  }

  class KHLXTimuVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
