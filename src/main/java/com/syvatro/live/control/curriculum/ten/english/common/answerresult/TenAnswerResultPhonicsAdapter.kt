/*
 * Shows a student's phonics spelling results as a list with one header row followed by one row per
 * SpellTest, where each row plays the reference or the student's recording and can reopen the
 * recording screen. A single MediaPlayerProxy is shared by all rows, and isPlaying plus
 * currentPlayIcon record which row icon is animating. Player callbacks and stop() all funnel into
 * resetPlayIcon(). An RxBus subscription patches a row's score and recording when a re-recording
 * finishes. The owner must call destroy() to end that subscription and release the player.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.event.RxEvents
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.SpellTest
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity

import io.reactivex.disposables.Disposable

class TenAnswerResultPhonicsAdapter(private val mAssigmentId: Int,
                                    val mLessonId: String,
                                    private val mSpellList: ArrayList<SpellTest>)
    :BaseRecyclerAdapter<RecyclerView.ViewHolder, SpellTest>(mSpellList){
    /**
     * One player for the whole list, so starting any clip replaces whatever was playing.
     */
    private var mediaPlayer: MediaPlayerProxy? = null
    private var isPlaying: Boolean = false
    /**
     * The ImageView currently showing the animated GIF, or null when nothing is playing;
     * resetPlayIcon() restores its static image.
     */
    private var currentPlayIcon: ImageView? = null
    /**
     * Kept so destroy() can dispose the refresh subscription, which otherwise keeps referencing
     * this adapter.
     */
    private var refreshDisposable: Disposable? = null
    private lateinit var mediaPlayerListener: MediaPlayerProxy.IMediaPlayerProxyListener

    /**
     * Refresh events for words (mIsWord true) are ignored; phonics events overwrite the matching
     * item's audio and score, and the row index is shifted by one for the header.
     */
    init {
        refreshDisposable = RxBus.getInstance().toObservable(RxEvents.TenEnglishReportRefreshEvent::class.java)
            .subscribe({
                if (!it.mIsWord) {
                    if (null!=mData && mData!!.isNotEmpty()) {
                        for (spellTest in mData!!) {
                            if (spellTest.papQuestionId == it.mPapQuestionId) {
                                spellTest.stuAudioUrl = it.mNewStuUrl
                                spellTest.score = it.mNewScore.toDouble()
                                // position 0 is the header
                                this@TenAnswerResultPhonicsAdapter.notifyItemChanged(mData!!.indexOf(spellTest)+1)
                            }
                        }
                    }
                }
            },{
                it.printStackTrace()
            })

        mediaPlayer = MediaPlayerProxy.newInstance()
        // Only pause, stop and completion matter here: each clears isPlaying and turns the
        // animated icon back into the static one.
        mediaPlayerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener{
            override fun onPrepared() {
            }

            override fun onError() {
            }

            override fun onMediaFormatError() {
            }

            override fun onStarted() {
            }

            override fun onPaused() {
                isPlaying = false
                resetPlayIcon()
            }

            override fun onSeekCompleted() {
            }

            override fun onStopped() {
                isPlaying = false
                resetPlayIcon()
            }

            override fun onCompleted() {
                isPlaying = false
                resetPlayIcon()
            }
        }
        mediaPlayer?.setListener(mediaPlayerListener)
    }

    /**
     * Disposes the subscription and releases the player, nulling both so any later stop() or click
     * is a no-op on the player.
     */
    fun destroy(){
        refreshDisposable?.dispose()
        refreshDisposable = null
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Type 0 is the header and type 1 is a content row; onCreateViewHolder inflates a layout for
     * each.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position==0)0 else 1
    }

    /**
     * One extra row for the header, e.g. 3 spell tests give 4 rows.
     */
    override fun getItemCount(): Int {
        return mSpellList.size+1
    }

    /**
     * If a recycled row holds the active icon, playback stops so currentPlayIcon never points at a
     * view reused for another item.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(null!=currentPlayIcon && (currentPlayIcon==holder.itemView.findViewById<ImageView>(R.id.mOfficalPronuncePlayIv)
                    || currentPlayIcon==holder.itemView.findViewById<ImageView>(R.id.mMyPronuncePronuncePlayIv))){
            stop()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Adapter positions are one ahead of list indexes because of the header, e.g. position 3
        // reads index 2.
        if(position>0){
            val pos = position-1
            // Type 1 items show their symbol; every other type shows the name.
            holder.itemView.findViewById<TextView>(R.id.mWordOrSymbolTv).text = if(mSpellList[pos].type==1)mSpellList[pos].symbol else mSpellList[pos].name
            var text = holder.itemView.context.getString(R.string.ten_english_answer_result_word_and_phopnics_pronunce_score)
            // A score of 0 is written first so a row without a score never keeps a recycled row's
            // score text.
            text = String.format(text,0)
            holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv).text = text
            val score = mData!![pos].score
            if(null!=score){
                val scoreInt = score.toDouble()
                // Scores of 60 or more get the first color and lower ones the second; 59.9 gets
                // the second color and displays as 59 after toInt().
                val scoreColor = if(scoreInt>=60)"#32D09A" else "#FE7D6F"
                val color = Color.parseColor(scoreColor)
                text = holder.itemView.context.getString(R.string.ten_english_answer_result_word_and_phopnics_pronunce_score)
                text = String.format(text,scoreInt.toInt())
                val spannableString = SpannableString(text)
                val colorSpan = ListenerClickableSpan(
                    color,
                    color,
                    0,
                    null,
                    false
                )
                // Colors only the part after the full-width colon; if the string has no such
                // colon, indexOf gives -1, so the span starts at 0 and covers the whole text.
                spannableString.setSpan(colorSpan,text.indexOf("：")+1,text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.mPhonicsScoreTv).text = spannableString
            }

            holder.itemView.findViewById<FrameLayout>(R.id.mOfficalPronunceBtnBg)
                .setOnClickListener{
                    // Tapping the icon that is already playing only stops the player, leaving the
                    // flag and icon to the stop callback; tapping while another row plays resets
                    // that icon before starting this clip.
                    if(isPlaying){
                        if(currentPlayIcon==it.findViewById<ImageView>(R.id.mOfficalPronuncePlayIv)){
                            mediaPlayer?.stop()
                            return@setOnClickListener
                        }
                        resetPlayIcon()
                    }
                    isPlaying = true
                    mediaPlayer?.playUrl(mSpellList[pos].audioUrl)
                    val options = DisplayImageOptions()
                        .setIsGif(true)
                        .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .setImageResOnLoading(R.drawable.ten_english_answer_result_play)
                    // The GIF is loaded into this row's icon, with the static play image shown
                    // while it loads.
                    GlideLoader.get(it.context).displayImage(
                        it.context,
                        R.drawable.ten_english_answer_result_play_gif,
                        it.findViewById(R.id.mOfficalPronuncePlayIv),
                        options,
                        null,
                        true
                    )
                    currentPlayIcon = it.findViewById(R.id.mOfficalPronuncePlayIv)
                }
            holder.itemView.findViewById<FrameLayout>(R.id.mMyPronunceBtnBg)
                .setOnClickListener{
                    // Same toggle as the reference button, but isPlaying is cleared here because
                    // playback may not start at all.
                    if(isPlaying){
                        if(currentPlayIcon==it.findViewById<ImageView>(R.id.mMyPronuncePronuncePlayIv)){
                            mediaPlayer?.stop()
                            return@setOnClickListener
                        }
                        resetPlayIcon()
                        isPlaying = false
                    }
                    val stuAudioUrl = mSpellList[pos].stuAudioUrl
                    // Without a student recording nothing plays, and any previously playing icon
                    // has already been reset.
                    if(null!=stuAudioUrl){
                        isPlaying = true
                        mediaPlayer?.playUrl(stuAudioUrl)
                        val options = DisplayImageOptions()
                            .setIsGif(true)
                            .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .setImageResOnLoading(R.drawable.ten_english_answer_result_play)
                        GlideLoader.get(it.context).displayImage(
                            it.context,
                            R.drawable.ten_english_answer_result_play_gif,
                            it.findViewById(R.id.mMyPronuncePronuncePlayIv),
                            options,
                            null,
                            true
                        )
                        currentPlayIcon = it.findViewById(R.id.mMyPronuncePronuncePlayIv)
                    }

                }
            holder.itemView.findViewById<FrameLayout>(R.id.mRecordAgainBtnBg)
                .setOnClickListener {
                    // Playback is stopped before leaving so audio does not continue behind the
                    // recording screen; the item's papQuestionId and num identify what to
                    // re-record.
                    stop()
                    TenPhonicsActivity.start(
                        holder.itemView.context,
                        mAssigmentId.toString(),
                        mLessonId,
                        mSpellList[pos].papQuestionId,
                        mSpellList[pos].num,
                        1,
                        3)
                }
            // mInternalView is hidden on the last row and shown otherwise; both branches set the
            // same 28dp top margin because recycled rows can arrive from either case.
            if(pos==(mData!!.size-1)){
                holder.itemView.findViewById<View>(R.id.mInternalView).invisible()
                val marginLayoutParams = holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = DisplayUtil.dp2px(holder.itemView.context,28f)
            }else{
                holder.itemView.findViewById<View>(R.id.mInternalView).visible()
                val marginLayoutParams = holder.itemView.findViewById<View>(R.id.mInternalView).layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = DisplayUtil.dp2px(holder.itemView.context,28f)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType==0) HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ten_item_english_answer_result_phonics_header,parent,false))
        else ContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ten_item_english_answer_result_phonics,parent,false))
    }

    /**
     * Stops the player and resets state immediately instead of waiting for a callback.
     */
    fun stop(){
        mediaPlayer?.stop()
        isPlaying = false
        resetPlayIcon()
    }

    /**
     * Does nothing when no icon is active; otherwise it stops a running GIF, restores the static
     * play image and clears the reference.
     */
    private fun resetPlayIcon(){
        if(null!=currentPlayIcon){
            val drawable = currentPlayIcon?.drawable
            if(drawable is GifDrawable){
                if(drawable.isRunning){
                    drawable.stop()
                }
            }
            currentPlayIcon?.setImageResource(R.drawable.ten_english_answer_result_play)
            currentPlayIcon = null
        }
    }

    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class ContentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
