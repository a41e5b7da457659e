/*
 * Listens to the Glide load of the chat screen's top image. On success it swaps the loading and
 * expand placeholders for the expanded view and sizes the image to a fixed height. Both callbacks
 * return false, so Glide still delivers the result or the error to the target itself.
 */
package com.syvatro.live.control.tab.learn.enai

import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil

class TopImageRequestListener(
    val chatActivity: AiOralPracticeChatActivity
) : RequestListener<Drawable>{
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("aipractice", "onLoadFailed  ")
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("aipractice", "onResourceReady  ")
        chatActivity.mDataBinding.mLlLoadingImg.gone()
        chatActivity.mDataBinding.mLlExpandImage.gone()
        chatActivity.mDataBinding.mRlExpandView.visible()
        // 图片加载成功后，获取图片的宽度和高度
        if (resource != null) {
            // Height is fixed at 160dp. Width keeps the image's aspect ratio: an 800x400 image
            // with a 480 px height gives 960 px.
            val imageMaxHeight = DisplayUtil.dp2px(chatActivity,160f);
            val imageWidth = (resource.intrinsicWidth * imageMaxHeight / resource.intrinsicHeight.toFloat()).toInt();
            val closeImageLayoutParams = chatActivity.mDataBinding.mLlCloseImage.layoutParams
            closeImageLayoutParams.width = imageWidth
            chatActivity.mDataBinding.mLlCloseImage.layoutParams = closeImageLayoutParams

            // Available width is the screen width minus 32dp of margin.
            val imageViewWidth = DisplayUtil.GetScreenWidthPx(chatActivity) - DisplayUtil.dp2px(chatActivity,32f)
            val layoutParams = chatActivity.mDataBinding.mIvTopImageView.layoutParams
            // Width is clamped to the available width: with 960 px wanted on a 1080 px screen at
            // 3x density, the limit is 1080-96=984, so 960 is kept.
            layoutParams.width = if (imageWidth > imageViewWidth) imageViewWidth else imageWidth
            layoutParams.height = imageMaxHeight
            chatActivity.mDataBinding.mIvTopImageView.layoutParams = layoutParams
        }
        return false
    }
}
