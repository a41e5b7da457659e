/*
 * Shows a homework result list with one header row followed by one row per SpellTest, each with a
 * word or phonetic symbol, a coloured score and three buttons. The buttons' click listeners and
 * the player listener all share this adapter's playing flag, currentPlayIv and audioPlayer, so
 * only one pronunciation icon is animated at a time. Construction subscribes to report refresh
 * events and registers a player listener. The owner must call releaseResources when done, so that
 * the subscription is disposed and the player is released.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.SpellTest
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.widget.adapter.ClickableListAdapter
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import io.reactivex.disposables.Disposable

/**
 *@description 作业结果adapter
 */
class AnswerResultAdapter(
        internal val classId: Int,
        val mLessonId: String,
        internal val mSpellList: ArrayList<SpellTest>): ClickableListAdapter<RecyclerView.ViewHolder, SpellTest>(mSpellList) {
    /**
     * True while audio started from a row button is playing. Click listeners set it; stopPlaying
     * and the player listener's stop and completion callbacks clear it.
     */
    internal var playing = false
    /**
     * Play icon currently showing the animated GIF, or null. Click listeners compare against it to
     * tell a repeat click from a click on another button.
     */
    internal var currentPlayIv: ImageView? = null
    private var subscription: Disposable?
    internal var audioPlayer: MediaPlayerProxy ?
    private var playerListener: MediaPlayerProxy.PlayerListener
    /**
     * Refresh events go to AnswerEventConsumer, which updates matching rows; stream errors only
     * print a stack trace.
     */
    init {
        subscription = RxBus.getInstance()
                .toObservable(RxEvents.TenEnglishReportRefreshEvent::class.java)
                .subscribe(AnswerEventConsumer(this), ErrorLogger.instance)
        audioPlayer = MediaPlayerProxy.getInstance()
        playerListener = AnswerPlayerListener(this)
        audioPlayer?.setListener(playerListener)
    }

    /**
     * Copies the property into a local so that the null check smart-casts. Stops a running GIF,
     * puts back the static play image and clears the reference, so a later click is no longer seen
     * as hitting the playing button.
     */
    internal fun releasePlayingImage(){
        val currentPlayIv = currentPlayIv
        if (currentPlayIv != null) {
            val drawable = currentPlayIv.drawable
            if (drawable is GifDrawable) {
                if (drawable.isRunning) {
                    drawable.stop()
                }
            }
            currentPlayIv.setImageResource(R.drawable.ten_english_answer_result_play)
            this.currentPlayIv = null
        }
    }

    /**
     * Resets the flag and icon directly, so the state is reset at once even if the player's stop
     * callback never arrives.
     */
    fun stopPlaying(){
        if (audioPlayer != null){
            audioPlayer!!.stop()
        }
        playing = false
        releasePlayingImage()
    }

    /**
     * After this, audioPlayer is null, so the listeners' optional calls and stopPlaying no longer
     * reach any player.
     */
    fun releaseResources(){
        subscription?.dispose()
        subscription = null
        if (audioPlayer != null){
            audioPlayer!!.release()
            audioPlayer = null
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.ten_item_english_answer_result_phonics_header, parent, false)
            )
        }
        else {
            ItemViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.ten_item_english_answer_result_phonics, parent, false)
            )
        }
    }

    /**
     * Stops playback when the recycled row holds the animated icon, so the reference does not
     * point into a view that is about to be reused for another row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (isInsideView(currentPlayIv, holder.itemView)) {
            stopPlaying()
        }
    }

    /**
     * Walks up the parent chain from view and returns true when root is the view itself or an
     * ancestor of it. A null view gives false.
     */
    private fun isInsideView(view: View?, root: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === root) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * One extra row for the header.
     */
    override fun getItemCount(): Int {
        return mSpellList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // TYPE_HEADER is 0, so only position 0 returns here, and the header gets no binding.
        if (position <= TYPE_HEADER){
            return
        }

        // Shifts past the header; for example, adapter position 3 reads list index 2.
        val real_position = position-1
        val mWordOrSymbolTv = holder.itemView.findViewById<TextView>(R.id.mWordOrSymbolTv)

        // Type 1 shows the phonetic symbol; any other type shows the name.
        mWordOrSymbolTv.text = if(mSpellList[real_position].type == 1) mSpellList[real_position].symbol else mSpellList[real_position].name

        val scoreFormat = holder.itemView.context.getString(R.string.ten_english_answer_result_word_and_phopnics_pronunce_score)
        val mPhonicsScoreTv =  holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv)
        // Writes a score of 0 first, so a reused holder never keeps an earlier row's score when
        // this row's score is null.
        mPhonicsScoreTv.text = String.format(scoreFormat, 0)

        if (getItems()!![real_position].score != null){
            val score = getItems()!![real_position].score!!.toDouble()
             // A score of 60 or more picks the first colour; for example, 59.9 picks the second.
             var color_str = if (score >= 60){
                "#32D09A"
            }else{
                "#FE7D6F"
            }

            var color = Color.parseColor(color_str)

            // toInt truncates, so 87.6 shows as 87.
            val scoreText = String.format(holder.itemView.context.getString(R.string.ten_english_answer_result_word_and_phopnics_pronunce_score), score.toInt())
            val spannable = SpannableString(scoreText)
            val appnColorSpan = ListenerClickableSpan(color, color, 0,null , false)

            // The colour span starts just after the full-width colon. If the colon is missing,
            // indexOf gives -1 and the span covers the whole text from 0.
            spannable.setSpan(appnColorSpan,  scoreText.indexOf("：") + 1, scoreText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv).text = spannable
        }

        //官方发音
        holder.itemView.findViewById<FrameLayout>(R.id.mOfficalPronunceBtnBg).setOnClickListener(OfficialPronounceClickListener(this, real_position))

        //我的发音
        holder.itemView.findViewById<FrameLayout>(R.id.mMyPronunceBtnBg).setOnClickListener(MyPronounceClickListener(this, real_position))

        //重新录音
        holder.itemView.findViewById<FrameLayout>(R.id.mRecordAgainBtnBg).setOnClickListener(RecordAgainClickListener(this, holder, real_position))

        //显示隐藏分割线
        if (real_position == getItems()!!.size -1){//最后一个
            // The last row hides its divider and the other rows show it. Both branches set the
            // same 28dp top margin.
            ViewVisibility.invisible(holder.itemView.findViewById(R.id.mInternalView))
            val marginLayoutParams = holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = ScreenUtils.dpToPx(holder.itemView.context, 28.0f)
        }else{
            ViewVisibility.visible(holder.itemView.findViewById(R.id.mInternalView))
            val marginLayoutParams = holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = ScreenUtils.dpToPx(holder.itemView.context, 28.0f)
        }

    }


    /**
     * Only position 0 is the header; every other position is an item row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == TYPE_HEADER){
            TYPE_HEADER
        }else{
            TYPE_ITEM
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
