/*
 * A FrameLayout compound control that inflates an icon-and-label layout and passes taps on its
 * inner root to one OnClickListener, after filtering them by a click mode and a status. The mode
 * is read once from XML attributes and fixes which click rule is installed. The three public
 * status setters each write the same status field that the click handler reads, and each switches
 * the icon to its own image set. A caller's status changes therefore take effect on the next tap
 * without reinstalling the click rule.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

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
 * 听发音、录音控件
 */
class PlayStandardView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * In every mode, a tap while the status is STATUS_ENABLED is not passed on. Other values pass
     * in mode 0 but are ignored in modes 1 and 2.
     */
    companion object {
        //正常状态
        const val STATUS_NORMAL = 0
        //激活状态
        const val STATUS_ACTIVE = 1
        //不可点击状态
        const val STATUS_ENABLED = 2
    }

    private var rootLayout: ConstraintLayout? = null
    private var iconView: ImageView? = null
    private var textView: TextView? = null

    /**
     * Starts at STATUS_NORMAL, so before any setter runs a tap is forwarded in modes 0 and 1, and
     * shows the toast in mode 2.
     */
    private var status: Int = 0//本控件使用状态
    /**
     * Read only in init; a value other than 0, 1 or 2 leaves the root without any click handler.
     */
    private var mode: Int = 0//本控件显示的模式

    /**
     * This is the nested interface, not View.OnClickListener; while it is null, taps that pass the
     * status check do nothing.
     */
    private var clickListener: OnClickListener? = null

    init {
        // attachToRoot is true, so inflate returns this view and the lookups find the children
        // just added to it.
        LayoutInflater.from(context).inflate(R.layout.view_play_standard, this, true).apply {
            rootLayout = findViewById(R.id.root)
            iconView = findViewById(R.id.iv)
            textView = findViewById(R.id.tv)
        }
        // The typed array is recycled before init continues, so every attribute is read into
        // locals first.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayStandardView)
        // 属性下标：0 图标，1 文字，2 模式
        mode = typedArray.getInt(2, 0)
        // An icon left unset in XML falls back to the normal standard-sound image.
        val iconId = typedArray.getResourceId(0, R.drawable.word_follow_standard_sounds_normal)
        val label = typedArray.getString(1)
        typedArray.recycle()

        iconView?.setImageResource(iconId)
        textView?.text = label

        when (mode) {
            0 -> rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (status != STATUS_ENABLED) {
                        clickListener?.onClick()
                    }
                }
            })
            1 -> rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    when (status) {
                        STATUS_ACTIVE -> clickListener?.onClick()
                        STATUS_NORMAL -> clickListener?.onClick()
                    }
                }
            })
            // Mode 2 starts the icon animation before notifying, so the bounce runs even if the
            // listener is null.
            2 -> rootLayout?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    when (status) {
                        STATUS_ACTIVE -> {
                            playClickAnimation()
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

    /**
     * 点击动画
     */
    private fun playClickAnimation() {
        val animatorSet = AnimatorSet()
        // The icon snaps to scale 0 and grows to 0.8 in 160 ms, then grows from 0.8 to 1.0 in
        // another 160 ms, for 320 ms in all. The properties are set by name on the icon view.
        val scaleXOut = ObjectAnimator.ofFloat(iconView, "scaleX", 0.0f, 0.8f)
        val scaleYOut = ObjectAnimator.ofFloat(iconView, "scaleY", 0.0f, 0.8f)
        val outAnim = AnimatorSet()
        outAnim.playTogether(scaleXOut, scaleYOut)
        outAnim.duration = 160

        val scaleXIn = ObjectAnimator.ofFloat(iconView, "scaleX",  0.8f, 1.0f)
        val scaleYIn= ObjectAnimator.ofFloat(iconView, "scaleY",  0.8f, 1.0f)
        val inAnim = AnimatorSet()
        inAnim.playTogether(scaleXIn, scaleYIn)
        inAnim.duration = 160
        animatorSet.playSequentially(outAnim, inAnim)
        animatorSet.start()
    }

    /**
     * Score picks the active icon: 85 gives the zyue image, 50 gives liang, and 10 or the default
     * 0 gives the plain active image. STATUS_ENABLED only disables the label and keeps the current
     * icon. The label text is never changed here.
     */
    fun setMyStatus(status: Int, score: Int = 0) {
        this.status = status
        if (status == STATUS_ENABLED) {
            textView?.isEnabled = false
        } else if(status == STATUS_ACTIVE)  {
            textView?.isEnabled = true
            when {
                score >= 80 -> iconView?.setImageResource(R.drawable.icon_score_zyue)
                score >= 20 -> iconView?.setImageResource(R.drawable.icon_score_liang)
                else -> iconView?.setImageResource(R.drawable.word_follow_bffy_active)
            }
        } else if(status == STATUS_NORMAL) {
            textView?.isEnabled = false
            iconView?.setImageResource(R.drawable.word_follow_bffy_default)
        }
    }

    /**
     * 设置标准发音状态
     */
    fun setStandardStatus(status: Int) {
        // The status is stored before the icon changes, so the click filter and the look stay in
        // step.
        this.status = status
        when (status) {
            STATUS_NORMAL -> {
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_normal)
                textView?.isEnabled = true
            }
            STATUS_ACTIVE -> {
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_active)
                textView?.isEnabled = true
            }
            STATUS_ENABLED -> {
                iconView?.setImageResource(R.drawable.word_follow_standard_sounds_noenabled)
                textView?.isEnabled = false
            }
        }
    }

    /**
     * 设置录音状态
     */
    fun setRecordStatus(status: Int, text: String) {
        // The label is enabled here for every status, so STATUS_ENABLED keeps an enabled label and
        // leaves both the icon and the tap filter to the stored status.
        this.status = status
        textView?.isEnabled = true
        textView?.text = text
        when (status) {
            STATUS_NORMAL -> {
                iconView?.setImageResource(R.drawable.word_follow_record_normal)
                textView?.isEnabled = true
            }
            STATUS_ACTIVE -> {
                // The active recording state shows an animated GIF through GlideLoader instead of
                // a static resource.
                GlideLoader.get(context).displayImage(context,
                        R.drawable.word_follow_recording_gif,
                        iconView, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
            }
        }
    }

    /**
     * 设置点击监听
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        // Replaces any earlier listener. This overloads, not overrides, View.setOnClickListener,
        // so the FrameLayout's own click listener is left untouched.
        clickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick()
    }

}
