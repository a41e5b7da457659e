/*
 * Places the loaded share picture into mPicIV itself, sizing the view from the image's
 * width-to-height ratio.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.graphics.drawable.Drawable
import com.synolor.common.glide.ImageLoadListener
import com.synolor.framework.widget.imageview.ScaleHeightRoundImageView
import com.syvatro.live.R

/**
 * <pre>
 * 接收到分享命令图片加载监听
</pre> *
 */
class ReceiveImageLoadListener(private val activity: ReceiveCommandActivity) : ImageLoadListener {

    override fun onResourceReady(drawable: Drawable?, model: String?): Boolean {
        drawable?.let {
            // This is width divided by height. For example, a 600x300 drawable gives 2.0, which is
            // passed to setWidthDHeight.
            val dHeight = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
            activity.findViewById<ScaleHeightRoundImageView>(R.id.mPicIV).setWidthDHeight(dHeight)
            activity.findViewById<ScaleHeightRoundImageView>(R.id.mPicIV).setImageDrawable(drawable)
        }
        return true
    }

    /**
     * On failure, this listener leaves mPicIV unchanged.
     */
    override fun onLoadFailed(e: Exception?, model: String?): Boolean {
        return true
    }

}
