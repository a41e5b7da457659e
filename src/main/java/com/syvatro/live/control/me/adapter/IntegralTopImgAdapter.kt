/*
 * Binds each exchanged card in a RecyclerView list through the fillData and getItemLayoutId
 * overrides of CommomRvBindingAdapter: it shows the count as "x<count>", loads the card image with
 * Glide from the FileUrlUtils-resolved URL, and greys the image out when the count is zero.
 * Tapping the image opens a PreviewCardDialog for that card.
 */
package com.syvatro.live.control.me.adapter

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.CardsBean
import com.synolor.common.util.FileUrlUtils
import com.syvatro.live.R
import com.syvatro.live.control.me.activity.PreviewCardDialog
import com.syvatro.live.databinding.ItemIntegralTopImgListBinding

import jp.wasabeef.glide.transformations.GrayscaleTransformation

class IntegralTopImgAdapter(
    context: Context,
    dataList: MutableList<CardsBean>
) : CommomRvBindingAdapter<CardsBean, ItemIntegralTopImgListBinding>(
    context, dataList
) {
    override fun fillData(binding: ItemIntegralTopImgListBinding, position: Int, itemData: CardsBean) {
        // 兑换数量
        binding.stvCount.text = "x${itemData.count}"
        // 已兑换和未兑换显示
        if (itemData.count == 0) {
            // A count of zero marks a card not yet exchanged, so the grayscale transform dims it;
            // any other count loads the image in full colour.
            val requestOptions = RequestOptions()
                .apply(RequestOptions.bitmapTransform(GrayscaleTransformation()))
            Glide.with(context).load(FileUrlUtils.getFileUrl(itemData.card.imgUrl))
                .apply(requestOptions)
                .into(binding.iv)
        } else {
            Glide.with(context).load(FileUrlUtils.getFileUrl(itemData.card.imgUrl)).into(binding.iv)
        }

        // The listener is set again on every bind, so a recycled view always previews the item of
        // its current row.
        binding.iv.setOnClickListener { previewCard(itemData, it) }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_integral_top_img_list
    }

    private fun previewCard(itemData: CardsBean, view: View) {
        // A new dialog is created and shown on each tap, using the card's imgUrl as stored on the
        // bean.
        val previewCardDialog = PreviewCardDialog(context, itemData.card.imgUrl)
        previewCardDialog.show()
    }
}
