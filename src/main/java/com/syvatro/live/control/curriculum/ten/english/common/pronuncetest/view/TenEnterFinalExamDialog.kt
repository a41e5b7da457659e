/*
 * Shows a full-screen, non-cancelable dialog that announces the final exam, plays a sound when
 * shown, pulses a star image and closes itself after a countdown. The practice flag goes in
 * through newInstance's arguments. onActivityCreated starts the star animation and a one-second
 * timer. onDestroyView disposes the timer, which also cancels the animation, and releases the
 * audio player.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.pronunce_enter_final_exam_view.*
import java.util.concurrent.TimeUnit

class TenEnterFinalExamDialog : BaseDialogFragment() {

    /**
     * Read lazily from arguments and defaults to false when the dialog is built without
     * newInstance.
     */
    private val mIsWordPratice by lazy { arguments?.getBoolean("isWordPratice") ?: false }

    /**
     * Starting at 6 with one decrement per tick, the dialog closes on the sixth tick, about six
     * seconds after setupContent runs.
     */
    internal var countdown = 6
    internal var timerDisposable: Disposable? = null
    /**
     * Set to null after release in onDestroyView, so later calls through the safe-call skip the
     * released player.
     */
    private var audioPlayer: MediaPlayerProxy? = MediaPlayerProxy.getInstance()

    @SuppressLint("CheckResult")
    private fun setupContent() {
        dialog?.apply {
            // Back press and outside taps cannot close the dialog, so only the countdown dismisses
            // it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Scale the content relative to a 375dp wide design
        mRootView?.let {
            // Example: a 1080px-wide screen at density 3 gives 1080 / 1125 = 0.96. The same factor
            // on both axes keeps the proportions.
            val scaleRate = ScreenUtils.getScreenWidth(context) * 1f / ScreenUtils.dpToPx(context, 375f)
            it.scaleX = scaleRate
            it.scaleY = scaleRate
        }

        // The flag picks which label goes into the resource string: the word-practice label or the
        // phonetic-symbol label.
        mContentTv.text = String.format(
            getString(R.string.ten_english_pronunce_enter_final_exam_content),
            if (mIsWordPratice) "单词" else "音标"
        )

        // Pulses the star's alpha from 1 to 0.3 and back once per second, repeating until the
        // countdown ends or the view is destroyed, which cancels it.
        val alphaAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f)
        alphaAnim.duration = 1000
        alphaAnim.repeatCount = ValueAnimator.INFINITE
        alphaAnim.addUpdateListener {
            mStarIv.alpha = it.animatedValue as Float
        }
        alphaAnim.start()

        // Ticks arrive on the main thread, so the countdown and the dismissal touch views and
        // fragment state there.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .doOnDispose { alphaAnim.cancel() }
            .subscribe {
                countdown--

                if (countdown <= 0) {
                    alphaAnim.cancel()
                    // Disposing from inside the subscriber stops further ticks, so the dismissal
                    // runs once.
                    timerDisposable?.dispose()
                    // The state-loss variant avoids an exception if the host has already saved its
                    // state when the timer fires.
                    dismissAllowingStateLoss()
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupContent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.dialog_bacground_transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.pronunce_enter_final_exam_view, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing fires doOnDispose, which cancels the star animation so its listener stops
        // writing to the destroyed view.
        timerDisposable?.dispose()
        audioPlayer?.release()
        audioPlayer = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // The sound starts as soon as show is called, before the view is created.
        audioPlayer?.playAsset("ten_english_pronunce_finish.mp3")
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object {
        fun newInstance(isWordPratice: Boolean): TenEnterFinalExamDialog {
            return TenEnterFinalExamDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isWordPratice", isWordPratice)
                }
            }
        }
    }
}
