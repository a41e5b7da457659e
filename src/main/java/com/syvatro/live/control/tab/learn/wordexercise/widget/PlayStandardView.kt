/*
 * A compound view for the word practice page that shows an icon and a label, used either as the
 * standard pronunciation button or as the record and playback button. The constructor inflates the
 * layout and reads the icon, text and click mode from XML attributes. It then puts one click
 * handler on the root layout, and how that handler behaves depends on the click mode and the
 * current status. Callers change the status through setMyStatus, setRecordStatus or
 * setStandardStatus, which also swap the icon and set the label's enabled state. The click handler
 * reads the same status field, so whichever setter ran last decides which taps reach the listener
 * given to setOnClickListener.
 */
package com.syvatro.live.control.tab.learn.wordexercise.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * Description: 单词练习页 发音/录音控件
 * 参数说明：

status：录音控件状态（状态，默认未录音）
STATUS_NORMAL = 0 -- 未录音和非范读共用状态
STATUS_ACTIVE = 1 -- 已录音 / 范读播放按钮可点击状态
STATUS_ENABLED = 2 -- 已录音 / 范读播放按钮不可点击状态
 */
class PlayStandardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Chosen once in the constructor and never changed afterwards; values 0, 1 and 2 pick one of
     * the three click handlers, and any other value leaves the root without a handler.
     */
    private var clickMode: Int = 0
    private var rootLayout: ConstraintLayout? = null
    private var iconView: ImageView? = null
    private var textView: TextView? = null
    private var clickListener: OnClickListener? = null

    /**
     * Written by every status setter and read by the click handlers.
     */
    private var status: Int = 0

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_ACTIVE = 1
        const val STATUS_ENABLED = 2
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_play_standard, this, true)
        rootLayout = view.findViewById(R.id.root)
        iconView = view.findViewById(R.id.iv)
        textView = view.findViewById(R.id.tv)
        // Values are read by position in the PlayStandardView styleable array: 2 is the click mode
        // (default 0), 0 is the icon resource (default is the normal standard sound drawable) and
        // 1 is the text, which can be null. The array is recycled once all three are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayStandardView)
        clickMode = typedArray.getInt(2, 0)
        val drawable = typedArray.getResourceId(
            0,
            R.drawable.word_follow_standard_sounds_normal
        )
        val text = typedArray.getString(1)
        typedArray.recycle()
        iconView?.setImageResource(drawable)
        textView?.text = text
        when (clickMode) {
            0 -> {
                rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Mode 0 passes every tap on to the listener unless the status is
                        // STATUS_ENABLED.
                        if (status != STATUS_ENABLED) {
                            clickListener?.onClick()
                        }
                    }
                })
            }
            1 -> {
                rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Mode 1 passes taps on in STATUS_ACTIVE and STATUS_NORMAL; STATUS_ENABLED
                        // and unknown values are ignored.
                        when (status) {
                            STATUS_ACTIVE -> {
                                clickListener?.onClick()
                            }
                            STATUS_NORMAL -> {
                                clickListener?.onClick()
                            }
                        }
                    }
                })
            }

            2 -> {//带动画
                rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Mode 2 animates and notifies only in STATUS_ACTIVE. In STATUS_NORMAL it
                        // only shows a toast asking the user to record first, and STATUS_ENABLED
                        // does nothing.
                        when (status) {
                            STATUS_ACTIVE -> {
                                playScaleAnimation()
                                clickListener?.onClick()
                            }
                            STATUS_NORMAL -> {
                                XToast.show(context, "还没录音，请先录音", null)
                            }
                        }
                    }
                })
            }
        }

    }

    /**
     * 有放大缩小动画
     */
    fun playScaleAnimation() {
        // The first set grows the icon from 0 to 0.8 and the second from 0.8 to 1, each over 160
        // ms, so one tap gives a 320 ms pop.
        val scaleStart = 0.8f
        val scaleEnd = 0.8f
        val scaleBigger = AnimatorSet()
        val stretchX = ObjectAnimator.ofFloat(iconView, "scaleX", 0f, scaleEnd)
        val stretchY = ObjectAnimator.ofFloat(iconView, "scaleY", 0f, scaleEnd)
        scaleBigger.playTogether(stretchX, stretchY)
        scaleBigger.duration = 160

        val scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", scaleStart, 1f)
        val scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", scaleStart, 1f)
        val scaleSmaller = AnimatorSet()
        scaleSmaller.playTogether(scaleX, scaleY)
        scaleSmaller.duration = 160

        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.playSequentially(scaleBigger, scaleSmaller)
        scaleAnimatorSet.start()
    }

    /**
     * 设置status和图标和文本
     */
    fun setMyStatus(status: Int, score: Int = 0) { //默认没有结果(0)
        // STATUS_NORMAL and STATUS_ENABLED both disable the label. Only STATUS_NORMAL swaps the
        // icon; STATUS_ENABLED keeps whatever icon is already shown.
        this.status = status
        when (status) {
            STATUS_NORMAL -> {//没有结果||未录音
                textView?.isEnabled = false
                iconView?.setImageResource(R.drawable.word_follow_bffy_default)//变灰标准发音按钮
            }
            STATUS_ENABLED -> {//录音中 && 范读播放中 页面不允许点
                //需要变灰录音按钮
                textView?.isEnabled = false
            }
            STATUS_ACTIVE -> {
                textView?.isEnabled = true
                // Score thresholds are checked from high to low, so 85 shows the top score icon,
                // 50 the middle one, and 10 or the default 0 the plain active icon.
                when {
                    score >= 80 -> {
                        iconView?.setImageResource(R.drawable.icon_score_zyue)
                    }
                    score >= 20 -> {
                        iconView?.setImageResource(R.drawable.icon_score_liang)
                    }
                    else -> {
                        iconView?.setImageResource(R.drawable.word_follow_bffy_active)
                    }
                }
            }
        }
    }

    /**
     * This overload takes the view's own OnClickListener interface, so it only stores the
     * callback; the real View click listener stays on the root layout.
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.clickListener = onClickListener
    }

    /**
     * 录音状态
     */
    fun setRecordStatus(status: Int, text: String) {
        // The text is set and the label enabled for every status. STATUS_ENABLED matches no
        // branch, so the previous icon stays.
        this.status = status
        textView?.isEnabled = true
        textView?.text = text
        when (status) {
            STATUS_NORMAL -> {//录小红点状态
                iconView?.setImageResource(R.drawable.word_follow_record_normal)
                textView?.isEnabled = true

            }
            // The recording animation is loaded as a GIF through GlideLoader rather than set as a
            // static resource.
            STATUS_ACTIVE -> {//正在录音
                GlideLoader.get(context)
                    .displayImage(context,
                        R.drawable.word_follow_recording_gif,
                        iconView,
                        GlideLoader.DEFAULT_OPTIONS_GIF,
                        null,
                        true)
            }
        }

    }

    /**
     * 标准发音状态
     */
    fun setStandardStatus(status: Int) {
        this.status = status
        // Each of the three known statuses sets both the icon and the label state; any other value
        // only changes status.
        when (status) {
            STATUS_NORMAL -> {
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_normal)
                textView?.isEnabled = true
            }
            STATUS_ACTIVE -> {
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_active)
                textView?.isEnabled = true
            }
            STATUS_ENABLED -> {//不可点击
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_noenabled)
                textView?.isEnabled = false
            }
        }

    }

    /**
     * Takes no View argument, so callers tell several of these views apart by which listener
     * instance they registered.
     */
    interface OnClickListener {
        fun onClick()
    }

}
