/*
 * Provides a header view for the listen-and-speak exercise that shows the current step's icon,
 * title, question count, countdown and skip text through data binding. Callers build a
 * TenListenSpeakDoingHeaderBean with create() for a step number and pass it to update(). update()
 * binds the bean and, only for the timed steps 4, 7, 18 and 23, attaches a forever observer to the
 * view model's mCountDown. That observer rewrites the bean's countdown text as mm:ss. destroy()
 * must be called to release the binding and to remove that observer, because it is not tied to any
 * lifecycle.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.TenListenSpeakDoingConstant
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakBaseFragmentVM
import com.syvatro.live.databinding.TenLayoutListenSpeakDoingHeaderBinding

class TenListenSpeakDoingHeaderView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0)
    :FrameLayout(context, attributes, defStyleAttr) {

    private var binding: TenLayoutListenSpeakDoingHeaderBinding? = null

    /**
     * Holds the header's display state. The three visibility values are computed once, from the
     * step passed to the constructor, so assigning mCurrentStep later does not change them.
     */
    class TenListenSpeakDoingHeaderBean(mStepResId: Drawable,
                                        mStepTitle: String,
                                        mCurrentStep: Int,
                                        mSubTotalTimuCount: String = "",
                                        mCountDownTime: String = "",
                                        mSkipText: String = "",

    ) : BaseObservable() {
        var mStepResId = mStepResId
        var mStepTitle = mStepTitle
        var mCurrentStep = mCurrentStep
        var mSubTotalTimuCount = mSubTotalTimuCount
        var mCountDownTime = mCountDownTime
        var mSkipText = mSkipText
        /**
         * The question-count line shows only on step 0.
         */
        val mSubTotalTimuCountVisibility = if (mCurrentStep == 0) View.VISIBLE else View.GONE
        /**
         * These are the same four steps for which update() attaches the countdown observer.
         */
        val mWaitTimeVisibility = if (mCurrentStep == 4 || mCurrentStep == 7 || mCurrentStep == 18 || mCurrentStep == 23) View.VISIBLE else View.GONE
        /**
         * The skip button always shows on steps 1, 2, 4, 16, 17 and 18. It also shows on steps 3,
         * 7, 19, 20 and 23, but only when TenListenSpeakDoingConstant.IS_DEBUG is set.
         */
        val mSkipVisibility = if ((mCurrentStep == 1
                    || mCurrentStep == 2
                    || mCurrentStep == 4
                    || mCurrentStep == 16
                    || mCurrentStep == 17
                    || mCurrentStep == 18)
            || ((mCurrentStep == 3
                    || mCurrentStep == 19
                    || mCurrentStep == 20
                    || mCurrentStep == 7
                    || mCurrentStep == 23) && TenListenSpeakDoingConstant.IS_DEBUG)
        ) View.VISIBLE else View.GONE


        companion object {
            /**
             * Maps a step number to an icon, title and skip text. The caller's stepTitle is kept
             * only for step 0. Steps 5–7, 22 and 23 keep the countdown icon with the title "录音时间".
             * Any step not listed, such as 8 or -1, gets "录音完毕" and the ok icon. For example, step
             * 18 gives the countdown icon, the title "准备时间" and the skip text "跳过准备时间".
             */
            fun create(currentStep: Int, stepTitle: String = "", subTotalTimuCount: String = ""): TenListenSpeakDoingHeaderBean {
                var stepResId: Int = R.drawable.ten_ic_listen_speak_countdown
                var stepTitle: String = stepTitle
                var countDownText: String = "跳过提示"
                when (currentStep) {
                    0 -> {
                        stepResId = R.drawable.ten_ic_listen_speak_start
                    }
                    1, 2, 16, 17 -> {
                        stepTitle = "请听提示"
                        countDownText = "跳过提示"
                        stepResId = R.drawable.ten_ic_listen_speak_tips
                    }
                    3, 19, 20, 21 -> {
                        countDownText = "跳过提示"
                        stepTitle = "请听题"
                        stepResId = R.drawable.ten_ic_listen_speak_tips
                    }
                    4, 18 -> {
                        countDownText = "跳过准备时间"
                        stepTitle = "准备时间"
                    }
                    5, 6, 7, 22, 23 -> {
                        stepTitle = "录音时间"
                    }
                    else -> {
                        stepTitle = "录音完毕"
                        stepResId = R.drawable.ten_ic_listen_speak_ok
                    }
                }

                // Resolves the drawable from the application's resources, not from this view's
                // context, so create() can be called before any view exists.
                val drawable = BaseApplication.getApplication().resources.getDrawable(stepResId)
                // The countdown text starts empty and is filled in later by formatCountDown.
                return TenListenSpeakDoingHeaderBean(drawable, stepTitle, currentStep, subTotalTimuCount, "", countDownText)
            }
        }
    }

    init {
        // Attaches the inflated layout to this FrameLayout, so the header content becomes this
        // view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ten_layout_listen_speak_doing_header, this, true)
    }

    /**
     * Detaches the countdown observer from the view model it was registered on, then drops both
     * references. After this call, update() no longer binds anything, because binding is null.
     */
    fun destroy() {
        binding = null
        val mSkipTv = findViewById<TextView>(R.id.mSkipTv)
        mSkipTv?.setOnClickListener(null)

        countDownObserver?.let { obs ->
            fragmentVM?.mCountDown?.removeObserver(obs)
        }
        fragmentVM = null
        countDownObserver = null
    }

    var fragmentVM: TenListenSpeakBaseFragmentVM? = null
    var countDownObserver: Observer<Int?>? = null
    /**
     * Keeps at most one countdown observer registered. Any previous observer is removed from the
     * previously held view model before it is replaced. If fragmentVM is null on a timed step, the
     * observer is created but never registered.
     */
    fun update(bean: TenListenSpeakDoingHeaderBean, fragmentVM: TenListenSpeakBaseFragmentVM?) {
        binding?.setVariable(7, bean)
        //倒计时
        if (bean.mCurrentStep == 4 || bean.mCurrentStep == 7 || bean.mCurrentStep == 18 || bean.mCurrentStep == 23) {
            countDownObserver?.let { obs ->
                this.fragmentVM?.mCountDown?.removeObserver(obs)
            }
            this.fragmentVM = fragmentVM
            countDownObserver = Observer {
                formatCountDown(bean, it)
            }
            // observeForever keeps this observer active until it is removed by a later update() or
            // by destroy().
            fragmentVM?.mCountDown?.observeForever(countDownObserver!!)
        } else {
            countDownObserver?.let { obs ->
                this.fragmentVM?.mCountDown?.removeObserver(obs)
            }
            this.fragmentVM = null
            countDownObserver = null
        }
    }

    companion object {
        /**
         * Splits the seconds into zero-padded minutes and seconds. For example, 125 gives 2 and 5,
         * so the text is "02:05", and 600 gives "10:00". A null count leaves the text unchanged.
         * notifyChange refreshes every bound field of the bean.
         */
        fun formatCountDown(bean: TenListenSpeakDoingHeaderBean, it: Int?) {
            it?.let { count ->
                val minute = count / 60
                val minuteText = if (minute >= 10) minute.toString() else "0$minute"
                val second = count % 60
                val secondText = if (second >= 10) second.toString() else "0$second"
                bean.mCountDownTime = minuteText + ":" + secondText
                bean.notifyChange()
            }
        }
    }
}
