package com.synolor.framework.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * Shows the drawable resource as the image; 0 clears it.
 */
@BindingAdapter("imageViewSrc")
fun setImageViewSrc(imageView: ImageView, drawableId: Int) {
    imageView.setImageResource(drawableId)
}
