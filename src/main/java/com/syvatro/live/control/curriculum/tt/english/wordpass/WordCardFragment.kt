/*
 * Shows one vocabulary card from a WordPassData passed in the fragment arguments, as a
 * RecyclerView whose first row is the word header and whose remaining rows are the word's example
 * sentences. The header's play, translate and header views share one click listener. The translate
 * label and each example's text and style follow the fragment-wide englishMode flag, which
 * toggleLanguage flips before rebinding every row. Audio goes through the shared MediaPlayerProxy:
 * becoming visible schedules playback after 500 ms, while hiding or destroying the view cancels
 * the pending delay and stops or releases the player.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.control.curriculum.tt.english.wordpass.widget.WordCardHeaderView
import kotlinx.android.synthetic.main.fragment_word_card.*
import kotlinx.android.synthetic.main.word_card_header.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class WordCardFragment : CommonFragment() {
    companion object {
        /**
         * Packs the word under the "wordData" key that initData reads back, so the two keys must
         * stay identical.
         */
        fun newInstance(data: WordPassData): WordCardFragment {
            val fragment = WordCardFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("wordData", data)
            }
            return fragment
        }
    }

    /**
     * Filled from the arguments in initData; when it is null, initializeViews builds no list and
     * onVisible schedules no playback.
     */
    internal var wordData: WordPassData? = null

    /**
     * Chooses which example field and which translate label are shown; it starts false and only
     * toggleLanguage changes it here.
     */
    private var englishMode = false


    /**
     * Assigned only when wordData is present, so touching it after a start without data throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: CardAdapter
    internal lateinit var mediaPlayer: MediaPlayerProxy

    /**
     * Read in onVisible: when true, showing the card enables the activity's next button and
     * schedules playback.
     */
    internal var autoShowNext = true
    internal var shakeAnimator: ValueAnimator? = null
    internal var scrollPosition = 2
    /**
     * Holds the pending 500 ms delay before playback. It is disposed before rescheduling, on hide
     * and on view destruction, so a stale delay cannot fire for a card that is no longer showing.
     */
    private var playTimer: io.reactivex.disposables.Disposable? = null

    /**
     * A single instance is shared by the header view, the play button and the translate button,
     * all bound in HeaderViewHolder.
     */
    private val clickListener: DebouncedClickListener = WordCardClickListener(this)

    private val playerListener: MediaPlayerProxy.PlayerListener = WordCardAudioListener(this)

    override fun getLogTag(): String {
        return "WordCardFragment"
    }

    override fun getLayoutId(): Int {
        return com.syvatro.live.R.layout.fragment_word_card
    }

    override fun getLoadMode(): Int {
        return 12
    }

    override fun initData(todo: Bundle?) {
        wordData = arguments?.getParcelable<WordPassData>("wordData")

    }

    override fun initializeViews() {
        // The player is fetched and given its listener before the null-data return below, because
        // onInvisible and onDestroyView use it without checking.
        mediaPlayer = MediaPlayerProxy.getInstance()
        mediaPlayer.setListener(playerListener)
        val data = wordData ?: return
        // 显示例句
        val items = ArrayList<Any>()
        // Holds one entry for the header plus one per example, and the adapter reads only the
        // count. Position 0 is the header and position n is the example at index n - 1, so three
        // examples give four entries.
        items.add(englishMode)
        if (!data.exampleList.isNullOrEmpty()) {
            for (example in data.exampleList) {
                items.add(englishMode)
            }
        }

        adapter = CardAdapter(items)
        mWordCardRv.layoutManager = LinearLayoutManager(context)
        mWordCardRv.adapter = adapter
        // Each side's padding from the layout is run through ScreenUtils, with 360 for the
        // horizontal sides and 640 for the vertical ones, and written back in place.
        mRootView.setPadding(
            ScreenUtils.widthRatioToPx(
                context,
                mRootView.paddingStart * 1f,
                360
            ),
            ScreenUtils.heightRatioToPx(context, mRootView.paddingTop * 1f, 640),
            ScreenUtils.widthRatioToPx(context, mRootView.paddingEnd * 1f, 360),
            ScreenUtils.heightRatioToPx(context, mRootView.paddingBottom * 1f, 640)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending playback delay first, then releases the shared player.
        playTimer?.dispose()

        mediaPlayer.release()
    }

    /**
     * Builds and starts the shake animation only when none exists yet. The value goes 0, 1.5, 3,
     * 0, -3, 0 over 250 ms and is handed to the rotation listener on each frame, while the second
     * listener gets the lifecycle events. While shakeAnimator stays non-null, a later call does
     * nothing.
     */
    fun readArguments() {
        if (shakeAnimator == null) {
            shakeAnimator = ValueAnimator.ofFloat(0f, 1.5f, 3f, 0f, -3f, 0f)
            shakeAnimator!!.duration = 250
            shakeAnimator!!.addUpdateListener(CardRotationAnimatorListener(this@WordCardFragment))
            shakeAnimator!!.addListener(WordCardAnimatorListener(this@WordCardFragment))
            shakeAnimator!!.start()
        }

    }

    override fun onVisible() {
        super.onVisible()
        if (autoShowNext) {
            val activity = getActivity()
            // The next button is touched only when the host is WordPassActivity; any other host
            // just gets the playback.
            if (activity is WordPassActivity) {
                activity.nextBtn.setEnabled(true)
                activity.showNextBtn()
            }
            // Without data the button is still shown, but no playback is scheduled.
            val data = wordData ?: return
            // Cancels an earlier delay so that repeated visibility changes keep at most one timer
            // alive.
            playTimer?.dispose()
            // The timer runs on the io scheduler and delivers to WordCardPlayConsumer on the main
            // thread, 500 ms after the card becomes visible.
            playTimer = io.reactivex.Single.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WordCardPlayConsumer(data, this))
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        playTimer?.dispose()
        // Stops the shared player rather than releasing it, so it can play again when the card is
        // shown.
        mediaPlayer.stop()
    }

    override fun setViewListeners() {
    }

    internal fun loadPlayButton() {
        // Loads the animated play icon into mPlayBtn through Glide with the GIF options;
        // resetPlayButton later puts the static icon back.
        GlideLoader.fromFragment(this)
            .displayResourceFormatted(
                requireContext(),
                com.syvatro.live.R.drawable.icon_play_anim,
                mPlayBtn,
                GlideLoader.avatarGifOptions,
                null,
                true
            )
    }

    internal fun resetPlayButton() {
        // A running GIF is stopped before the static icon replaces it; both branches end on the
        // same static image.
        if (mPlayBtn.drawable is GifDrawable) {
            val gifDrawable = mPlayBtn.drawable as GifDrawable
            if (gifDrawable.isRunning) {
                gifDrawable.stop()
            }
            mPlayBtn.setImageResource(com.syvatro.live.R.drawable.ic_menu_play)
        } else {
            mPlayBtn.setImageResource(com.syvatro.live.R.drawable.ic_menu_play)
        }
    }


    internal fun checkVolume() {
        val activity = getActivity()
        if (activity != null) {
            val audioManager =
                activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            AppLog.debug(logTag, "audioManager.ringerMode=" + audioManager.ringerMode)
            AppLog.debug(
                logTag,
                "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            )
            // Only a music-stream volume of exactly zero triggers the toast, and the ringer mode
            // is logged but not checked. Nothing happens while the fragment has no activity.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.showToastWithDefaultOffset(context, "请打开手机音量", null, 0, 1)
            }
        }
    }

    /**
     * Uses items only for the row count; each row's content is read from wordData and englishMode
     * at bind time.
     */
    inner class CardAdapter(private var items: List<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val EXAMPLE_TYPE = 1
        private var HEADER_TYPE = 0

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Type 0 inflates the header layout and any other type inflates the example layout.
         * getItemViewType returns 0 only for position 0, so there is exactly one header.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = if (viewType == HEADER_TYPE) {
                HeaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(com.syvatro.live.R.layout.word_card_header, parent, false)
                )
            } else {
                ExampleViewHolder(
                    LayoutInflater.from(context).inflate(
                        com.syvatro.live.R.layout.item_word_card_example,
                        parent,
                        false
                    )
                )
            }
            return holder
        }

        /**
         * Flipping the flag changes every row's content, so the whole list is rebound rather than
         * a single item.
         */
        fun toggleLanguage() {
            englishMode = !englishMode
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rebinds only the translate button label here; the rest of the header's content is
            // set once in HeaderViewHolder.
            if (position == 0) {
                if (holder is HeaderViewHolder) {
                    holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mTranslateBtn).apply {
                        text = if (englishMode) {
                            "英文"
                        } else {
                            "中文"
                        }
                    }
                }
            } else {
                // Position p shows example p - 1. In English mode it shows exampleExplanation on
                // the second background with scaled dp_17 padding at sp_22; otherwise it shows
                // example on the first background with no padding at sp_20. Both branches set
                // every property, so a recycled holder carries nothing over from the other mode.
                if (holder is ExampleViewHolder) {
                    holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV).text =
                        if (englishMode) {
                            wordData!!.exampleList[position - 1].exampleExplanation
                        } else {
                            wordData!!.exampleList[position - 1].example
                        }
                    if (englishMode) {
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setBackgroundResource(com.syvatro.live.R.drawable.view_example_bg2)
                        val paddingValue = ScreenUtils.widthRatioToPx(
                            context,
                            context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_17),
                            360
                        )
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context!!.resources.getDimension(com.syvatro.live.R.dimen.sp_22)
                            )
                    } else {
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setBackgroundResource(com.syvatro.live.R.drawable.view_example_bg1)
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setPadding(0, 0, 0, 0)
                        holder.itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV)
                            .setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context!!.resources.getDimension(com.syvatro.live.R.dimen.sp_20)
                            )
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                HEADER_TYPE
            } else {
                EXAMPLE_TYPE
            }
        }


        inner class HeaderViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            /**
             * Margins are scaled once when the holder is created, before the row is attached, and
             * stay with the holder across rebinds. The header's start and end margins are kept
             * equal.
             */
            init {
                itemView.findViewById<WordCardHeaderView>(com.syvatro.live.R.id.mHeaderView)
                    .apply {
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = ScreenUtils.heightRatioToPx(
                            this@WordCardFragment.context,
                            this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_47),
                            640
                        )
                        lp.marginStart = ScreenUtils.widthRatioToPx(
                            this@WordCardFragment.context,
                            this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_37),
                            360
                        )
                        lp.marginEnd = lp.marginStart
                    }
                itemView.findViewById<TextView>(com.syvatro.live.R.id.mTranslateBtn).apply {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = ScreenUtils.heightRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_69),
                        640
                    )

                    lp.marginEnd = ScreenUtils.widthRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_37),
                        360
                    )
                }
                itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTitleTV).apply {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.marginStart = ScreenUtils.widthRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_37),
                        360
                    )
                }

                // Header content is set only here, once per created holder. wordData must be
                // non-null, which initializeViews guarantees before it creates the adapter.
                itemView.findViewById<WordCardHeaderView>(com.syvatro.live.R.id.mHeaderView)
                    .setContent(wordData!!)
                itemView.findViewById<WordCardHeaderView>(com.syvatro.live.R.id.mHeaderView)
                    .setOnClickListener(clickListener)
                itemView.findViewById<ImageView>(com.syvatro.live.R.id.mPlayBtn)
                    .setOnClickListener(clickListener)
                itemView.findViewById<TextView>(com.syvatro.live.R.id.mTranslateBtn)
                    .setOnClickListener(clickListener)

            }
        }

        inner class ExampleViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            /**
             * Gives the example text equal scaled start and end margins from dp_37 and equal top
             * and bottom margins from dp_18, converted once per holder.
             */
            init {
                itemView.findViewById<TextView>(com.syvatro.live.R.id.mExampleTV).apply {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.marginStart = ScreenUtils.widthRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_37),
                        360
                    )
                    lp.marginEnd = lp.marginStart

                    lp.topMargin = ScreenUtils.heightRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_18),
                        640
                    )
                    lp.bottomMargin = ScreenUtils.heightRatioToPx(
                        this@WordCardFragment.context,
                        this@WordCardFragment.context!!.resources.getDimension(com.syvatro.live.R.dimen.dp_18),
                        640
                    )
                }
            }
        }
    }
}
