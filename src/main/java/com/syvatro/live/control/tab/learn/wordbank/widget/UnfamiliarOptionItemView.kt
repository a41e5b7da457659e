/*
 * A tappable answer tile for a word quiz that shows either a word or its meaning and reacts
 * visually and with sound when it is judged. At construction it inflates its layout, reads two
 * styled attributes and keeps one of two TextViews as the single target that every later call
 * styles. Callers use setData to fill the text, setSelectedItem to toggle the chosen look, and
 * refreshSelectedItem to show the verdict. After a wrong answer the shake animation calls resetUI
 * when it ends, while a correct answer keeps its correct look until resetUI is called again.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.synolor.common.network.bean.gf.UnfamiliarWordListInfo
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.AnimUtil
import com.syvatro.live.databinding.ViewUnfamiliarOptionItemBinding

class UnfamiliarOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val defaultTextColor = Color.parseColor("#232533")
    private val selectedTextColor = Color.parseColor("#A35EFF")
    private val correctTextColor = Color.parseColor("#1FAB65")
    private val errorTextColor = Color.parseColor("#F4402B")

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Nullable because the inflate call returns a nullable binding; contentView below is assigned
     * only when it is non-null.
     */
    private val binding: ViewUnfamiliarOptionItemBinding?
    private lateinit var contentView: TextView
    /**
     * 0 selects the word backgrounds and any other value selects the option backgrounds, in every
     * method that styles contentView.
     */
    private var styleType = 0
    /**
     * When true, mTvContent2 is the visible target and mTvContent is hidden; when false it is the
     * reverse.
     */
    private var useSecondaryContent = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_unfamiliar_option_item, this, true
        )

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UnfamiliarOptionItemView)
        // Both attributes are read by styleable index, so their defaults here are 0 and false.
        styleType = typedArray.getInt(1, 0)
        useSecondaryContent =
            typedArray.getBoolean(0, false)
        typedArray.recycle()

        binding?.run {
            contentView = if (useSecondaryContent) {
                mTvContent.gone()
                mTvContent2.visible()
                mTvContent2
            } else {
                mTvContent.visible()
                mTvContent2.gone()
                mTvContent
            }
        }

        // resetUI reads contentView, so it has to run after the assignment in the block above.
        resetUI()
    }

    /**
     * Uses only the first part-of-speech entry and prefers its English meaning, falling back to
     * the Chinese meaning when the English one is null or empty; a null or empty list gives "".
     */
    private fun getMeaningText(wordInfo: UnfamiliarWordListInfo): String {
        if (wordInfo.partOfSpeechList?.isNotEmpty() == true) {
            val meaningInfo = wordInfo.partOfSpeechList[0]
            meaningInfo.partOfSpeech
            var meaning = if (TextUtils.isEmpty(meaningInfo.englishMeaning)) {
                meaningInfo.chineseMeaning
            } else {
                meaningInfo.englishMeaning
            }
            return meaning + ""
        }
        return ""
    }

    /**
     * With styleType 0 the name is always shown; otherwise the secondary text view shows the name
     * and the primary one shows the meaning, e.g. styleType 1 with the flag false shows
     * getMeaningText.
     */
    fun setData(wordInfo: UnfamiliarWordListInfo) {
        binding?.run {
            if (styleType == 0) {
                contentView.text = wordInfo.name
            } else {
                if (useSecondaryContent) {
                    contentView.text = wordInfo.name
                } else {
                    contentView.text = getMeaningText(wordInfo)
                }
            }
        }
    }

    /**
     * Sets text color and background together so that selecting and deselecting are symmetric; the
     * chosen backgrounds depend on styleType.
     */
    fun setSelectedItem(selected: Boolean) {
        if (selected) {
            contentView.setTextColor(selectedTextColor)
        } else {
            contentView.setTextColor(defaultTextColor)
        }
        if (selected) {
            if (styleType == 0) {
                contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_selected)
            } else {
                contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_option_selected)
            }
        } else {
            if (styleType == 0) {
                contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_default)
            } else {
                contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_option_default)
            }
        }
    }

    /**
     * Applies the verdict colors and plays the matching sound, then waits 160 ms on the main
     * thread before animating. Only the error path resets itself, when its shake finishes.
     */
    fun refreshSelectedItem(isCorrect: Boolean) {
        binding?.run {
            if (isCorrect) {
                if (styleType == 0) {
                    contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_selected_correct)
                } else {
                    contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_option_selected_correct)
                }
                contentView.setTextColor(correctTextColor)
                SoundUtils.playSound(context, R.raw.error_word_correct)
                mainHandler.postDelayed({ runCorrectAnim(this@UnfamiliarOptionItemView) }, 160)
            } else {
                if (styleType == 0) {
                    contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_selected_error)
                } else {
                    contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_option_selected_error)
                }
                contentView.setTextColor(errorTextColor)
                SoundUtils.playSound(context, R.raw.error)
                mainHandler.postDelayed({ runErrorShake(this@UnfamiliarOptionItemView) }, 160)
            }
        }
    }

    /**
     * Restores the unselected color and the default background for the current styleType; it is
     * the same state that setSelectedItem(false) produces.
     */
    fun resetUI() {
        contentView.setTextColor(defaultTextColor)
        if (styleType == 0) {
            contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_default)
        } else {
            contentView.setBackgroundResource(R.drawable.bg_unfamiliar_item_option_default)
        }
    }

    private fun runCorrectAnim(view: UnfamiliarOptionItemView) {
        AnimUtil.startUnfamiliarOptionCorrectAnim(view.contentView)
    }

    private fun runErrorShake(view: UnfamiliarOptionItemView) {
        view.shakeView(view.contentView)
    }

    /**
     * Moves translationX through 0, -15, 15, -15, 15, 0 over 600 ms, so the view ends back at its
     * original position. The listener resets the look only when the animation ends and does
     * nothing on cancel.
     */
    private fun shakeView(targetView: View) {
        ObjectAnimator.ofFloat(
            targetView, "translationX", 0f, -15f, 15f, -15f, 15f, 0f
        ).apply {
            duration = 600
        }.also {
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    resetUI()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    companion object
}
