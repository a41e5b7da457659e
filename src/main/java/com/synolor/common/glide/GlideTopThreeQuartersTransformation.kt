/*
 * Crops bitmaps for Glide to a square cut from the top edge, drawing it into a bitmap taken from
 * Glide's pool. Equality, hash code and disk cache key are fixed for the class, so Glide treats
 * every instance as one transformation when caching.
 */
package com.synolor.common.glide

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Paint.DITHER_FLAG
import android.graphics.Paint.FILTER_BITMAP_FLAG
import android.graphics.Rect

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import kotlin.math.min

/**
 * 从顶部水平居中裁出正方形，边长取宽度与高度3/4中的较小值
 */
class GlideTopThreeQuartersTransformation : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideTopThreeQuartersTransformation".toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideTopThreeQuartersTransformation
    }

    override fun hashCode(): Int {
        return -1094814786
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // if the width is equal to the height, we can do nothing
        if (width == height) return toTransform
        // get the target size
        val targetLength = min(width, (height * 0.75f).toInt())
        val result: Bitmap = pool.get(targetLength, targetLength, ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(DITHER_FLAG or FILTER_BITMAP_FLAG or ANTI_ALIAS_FLAG)
        // Centres the crop horizontally: for an 800x600 source, targetLength is min(800, 450) =
        // 450, so left = 175 and right = 625; for 400x800 it is 400 and left = 0.
        val left = (width - targetLength) / 2
        val right = left + targetLength
        // Top is 0 and the height is targetLength, which never exceeds three quarters of the
        // source height, so the crop stays inside the source.
        val srcRect = Rect(left, 0, right, targetLength)
        // build the rect to draw
        val dstRect = Rect(0, 0, targetLength, targetLength)
        canvas.drawBitmap(toTransform, srcRect, dstRect, paint)
        return result
    }

}
