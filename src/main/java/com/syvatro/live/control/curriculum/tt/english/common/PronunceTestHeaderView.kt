/*
 * Header view for a pronunciation test item: it shows a word with its symbol and explanation, or
 * the word alone in one combined text view, and plays the word's reference audio. On construction
 * it inflates its layout, rescales XML paddings and margins against a 360 by 640 design base, and
 * wires the media player and click listener. That is why both listener fields must be initialized
 * before the init block runs. playAudio and stopPlayback switch the play button and its animated
 * icon, and outcomes are reported to an optional StatusListener. release stops the player and
 * drops that listener.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.glide.GlideLoader
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.framework.util.NetworkUtils
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class PronunceTestHeaderView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface StatusListener {
        fun onPlay()
        fun onStopped()
        fun onDismissed()
        fun onStartRecord()
        fun onFailed()
    }

    private lateinit var mMediaPlayer: MediaPlayerProxy
    /**
     * Stored by setContent; playAudio reports onFailed instead of playing while it is null or
     * empty.
     */
    private var audioUrl: String? = null
    internal var mode = 1
    /**
     * Set through setOutListener and cleared by release; every call on it here uses ?., so events
     * after release are dropped.
     */
    internal var outListener: StatusListener? = null

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.pronunce_test_header_v, this, true)
        // The XML padding values are fed to ScreenUtils with a 360 width base and a 640 height
        // base, so layouts are written in design units rather than pixels.
        setPadding(
            ScreenUtils.widthRatioToPx(context, paddingStart.toFloat(), 360),
            ScreenUtils.heightRatioToPx(context, paddingTop.toFloat(), 640),
            ScreenUtils.widthRatioToPx(context, paddingEnd.toFloat(), 360),
            ScreenUtils.heightRatioToPx(context, paddingBottom.toFloat(), 640)
        )
        val mContentContainer = findViewById<RelativeLayout>(R.id.mContentContainer)
        mContentContainer.setPadding(
            ScreenUtils.widthRatioToPx(context, mContentContainer.paddingLeft.toFloat(), 360),
            ScreenUtils.heightRatioToPx(context, mContentContainer.paddingTop.toFloat(), 640),
            ScreenUtils.widthRatioToPx(context, mContentContainer.paddingRight.toFloat(), 360),
            ScreenUtils.heightRatioToPx(context, mContentContainer.paddingBottom.toFloat(), 640)
        )
        // The layout params are changed in place before the first layout pass; the same lp
        // variable is reused for each child view.
        var lp = mContentContainer.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = ScreenUtils.heightRatioToPx(context, lp.topMargin.toFloat(), 640)
        lp.marginEnd = ScreenUtils.widthRatioToPx(context, lp.marginEnd.toFloat(), 360)
        val mSymbolTV = findViewById<TextView>(R.id.mSymbolTV)
        lp = mSymbolTV.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = ScreenUtils.heightRatioToPx(context, lp.topMargin.toFloat(), 640)
        val mExplanationTV = findViewById<TextView>(R.id.mExplanationTV)
        lp = mExplanationTV.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = ScreenUtils.heightRatioToPx(context, lp.topMargin.toFloat(), 640)
        // Registers mediaListener here, which is only non-null because its initializer sits above
        // the init block.
        mMediaPlayer = MediaPlayerProxy.getInstance()
        mMediaPlayer.setListener(mediaListener)
        // The play button and the whole content container share one debounced listener, so taps on
        // either go through the same handler.
        findViewById<View>(R.id.mPlayBtn).setOnClickListener(clickListener)
        findViewById<View>(R.id.mContentContainer).setOnClickListener(clickListener)
    }

    private fun loadPlayGif() {
        GlideLoader.fromView(this).displayResourceFormatted(
            getContext(),
            R.drawable.user_avatar_play, findViewById(R.id.mPlayBtn), GlideLoader.avatarGifOptions,
            null, true
        )
    }

    /**
     * stop play & recover imageview
     */
    internal fun stopAndResetPlayIcon() {
        val imageView = findViewById<View>(R.id.mPlayBtn) as ImageView
        // Only a running GIF needs stopping; in both branches the icon ends on the static play
        // frame.
        if (imageView.drawable is GifDrawable) {
            val drawable = imageView.drawable as GifDrawable
            if (drawable.isRunning) {
                drawable.stop()
            }
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.user_avatar_play_3)
        } else {
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.user_avatar_play_3)
        }
    }

    fun setOutListener(listener: StatusListener) {
        this.outListener = listener
    }

    fun setPlayBtnEnable(enable: Boolean) {
        val mPlayBtn = findViewById<ImageView>(R.id.mPlayBtn)
        mPlayBtn.isEnabled = enable
    }

    /**
     * Plays only when the device is connected and a URL was set. The button stays disabled during
     * playback until stopPlayback or release re-enables it. Both failure paths report onFailed
     * rather than throwing.
     */
    fun playAudio() {
        if (NetworkUtils.isConnected(context)) {
            if (!TextUtils.isEmpty(audioUrl)) {
                findViewById<View>(R.id.mPlayBtn).isEnabled = false
                mMediaPlayer.playUrl(audioUrl!!)
                loadPlayGif()
            } else {
                outListener?.onFailed()
            }
        } else {
            outListener?.onFailed()
        }
    }

    /**
     * Re-enables the button and resets the icon before stopping the player, so the UI is restored
     * even if stop reaches a player that is not playing.
     */
    fun stopPlayback() {
        findViewById<View>(R.id.mPlayBtn).isEnabled = true
        stopAndResetPlayIcon()
        mMediaPlayer.stop()
    }

    /**
     * Mode 1 fills the three separate text views and hides the combined one; mode 2 shows the word
     * alone in the combined view. Any other mode leaves all text untouched, but the URL is still
     * stored.
     */
    fun setContent(audioUrl: String, word: String, symbol: String, explanation: String, mode: Int) {
        this.audioUrl = audioUrl
        when (mode) {
            1 -> {
                findViewById<TextView>(R.id.mWordTV).text = word
                findViewById<TextView>(R.id.mSymbolTV).text = symbol
                findViewById<TextView>(R.id.mExplanationTV).text = explanation
                ViewVisibility.visible(findViewById<View>(R.id.mWordTV))
                ViewVisibility.visible(findViewById<View>(R.id.mSymbolTV))
                ViewVisibility.visible(findViewById<View>(R.id.mExplanationTV))
                ViewVisibility.invisible(findViewById<View>(R.id.mWordSymbolTV))
                // An empty symbol makes its view gone, not invisible, so the explanation moves up
                // into its space.
                if (TextUtils.isEmpty(symbol)) {
                    ViewVisibility.gone(findViewById<View>(R.id.mSymbolTV))
                }
            }
            2 -> {
                findViewById<TextView>(R.id.mWordSymbolTV).text = word
                ViewVisibility.invisible(findViewById<View>(R.id.mWordTV))
                ViewVisibility.invisible(findViewById<View>(R.id.mSymbolTV))
                ViewVisibility.invisible(findViewById<View>(R.id.mExplanationTV))
                ViewVisibility.visible(findViewById<View>(R.id.mWordSymbolTV))
            }
        }
    }

    /**
     * Unlike stopPlayback, this releases the player and clears outListener, so later status events
     * reach no listener.
     */
    fun release() {
        findViewById<View>(R.id.mPlayBtn).isEnabled = true
        stopAndResetPlayIcon()
        mMediaPlayer.release()
        outListener = null
    }

    /**
     * Kotlin initializes these in textual order, so moving them below init would pass null into
     * setOnClickListener and setListener.
     */
    private val clickListener: DebouncedClickListener = HeaderClickListener(this)
    private val mediaListener: MediaPlayerProxy.PlayerListener = PronunceTestHeaderCallback(this)

    // runs after the listeners above are initialized
    init {
        initViews()
    }

    companion object
}
