/*
 * Lists question-stem images as tappable thumbnails loaded with Glide, each opening
 * ImagesPreviewActivity2 with the whole image set. setImageUrls replaces the adapter's list and
 * rebinds every row. bind loads one URL and attaches a single listener to both the image and its
 * magnifier icon, and that listener passes the full list and the tapped index to the preview.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity2
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemStemImageBinding

/**
 * 题干图片 Adapter
 *
 * @param context 上下文
 */
class StemImageAdapter(
    private val context: Context
) : RecyclerView.Adapter<StemImageAdapter.ViewHolder>() {

    /**
     * Adapter-owned list, and each bind passes this same live list to its holder, so a click sees
     * whatever the list holds at that moment.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * 设置图片列表
     */
    fun setImageUrls(urls: List<String>) {
        imageUrls.clear()
        imageUrls.addAll(urls)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When the list is empty this range is empty, so no bind is attempted.
        if (position in 0..imageUrls.size - 1) {
            holder.bind(imageUrls[position], position, imageUrls)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HqItemStemImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * ViewHolder
     */
    class ViewHolder(
        private val binding: HqItemStemImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            imageUrl: String,
            position: Int,
            imageUrlList: List<String>
        ) {
            // The default stem icon covers both loading and failure; calling into on a recycled
            // view replaces that view's earlier request.
            Glide.with(binding.root.context)
                .load(imageUrl)
                .placeholder(R.drawable.icon_practice_stem_default)
                .error(R.drawable.icon_practice_stem_default)
                .into(binding.ivStemImage)

            // 设置点击事件：跳转到预览页面
            val clickListener = View.OnClickListener {
                // The position captured at bind time becomes the preview's start index, so tapping
                // the third image opens the preview at index 2.
                openImagePreview(imageUrlList, this, position, it)
            }

            // Both views share one listener, so the magnifier and the image open the same preview.
            binding.ivStemMagnifyingGlass.setOnClickListener(clickListener)
            binding.ivStemImage.setOnClickListener(clickListener)
        }

        /**
         * 打开图片预览
         */
        private fun openImagePreview(
            imageUrlList: List<String>,
            holder: ViewHolder,
            position: Int,
            v: View
        ) {
            // The new ArrayList is a snapshot, so a later setImageUrls that clears the adapter's
            // list does not change what the preview received.
            val list = ArrayList<String>(imageUrlList)
            ImagesPreviewActivity2.start(
                holder.binding.root.context,
                list,
                position,
                false,
                true,
                false
            )
        }
    }
}
