/*
 * Shows one English word card: a header with the word plus play and translate buttons, followed by
 * a list of example sentences that switch between their original text and their explanation. The
 * EnglishCommonPattern is passed in through the arguments, read back in initData, and then drives
 * both the list and the audio. On the first show the word audio plays automatically, twice in a
 * row, through the MediaPlayerProxy instance. The player's listener callbacks enable the play
 * controls, run the shake animation, swap the play GIF and finally ask the hosting activity to
 * show its next button. After that first double play, each tap plays the audio once, and later
 * shows go straight to the next button.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.word

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.englishKQYX.IKQYXControllerInterface

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.tt_fragment_english_kqyx_word_card.*
import kotlinx.android.synthetic.main.tt_item_english_kqyx_wordcard_header.*
import kotlinx.android.synthetic.main.tt_item_english_kqyx_wordcard_header.view.*
import kotlinx.android.synthetic.main.tt_item_english_kqyx_wordcard_example.view.*

class TTKQYXWordCardFragment : CommonFragment() {

    companion object {
        @JvmStatic
        fun newInstance(data: EnglishCommonPattern): TTKQYXWordCardFragment {
            // The pattern is stored under the "wordBo" key, which initData reads back, so both
            // places must keep the same key.
            return TTKQYXWordCardFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("wordBo", data)
                arguments = bundle
            }
        }
    }

    private var wordPattern: EnglishCommonPattern? = null
    private var translated = false
    private lateinit var adapter: WordCardAdapter
    private lateinit var mediaPlayer: MediaPlayerProxy
    // Holds the running shake animation, and is null when none is running; startPlayAnim only
    // builds a new one while this is null.
    private var animator: ValueAnimator? = null
    // Cleared the first time delayed autoplay actually starts, so only that first visible show
    // plays the audio automatically.
    private var autoPlay = true
    // remaining number of times the word audio is played before the next button shows
    private var playCount = 2

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun getStatisticTag(): String {
        return "WordCardFragment"
    }

    override fun getRootViewResId(): Int {
        return R.layout.tt_fragment_english_kqyx_word_card
    }

    // Runs before initializeViews, which needs wordPattern; if the arguments have no pattern, it
    // stays null and no list is built.
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.run {
            wordPattern = getParcelable("wordBo")
        }
    }

    override fun initializeViews() {
        mediaPlayer = MediaPlayerProxy.getInstance()
        mediaPlayer.setListener(playerListener)
        // The list holds one header row plus one row per example. The Boolean values only fill the
        // slots: rows read their text from wordPattern.exampleList at position - 1. For example,
        // two examples give three rows, and row 2 shows example index 1.
        wordPattern?.run {
            val dataList = ArrayList<Any>()
            dataList.add(translated)
            exampleList?.run {
                if (exampleList.isNotEmpty()) {
                    for (example in exampleList) {
                        dataList.add(translated)
                    }
                }
            }
            adapter = WordCardAdapter(dataList)
            mWordCardRv.layoutManager = LinearLayoutManager(context)
            mWordCardRv.adapter = adapter
            // The existing padding is rescaled from a 360 x 640 design size to the real screen.
            mRootView.setPadding(
                DisplayUtil.getScaledDimenWithWidth(context, mRootView.paddingStart.toFloat(), 360),
                DisplayUtil.getScaledDimenWithHeight(context, mRootView.paddingTop.toFloat(), 640),
                DisplayUtil.getScaledDimenWithWidth(context, mRootView.paddingEnd.toFloat(), 360),
                DisplayUtil.getScaledDimenWithHeight(context, mRootView.paddingBottom.toFloat(), 640)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is taken from getInstance and its listener is bound to this fragment, so it
        // is released once the view is gone.
        mediaPlayer.release()
    }

    override fun onHide() {
        super.onHide()
        // Stops any audio that is playing when the page is hidden, so sound does not continue
        // behind another page.
        mediaPlayer.stop()
    }

    override fun onShow() {
        super.onShow()
        if (autoPlay) {
            wordPattern?.run {
                // Playback waits 500 ms, and isVisibleToUser is checked again when the timer fires. If
                // the page was hidden in the meantime, autoPlay stays true and the next onShow
                // tries again.
                Single.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ ->
                        if (isVisibleToUser && autoPlay) {
                            toastSilent()
                            autoPlay = false
                            mediaPlayer.playUrl(audioUrl)
                        }
                    }
            }
        } else {
            // already played once: no auto-play, let the user continue
            playCount = 1
            showNextButton()
        }
    }

    private fun showNextButton() {
        // Only an activity that implements IKQYXControllerInterface is told to show its button;
        // any other host is left unchanged.
        activity?.run {
            if (this is IKQYXControllerInterface) {
                showNextButton()
            }
        }

    }

    override fun setViewListeners() {

    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // The header view and the play button share this branch, and both play the word
                // audio.
                mHeaderView, mPlayBtn -> {
                    // Taps are ignored while the page is hidden, so audio cannot start for a card
                    // the user cannot see.
                    if (!isVisibleToUser) {
                        return
                    }
                    wordPattern?.let {
                        if (NetworkUtil.checkNetState(context)) {
                            // Both play controls stay disabled until a player callback (error,
                            // stop or the final completion) enables them again. This keeps
                            // repeated taps from restarting the audio.
                            mHeaderView.isEnabled = false
                            mPlayBtn.isEnabled = false
                            mediaPlayer.playUrl(it.audioUrl)
                        } else {
                            mHeaderView.isEnabled = true
                            mPlayBtn.isEnabled = true
                            XToast.show(context, getString(R.string.net_tips_no_net), null)
                        }
                    }
                }
                mTranslateBtn -> {
                    KLog.d(statisticTag, "翻译")
                    // Flips the translated state and rebinds every row.
                    adapter.translate()
                }
            }
        }

    }

    private val playerListener = object : MediaPlayerProxy.PlayerListener {
        override fun onError2() {
            KLog.w(statisticTag, "播放错误")
            // isAlive guards these updates because the callback can arrive after the views are
            // gone; the safe calls cover views that are already missing.
            if (isAlive) {
                resetPlayButton()
                mHeaderView?.isEnabled = true
                mPlayBtn?.isEnabled = true
            }
        }

        override fun onStart() {
            KLog.d(statisticTag, "开始播放")
            // The GIF and the shake run only while the card is visible; a hidden card still plays
            // audio without these effects.
            if (isVisibleToUser) {
                loadPlayGif()
                startPlayAnim()
            }
        }

        override fun onStop() {
            KLog.d(statisticTag, "停止播放")
            if (isAlive) {
                mHeaderView?.isEnabled = true
                mPlayBtn?.isEnabled = true
                resetPlayButton()
            }
        }

        override fun onCompletion2() {
            KLog.d(statisticTag, "完成播放")
            if (isVisibleToUser) {
                // Worked example with playCount starting at 2: the first completion lowers it to 1
                // and replays; the second completion finds 1, enables the controls, restores the
                // icon and shows the next button.
                if (playCount > 1) {
                    playCount -= 1
                    mediaPlayer.playUrl(wordPattern!!.audioUrl)
                } else {
                    mHeaderView.isEnabled = true
                    mPlayBtn.isEnabled = true
                    resetPlayButton()
                    showNextButton()
                }
            }
        }

    }

    fun startPlayAnim() {
        if (animator == null) {
            // short shake of the rotation container while the audio starts
            animator = ValueAnimator.ofFloat(0f, 1.5f, 3f, 0f, -3f, 0f).apply {
                duration = 250L
                addUpdateListener { animation ->
                    if (activity != null && (activity as BaseActivity).isAlive && isVisibleToUser) {
                        val rotation = animation.animatedValue as Float
                        mRotationContainer?.rotation = rotation
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Clearing the listeners and nulling the field lets the next onStart build
                        // a fresh animation.
                        animator?.run {
                            removeAllUpdateListeners()
                            removeAllListeners()
                            animator = null
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
                start()
            }
        }
    }

    private fun loadPlayGif() {
        // Loads the animated play GIF into mPlayBtn; resetPlayButton later replaces it with the
        // static icon.
        GlideLoader.get(this).displayImage(
            context,
            R.drawable.tt_english_kqyx_play_btn_gif,
            mPlayBtn,
            GlideLoader.DEFAULT_OPTIONS_GIF,
            null,
            true
        )
    }

    fun toastSilent() {
        activity?.run {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            KLog.d(statisticTag, "audioManager.ringerMode=" + audioManager.ringerMode)
            KLog.d(statisticTag, "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            // Only the music stream volume is checked, and the user is asked to turn the volume up
            // when it is zero; the ringer mode is only logged.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                XToast.show(context, "请打开手机音量", null)
            }
        }
    }

    private fun resetPlayButton() {
        if (mPlayBtn != null) {
            // A running GIF is stopped before its drawable is replaced, and both branches end on
            // the same static play icon.
            if (mPlayBtn.drawable is GifDrawable) {
                val mGifDrawable = mPlayBtn.drawable as GifDrawable
                if (mGifDrawable.isRunning) {
                    mGifDrawable.stop()
                }
                mPlayBtn.setImageResource(R.drawable.tt_ic_play_original_audio)
            } else {
                mPlayBtn.setImageResource(R.drawable.tt_ic_play_original_audio)
            }
        }
    }

    inner class WordCardAdapter(data: List<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val headerViewType = 0
        private val exampleViewType = 1
        var data: List<Any>

        init {
            this.data = data
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            // Only position 0 is the header; every later position is an example row.
            return if (position == 0) {
                headerViewType
            } else {
                exampleViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                if (holder is WordCardHeaderVH) {
                    // The label names the language the user can switch to: it reads English while
                    // the translation is shown and Chinese otherwise.
                    holder.itemView.mTranslateBtn.text = if (translated) {
                        "英文"
                    } else {
                        "中文"
                    }
                }
            } else {
                if (holder is WordCardExapleVH) {
                    holder.itemView.mExampleTV.text = if (translated) {
                        // The explanation and the example come from the same exampleList entry, so
                        // translating keeps each row's index.
                        wordPattern!!.exampleList[position - 1].exampleExplanation
                    } else {
                        wordPattern!!.exampleList[position - 1].example
                    }
                    // The translated text gets a framed background, inner padding and the Chinese
                    // text size; the original text drops the padding and uses the English size.
                    // Every bind sets all three, so a reused holder never keeps the previous
                    // state.
                    if (translated) {
                        val paddingValue =
                            context!!.resources.getDimension(R.dimen.tt_wordcard_example_text_padding)
                                .toInt()
                        holder.itemView.mExampleTV.setBackgroundResource(R.drawable.bg_wordcard_translated)
                        holder.itemView.mExampleTV.setPadding(
                            paddingValue,
                            paddingValue,
                            paddingValue,
                            paddingValue
                        )
                        holder.itemView.mExampleTV.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context!!.resources.getDimension(R.dimen.tt_wordcard_example_chinese_text_size)
                        )
                    } else {
                        holder.itemView.mExampleTV.setBackgroundResource(R.drawable.bg_wordcard_untranslate)
                        holder.itemView.mExampleTV.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        holder.itemView.mExampleTV.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context!!.resources.getDimension(R.dimen.tt_wordcard_example_english_text_size)
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Rows are inflated with their parent but not attached, and RecyclerView adds them
            // itself.
            return if (viewType == headerViewType) {
                val headerView = LayoutInflater.from(context)
                    .inflate(R.layout.tt_item_english_kqyx_wordcard_header, parent, false)
                WordCardHeaderVH(headerView)
            } else {
                val exampleView = LayoutInflater.from(context)
                    .inflate(R.layout.tt_item_english_kqyx_wordcard_example, parent, false)
                WordCardExapleVH(exampleView)
            }
        }

        inner class WordCardHeaderVH(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The top margins come from dp values scaled against an 812-unit design height, for
             * example 36 dp for the header view.
             */
            init {
                (itemView.mHeaderView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    DisplayUtil.getScaledDimenWithHeight(
                        context,
                        DisplayUtil.dp2px(context, 36f).toFloat(),
                        812
                    )
                (itemView.mPlayBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    DisplayUtil.getScaledDimenWithHeight(
                        context,
                        DisplayUtil.dp2px(context, 11.5f).toFloat(),
                        812
                    )
                (itemView.mTranslateBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    DisplayUtil.getScaledDimenWithHeight(
                        context,
                        DisplayUtil.dp2px(context, 18f).toFloat(),
                        812
                    )
                // The content and click listeners are set once, when the holder is created,
                // because the header is the single row at position 0 and its content does not
                // change with translation.
                itemView.mHeaderView.setContent(wordPattern!!)
                itemView.mHeaderView.setOnClickListener(clickListener)
                itemView.mPlayBtn.setOnClickListener(clickListener)
                itemView.mTranslateBtn.setOnClickListener(clickListener)
            }
        }

        fun translate() {
            translated = !translated
            // A full rebind is needed because the header label and every example row all depend on
            // the translated flag.
            notifyDataSetChanged()
        }

        inner class WordCardExapleVH(view: View) : RecyclerView.ViewHolder(view) {
            init {
                (itemView.mExampleTV.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The 8 dp top margin and the resource bottom margin are both scaled against
                    // the 812-unit design height.
                    topMargin = DisplayUtil.getScaledDimenWithHeight(
                        context,
                        DisplayUtil.dp2px(context, 8f).toFloat(),
                        812
                    )
                    bottomMargin = DisplayUtil.getScaledDimenWithHeight(
                        context,
                        context!!.resources.getDimension(R.dimen.tt_wordcard_example_horizontal_margin),
                        812
                    )
                }
            }
        }

    }

}
