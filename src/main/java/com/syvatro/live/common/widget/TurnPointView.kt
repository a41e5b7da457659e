/*
 * Plays a reward overlay: a card reveal, then a spinning wheel that stops on a frame matching the
 * awarded points. loadSource decodes four SVGA assets asynchronously into svgaCache and preloads
 * four sounds. showTurnView does nothing until all four are cached, then loads the card image and
 * starts the scale animation. At its tenth frame the card bounces in, and 1.5 s after the bounce
 * it shrinks away, revealing the start and close buttons. Tapping start spins the wheel until
 * onStep reaches targetFrame, which triggers the ribbon and the result pulse. Close and
 * releaseSource reset everything through hideAllViews.
 */
package com.syvatro.live.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.gf.CardDetailInfo
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.SoundUtils
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R

class TurnPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 带颜色丝带
    private var colouredRibbonView: SVGAImageView? = null

    // 背景视图
    private var bgView: SVGAImageView? = null

    // 积分缩放视图
    private var scaleView: SVGAImageView? = null

    // 转盘视图
    private var turntableView: SVGAImageView? = null

    // 积分结果容器
    private var pointResultLayout: View? = null

    // 积分结果文字
    private var pointResultText: TextView? = null

    // 卡牌图片
    private var cardImage: ImageView? = null

    // 顶部卡牌图片
    private var topCardImage: ImageView? = null

    // 开始转盘按钮
    private var startTurnImage: ImageView? = null

    // 关闭按钮
    private var closeImage: ImageView? = null


    /**
     * Decoded entities keyed by the exact asset file name passed to loadSvga. showTurnView treats
     * a size of 4 as ready. releaseSource empties the map, so loadSource must run again before the
     * view can be shown.
     */
    private val svgaCache = mutableMapOf<String, SVGAVideoEntity>()

    /**
     * Blocks repeated start taps while the wheel is running, so the callback is not reinstalled
     * and playback does not restart. Only hideAllViews clears it.
     */
    private var turnStarted = false

    /**
     * Wheel frame at which onStep pauses, set from pointToFrame. showTurnView returns before any
     * playback when it is null.
     */
    private var targetFrame: Int? = 0

    /**
     * Used only to delay the card shrink; removing all its messages cancels a shrink that is still
     * pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * These animators are built on first use and kept. Later calls restart the same instance, so
     * target views and durations are fixed after the first build.
     */
    private var cardShrinkAnimator: AnimatorSet? = null

    private var cardBounceAnimator: AnimatorSet? = null

    private var resultPulseAnimator: AnimatorSet? = null

    private var topCardFadeAnimator: ObjectAnimator? = null

    /**
     * Called when the close button is tapped, before the views are hidden.
     */
    private var turnFinishListener: OnTurnFinishListener? = null

    init {
        // Passing this as root attaches the layout's children directly to this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_turn_point, this)
        // 初始化视图
        colouredRibbonView = view.findViewById(R.id.svga_imageview_coloured_ribbon)
        bgView = view.findViewById(R.id.svga_imageview_bg)
        scaleView = view.findViewById(R.id.svga_imageview_scale)
        turntableView = view.findViewById(R.id.svga_imageview_turntable)
        pointResultLayout = view.findViewById(R.id.layout_point_result)
        pointResultText = view.findViewById(R.id.tx_point_result)
        cardImage = view.findViewById(R.id.iv_card)
        topCardImage = view.findViewById(R.id.iv_top_card)
        startTurnImage = view.findViewById(R.id.iv_start_turn)
        closeImage = view.findViewById(R.id.iv_close)
        // The listener is notified first, then hideAllViews resets turnStarted so the next showing
        // can spin again.
        closeImage?.setOnClickListener {
            turnFinishListener?.onTurnFinish()
            hideAllViews()
        }
        startTurnImage?.setOnClickListener {
            if (turnStarted) {
                return@setOnClickListener
            }
            turnStarted = true

            // A fresh callback is installed on every accepted tap and replaces any earlier one. It
            // reads targetFrame at each step, not at tap time.
            turntableView?.setCallback(object : SVGACallback {
                override fun onFinished() {}

                override fun onRepeat() {}

                override fun onPause() {}

                override fun onStep(frame: Int, percentage: Double) {
                    // Example: a 10-point card gives target 63, so when the wheel reports frame 63
                    // it pauses there and the celebration runs once for that frame.
                    targetFrame?.let { target ->
                        if (frame == target) {
                            turntableView?.pauseAnimation()
                            // The ribbon plays a single loop and clears its last frame when
                            // stopped; it is skipped if its entity is not cached.
                            svgaCache["coloured_ribbon.svga"]?.let { it ->
                                colouredRibbonView?.setVisibility(VISIBLE)
                                colouredRibbonView?.setLoops(1)
                                colouredRibbonView?.setClearsAfterStop(true)
                                colouredRibbonView?.imageDrawable = SVGADrawable(it)
                                colouredRibbonView?.startAnimation()
                            }
                            // 指针停止播放完成音效
                            SoundUtils.playSound(context, R.raw.turn_finish)
                            // INVISIBLE rather than GONE keeps the button's layout space, so the
                            // other children do not shift.
                            startTurnImage?.visibility = INVISIBLE
                            playResultAnimation()
                        }
                    }
                }
            })

            // 转盘开始播放开始音效
            SoundUtils.playSound(context, R.raw.turn_start)
            // The wheel was parked on frame 0 with one loop in playPointScaleAnimation, so this
            // tap starts the spin that onStep later pauses.
            turntableView?.startAnimation()
        }
    }

    /**
     * Hides the root and every child, drops any pending delayed shrink, and stops the four SVGA
     * views with clearing so no stale last frame shows on the next display. Finally it re-arms the
     * start button.
     */
    private fun hideAllViews() {
        visibility = GONE
        colouredRibbonView?.visibility = GONE
        bgView?.visibility = GONE
        scaleView?.visibility = GONE
        turntableView?.visibility = GONE
        pointResultLayout?.visibility = GONE
        cardImage?.visibility = GONE
        topCardImage?.visibility = GONE
        startTurnImage?.visibility = GONE
        closeImage?.visibility = GONE
        mainHandler.removeCallbacksAndMessages(null)
        bgView?.stopAnimation(true)
        colouredRibbonView?.stopAnimation(true)
        scaleView?.stopAnimation(true)
        turntableView?.stopAnimation(true)
        turnStarted = false
    }

    /**
     * Scales the card from 1 to 0 and fades alpha from 1 to 0 together over 800 ms. Because alpha
     * ends at 0, playCardBounceAnimation sets alpha back to 1 when it starts.
     */
    private fun playCardShrinkAnimation() {
        SoundUtils.playSound(context, R.raw.turn_minification)
        if (cardShrinkAnimator == null) {
            val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
            val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                cardImage,
                scaleXHolder,
                scaleYHolder
            ).apply {
                duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }
            val fadeOutAnimator = ObjectAnimator.ofFloat(cardImage, "alpha", 1f, 0f).apply {
                duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }
            cardShrinkAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    // When the card is gone, the start and close buttons appear and the smaller
                    // top card fades in, so the user can now spin.
                    override fun onAnimationEnd(animation: Animator) {
                        cardImage?.visibility = GONE
                        startTurnImage?.visibility = View.VISIBLE
                        closeImage?.visibility = View.VISIBLE
                        fadeInTopCard()
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                playTogether(scaleAnimator, fadeOutAnimator)
            }
        }
        cardShrinkAnimator?.start()
    }

    /**
     * @param svgaName 动画文件名（包括后缀.svga）
     * */
    private fun loadSvga(context: Context, svgaName: String) {
        // Decoding finishes later, on a callback. Only success stores the entity, so a failed
        // asset keeps the cache below 4 and showTurnView keeps showing the loading toast.
        SVGAParser(context).decodeFromAssets(
            svgaName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    Log.e("decodeFromAssets", "onComplete")
                    svgaCache[svgaName] = videoItem
                }

                override fun onError() {
                    Log.e("decodeFromAssets", "onError")
                }
            }
        )
    }

    /**
     * Maps the six accepted point values to wheel frames spaced 3 apart, from 1 at frame 54 to 20
     * at frame 69. Any other value, such as 0 or 3, gives null and showTurnView refuses to
     * continue.
     */
    private fun pointToFrame(point: Int?): Int? {
        return when (point) {
            null -> null
            20 -> 69
            15 -> 66
            10 -> 63
            5 -> 60
            2 -> 57
            1 -> 54
            else -> null
        }
    }

    /**
     * Plays the opening scale animation once. The card bounce is tied to its frames and the wheel
     * setup to its finish, so the card appears while this animation is still running.
     */
    private fun playPointScaleAnimation() {
        svgaCache["point_scale.svga"]?.let { it ->
            // 缩放视图音效
            SoundUtils.playSound(context, R.raw.turn_blow_up)
            SoundUtils.playSound(context, R.raw.turn_minification)

            scaleView?.visibility = VISIBLE
            scaleView?.imageDrawable = SVGADrawable(it)
            scaleView?.setClearsAfterStop(true)
            scaleView?.setLoops(1)

            scaleView?.setCallback(object : SVGACallback {
                // On finish the scale layer is hidden and the background starts looping. The wheel
                // is shown but parked on its first frame without playing, waiting for the start
                // tap.
                override fun onFinished() {
                    scaleView?.visibility = GONE
                    scaleView?.stopAnimation()
                    svgaCache["turntable_bg.svga"]?.let { bg ->
                        bgView?.visibility = VISIBLE
                        // 循环播放
                        bgView?.setLoops(500)
                        // Clearing after stop lets hideAllViews leave an empty view instead of a
                        // frozen frame.
                        bgView?.setClearsAfterStop(true)
                        // 设置储存的drawable对象
                        bgView?.imageDrawable = SVGADrawable(bg)
                        // 开始播放
                        bgView?.startAnimation()
                    }

                    svgaCache["turntable.svga"]?.let { entity ->
                        turntableView?.visibility = VISIBLE
                        turntableView?.setLoops(1)
                        val drawable = SVGADrawable(entity)
                        // FIT_CENTER keeps the whole wheel visible at its aspect ratio whatever
                        // the view's size.
                        drawable.scaleType = ImageView.ScaleType.FIT_CENTER
                        turntableView?.imageDrawable = drawable
                        // Passing false to stepToFrame only renders frame 0 and does not begin
                        // playback.
                        turntableView?.stepToFrame(0 , false)
                    }
                }

                override fun onRepeat() {
                }

                override fun onPause() {
                }

                // onStep is called for each rendered frame; the bounce is tied to one frame so it
                // starts once per play of this single-loop animation.
                override fun onStep(frame: Int, percentage: Double) {
                    // 在第10帧播放卡片
                    if (frame == 10) {
                        playCardBounceAnimation()
                    }
                }
            })
            scaleView?.startAnimation()
        }
    }

    /**
     * Pops the result text from scale 0 to 1.05 in 550 ms, down to 0.95 in 250 ms, then back to 1
     * in 250 ms, 1050 ms in total. The layout becomes visible only when the set starts.
     */
    private fun playResultAnimation() {
        if (resultPulseAnimator == null) {
            val scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.05f)
            val scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.05f)
            val scaleUpAnimator =
                ObjectAnimator.ofPropertyValuesHolder(pointResultLayout, scaleUpX, scaleUpY)
                    .apply {
                        duration = 550
                        interpolator = AccelerateDecelerateInterpolator()
                    }

            val shrinkXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.05f, 0.95f)
            val shrinkYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.05f, 0.95f)
            val shrinkAnimator =
                ObjectAnimator.ofPropertyValuesHolder(pointResultLayout, shrinkXHolder, shrinkYHolder)
                    .apply {
                        duration = 250
                        interpolator = AccelerateDecelerateInterpolator()
                    }

            val restoreXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1f)
            val restoreYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1f)
            val restoreAnimator =
                ObjectAnimator.ofPropertyValuesHolder(pointResultLayout, restoreXHolder, restoreYHolder)
                    .apply {
                        duration = 250
                        interpolator = AccelerateDecelerateInterpolator()
                    }

            resultPulseAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        pointResultLayout?.setVisibility(VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                playSequentially(scaleUpAnimator, shrinkAnimator, restoreAnimator)
            }
        }
        resultPulseAnimator?.start()
    }

    /**
     * The top card is hidden first and made visible only when the 1000 ms alpha 0 to 1 fade
     * starts, so it never shows at full opacity before fading.
     */
    private fun fadeInTopCard() {
        topCardImage?.visibility = GONE
        if (topCardFadeAnimator == null) {
            topCardFadeAnimator = ObjectAnimator.ofFloat(topCardImage, "alpha", 0f, 1f)
            topCardFadeAnimator?.apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        topCardImage?.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
        topCardFadeAnimator?.start()
    }

    /**
     * Same pop shape as the result pulse but 650 + 250 + 250 = 1150 ms on the card image. The card
     * is made opaque and visible at the start, because the shrink leaves alpha at 0.
     */
    private fun playCardBounceAnimation() {
        if (cardBounceAnimator == null) {
            val scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.05f)
            val scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.05f)
            val scaleUpAnimator =
                ObjectAnimator.ofPropertyValuesHolder(cardImage, scaleUpX, scaleUpY).apply {
                    duration = 650
                    interpolator = AccelerateDecelerateInterpolator()
                }

            val shrinkXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.05f, 0.95f)
            val shrinkYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.05f, 0.95f)
            val shrinkAnimator =
                ObjectAnimator.ofPropertyValuesHolder(cardImage, shrinkXHolder, shrinkYHolder)
                    .apply {
                        duration = 250
                        interpolator = AccelerateDecelerateInterpolator()
                    }

            val restoreXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1f)
            val restoreYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1f)
            val restoreAnimator =
                ObjectAnimator.ofPropertyValuesHolder(cardImage, restoreXHolder, restoreYHolder)
                    .apply {
                        duration = 250
                        interpolator = AccelerateDecelerateInterpolator()
                    }

            cardBounceAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        cardImage?.alpha = 1f
                        cardImage?.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing first ensures only one shrink is ever pending, even if the
                        // bounce ends more than once before the delay runs out.
                        mainHandler.removeCallbacksAndMessages(null)
                        // The shrink starts 1500 ms after the bounce ends, about 2.65 s after the
                        // bounce began.
                        mainHandler.postDelayed({ playCardShrinkAnimation() }, 1500)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                playSequentially(scaleUpAnimator, shrinkAnimator, restoreAnimator)
            }
        }
        cardBounceAnimator?.start()
    }

    /**
     * Must be called before showTurnView. Because decoding is asynchronous, calling showTurnView
     * right afterwards can still hit the loading toast.
     */
    fun loadSource() {
        loadSvga(context, "point_scale.svga")
        loadSvga(context, "turntable_bg.svga")
        loadSvga(context, "turntable.svga")
        loadSvga(context, "coloured_ribbon.svga")
        SoundUtils.loadSound(context, listOf(
            R.raw.turn_blow_up,
            R.raw.turn_minification,
            R.raw.turn_start,
            R.raw.turn_finish,
        ))
    }

    /**
     * Resets the views, cancels the bounce and any pending shrink, then drops the cached entities
     * and sounds. loadSource is required before the next use.
     */
    fun releaseSource() {
        hideAllViews()
        cardBounceAnimator?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        svgaCache.clear()
        SoundUtils.releaseSound()
    }

    fun setOnTurnFinishListener(listener: OnTurnFinishListener?) {
        this.turnFinishListener = listener
    }

    @SuppressLint("SetTextI18n")
    fun showTurnView(cardData: CardDetailInfo?) {
        visibility = VISIBLE
        // Four entries means every asset loaded by loadSource has been decoded.
        if (svgaCache.size < 4) {
            Toast.makeText(context, "正在加载动画稍后再试...", Toast.LENGTH_SHORT).show()
            return
        }

        // For example, a point value of 15 gives targetFrame 66, while 7 gives null and only a
        // toast is shown.
        targetFrame = pointToFrame(cardData?.point?.toInt())
        if (targetFrame == null) {
            Toast.makeText(context, "分数不在范围内", Toast.LENGTH_SHORT).show()
            return
        }

        visibility = VISIBLE
        // The text shows the raw point value from cardData, not the frame.
        pointResultText?.text = "获得${cardData?.point}积分"

        val cardUrl = FileUrlUtils.getFileUrl(cardData?.scanUrl)
        GlideLoader.DEFAULT_OPTIONS_GIF.setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        // Both images load from the same URL; the main card uses a 19 dp corner radius and the top
        // card uses 12 dp.
        cardImage?.let {
            GlideLoader.get(context).displayRoundImage(
                cardUrl,
                it,
                GlideLoader.DEFAULT_OPTIONS_GIF,
                ViewUtil.dp2px(context, 19f),
                null
            )
        }
        topCardImage?.let {
            GlideLoader.get(context).displayRoundImage(
                cardUrl,
                it,
                GlideLoader.DEFAULT_OPTIONS_GIF,
                ViewUtil.dp2px(context, 12f),
                null
            )
        }
        // Starts the chain: scale, then card bounce, then shrink and buttons, then the wheel waits
        // for a tap.
        playPointScaleAnimation()
    }

    /**
     * Implemented by the host to learn when the user closes the overlay.
     */
    interface OnTurnFinishListener {
        fun onTurnFinish()
    }
}
