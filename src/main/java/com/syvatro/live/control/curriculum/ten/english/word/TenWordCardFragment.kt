/*
 * Shows one English word card from the arguments that newInstance packs into a Bundle: the word,
 * its symbol, joined explanations, audio and picture URLs, and an optional example list. Each
 * argument field is computed lazily by a provider object, and initializeViews fills the views
 * after scaling paddings and margins from a 375x812 design to the screen. When the card becomes
 * visible with autoPlay set and an audio URL present, two timers start. At 500 ms a
 * DelayedWordPlayer receives the URL, and at 5000 ms ShowNextButtonConsumer clears autoPlay and
 * reveals the host's next button. Leaving the card clears both timers and stops the
 * MediaPlayerProxy, and destroying the view releases it; mediaPlayer is lateinit and set only in
 * initData, so those calls need initData to have run first.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.ten_app_fragment_word_card.*
import kotlinx.android.synthetic.main.ten_app_layout_word_example.view.*
import java.util.concurrent.TimeUnit

class TenWordCardFragment : CommonFragment() {

    /**
     * Each argument field is computed by its provider object on first access and then cached by
     * lazy.
     */
    private val wordLazy = lazy(WordArgProvider(this))
    private val word by wordLazy

    private val symbolLazy = lazy(SymbolArgProvider(this))
    private val symbol by symbolLazy

    private val explanationLazy = lazy(ExplanationProvider(this))
    private val explanation by explanationLazy

    private val audioUrlLazy = lazy(AudioUrlProvider(this))
    internal val audioUrl by audioUrlLazy

    private val picUrlLazy = lazy(PicUrlArgProvider(this))
    private val picUrl by picUrlLazy

    private val exampleLazy = lazy(ExamplesProvider(this))
    private val examples by exampleLazy
    /**
     * 到了当前页，是否播放音频
     */
    internal var autoPlay = true;

    /**
     * Holds the instance returned by getInstance, with this card's WordCardPlayListener attached
     * in initData.
     */
    internal lateinit var mediaPlayer: MediaPlayerProxy

    protected override fun getLoadMode(): Int {
        return 12
    }

    private val playClickListener = PlayButtonClickListener(this)

    private val playerListener = WordCardPlayListener(this)

    /**
     * Holds both onVisible timers so they can be cancelled; clear() disposes them but keeps the
     * container usable for the next visit.
     */
    private val timerDisposables = CompositeDisposable()

    override fun initData(savedInstanceState: Bundle?) {
        mediaPlayer = MediaPlayerProxy.getInstance()
        mediaPlayer.setListener(playerListener)
    }

    protected override fun getLayoutId(): Int {
        return R.layout.ten_app_fragment_word_card
    }

    override fun initializeViews() {
        // Scaling runs before the example views are added, so it only rescales the values declared
        // in XML, and the examples are scaled separately below.
        applyScreenPadding()
        GlideLoader.fromFragment(this)
                .preload2(picUrl, DiskCacheStrategy.ALL, ImageLoadCallback(this))
        mWordTV.text = word?.trim()
        mExplanationTV.text = explanation?.trim()
        // TextUtils.isEmpty is true for null as well as for an empty string, so in the else branch
        // the symbol is non-null when !! is applied.
        if (TextUtils.isEmpty(symbol)) {
            ViewVisibility.gone(mSymbolTV)
        } else {
            ViewVisibility.visible(mSymbolTV)
            mSymbolTV.text = symbol!!.trim()
        }

        if (!examples.isNullOrEmpty()) {
            examples!!.forEach {
                // The view is inflated with a null parent, so the layout params of its XML root
                // are dropped; addView then gives it default params from mExampleLL.
                val exampleView = LayoutInflater.from(context).inflate(R.layout.ten_app_layout_word_example, null)
                exampleView.mExampleTV.text = it.example
                exampleView.mExplanationTV.text = it.exampleExplanation

                // Horizontal and bottom padding of both texts are zeroed, and their XML top
                // padding is kept unscaled.
                exampleView.mExampleTV.setPadding(0, exampleView.mExampleTV.paddingTop, 0, 0)
                exampleView.mExplanationTV.setPadding(0, exampleView.mExplanationTV.paddingTop, 0, 0)

                val paddingTop = ScreenUtils.heightRatioToPx(context, 1.0f * exampleView.paddingTop, 812)
                val index = examples!!.indexOf(it)
                // Only the last example gets zero bottom padding. For example, with three
                // examples, indexes 0 and 1 get a scaled bottom padding and index 2 gets 0.
                val paddingBottom = if (index == examples!!.size - 1) {
                    0
                } else {
                    ScreenUtils.heightRatioToPx(context, 1.0f * exampleView.paddingBottom, 812)
                }
                exampleView.setPadding(0, paddingTop, 0, paddingBottom)

                mExampleLL.addView(exampleView)
            }
        } else {
            // With a null or empty example list, the whole container is removed from the layout.
            ViewVisibility.gone(mExampleLL)
        }
    }

    override fun onVisible() {
        super.onVisible()
        // After autoPlay is cleared, or when audioUrl is null, a visit starts no timer.
        if (autoPlay) {
            audioUrl?.let {
                // observeOn delivers each consumer on the main thread, because the consumers touch
                // views and the player.
                timerDisposables.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(DelayedWordPlayer(it, this)))

                // If the card is left before 5000 ms, onInvisible cancels this timer and autoPlay
                // stays true, so the next visit starts both timers again.
                timerDisposables.add(Observable.timer(5000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ShowNextButtonConsumer(this)))
            }
        }
    }


    override fun onInvisible() {
        super.onInvisible()
        // Pending timers are cancelled, so neither playback nor the next button fires for a card
        // that is no longer shown.
        timerDisposables.clear()
        mediaPlayer.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending timers are cancelled again here, before the player is released.
        timerDisposables.clear()
        mediaPlayer.release()
    }

    override fun setViewListeners() {
        mPlayBtn.setOnClickListener(playClickListener)
    }

    // Scales paddings and top margins laid out for a 375x812 design to the current screen.
    private fun applyScreenPadding() {
        val context = this.context
        mRootView.apply {
            // Start and end paddings scale by width against 375, while top and bottom scale by
            // height against 812.
            val left = ScreenUtils.widthRatioToPx(context, 1.0f * paddingStart, 375)
            val top = ScreenUtils.heightRatioToPx(context, 1.0f * paddingTop, 812)
            val right = ScreenUtils.widthRatioToPx(context, 1.0f * paddingEnd, 375)
            val bottom = ScreenUtils.heightRatioToPx(context, 1.0f * paddingBottom, 812)
            setPadding(left, top, right, bottom)
        }

        // The margin is overwritten in place on the existing layout params, so a second call would
        // scale values that are already scaled.
        mExampleLL.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.heightRatioToPx(context, 1.0f * (layoutParams as ViewGroup.MarginLayoutParams).topMargin, 812)
        }

        mHeaderView.apply {
            val left = ScreenUtils.widthRatioToPx(context, 1.0f * paddingStart, 375)
            val top = ScreenUtils.heightRatioToPx(context, 1.0f * paddingTop, 812)
            val right = ScreenUtils.widthRatioToPx(context, 1.0f * paddingEnd, 375)
            val bottom = ScreenUtils.heightRatioToPx(context, 1.0f * paddingBottom, 812)
            setPadding(left, top, right, bottom)
        }

        mWordTV.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.heightRatioToPx(context, 1.0f * (layoutParams as ViewGroup.MarginLayoutParams).topMargin, 812)
        }

        mSymbolTV.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.heightRatioToPx(context, 1.0f * (layoutParams as ViewGroup.MarginLayoutParams).topMargin, 812)
        }

        mExplanationTV.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.heightRatioToPx(context, 1.0f * (layoutParams as ViewGroup.MarginLayoutParams).topMargin, 812)
        }

        mPicIV.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.heightRatioToPx(context, 1.0f * (layoutParams as ViewGroup.MarginLayoutParams).topMargin, 812)
        }

        // mExampleLL gets both a scaled top margin above and scaled paddings here.
        mExampleLL.apply {
            val left = ScreenUtils.widthRatioToPx(context, 1.0f * paddingStart, 375)
            val top = ScreenUtils.heightRatioToPx(context, 1.0f * paddingTop, 812)
            val right = ScreenUtils.widthRatioToPx(context, 1.0f * paddingEnd, 375)
            val bottom = ScreenUtils.heightRatioToPx(context, 1.0f * paddingBottom, 812)
            setPadding(left, top, right, bottom)
        }

    }

    /**
     * The animated speak icon replaces the play image, and resetPlayIcon stops it and restores the
     * static icon.
     */
    internal fun showPlayGif() {
        GlideLoader.fromFragment(this)
                .displayResourceFormatted(requireContext(), R.drawable.ten_global_ic_speak_gif, mPlayBtn, GlideLoader.avatarGifOptions, null, true)
    }

    internal fun resetPlayIcon() {
        // A running GIF is stopped before the image is swapped, and both branches end on the
        // static speak icon.
        if (mPlayBtn.drawable is GifDrawable) {
            val gifDrawable = mPlayBtn.drawable as GifDrawable
            if (gifDrawable.isRunning) {
                gifDrawable.stop()
            }
            mPlayBtn.setImageResource(R.drawable.ten_global_ic_speak)
        } else {
            mPlayBtn.setImageResource(R.drawable.ten_global_ic_speak)
        }
    }

    internal fun showVolumeHint() {
        // Nothing happens when the fragment has no activity. Only the STREAM_MUSIC volume is
        // tested, and a toast appears when it is 0, while the ringer mode is only logged.
        activity?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            AppLog.debug(getLogTag(), "audioManager.ringerMode=" + audioManager.ringerMode)
            AppLog.debug(getLogTag(), "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.showSimpleToast(context, "请打开手机音量", null)
            }
        }
    }

    companion object Factory {
        fun newInstance(wordData: TenEnglishWordData): TenWordCardFragment {
            return TenWordCardFragment().also {
                // Each entry adds its speech part (nothing if null or empty) directly followed by
                // its explanation, with a newline between entries. For example, parts "n." and
                // "v." with "apple" and "eat" give "n.apple\nv.eat".
                var explain = ""
                // A null list leaves explain as an empty string rather than null.
                wordData.speechPartList?.let { list ->
                    list.forEach {
                        explain += if (it.speechPart.isNullOrEmpty()) "" else it.speechPart
                        explain += it.explanation
                        if (list.indexOf(it) != list.size - 1) {
                            explain += "\n"
                        }
                    }
                }

                val bundle = Bundle().apply {
                    putString("word", wordData.word)
                    putString("symbol", wordData.symbol)
                    putString("explanation", explain)
                    putString("audioUrl", wordData.audioUrl)
                    putString("picUrl", wordData.picUrl)
                    // A null or empty example list stores no "example" entry. The cast requires
                    // the list to already be an ArrayList.
                    wordData.exampleList?.let {
                        if (!it.isNullOrEmpty()) {
                            putParcelableArrayList("example", it as ArrayList<TenEnglishWordData.Example>)
                        }
                    }

                }
                // All values go in as fragment arguments, which Android keeps when the fragment is
                // recreated.
                it.arguments = bundle
            }
        }
    }

    override fun getLogTag(): String {
        return "TenWordCardFragment"
    }
}
