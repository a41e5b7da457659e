/*
 * Glide listener for the chat screen's practice image. A failed load only logs, while a successful
 * one hides the loading and expand views and shows the expanded view. It then sizes two views from
 * the image's aspect ratio at a fixed 160 dp height.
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

class AiPracticeImageRequestListener internal constructor(private val activity: AiOralPracticeChatActivity) :
    RequestListener<Drawable> {
    /**
     * Returning false lets Glide run its usual failure handling, and the loading view stays as it
     * was.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        Log.e("aipractice", "onLoadFailed  ")
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        Log.e("aipractice", "onResourceReady  ")
        activity.mDataBinding.mLlLoadingImg.gone()
        activity.mDataBinding.mLlExpandImage.gone()
        activity.mDataBinding.mRlExpandView.visible()
        if (resource != null) {
            val maxHeight = DisplayUtil.dp2px(activity, 160f)
            // Keeps the aspect ratio at maxHeight: an 800×600 image with maxHeight 480 px gives
            // 800*480/600 = 640 px.
            val width = (resource.intrinsicWidth * maxHeight / resource.intrinsicHeight.toFloat()).toInt()
            var params = activity.mDataBinding.mLlCloseImage.layoutParams
            params.width = width
            activity.mDataBinding.mLlCloseImage.layoutParams = params
            val firstImageRealWidth = width
            // The screen width minus 32 dp of margin.
            val screenWidth: Int = DisplayUtil.GetScreenWidthPx(activity) - DisplayUtil.dp2px(activity, 32f)
            params = activity.mDataBinding.mIvTopImageView.layoutParams
            // The top image is capped at that width, while mLlCloseImage keeps the full scaled
            // width.
            params.width = if (firstImageRealWidth > screenWidth) screenWidth else firstImageRealWidth
            params.height = maxHeight
            activity.mDataBinding.mIvTopImageView.layoutParams = params
        }
        // 返回false类表示Glide还是会继续将这张图片往ImageView上面加载，true类表示只执行onResourceReady。
        return false
    }
}
