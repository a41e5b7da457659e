/*
 * Shows a countdown badge that slides in, pulses with a sound on each of the last five seconds,
 * shakes with a message at zero or on stop, then fades out. A caller pushes each remaining second
 * through setCountTime. That call updates the text and styling, then chooses between counting on,
 * finishing and stopping. Finishing and stopping post delayed steps that check countToken, so a
 * later positive tick makes any pending step do nothing. The animators are built once in initViews
 * and reused, and show and hide report to the OnShowListener when their animation ends.
 */
package com.syvatro.live.control.curriculum.live.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.syvatro.live.R

class BigClassCountViewPhone : BaseBigClassCountView {

    companion object {

        const val TAG = "BigClassCountView"

    }

    /**
     * Each constructor runs initViews after super, so the lateinit views and animators are
     * assigned before any other method can use them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    private lateinit var mRootView: View

    private lateinit var slideInAnim: ObjectAnimator // 滑入
    private lateinit var scaleXAnim: ObjectAnimator // 横向放大
    private lateinit var scaleYAnim: ObjectAnimator // 纵向放大
    private lateinit var shakeAnim: ObjectAnimator // 摇晃
    private lateinit var alphaAnim: ObjectAnimator // 透明度
    private lateinit var scaleEndXAnim: ObjectAnimator // 横向缩小
    private lateinit var scaleEndYAnim: ObjectAnimator // 纵向缩小

    private var mediaPlayer: MediaPlayerProxy? = null

    /**
     * Set by a positive tick and cleared at zero or on stop, so a zero tick starts the end
     * sequence at most once per run.
     */
    private var counting = false // 标记倒计时
    /**
     * Bumped on each positive tick; delayed callbacks capture it and act only if it is unchanged
     * when they run.
     */
    private var countToken = 0 // 倒计时序号

    private var showListener: OnShowListener? = null // 显隐监听

    /**
     * A duration or interpolator set on these sets applies to every child animator they play.
     */
    private var scaleSet = AnimatorSet() // 放大
    private var alphaSet = AnimatorSet() // 透明度渐隐并缩小


    private fun initViews() {
        // Inflated with attachToRoot true, so the layout becomes a child of this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_widget_phone_count, this, true)
        
        mediaPlayer = MediaPlayerProxy.getInstance()

        val mRootLayout: ConstraintLayout = mRootView.findViewById(R.id.mRootLayout)

        // 滑入
        slideInAnim = ObjectAnimator.ofFloat(mRootLayout, "translationX", -200F, 0F)
        slideInAnim.duration = 333
        // Starts 200 px left of its rest position and overshoots into place over 333 ms.
        slideInAnim.interpolator = OvershootInterpolator()

        // 放大
        scaleXAnim = ObjectAnimator.ofFloat(mRootLayout, "scaleX", 1F, 1.2F, 1F)
        scaleYAnim = ObjectAnimator.ofFloat(mRootLayout, "scaleY", 1F, 1.2F, 1F)
        scaleSet.play(scaleXAnim).with(scaleYAnim)
        scaleSet.duration = 200
        scaleSet.interpolator = AccelerateInterpolator()

        // 摇晃
        shakeAnim = ObjectAnimator.ofFloat(mRootLayout, "rotation", 0F, 10F, -10F, 0F)
        shakeAnim.duration = 400
        shakeAnim.interpolator = OvershootInterpolator()

        // 透明度渐隐并缩小
        alphaAnim = ObjectAnimator.ofFloat(mRootLayout, "alpha", 1F, 0F)
        // Ends at alpha 0 and scale 0.6, and the view keeps these values until reset restores
        // them.
        scaleEndXAnim = ObjectAnimator.ofFloat(mRootLayout, "scaleX", 1F, 0.6F)
        scaleEndYAnim = ObjectAnimator.ofFloat(mRootLayout, "scaleY", 1F, 0.6F)
        alphaSet.play(alphaAnim).with(scaleEndXAnim).with(scaleEndYAnim)
        alphaSet.duration = 200
        alphaSet.interpolator = AccelerateInterpolator()

    }

