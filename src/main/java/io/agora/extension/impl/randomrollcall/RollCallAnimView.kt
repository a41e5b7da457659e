/*
 * Plays a one-shot roll-call GIF, then pops in a tip text. show resets the tip to zero scale,
 * makes the view visible and loads the GIF without a disk cache. Whether the load succeeds or
 * fails, startAnim then runs a two-second scale animation on the tip. When that animation ends the
 * view hides itself, while clear cancels it early and hides the view at once.
 */
package io.agora.extension.impl.randomrollcall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible

import io.agora.extension.R

class RollCallAnimView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.rollcall_anim_view, this)
        initView()
    }

    private lateinit var mGifIv: ImageView
    private lateinit var mTipsTv: TextView

    private var mValueAnimator: ValueAnimator? = null

    private fun initView() {
        mGifIv = findViewById(R.id.mGifIv)
        mTipsTv = findViewById(R.id.mTipsTv)
    }

    private fun startAnim() {
        // A view that clear hid before the image callback arrived gets no animation.
        if (!this.isVisible) return

        // Cancels a running animator so that two never drive the tip's scale at once.
        mValueAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // With a linear interpolator and a 2000 ms duration, the animated value equals the elapsed
        // milliseconds.
        mValueAnimator = ValueAnimator.ofInt(0, 2000)
            .setDuration(2000).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    // The tip grows from 0 to 1.1 over the first 300 ms, eases back to 1.0 by 400
                    // ms and holds there until 2000 ms; for example, value 150 gives 0.55 and
                    // value 350 gives 1.05.
                    val scale = when (animatedValue) {
                        in 0..300 -> {
                            1.1f * animatedValue / 300
                        }
                        in 301..400 -> {
                            1.1f - 0.1f * (animatedValue - 300) / 100
                        }
                        else -> {
                            1f
                        }
                    }
                    mTipsTv.scaleX = scale
                    mTipsTv.scaleY = scale
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation);
                        // Android also calls onAnimationEnd after a cancel, so a cancelled
                        // animator hides the view too.
                        this@RollCallAnimView.gone()
                    }
                })
            }
        mValueAnimator?.start()
    }

    fun clear() {
        mValueAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        mValueAnimator = null
        this.gone()
    }

    fun show() {
        mGifIv.setImageDrawable(null)
        // Zero scale keeps the tip invisible until the animation grows it.
        mTipsTv.scaleX = 0f
        mTipsTv.scaleY = 0f
        this.visible()

        val options = DisplayImageOptions().setIsGif(true).setGifTimes(1)
            .setIsGifStartFromFirstFrame(true)
            .setDiskCacheStrategy(DiskCacheStrategy.NONE)
        // Both callbacks start the animation, so the tip still appears if the GIF fails to load.
        GlideLoader.get(this).displayImage(context, R.drawable.rollcall_anim, mGifIv, options, object : ImageLoadListener {

            override fun onResourceReady(loadedDrawable: Drawable?, uri: String?): Boolean {
                startAnim()
                return false
            }

            override fun onLoadFailed(e: Exception?, uri: String?): Boolean {
                startAnim()
                return false
            }

        })
    }
}
