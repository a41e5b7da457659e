/*
 * Provides a small in-layout toast that slides in with a message and can show a spinning loading
 * icon. show() sets the text and icon and plays the in animation. A toast without the loading icon
 * schedules hide() to run two seconds after that animation ends. A loading toast stays until
 * hide() is called. If the toast is already showing, show() first plays the out animation, waits
 * 400 ms, and swaps the content when the new in animation starts. The in animation, its start
 * timer and the auto-hide timer are kept in fields so that hide() can cancel them.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import android.content.Context

class TenListenSpeakToast @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the inflated toast layout, the only child added to this FrameLayout.
     */
    private lateinit var rootView: View
    private var showAnimation : Animation? = null
    private var autoHideDisposable: Disposable? = null
    private var showDisposable: Disposable? = null

    init {
        initRootView()
    }

    private fun initRootView() {
        // Inflates without a parent and then adds the view with explicit wrap-content, top-centred
        // layout params, so the layout's own root params are not used.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_x_toast, null, false)
        rootView.setBackgroundResource(R.drawable.bg_x_toast_level_1)
        this.addView(rootView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    /**
     * Cancels any pending or running show and auto-hide, stops the loading spin, then plays the
     * out animation and hides the view when that animation ends.
     */
    fun hide() {
        showAnimation?.cancel()
        showDisposable?.dispose()
        autoHideDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            autoHideDisposable = null
        }
        val loadingView = rootView.findViewById<ImageView>(R.id.x_toast_imageview)

        loadingView.clearAnimation()
        val animation = AnimationUtils.loadAnimation(context, R.anim.x_toast_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                // Removes the listener so the finished animation keeps no reference to this view.
                animation.setAnimationListener(null)
                this@TenListenSpeakToast.gone()
            }
        })
        this.startAnimation(animation)
    }

    /**
     * Shows a toast with the given text. When loading is true, it also shows a spinning icon and
     * does not hide itself automatically.
     */
    @SuppressLint("CheckResult")
    fun show(loading: Boolean, content: String) {
        // Counts as already showing only if the view is visible and not fully transparent.
        val visibleBeforeAnimation = this.isVisible && this.alpha > 0.0f
        val loadingView = rootView.findViewById<ImageView>(R.id.x_toast_imageview)
        // An already showing toast is first animated out, and its new text and icon are applied
        // later, in onAnimationStart, so the old content does not change while it is leaving.
        if (visibleBeforeAnimation) {
            this.hide()
        } else {
            rootView.findViewById<TextView>(R.id.x_toast_textview).text = content
            if (loading) {
                loadingView.visible()
                loadingView.setImageResource(R.drawable.ten_ic_listen_speak_loading)
                loadingView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.record_loading))
            } else {
                loadingView.gone()
                loadingView.clearAnimation()
            }
        }

        // The in animation is started by a timer: after 0 ms for a hidden toast, or after 400 ms
        // when an out animation was just started. The timer runs on the io scheduler and is
        // observed on the main thread, so startAnimation runs on the UI thread.
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.x_toast_in)
        showAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationStart(p0: Animation?) {
                if(visibleBeforeAnimation) {
                    rootView.findViewById<TextView>(R.id.x_toast_textview).text = content
                    if (loading) {
                        loadingView.visible()
                        loadingView.setImageResource(R.drawable.ten_ic_listen_speak_loading)
                        loadingView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.record_loading))
                    } else {
                        loadingView.gone()
                        loadingView.clearAnimation()
                    }
                }
                // Makes the view visible and opaque at the start of the in animation, undoing the
                // gone() applied by an earlier hide.
                this@TenListenSpeakToast.visible()
                this@TenListenSpeakToast.alpha = 1.0f
            }

            override fun onAnimationEnd(p0: Animation?) {
                showAnimation?.setAnimationListener(null)
                showAnimation = null

                // Only toasts without the loading icon schedule their own hide. The two-second
                // timer is stored so that hide() or a new show() can cancel it.
                if (!loading) {
                    autoHideDisposable = Single.timer(2L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                this@TenListenSpeakToast.hide()
                            }
                }
            }

        })
        // 要不要延时
        showDisposable = Single.timer(if (visibleBeforeAnimation) 400L else 0L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                this.startAnimation(showAnimation)
            }
    }
}
