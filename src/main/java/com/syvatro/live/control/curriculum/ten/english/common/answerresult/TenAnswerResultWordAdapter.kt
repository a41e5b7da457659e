/*
 * Lists English word results in a RecyclerView: a header row, then one row per word with its
 * pronunciation score and, when present, a nested grid of related questions marked by status
 * icons. Adapter position 0 is the header, and word rows read item index position - 1. At
 * construction the adapter subscribes to a refresh event on the main thread and attaches a player
 * listener to the MediaPlayerProxy instance. Playback state (isPlaying, gifImageView) is shared
 * with the listener objects that receive this adapter. release() disposes the subscription and
 * releases the player, so the owner calls it once the list is no longer used.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.event.RxEvents
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.widget.adapter.ClickableListAdapter
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.invisible
import com.syvatro.live.animation.visibility.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList

@SuppressLint("CheckResult")
class TenAnswerResultWordAdapter(
        internal val answerType: Int,
        private val mLessonId: String,
        wordReportData: ArrayList<TenEnglishWordData>,
) : ClickableListAdapter<RecyclerView.ViewHolder, TenEnglishWordData>(wordReportData) {

    /**
     * Holds the refresh-event subscription so release() can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Becomes null after release(), and every use goes through ?., so later stop calls do nothing
     * to the player.
     */
    internal var audioPlayer: MediaPlayerProxy? = null

    /**
     * The row image currently showing an animated GIF, if any; resetGifView() restores it and
     * clears this reference.
     */
    internal var gifImageView: ImageView? = null

    internal var isPlaying = false

    private var playerListener: MediaPlayerProxy.PlayerListener? = null

    init {
        // observeOn(mainThread) makes the consumer run on the UI thread, where it may touch the
        // adapter and its views.
        this.disposable = RxBus.getInstance().toObservable(RxEvents.TenEnglishReportRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnswerResultConsumer(this), ErrorPrintConsumer)
        audioPlayer = MediaPlayerProxy.getInstance()
        playerListener = GifPlayerListener(this)
        audioPlayer?.setListener(playerListener)
    }

    /**
     * Does nothing when no GIF view is tracked; otherwise stops a running GifDrawable before its
     * image is replaced.
     */
    internal fun resetGifView(){
        gifImageView?.let {
            val drawable = it.drawable
            if(drawable is GifDrawable){
                if(drawable.isRunning){
                    drawable.stop()
                }
            }
            it.setImageResource(R.drawable.img_student_answer_copy)
            // Clearing the reference makes a second call a no-op.
            gifImageView = null
        }
    }

    fun release() {
        disposable?.dispose()
        disposable = null
        audioPlayer?.release()
        audioPlayer = null
    }

    fun getLessonId(): String = mLessonId

    /**
     * Stops audio, clears the playing flag and puts the GIF view back to its still image, in that
     * order.
     */
    fun stopPlayback() {
        audioPlayer?.stop()
        isPlaying = false
        resetGifView()
    }

    /**
     * View type 0 is the header layout and any other type is a word row, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> HeaderViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.ten_item_answer_result_word_header, parent, false))
            else -> WordViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.ten_item_answer_result_word, parent, false))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    // One header row followed by one row per word
    override fun getItemCount(): Int {
        // A null or empty list still gives 1 for the header alone; three words give 4.
        getItems()?.let {
            return when {
                it.isEmpty() -> 1
                else -> 1 + it.size
            }
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, realPosition: Int) {
        // The header row has nothing to bind.
        if (realPosition <= 0) {
            return
        }
        // Shifts past the header: adapter position 3 reads word item 2.
        val position = realPosition - 1
        holder.itemView.findViewById<TextView>(R.id.mWordTv).text = getItems()!![position].word
        // Shows a score of 0 first, so a recycled row never keeps the previous word's score when
        // this word's score is null.
        val phonicsScoreTxt = String.format(holder.itemView.context.getString(R.string.ten_english_phopnics_pronunce_score), 0)
        holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv).text = phonicsScoreTxt
        getItems()!![position].score?.let {
            val score = it
            // Scores of 60 or more get the first color and lower scores the second, e.g. 59.9 gets
            // the second.
            val color: Int = Color.parseColor(when {
                score >= 60 -> "#32D09A"
                else -> "#FE7D6F"
            })
            // toInt() truncates, so 87.6 is shown as 87.
            val phonicsScoreSpanTxt = String.format(holder.itemView.context.getString(R.string.ten_english_phopnics_pronunce_score), score.toInt())
            val spannableString = SpannableString(phonicsScoreSpanTxt)
            // The colored span starts after the full-width colon "：". If the colon is missing,
            // indexOf gives -1 and the whole text is colored.
            spannableString.setSpan(ListenerClickableSpan(color, color, 0, null, false),
                phonicsScoreSpanTxt.indexOf("：", 0) + 1, phonicsScoreSpanTxt.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv).text = spannableString
        }
        // Built on every bind so the callback holds the current holder and position.
        val onItemClickListener = RelativeQuestionCallback(this, holder, position)
        if(getItems()!![position].relativeQuestionList.isNullOrEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.mWordTestGroup).gone()
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.mWordTestGroup).visible()
            // The nested adapter is created once per row view; a recycled row reuses it and only
            // swaps in the new word's questions and click callback.
            if(holder.itemView.findViewById<RecyclerView>(R.id.mWordTestRv).adapter==null) {
                // A column count of 4 drives the first-column, last-column and first-row checks
                // inside the grid.
                val mAdapter = WordTestAdapter(getItems()!![position].relativeQuestionList, 4,
                        onItemClickListener)
                // The grid has 244 spans; each cell's span size comes from WordSpanSizeLookup,
                // which is given this adapter.
                val mLayoutManager = GridLayoutManager(holder.itemView.context, 244)
                mLayoutManager.spanSizeLookup = WordSpanSizeLookup(mAdapter)
                holder.itemView.findViewById<RecyclerView>(R.id.mWordTestRv).layoutManager = mLayoutManager
                holder.itemView.findViewById<RecyclerView>(R.id.mWordTestRv).adapter = mAdapter
            }else{
                val mAdapter = (holder.itemView.findViewById<RecyclerView>(R.id.mWordTestRv).adapter as WordTestAdapter)
                mAdapter.setItems(getItems()!![position].relativeQuestionList)
                (holder.itemView.findViewById<RecyclerView>(R.id.mWordTestRv).adapter as WordTestAdapter).setOnItemClickListener(onItemClickListener)
            }
        }


        // Click listeners are replaced on every bind, so they always carry the position currently
        // shown.
        holder.itemView.findViewById<FrameLayout>(R.id.mOfficalPronunceBtnBg).setOnClickListener(OfficialAudioClickListener(this, position))
        holder.itemView.findViewById<FrameLayout>(R.id.mMyPronunceBtnBg).setOnClickListener(MyAudioClickListener(this, position))
        holder.itemView.findViewById<FrameLayout>(R.id.mRecordAgainBtnBg).setOnClickListener(WordAnalysisClickListener(this, holder, position))
        // On the last word row, mInternalView is made invisible and its top margin is set to 28dp;
        // every other row shows it with a 24dp margin.
        if (position == getItems()!!.size - 1) {
            holder.itemView.findViewById<View>(R.id.mInternalView).invisible()
            (holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dpToPx(holder.itemView.context, 28.0f)
        } else {
            holder.itemView.findViewById<View>(R.id.mInternalView).visible()
            (holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dpToPx(holder.itemView.context, 24.0f)
        }
    }

    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class WordTestAdapter(items: ArrayList<TenEnglishTimuData>?, private var columnCount: Int, ItemClickListener: ClickableListAdapter.OnItemClickListener) : ClickableListAdapter<WordTestAdapter.WordTestViewHolder, TenEnglishTimuData>(items, ItemClickListener) {

        /**
         * A null or empty question list shows no cells.
         */
        override fun getItemCount(): Int {
            return when {
                getItems().isNullOrEmpty() -> 0
                else -> getItems()!!.size
            }
        }

        /**
         * With 4 columns, positions 0 and 4 are first-column cells and 7 is a last-column cell; 5
         * is neither.
         */
        fun isFirstColumn(position: Int): Boolean {
            return position % columnCount == 0
        }

        fun isLastColumn(position: Int): Boolean {
            return position % columnCount == columnCount - 1
        }

        /**
         * With 4 columns, positions 0 to 3 form the first row.
         */
        fun isFirstRow(position: Int): Boolean {
            return position / columnCount == 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): WordTestViewHolder {
            return WordTestViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.ten_item_answer_result_word_test_grid, parent, false))
        }

        override fun onBindViewHolder(holder: WordTestViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.updateLayout(position)
            // A rightFlag of -1 and of 1 each get their own icon and background; any other value,
            // 0 included, gets the third pair.
            when (getItems()!![position].rightFlag) {
                -1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.ic_ten_english_unknown_miss)
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setBackgroundResource(R.drawable.shape_cccccc_r8)
                }
                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.ic_ten_english_succeed_like)
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setBackgroundResource(R.drawable.shape_ffccd0_r8)
                }
                else -> {
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.ic_ten_english_failure_dislike)
                    holder.itemView.findViewById<ImageView>(R.id.mStatusIv).setBackgroundResource(R.drawable.shape_ffd0c7_r8)
                }
            }
        }

        inner class WordTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Scales 15 by screen width over 375 with integer math: a 750px-wide screen gives
             * 30px.
             */
            private val marginTop: Int = 15 * ScreenUtils.getScreenWidth(itemView.context) / 375

            fun updateLayout(position: Int) {
                val layoutParams = (itemView.findViewById<ImageView>(R.id.mStatusIv).layoutParams as FrameLayout.LayoutParams)
                // The icon width scales the same way: a 1080px screen gives 52 * 1080 / 375 =
                // 149px after truncation.
                layoutParams.width = 52 * ScreenUtils.getScreenWidth(itemView.context) / 375
                // The first-column test runs before the last-column test, so with a single column
                // every cell aligns to the start.
                if (isFirstColumn(position)) {
                    layoutParams.gravity = Gravity.START or Gravity.LEFT
                } else if (isLastColumn(position)) {
                    layoutParams.gravity = Gravity.END or Gravity.RIGHT
                } else {
                    layoutParams.gravity = Gravity.CENTER
                }
                (itemView.findViewById<ImageView>(R.id.mStatusIv).layoutParams as ViewGroup.MarginLayoutParams).topMargin = when {
                    isFirstRow(position) -> 0
                    else -> marginTop
                }
            }

        }
    }

}
