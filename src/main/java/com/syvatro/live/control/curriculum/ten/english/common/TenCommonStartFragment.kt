/*
 * Base fragment for a start page that shows an ordinal label, plays a play-button GIF and plays a
 * spoken cue. initData reads the arguments, and initializeViews uses the symbol index for the
 * label. Each time the page becomes visible, onVisible starts the GIF and, one second later, plays
 * the cue unless it already played. When the GIF ends, the hosting activity is told to go to the
 * next page, picked by page type. Subclasses supply view lookup and extra cleanup.
 */
package com.syvatro.live.control.curriculum.ten.english.common

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class TenCommonStartFragment : CommonFragment() {

    companion object {
        const val TAG = "TenCommonStartFragment"
        /**
         * Argument keys read in initData; if a key is missing, the defaults of 3, 0 and 0 stay in
         * place.
         */
        const val PAGE_TYPE = "pageType"
        const val CURRENT_SYMBOL = "currentSymbol"
        const val SYMBOL_COUNT = "symbolCount"

        /**
         * 重复次数
         */
        const val gifRepeatCount = 1

    }

    /**
     * 当前的页码类型
     */
    private var pageType = 3
    private var currentSymbol = 0
    private var symbolCount = 0
    /**
     * 是否可以播放下一个
     */
    private var canPlayNext = true
    /**
     * Obtained from MediaPlayerProxy.getInstance in initializeViews, stopped in onInvisible and
     * released in onDestroyView; each use goes through a safe call.
     */
    private var audioPlayer: MediaPlayerProxy? = null

    override fun getLoadMode(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.ten_activity_english_start
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun initData(saveInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            pageType = bundle.getInt(PAGE_TYPE, 3)
            currentSymbol = bundle.getInt(CURRENT_SYMBOL, 0)
            symbolCount = bundle.getInt(SYMBOL_COUNT, 0)
        }
    }

    override fun initializeViews() {
        audioPlayer = MediaPlayerProxy.getInstance()
        findChildView<TextView>(R.id.mPhoneticSymbolTv)!!.text = getOrdinalSuffix(currentSymbol)
    }

    @SuppressLint("CheckResult")
    override fun onVisible() {
        super.onVisible()
        // start gif dynamic
        loadPlayButton()
        audioPlayer?.setListener(PlaybackListener())
        // canPlayNext starts true, is cleared just before the cue plays and is set back only by
        // onError2, so the cue plays on the first visit and again only after a failed attempt.
        if (canPlayNext)
            Single.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
                // These conditions are checked again when the timer fires because the page may
                // have been hidden or left during that second. Two quick visits can each start a
                // timer, and clearing canPlayNext in the first callback makes the second one
                // return.
                if (!isVisibleToUser || !isActive || !canPlayNext) {
                    return@Consumer
                }
                canPlayNext = false
                audioPlayer?.playAsset("ten_english_next.mp3")
            })
    }

    private fun loadPlayButton() {
        val options = GlideOptions()
        options.isGif = true
        options.cacheStrategy = DiskCacheStrategy.RESOURCE
        // gifRepeatCount is passed as the loop count, so the end callback below marks when those
        // loops are done.
        options.loopCount = gifRepeatCount
        options.isFirstFrame = true
        val resourceId = if (pageType == 3) R.drawable.ten_play_left else R.drawable.ten_english_start_play_btn
        GlideLoader.fromFragment(this).displayResourceFormatted(requireContext(),
                resourceId, findChildView<ImageView>(R.id.mPlayBtn)!!, options,
                object : ImageLoadListener {
                    override fun onLoadFailed(e: Exception?, model: String?): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: String?): Boolean {
                        // If the fragment is no longer active when the image arrives, no end
                        // callback is registered, so the page will not advance by itself.
                        if (!isActive) {
                            return false
                        }
                        // move on to the next page once the gif has finished playing
                        (resource as GifDrawable).registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                (drawable as GifDrawable).unregisterAnimationCallback(this)

                                // The fragment may have gone inactive while the GIF ran; returning
                                // here keeps a page that was already left from advancing.
                                if (!isActive) {
                                    return
                                }
                                // Page type 3 advances a TenPhonicsActivity and any other type a
                                // TenWordActivity; if the host is some other activity, or is
                                // finishing or destroyed, nothing happens.
                                if (readArguments() == 3) {
                                    val activity = activity
                                    if (activity is TenPhonicsActivity) {
                                        if (!activity.isDestroyed && !activity.isFinishing) {
                                            activity.next()
                                        }
                                    }
                                } else {
                                    val activity = activity
                                    if (activity is TenWordActivity) {
                                        if (!activity.isDestroyed && !activity.isFinishing) {
                                            activity.next()
                                        }
                                    }
                                }
                            }
                        })
                        return false
                    }
                }, true)
    }

    override fun onInvisible() {
        super.onInvisible()
        // This stops a cue that is still playing but does not touch canPlayNext.
        audioPlayer?.let {
            it.stop()
        }
    }

    override fun setViewListeners() {}

    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayer?.release()
        // Runs the subclass cleanup after the player has been released.
        disposeLifecycleTasks()
    }

    /**
     * The suffix comes from the last digit and the last two digits: 1 gives 1st, 22 gives 22nd, 11
     * gives 11th and 13 gives 13th. The value < 100 test makes every value from 100 up take th, so
     * 101 gives 101th.
     */
    private fun getOrdinalSuffix(value: Int): String {
        val j = value % 10
        val k = value % 100
        return if (j == 1 && k != 11 && value < 100) {
            "$value" + "st"
        } else if (j == 2 && k != 12 && value < 100) {
            "$value" + "nd"
        } else if (j == 3 && k != 13 && value < 100) {
            "$value" + "rd"
        } else "$value" + "th"
    }

    /**
     * Gives subclasses pageType, which is 3 unless the arguments set another value.
     */
    protected fun readArguments(): Int {
        return pageType
    }

    abstract fun disposeLifecycleTasks()

    /**
     * 找到 view 的通用方法
     *
     * @param id id
     * @param <T> 用户指定的 classType
     * @return View
     */
    abstract fun <T : View> findChildView(@IdRes id: Int): T?

    /**
     * 提示音播放监听：播放失败时允许下次可见时再播放
     */
    inner class PlaybackListener : MediaPlayerProxy.PlayerListener {
        override fun onStart() {
            AppLog.debug(TAG, "提示音开始播放")
        }

        override fun onCompletion2() {
            AppLog.debug(TAG, "提示音播放完成")
        }

        // A cue that failed to play does not count, so the next visit tries again.
        override fun onError2() {
            AppLog.debug(TAG, "提示音播放失败")
            canPlayNext = true
        }

        override fun onStop() {
        }
    }
}
