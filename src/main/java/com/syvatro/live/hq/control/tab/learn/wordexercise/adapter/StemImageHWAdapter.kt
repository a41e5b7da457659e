/*
 * Displays question-stem images with the HW item layout, loading each through Glide and opening
 * ImagesPreviewActivity2 on tap. setImageUrls swaps in a new list and rebinds every row. Each bind
 * loads one URL and gives the image and its magnifier icon a shared listener, and that listener
 * sends the whole list plus this row's index to the preview.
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
import com.syvatro.live.databinding.HqItemStemImageHwBinding

/**
 * 题干图片 Adapter
 *
 * @param context 上下文
 */
class StemImageHWAdapter(
    private val context: Context
) : RecyclerView.Adapter<StemImageHWAdapter.ViewHolder>() {

    /**
     * Kept by the adapter and handed live to every bind, so a click reads the list's contents at
     * click time.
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
        // With no images the range 0..-1 is empty and nothing binds.
        if (position in 0..imageUrls.size - 1) {
            holder.bind(imageUrls[position], position, imageUrls)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HqItemStemImageHwBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * ViewHolder
     */
    class ViewHolder(
        private val binding: HqItemStemImageHwBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            imageUrl: String,
            position: Int,
            imageUrlList: List<String>
        ) {
            // One default drawable serves as both the loading and the error image; into on a
            // reused holder supersedes its earlier load.
            Glide.with(binding.root.context)
                .load(imageUrl)
                .placeholder(R.drawable.icon_practice_stem_default)
                .error(R.drawable.icon_practice_stem_default)
                .into(binding.ivStemImage)

            // 设置点击事件：跳转到预览页面
            val clickListener = View.OnClickListener {
                // position is fixed when the row is bound, so it is the index the preview starts
                // on; for example, the first image opens at index 0.
                openImagePreview(imageUrlList, this, position, it)
            }

            // A single listener on both views makes the magnifier and the image behave alike.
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
            // Copying freezes the current URLs, so clearing the adapter list later does not alter
            // the list sent to the preview.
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
