/*
 * Reads all sizes from the fragment's current view when the drawable arrives, so the fragment must
 * still have a view then; a failed load or a null drawable leaves the picture untouched.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.synolor.common.glide.ImageLoadListener
import com.syvatro.live.R

/**
 * Sizes the word picture to fit the header width before showing it.
 */
class ImageLoadCallback(private val f: TenWordCardFragment) : ImageLoadListener {
    override fun onLoadFailed(e: Exception?, tag: String?): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable?, tag: String?): Boolean {
        if (resource != null) {
            val lp = f.requireView().findViewById<ImageView>(R.id.mPicIV).layoutParams
            // The usable width is the header's width minus the root view's start and end padding.
            val headWidth = f.requireView().findViewById<View>(R.id.mHeaderView).width - f.requireView().findViewById<ViewGroup>(R.id.mRootView).paddingStart - f.requireView().findViewById<ViewGroup>(R.id.mRootView).paddingEnd
            val width = (resource as BitmapDrawable).bitmap.width
            val height = resource.bitmap.height
            // A bitmap narrower than the header keeps its own size. Otherwise lp.width is left as
            // it is and the height is scaled to the header. For example, a 1000x500 bitmap with
            // headWidth 800 gets a height of 800*500/1000 = 400.
            if (headWidth > width) {
                lp.width = width
                lp.height = height
            } else {
                lp.height = headWidth * height / width
            }
            f.requireView().findViewById<ImageView>(R.id.mPicIV).layoutParams = lp
            f.requireView().findViewById<ImageView>(R.id.mPicIV).setImageDrawable(resource)
        }
        return false
    }
}
