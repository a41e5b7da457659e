/*
 * Holds a zoom requested before the view's first draw, which onDraw then applies.
 */
package com.synolor.framework.widget.touchview

import android.widget.ImageView

data class ZoomVariables(
    var scale: Float,
    var focusX: Float,
    var focusY: Float,
    var scaleType: ImageView.ScaleType?,
    var rotate: Float = 0f
)
