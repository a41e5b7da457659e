/*
 * Shows one pronunciation item and plays its audio in one of three layouts, chosen by the
 * page-type argument: 0 shows an animated tips GIF, 1 a card with word, phonetic symbol and
 * explanation, and 2 a card with only the symbol. newInstance stores the arguments in a bundle,
 * the fields read them lazily, and initializeViews inflates the matching view stub. On becoming
 * visible, a card page either runs a delayed entrance animation or enables its play button at
 * once. With auto-play, the entrance animation slides and fades the text in, then fades in the
 * play button, and playback starts when the button is fully opaque. Audio goes through
 * MediaPlayerProxy, and events go out through PlayCallback.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("SupportAnnotationUsage")
class TenPronunceTestChildFragment : CommonFragment() {
    companion object {
        /**
         * Packs every value into the arguments bundle under fixed keys, which the lazy fields and
         * initData read back. wordOrSymbol is stored under "word" and shown as the word on page
         * type 1 and as the symbol on page type 2.
         */
        fun newInstance(audioUrl: String, wordOrSymbol: String, autoPlay: Boolean,symbol: String,explanation: String,pageType : Int): TenPronunceTestChildFragment {
            val fragment = TenPronunceTestChildFragment()
            val bundle = Bundle()
            bundle.putString("audioUrl", audioUrl)
            bundle.putString("word", wordOrSymbol)
            bundle.putString("symbol", symbol)
            bundle.putString("explanation", explanation)
            bundle.putInt("pageType", pageType)
            bundle.putBoolean("isAutoPlay", autoPlay)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The lazy argument fields need arguments set, as newInstance does, and are first read after
     * creation.
     */
    private val mAudioUrl: String? by lazy { arguments!!.getString("audioUrl") }
    private val mWordOrSymbol: String? by lazy { arguments!!.getString("word") }
    private val mSymbol: String? by lazy { arguments!!.getString("symbol") }
    private val mExplanation: String? by lazy { arguments!!.getString("explanation") }
    /**
     * Selects the layout: 0 is the tips GIF, 1 is the word card and 2 is the symbol card. Any
     * other value inflates no stub.
     */
    internal val mPageType : Int by lazy { arguments!!.getInt("pageType") }
    /**
     * Starts true, is overwritten from the bundle in initData, and is cleared once auto-play has
     * started or been skipped, so a later fade-in does not play again.
     */
    internal var autoPlay = true
    /**
     * Decides whether a tap on the play button stops or starts audio.
     */
    internal var isAudioPlaying = false
    /**
     * 1 means the entrance animation has not run yet, and 2 means the card is settled.
     * animateTransition only runs in state 1, so it can slide the text in at most once until state
     * is set back to 1.
     */
    internal var state = 1
    /**
     * Taps are debounced, so a quick double tap is not read as start followed by stop.
     */
    private val playClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // While audio plays, a tap stops it and restores the idle indicator: the static
            // button for page types 1 and 2, the tips GIF for type 0. Otherwise the tap starts
            // playback.
            if (isAudioPlaying) {
                if (mPageType != 0) {
                    resetPlayButton()
                } else {
                    stopTipsGif()
                }
                mMediaPlayer.stop()
                listener?.onPlayPause()
            } else {
                playAudio()
                listener?.onPlayStart()
            }
        }
    }

    /**
     * Built around this fragment so that player events can reach its internal members.
     */
    private val mediaListener: MediaPlayerProxy.PlayerListener = PronunceAudioPlayListener(this)
    /**
     * Set in initializeViews, so any code that plays, stops or releases audio must run after that.
     */
    internal lateinit var mMediaPlayer: MediaPlayerProxy

    /**
     * Set through setPlayCallback and cleared when the view is destroyed, so every call through it
     * is null-safe.
     */
    internal var listener: PlayCallback? = null
    /**
     * Holds the 500 ms auto-play timer so that onDestroyView can cancel it before the animation
     * touches a view that is gone.
     */
    private var autoPlayDisposable: Disposable? = null


    override fun getLayoutId(): Int {
        return R.layout.ten_fragment_pronunce_test_child
    }

    override fun getLogTag(): String {
        return "TenPronunceTestChildFragment"
    }

    override fun getLoadMode(): Int {
        return 12
    }

    /**
     * Runs before the views are built, so initializeViews sees the caller's auto-play choice.
     */
    override fun initData(bundle: Bundle?) {
        autoPlay = arguments!!.getBoolean("isAutoPlay")
    }

    override fun initializeViews() {
        when(mPageType) {
            // The card stub is hidden and never inflated on this page type, so the card views do
            // not exist here.
            0 -> {
                val tipsView = requireView().findViewById<ViewStub>(R.id.mTipsView)
                tipsView.inflate()
                val tipsGroup = requireView().findViewById<ConstraintLayout>(R.id.mTipsGroup)
                ViewVisibility.visible(tipsGroup)
                val cardView = requireView().findViewById<ViewStub>(R.id.mCardView)
                ViewVisibility.gone(cardView)
                loadTipsGif()
            }
            1 -> {
                val cardView = requireView().findViewById<ViewStub>(R.id.mCardView)
                cardView.inflate()
                val wordTV = requireView().findViewById<TextView>(R.id.mWordTV)
                wordTV.text = mWordOrSymbol
                val wordSymbolTV = requireView().findViewById<TextView>(R.id.mWordSymbolTV)
                wordSymbolTV.text = mSymbol
                val explanationTV = requireView().findViewById<TextView>(R.id.mExplanationTV)
                explanationTV.text = mExplanation
                ViewVisibility.visible(wordTV)
                ViewVisibility.visible(explanationTV)
                // An empty or null symbol hides its line instead of leaving a blank row.
                if (TextUtils.isEmpty(mSymbol)) {
                    ViewVisibility.gone(wordSymbolTV)
                } else {
                    ViewVisibility.visible(wordSymbolTV)
                }
                val symbolTV = requireView().findViewById<TextView>(R.id.mSymbolTV)
                ViewVisibility.gone(symbolTV)
                adjustLayoutForScreen()
                // Without auto-play the card appears at once at full opacity in state 2. With
                // auto-play the play button starts transparent and the entrance animation later
                // fades it in.
                if (!autoPlay) {
                    state = 2
                    wordTV.alpha = 1f
                    wordSymbolTV.alpha = 1f
                    explanationTV.alpha = 1f
                    requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = 1f
                } else {
                    state = 1
                    requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = 0f
                }
            }
            // The symbol card reuses the word card layout and hides the word, word-symbol and
            // explanation lines.
            2 -> {
                val cardView = requireView().findViewById<ViewStub>(R.id.mCardView)
                cardView.inflate()
                val symbolTV = requireView().findViewById<TextView>(R.id.mSymbolTV)
                symbolTV.text = mWordOrSymbol
                val wordTV = requireView().findViewById<TextView>(R.id.mWordTV)
                ViewVisibility.gone(wordTV)
                val wordSymbolTV = requireView().findViewById<TextView>(R.id.mWordSymbolTV)
                ViewVisibility.gone(wordSymbolTV)
                val explanationTV = requireView().findViewById<TextView>(R.id.mExplanationTV)
                ViewVisibility.gone(explanationTV)
                ViewVisibility.visible(symbolTV)
                adjustLayoutForScreen()
                if (!autoPlay) {
                    state = 2
                    symbolTV.alpha = 1f
                    requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = 1f
                } else {
                    state = 1
                    requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = 0f
                }
            }
        }
        // 初始化音频播放器
        mMediaPlayer = MediaPlayerProxy.getInstance()
        // The listener is attached each time the views are built.
        mMediaPlayer.setListener(mediaListener)
    }

    /**
     * Rescales the padding and the top margins of the card views, using 375 as the width reference
     * and 812 as the height reference. It must run only once per inflated layout, because each
     * call scales the current values again.
     */
    private fun adjustLayoutForScreen() {
        if (mPageType == 1 || mPageType == 2) {
            //根据屏幕调整布局大小
            val rootView = requireView().findViewById<ConstraintLayout>(R.id.mRootView)
            rootView.setPadding(ScreenUtils.widthRatioToPx(context, rootView.paddingStart.toFloat(), 375), ScreenUtils.heightRatioToPx(context, rootView.paddingTop.toFloat(), 812), ScreenUtils.widthRatioToPx(context, rootView.paddingEnd.toFloat(), 375), ScreenUtils.heightRatioToPx(context, rootView.paddingBottom.toFloat(), 812))
            val symbolTV = requireView().findViewById<TextView>(R.id.mSymbolTV)
            val symbolParams = symbolTV.layoutParams as ViewGroup.MarginLayoutParams
            symbolParams.topMargin = ScreenUtils.heightRatioToPx(context, symbolParams.topMargin.toFloat(), 812)
            val explanationTV = requireView().findViewById<TextView>(R.id.mExplanationTV)
            val explanationParams = explanationTV.layoutParams as ViewGroup.MarginLayoutParams
            explanationParams.topMargin = ScreenUtils.heightRatioToPx(context, explanationParams.topMargin.toFloat(), 812)
            val wordSymbolTV = requireView().findViewById<TextView>(R.id.mWordSymbolTV)
            val mWordSymbolParams = wordSymbolTV.layoutParams as ViewGroup.MarginLayoutParams
            mWordSymbolParams.topMargin = ScreenUtils.heightRatioToPx(context, mWordSymbolParams.topMargin.toFloat(), 812)
            val mPlayBtn = requireView().findViewById<ImageView>(R.id.mPlayBtn)
            val mPlayBtnParams = mPlayBtn.layoutParams as ViewGroup.MarginLayoutParams
            mPlayBtnParams.topMargin = ScreenUtils.heightRatioToPx(context, mPlayBtnParams.topMargin.toFloat(), 812)
        }
    }

    override fun setViewListeners() {
        if (mPageType != 0) {
            requireView().findViewById<ImageView>(R.id.mPlayBtn).setOnClickListener(playClickListener)
        }
    }

    /**
     * Only card pages with auto-play use the timer. The tips page reloads its GIF after 500 ms,
     * and loadTipsGif returns early if the GIF is already loaded.
     */
    @SuppressLint("CheckResult")
    override fun onVisible() {
        super.onVisible()
        if (mPageType != 0) {
            if (autoPlay) {
                // The subscriber runs on the main thread, so animateTransition can change views
                // directly.
                autoPlayDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            animateTransition(true)
                        }
            } else {
                state = 2
                requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            }
        } else {
            // Delayed through the GIF view's message queue instead of the timer, so nothing needs
            // to be disposed.
            requireView().findViewById<ImageView>(R.id.mTipsGifView).postDelayed({
                loadTipsGif()
            }, 500)
        }
    }

    /**
     * Stops playback and resets the button or tips GIF whenever the page leaves the screen, for
     * example when it is swiped away.
     */
    override fun onInvisible() {
        super.onInvisible()
        stopPlayback()
    }

    /**
     * The timer is disposed first so that a pending auto-play cannot start animating during
     * teardown.
     */
    override fun onDestroyView() {
        autoPlayDisposable?.dispose()
        super.onDestroyView()
        readArguments()
    }

    /**
     * Resets the play button or tips GIF, releases the player and drops the callback, so no events
     * reach the host after this point.
     */
    fun readArguments() {
        if (mPageType != 0) {
            requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            resetPlayButton()
        } else {
            stopTipsGif()
        }
        mMediaPlayer.release()
        listener = null
    }

    /**
     * Plays only when the network is connected and the URL is non-empty, and otherwise reports
     * onAudioUnavailable. The button is disabled while playing, and its icon is swapped for the
     * animated speaking GIF.
     */
    fun playAudio() {
        if (NetworkUtil.isNetworkConnected(context)) {
            if (!TextUtils.isEmpty(mAudioUrl)) {
                requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = false
                mMediaPlayer.playUrl(mAudioUrl!!)
                loadPlayButtonGif()
            } else {
                listener?.onAudioUnavailable()
            }
        } else {
            listener?.onAudioUnavailable()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Same reset as a tap during playback, except that no onPlayPause event is sent.
        if (mPageType != 0) {
            resetPlayButton()
        } else {
            stopTipsGif()
        }
        mMediaPlayer.stop()
    }

    fun setPlayCallback(listener: PlayCallback) {
        this.listener = listener
    }

    /**
     * Lets the host block taps on the play button, for example while another page is playing.
     */
    fun setPlayEnabled(isPlayEnabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = isPlayEnabled
    }

    /**
     * When visible and not yet opaque, the button fades from 0 to 1 over 500 ms and audio starts
     * when it reaches full opacity, if autoPlay was requested. If the button is already opaque,
     * nothing happens and no audio plays. When not visible, the button is made opaque and the
     * auto-play flag is cleared without playing.
     */
    fun fadeInPlayButton(autoPlay : Boolean) {
        if (isVisibleToUser()) {
            if (requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha < 1) {
                val playFadeInAnim = ValueAnimator.ofFloat(0f, 1f)
                playFadeInAnim.duration = 500L
                playFadeInAnim.interpolator = LinearInterpolator()
                playFadeInAnim.addUpdateListener {
                    val alpha = playFadeInAnim.animatedValue as Float
                    view?.findViewById<ImageView>(R.id.mPlayBtn)?.alpha = alpha
                    // The last animation frame reports exactly 1f, so this check starts playback
                    // when the fade ends.
                    if (alpha >= 1f && autoPlay) {
                        this.autoPlay = false
                        playAudio()
                    }
                }
                playFadeInAnim.start()
            }
        } else {
            if (autoPlay) {
                this.autoPlay = false
                requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = 1f
            }
        }

    }

    /**
     * Mirror of fadeInPlayButton: it fades the button from opaque to transparent over 500 ms and
     * clears the auto-play flag, but never plays audio.
     */
    fun fadeOutPlayButton(autoPlay: Boolean) {
        if (isVisibleToUser()) {
            if (requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha > 0) {
                val playFadeOutAnim = ValueAnimator.ofFloat(1f, 0f)
                playFadeOutAnim.duration = 500L
                playFadeOutAnim.interpolator = LinearInterpolator()
                playFadeOutAnim.addUpdateListener {
                    val alpha = playFadeOutAnim.animatedValue as Float
                    view?.findViewById<ImageView>(R.id.mPlayBtn)?.alpha = alpha
                    if (alpha <= 0f && autoPlay) {
                        this.autoPlay = false
                    }
                }
                playFadeOutAnim.start()
            }
        } else {
            if (autoPlay) {
                this.autoPlay = false
            }
        }
    }

    /**
     * Stops a running speaking GIF before replacing it, and always ends with the static speak
     * icon.
     */
    internal fun resetPlayButton() {
        val mPlayBtn = requireView().findViewById<ImageView>(R.id.mPlayBtn)
        if (mPlayBtn.drawable is GifDrawable) {
            val mPlayIV = requireView().findViewById<ImageView>(R.id.mPlayBtn).drawable as GifDrawable
            if (mPlayIV.isRunning) {
                mPlayIV.stop()
            }
            requireView().findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_global_ic_speak)
        } else {
            requireView().findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_global_ic_speak)
        }
    }

            /**
             * The static icon is also the placeholder, so the button never shows empty while the
             * GIF loads.
             */
            private fun loadPlayButtonGif() {
                val gifOptions = GlideOptions()
                gifOptions.setGif(true)
                gifOptions.cacheStrategy = DiskCacheStrategy.RESOURCE
                gifOptions.placeholderRes = R.drawable.ten_global_ic_speak
                GlideLoader.fromFragment(this).displayResourceFormatted(requireContext(), R.drawable.ten_global_ic_speak_gif, requireView().findViewById<ImageView>(R.id.mPlayBtn), gifOptions, null, true)
            }


    /**
     * Slides the text up by a fixed offset while fading it in over 500 ms, then moves to state 2
     * and fades in the play button. toRight is passed on as the auto-play flag of
     * fadeInPlayButton.
     */
    internal fun animateTransition(toRight : Boolean) {
        if (state != 1) {
            return
        }
        var height = 0
        var wordListen: TextView? = view?.findViewById(R.id.mWordTV)
        // The symbol's own top margin is kept as the base. For example, with a base of 100 px and
        // an offset of 40 px, the margin goes from 140 to 100. On page type 1 the base is 0, so
        // the word's top margin ends at 0.
        if (mPageType == 2) {
            height = (requireView().findViewById<TextView>(R.id.mSymbolTV).layoutParams as ViewGroup.MarginLayoutParams).topMargin
            wordListen = requireView().findViewById(R.id.mSymbolTV)
        }
        // The offset is 30 dp converted to pixels, then scaled against the 812 height reference.
        val transAnim = ValueAnimator.ofInt(ScreenUtils.heightRatioToPx(context,ScreenUtils.dpToPx(context,30f) * 1.0f, 812), 0)
        transAnim.duration = 500L
        transAnim.interpolator = LinearInterpolator()
        transAnim.addUpdateListener {
            val margin = transAnim.animatedValue as Int
            val params = wordListen?.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = height + margin
                wordListen?.layoutParams = params
            }
            // ValueAnimator ends on its end value, so a margin of 0 marks the final frame.
            if (margin == 0) {
                state = 2
                fadeInPlayButton(toRight)
            }
        }
        // Started together with transAnim with the same duration, so this animator only serves as
        // a per-frame tick. The alpha itself is read from transAnim's fraction.
        val alphaAnim = ValueAnimator.ofFloat(0f, 1f)
        alphaAnim.duration = 500L
        alphaAnim.interpolator = LinearInterpolator()
        alphaAnim.addUpdateListener {
            // text alpha follows the progress of the margin animation
            val alpha = transAnim.animatedFraction
            if (mPageType == 2) {
                view?.findViewById<TextView>(R.id.mSymbolTV)?.alpha = alpha
            } else {
                view?.findViewById<TextView>(R.id.mWordTV)?.alpha = alpha
                view?.findViewById<TextView>(R.id.mWordSymbolTV)?.alpha = alpha
                view?.findViewById<TextView>(R.id.mExplanationTV)?.alpha = alpha
            }
        }
        transAnim.start()
        alphaAnim.start()
    }

    /**
     * Returns early if the view is gone or already holds a GIF, so repeated calls from
     * initializeViews and onVisible load the GIF only once.
     */
    internal fun loadTipsGif() {
            val mTipsGifView = view?.findViewById<ImageView>(R.id.mTipsGifView)
            if (mTipsGifView == null || mTipsGifView.drawable is GifDrawable) {
                return
            }
            val options = GlideOptions()
            options.setGif(true)
            options.cacheStrategy = DiskCacheStrategy.RESOURCE
            options.placeholderRes = R.drawable.ten_img_pronunce_tips_gif
            GlideLoader.fromFragment(this).displayResourceFormatted(requireContext(), R.drawable.ten_img_pronunce_tips_gif, mTipsGifView, options, null, true)
        }

        /**
         * Stops the looping tips GIF and, while the page is visible, restarts it after 500 ms. The
         * view is looked up again at that point, so nothing happens if it has been destroyed.
         */
        internal fun stopTipsGif() {
            val gifView = view?.findViewById<ImageView>(R.id.mTipsGifView)
            if (gifView != null) {
                val gifDrawable = gifView.drawable as? GifDrawable
                gifDrawable?.stop()
                if (isVisibleToUser()) {
                    gifView.postDelayed({
                        (view?.findViewById<ImageView>(R.id.mTipsGifView)?.drawable as? GifDrawable)?.start()
                    }, 500)
                }
            }
        }

    /**
     * 音标测评音频播放回调
     */
    interface PlayCallback {
        /**
         * 音频资源不可用
         */
        fun onAudioUnavailable()

        /**
         * 播放开始
         */
        fun onPlayStart()

        /**
         * 播放结束
         */
        fun onPlayEnd()

        /**
         * 播放暂停
         */
        fun onPlayPause()

        /**
         * 播放恢复
         */
        fun onPlayResume()

        /**
         * 播放停止
         */
        fun onPlayStop()
    }
}