    /**
     * 隐藏
     */
    override fun hide() {
        // getListeners returns null until a listener is added, so the end listener is attached
        // only on the first hide.
        if (null == alphaSet.listeners) {
            alphaSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {

                    // Restores the normal background and time colour and clears the message, which
                    // also stops the message from blocking setTimeText.
                    findViewById<ImageView>(R.id.mBackgroundIv).setImageResource(R.drawable.studiousness_bg_countdown_normal)
                    findViewById<TextView>(R.id.mTimeTv).setTextColor(Color.parseColor("#A764FE"))
                    findViewById<TextView>(R.id.mFinishTv).text = ""

                    if (null != showListener) {
                        showListener!!.onHide()
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
        alphaSet.start()
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        // Releases the media player obtained in initViews.
        mediaPlayer?.release()
    }

    /**
     * 重置
     */
    override fun reset() {
        // Undoes what the slide-in, pulse, shake and fade leave behind, such as alpha 0 and scale
        // 0.6 after hide.
        val mRootLayout: ConstraintLayout = findViewById(R.id.mRootLayout)
        mRootLayout.alpha = 1F
        mRootLayout.scaleX = 1F
        mRootLayout.scaleY = 1F
        mRootLayout.rotation = 0F
        mRootLayout.translationX = 0F
    }

    /**
     * 设置倒数时间 显示动画数字
     */
    override fun setCountTime(second:Int) {
        // Text and styling are applied before the branch for every value, including zero and
        // negatives.
        setTimeText(second)
        setTimeUI(second)
        when {
            // Ticks 3, 2, 1 each bump countToken. The following 0 finds counting true and runs
            // setTimeEnd once, and a repeated 0 does nothing.
            0 < second -> {
                findViewById<TextView>(R.id.mFinishTv).text = ""
                countToken++
                counting = true
            }
            0 == second -> {
                if (counting) {
                    counting = false
                    setTimeEnd()
                }
            }
            else -> {
                // Any negative value is treated as a stop.
                stopCount()
            }
        }
    }

    /**
     * 设置显示监听
     */
    override fun setOnShowListener(listener: OnShowListener?) {
        this.showListener = listener
    }

    /**
     * 设置倒数结束
     */
    override fun setTimeEnd() {
        // One second after zero the badge shakes and shows its message, and one second later it
        // hides. Unless a positive tick bumps countToken in between, the badge is gone about two
        // seconds after zero.
        val token = countToken
        findViewById<TextView>(R.id.mTimeTv).postDelayed({
            if (token == countToken) {
                shakeAnim.start()
                findViewById<TextView>(R.id.mFinishTv).text = "时间到啦"
                findViewById<TextView>(R.id.mTimeTv).text = ""

                findViewById<TextView>(R.id.mTimeTv).postDelayed({
                    if (token == countToken) {
                        hide()
                    }
                }, 1000)
            }
        }, 1000)

    }

    /**
     * 设置倒数时间 显示数字
     */
    override fun setTimeText(second: Int) {
        // Once a finish or stop message is showing, later ticks leave the time text as it is.
        if (0 < findViewById<TextView>(R.id.mFinishTv).text.length) {
            return
        }
        // Minutes wrap at 60 and hours are dropped, so 125 gives 02:05 and 3725 also gives 02:05.
        val mm = second / 60 % 60
        val ss = second % 60
        mRootView.findViewById<TextView>(R.id.mTimeTv).text = String.format("%02d:%02d", mm, ss)
    }

    /**
     * 设置倒数时间 显示动画数字
     */
    override fun setTimeUI(second: Int) {
        // Zero and negative values also get the warning look and the pulse. The sound differs:
        // zero plays the final clip, 1 to 5 play the tick clip and negative values play nothing.
        if (5 >= second) {
            mRootView.findViewById<ImageView>(R.id.mBackgroundIv).setImageResource(R.drawable.studiousness_bg_countdown_warning)
            mRootView.findViewById<TextView>(R.id.mTimeTv).setTextColor(Color.parseColor("#FF6352"))
            if (0 == second) {
                KLog.d(TAG, "播放结束录音")
                mediaPlayer?.playAsset("count_audio_last.mp3")
            } else if (0 < second) {
                KLog.d(TAG, "播放中途录音")
                mediaPlayer?.playAsset("count_audio.mp3")
            }
            scaleSet.start()
        } else {
            mRootView.findViewById<ImageView>(R.id.mBackgroundIv).setImageResource(R.drawable.studiousness_bg_countdown_normal)
            mRootView.findViewById<TextView>(R.id.mTimeTv).setTextColor(Color.parseColor("#A764FE"))
        }
    }

    /**
     * 显示
     */
    override fun show() {
        // Attaches its listener once, like hide; onShow fires when the slide-in ends.
        if (null == slideInAnim.listeners) {
            slideInAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    if (null != showListener) {
                        showListener!!.onShow()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
        }
        slideInAnim.start()
    }

    /**
     * 停止倒计时
     */
    override fun stopCount() {
        // Unlike setTimeEnd, the shake and message appear at once. The hide follows one second
        // later and is skipped if a positive tick arrives first.
        counting = false
        shakeAnim.start()
        findViewById<ImageView>(R.id.mBackgroundIv).setImageResource(R.drawable.studiousness_bg_countdown_warning)
        findViewById<TextView>(R.id.mFinishTv).text = "老师关闭"
        findViewById<TextView>(R.id.mTimeTv).text = ""

        val token = countToken
        findViewById<TextView>(R.id.mTimeTv).postDelayed({
            if (token == countToken) {
                hide()
            }
        }, 1000)
    }

}
