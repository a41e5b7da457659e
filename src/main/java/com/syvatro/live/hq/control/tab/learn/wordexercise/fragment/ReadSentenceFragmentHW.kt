/*
 * Shows one page of a sentence read-along exercise, chosen by the position argument, and plays
 * either the standard recordings or the student's own recordings for its sentences through one
 * MediaPlayerProxy. The host ReadSentenceHWActivity supplies the page data, total count, current
 * page, current sentence index, recording status and translation setting, so every lookup yields
 * nothing when the fragment is hosted elsewhere. A play request builds audioUrls, sets
 * sentenceIndex to 0 and plays one URL. The player listener then sets the playing flag, swaps the
 * button or SVGA animation, and on completion posts the next index until the list ends.
 * pendingRunnable holds the one posted step, and resetPlaybackState cancels it along with the list
 * and index.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentReadSentenceHwBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.ReadSentenceHWActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentenceTextAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.firstAudioUrl
import com.syvatro.live.util.TypeFaceHelper

/**
 * 朗读跟读页 Fragment
 */
class ReadSentenceFragmentHW : Fragment(R.layout.hq_fragment_read_sentence_hw) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; helpers read it with ?: return, so calls
     * made outside the view lifetime do nothing.
     */
    private var _binding: HqFragmentReadSentenceHwBinding? = null

    /**
     * Created in initPlayer from onViewCreated and released in onDestroyView, so a fresh proxy
     * exists for each view; onPause and onDestroyView use it directly and rely on onViewCreated
     * having run first.
     */
    private lateinit var mediaPlayer: MediaPlayerProxy

    /**
     * 原文文本列表适配器
     */
    private var textAdapter: ReadSentenceTextAdapterHW? = null

    /**
     * 当前页面在列表中的位置
     */
    private var position: Int = 0

    /**
     * 当前播放状态
     */
    private var playing = false

    /**
     * 当前播放句子索引
     */
    private var sentenceIndex = 0

    /**
     * 当前播放模式：0-标准发音 1-我的跟读
     */
    private var playMode = -1

    /**
     * 音频 URL 列表
     */
    private val audioUrls = mutableListOf<String>()

    /**
     * 播放速度：1.0 正常 0.8 慢速
     */
    private var playSpeed = 1.0f

    /**
     * 是否显示中文翻译
     */
    private var translationVisible = false

    /**
     * 当前播放是否为自动播放
     */
    private var autoPlayPending = false

    /**
     * 挂起的播放 Runnable（避免 stop/restart 后的旧回调干扰）
     */
    private var pendingRunnable: Runnable? = null

    /**
     * SVGA 动画实体缓存（避免重复加载同一 SVGA）
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null

    /**
     * SVGA 加载状态标记（防止并发加载）
     */
    private var svgaLoading = false

    /**
     * Decoded at most once per view by playStandardSvgaAnimation; the result is kept in
     * svgaVideoEntity until onDestroyView drops it.
     */
    private val svgaAssetPath = "anim/beforeclass_playing_answer.svga"

    /**
     * The two play-mode values stored in playMode; playMode starts at -1, which matches neither,
     * so listener callbacks before any play request change no button.
     */
    companion object {
        /**
         * 标准发音播放
         */
        const val STANDARD_PRONOUNCE_PLAY = 0

        /**
         * 我的跟读播放
         */
        const val MY_PRONOUNCE_PLAY = 1

        /**
         * Stores the page position under the same key that onCreate reads, so a fragment recreated
         * by the system keeps its page.
         */
        fun newInstance(position: Int): ReadSentenceFragmentHW {
            val fragment = ReadSentenceFragmentHW()
            val args = Bundle()
            args.putInt("arg_position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to page 0.
        position = requireArguments().getInt("arg_position", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the player and adapter must exist before refreshData renders, because
        // render hands the sentence list to textAdapter and may start auto-play through
        // mediaPlayer.
        _binding = HqFragmentReadSentenceHwBinding.bind(view)
        initPlayer()
        initRecyclerView()
        applyTypeface()
        setupClickListeners()
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // On first show this runs right after the render in onViewCreated; render guards auto-play
        // with the activity's hasAutoPlayed and markAutoPlayed, so the second render does not
        // queue another auto-play.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Either way the pending step, URL list, index and auto-play flag are cleared; when audio
        // is playing, the player is stopped and the button matching playMode is reset first.
        if (playing) {
            mediaPlayer.stop()
            when (playMode) {
                STANDARD_PRONOUNCE_PLAY -> updateStandardPlayButton(false)
                MY_PRONOUNCE_PLAY -> updateMyPronounceButton(false)
            }
            resetPlaybackState()
        } else {
            resetPlaybackState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any posted step before the view goes away, then releases the player and drops
        // the cached SVGA entity so the next view decodes the asset again.
        resetPlaybackState()
        mediaPlayer.release()
        stopStandardSvga()
        svgaVideoEntity = null
        svgaLoading = false
        _binding = null
    }

    /**
     * 应用字体到文本控件
     */
    private fun applyTypeface() {
        val binding = _binding ?: return
        val context = binding.root.context
        val typeface = TypeFaceHelper.getChillTypeface(context)
        // The progress text uses the bold style; the other three views use the same face in its
        // default style.
        binding.tvProgress.setTypeface(typeface, android.graphics.Typeface.BOLD)
        binding.tvHideMeaning.setTypeface(typeface)
        binding.tvPlaySpeed.setTypeface(typeface)
        binding.tvSentenceText.setTypeface(typeface)
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        mediaPlayer = MediaPlayerProxy.newInstance()
        mediaPlayer.setListener(playerListener)
    }

    /**
     * 初始化原文 RecyclerView
     */
    private fun initRecyclerView() {
        val binding = _binding ?: return
        textAdapter = ReadSentenceTextAdapterHW(requireContext())
        val rv = binding.rvSentenceText
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = textAdapter
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        val binding = _binding ?: return
        binding.btnPlayStandard.setOnClickListener {
            // Each control ignores taps while the activity reports recording; a missing activity
            // counts as not recording.
            if (getReadSentenceActivity()?.isRecording() != true) {
                playStandardNormalSpeed()
            }
        }
        // Tapping the animation stops the standard audio if it is playing; otherwise it restarts
        // the list at normal speed.
        binding.svgaPlayStandard.setOnClickListener {
            if (getReadSentenceActivity()?.isRecording() != true) {
                toggleStandardPlayback()
            }
        }

        // 显示/隐藏中文释义
        binding.clHideMeaning.setOnClickListener {
            if (getReadSentenceActivity()?.isRecording() != true) {
                // Flips the local flag, tells the activity, then applies it to this page's adapter
                // and toggle label.
                translationVisible = !translationVisible
                getReadSentenceActivity()?.onTranslationVisibilityChange(translationVisible)
                applyTranslationVisibility(translationVisible)
                textAdapter?.setShowExplanation(translationVisible)
            }
        }

        // 0.8 倍速播放
        binding.clPlaySpeed.setOnClickListener {
            if (getReadSentenceActivity()?.isRecording() != true) {
                slowPlayStandard()
            }
        }

        // 0.8 倍速按钮按下/松开的着色
        binding.clPlaySpeed.setOnTouchListener { _, event ->
            when (event.action) {
                // Swaps the speed icon while the control is pressed and restores it on release or
                // cancel.
                MotionEvent.ACTION_DOWN -> {
                    binding.tvPlaySpeed.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.btn_beforeclass_volume_play_act, 0, 0, 0
                    )
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.tvPlaySpeed.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.btn_beforeclass_volume_play_nor, 0, 0, 0
                    )
                }
            }
            // Returning false leaves the event unconsumed, so the click listener still runs
            // slowPlayStandard.
            false
        }
    }

    /**
     * 由 Activity 统一管理翻译显隐时调用
     */
    fun applyTranslationVisibility(visible: Boolean) {
        // Called by the activity as well as by this page, so it sets the field itself instead of
        // relying on the caller.
        translationVisible = visible
        textAdapter?.setShowExplanation(visible)
        updateTranslationToggle()
    }

    /**
     * 点击“我的跟读”：正在播放跟读则停止；单句模式下播放当前句，否则播放全部跟读
     */
    fun handleClickMyPronounce() {
        val binding = _binding ?: return
        val isPlaying = playing
        // A second tap while student audio plays only stops it and resets its button.
        if (isPlaying && playMode == MY_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateMyPronounceButton(false)
            return
        }
        // Standard audio is stopped first and its animation ended before student audio starts.
        if (isPlaying && playMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateStandardPlayButton(false)
        }
        // The single-sentence text becomes visible only through updateUIForNextSentence or
        // updateUIForRecording. In that mode only the current sentence's recording plays;
        // otherwise every sentence's recording plays in order.
        if (binding.tvSentenceText.visibility == View.VISIBLE) {
            playCurrentStudentAudio()
        } else {
            playStudentAudioList()
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // The activity's setting overrides any local toggle on every refresh; without an activity
        // the translation is hidden.
        translationVisible = getReadSentenceActivity()?.isTranslationVisibleSetting() ?: false
        val item = getReadSentenceActivity()?.getMemorizeItem(position)
        // With no item for this position nothing is rendered, and the views keep their previous
        // content.
        if (item != null) {
            render(item)
        }
    }

    /**
     * 渲染 UI
     */
    fun render(item: AfterClassEnglishSentenceVo) {
        val binding = _binding ?: return
        // 原文列表
        textAdapter?.setSentenceList(item.sentenceList ?: emptyList())
        textAdapter?.setShowExplanation(translationVisible)

        // 进度文本
        val totalCount = getReadSentenceActivity()?.getTotalCount() ?: 0
        // Example: position 2 with 10 pages gives "3/10"; the first span colors [0,1) "3" and the
        // second colors [1,4) "/10". A two-digit index such as 12 widens the first span to [0,2).
        val currentIndex = position + 1
        val progressText = "$currentIndex/$totalCount"
        val spannableString = SpannableString(progressText)
        val colorYellow = Color.parseColor("#A77B14")
        spannableString.setSpan(
            ForegroundColorSpan(colorYellow), 0,
            currentIndex.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color = Color.parseColor("#FFB300")
        spannableString.setSpan(
            ForegroundColorSpan(color), currentIndex.toString().length,
            progressText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvProgress.text = spannableString

        // Glide 加载图片：CenterCrop + 圆角 radius=dp2px(15)
        val cornerRadius = DisplayUtil.dp2px(requireContext(), 15f)
        // The radius is converted from dp to pixels, and CenterCrop runs before RoundedCorners so
        // the corners are cut on the cropped image. The default icon shows while loading and on
        // failure.
        Glide.with(this)
            .load(item.picUrl)
            .placeholder(R.drawable.icon_sentence_default)
            .error(R.drawable.icon_sentence_default)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius)))
            .into(binding.ivWordCover)

        // 根据 getFirstAudioUrl() 控制标准发音按钮显隐
        val hasAudioUrl = !item.firstAudioUrl.isNullOrEmpty()
        // While standard audio is mid-play the animated view is kept instead of the static button;
        // with no first audio URL both are hidden.
        if (hasAudioUrl) {
            if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
                binding.btnPlayStandard.visibility = View.GONE
                binding.svgaPlayStandard.visibility = View.VISIBLE
            } else {
                binding.btnPlayStandard.visibility = View.VISIBLE
                binding.svgaPlayStandard.visibility = View.GONE
            }
        } else {
            binding.btnPlayStandard.visibility = View.GONE
            binding.svgaPlayStandard.visibility = View.GONE
        }

        // 更新隐藏释义按钮状态
        updateTranslationToggle()

        // 根据播放状态重置"我的跟读"按钮显隐
        updateMyPronounceButton(playing && playMode == MY_PRONOUNCE_PLAY)
        // Keeps both buttons in step with any playback that outlived the previous render.
        if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
            updateStandardPlayButton(true)
        } else {
            updateStandardPlayButton(false)
        }

        // 自动播放逻辑
        val currentPosition = getReadSentenceActivity()?.getCurrentPosition() ?: -1
        val sentences = item.sentenceList ?: emptyList()
        // Auto-play fires only on the page the activity reports as current, and only when the page
        // has sentences, has not been auto-played yet, has no student recordings and has an
        // average score of 0 or less.
        if (position == currentPosition && sentences.isNotEmpty()) {
            val hasAutoPlayed = getReadSentenceActivity()?.hasAutoPlayed(position) ?: false
            val allStuAudioEmpty = getReadSentenceActivity()?.areAllSentenceStuAudioUrlEmpty(position) ?: false
            val hasScore = item.avgScore > 0
            if (!hasAutoPlayed && allStuAudioEmpty && !hasScore) {
                // Marked before posting, so a render repeated before the post runs cannot queue a
                // second auto-play.
                getReadSentenceActivity()?.markAutoPlayed(position)
                // Deferred to a later main-thread turn. autoPlayPending stays true through the
                // list, so onCompleted can notify the activity after the last sentence.
                binding.root.post {
                    autoPlayPending = true
                    playSpeed = 1.0f
                    restartStandardPlayback()
                }
            }
        }
    }

    /**
     * SVGA 形态下再次点击停止标准发音，否则以正常速度重新播放
     */
    private fun toggleStandardPlayback() {
        // Stopping here also clears the list, index and pending step, so no later completion
        // callback advances.
        if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateStandardPlayButton(false)
            resetPlaybackState()
        } else {
            // If student audio was playing, it is stopped and its button reset before the standard
            // list starts.
            if (playing) {
                mediaPlayer.stop()
                if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
            autoPlayPending = false
            playSpeed = 1.0f
            playStandardAudioList()
        }
    }

    /**
     * Unlike toggleStandardPlayback, a tap here always restarts the standard list from the first
     * sentence at 1.0x, even when it is already playing.
     */
    private fun playStandardNormalSpeed() {
        if (playing) {
            mediaPlayer.stop()
            when (playMode) {
                STANDARD_PRONOUNCE_PLAY -> updateStandardPlayButton(false)
                MY_PRONOUNCE_PLAY -> updateMyPronounceButton(false)
            }
        }
        autoPlayPending = false
        playSpeed = 1.0f
        playStandardAudioList()
    }

    /**
     * The same restart, but every sentence in the list plays at 0.8x until the list ends or
     * another request changes playSpeed.
     */
    private fun slowPlayStandard() {
        if (playing) {
            mediaPlayer.stop()
            when (playMode) {
                STANDARD_PRONOUNCE_PLAY -> updateStandardPlayButton(false)
                MY_PRONOUNCE_PLAY -> updateMyPronounceButton(false)
            }
        }
        autoPlayPending = false
        playSpeed = 0.8f
        playStandardAudioList()
    }

    // ========== 标准发音列表播放 ==========

    private fun playStandardAudioList() {
        // Without an activity item this returns at once, and current playback continues.
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return

        // Cancels a step posted by an earlier request or by onCompleted, so the old list cannot
        // resume over the new one.
        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }

        // Sentences without a standard URL are skipped, so positions in audioUrls can differ from
        // sentence indexes. If no URL remains, this returns silently and plays nothing.
        audioUrls.clear()
        for (vo in item.sentenceList ?: emptyList()) {
            val url = vo.audioUrl
            if (!url.isNullOrEmpty()) {
                audioUrls.add(url)
            }
        }
        if (audioUrls.isEmpty()) {
            return
        }

        // playing stays true after stop() until a listener callback clears it, so the restart is
        // posted instead of run inline. Keeping it in pendingRunnable lets a newer request or
        // resetPlaybackState cancel it.
        if (playing) {
            val playRunnable = Runnable {
                pendingRunnable = null
                sentenceIndex = 0
                playStandardSentence()
            }
            pendingRunnable = playRunnable
            mediaPlayer.stop()
            view?.post(playRunnable)
        } else {
            sentenceIndex = 0
            playStandardSentence()
        }
    }

    private fun playStandardSentence() {
        // An index past the end plays nothing; onCompleted stops advancing before reaching it.
        if (sentenceIndex >= audioUrls.size) {
            return
        }
        // playMode is set only when a URL is handed to the player, so the listener attributes its
        // callbacks to standard audio. When offline, a toast is shown, the button is reset and the
        // rest of the list is not attempted.
        if (NetworkUtil.checkNetState(context)) {
            val url = audioUrls[sentenceIndex]
            playMode = STANDARD_PRONOUNCE_PLAY
            mediaPlayer.playUrl(url, playSpeed)
        } else {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
            updateStandardPlayButton(false)
        }
    }

    // ========== 我的跟读列表播放 ==========

    private fun playStudentAudioList() {
        // Same flow as the standard list but over each sentence's student recording, with a toast
        // when no sentence has one.
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return

        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }

        audioUrls.clear()
        val sentences = item.sentenceList ?: emptyList()
        for (vo in sentences) {
            val url = vo.stuAudioUrl
            if (!url.isNullOrEmpty()) {
                audioUrls.add(url)
            }
        }
        if (audioUrls.isEmpty()) {
            XToast.show(context, "播放地址为空", null)
            return
        }

        if (playing) {
            val playRunnable = Runnable {
                pendingRunnable = null
                sentenceIndex = 0
                playMyPronounceSentence()
            }
            pendingRunnable = playRunnable
            mediaPlayer.stop()
            view?.post(playRunnable)
        } else {
            sentenceIndex = 0
            playMyPronounceSentence()
        }
    }

    // ========== 单句播放 ==========

    private fun playCurrentStudentAudio() {
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return
        val idx = getReadSentenceActivity()?.getCurrentSentenceIndex() ?: 0

        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }

        audioUrls.clear()
        val sentences = item.sentenceList ?: emptyList()
        // Falls back to the previous sentence's recording when the current one has none. Example:
        // index 2 without a recording plays sentence 1's, and an index equal to the list size
        // plays the last sentence's. Index 0 without one has no previous sentence, so the toast
        // shows.
        var url = if (idx in 0..(sentences.size - 1)) sentences[idx].stuAudioUrl else null
        if (url.isNullOrEmpty()) {
            val prevIdx = idx - 1
            if (prevIdx in 0..(sentences.size - 1)) {
                url = sentences[prevIdx].stuAudioUrl
            }
        }
        if (!url.isNullOrEmpty()) {
            audioUrls.add(url)
        }

        if (audioUrls.isEmpty()) {
            XToast.show(context, "播放地址为空", null)
            return
        }

        if (playing) {
            val playRunnable = Runnable {
                pendingRunnable = null
                sentenceIndex = 0
                playMyPronounceSentence()
            }
            pendingRunnable = playRunnable
            mediaPlayer.stop()
            view?.post(playRunnable)
        } else {
            sentenceIndex = 0
            playMyPronounceSentence()
        }
    }

    private fun playMyPronounceSentence() {
        if (sentenceIndex >= audioUrls.size) {
            return
        }
        if (NetworkUtil.checkNetState(context)) {
            val url = audioUrls[sentenceIndex]
            playMode = MY_PRONOUNCE_PLAY
            // Student recordings always play at 1.0x regardless of playSpeed.
            mediaPlayer.playUrl(url, 1.0f)
        } else {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
            updateMyPronounceButton(false)
        }
    }

    // ========== 播放器回调 ==========

    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        // Every callback returns early once the fragment is detached, so no view or activity work
        // happens after removal.
        override fun onStarted() {
            if (!isAdded) {
                return
            }
            // Only listener callbacks change playing, so the flag reflects what the player
            // reported, not what was requested.
            playing = true
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(true)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(true)
            }
        }

        override fun onPrepared() {
        }

        override fun onPaused() {
            if (!isAdded) {
                return
            }
            playing = false
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }

        override fun onStopped() {
            if (!isAdded) {
                return
            }
            playing = false
            // Clears the list, index, auto-play flag and pending step, so a stop ends the whole
            // list and not just the current URL.
            resetPlaybackState()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }

        override fun onCompleted() {
            if (!isAdded) {
                return
            }
            playing = false
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                // Example with three URLs: finishing index 0 or 1 advances and posts the next
                // play. Finishing index 2 resets the button, clears the list and, for an auto-play
                // on the first page, tells the activity.
                if (audioUrls.isNotEmpty()) {
                    if (sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val v = view
                        // The posted step re-checks attachment and bounds, because a reset or a
                        // new request may have cleared audioUrls before it runs.
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playStandardSentence()
                            }
                        }
                        pendingRunnable = runnable
                        v?.post(runnable)
                    } else {
                        updateStandardPlayButton(false)
                        audioUrls.clear()
                        // Only the auto-play started by render reports completion, and only on
                        // position 0; manual plays set autoPlayPending to false.
                        if (autoPlayPending && position == 0) {
                            getReadSentenceActivity()?.onAutoPlayCompleted()
                        }
                    }
                } else {
                    updateStandardPlayButton(false)
                }
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                if (audioUrls.isNotEmpty()) {
                    if (sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val v = view
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playMyPronounceSentence()
                            }
                        }
                        pendingRunnable = runnable
                        v?.post(runnable)
                    } else {
                        updateMyPronounceButton(false)
                        audioUrls.clear()
                    }
                } else {
                    updateMyPronounceButton(false)
                }
            }
        }

        override fun onError() {
            if (!isAdded) {
                return
            }
            playing = false
            // A failed standard URL ends the whole list, while a failed student recording is
            // skipped and the next one is tried, as in onCompleted.
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                resetPlaybackState()
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                if (audioUrls.isNotEmpty() && sentenceIndex < audioUrls.size - 1) {
                    sentenceIndex++
                    val v = view
                    val runnable = Runnable {
                        pendingRunnable = null
                        if (isAdded && sentenceIndex < audioUrls.size) {
                            playMyPronounceSentence()
                        }
                    }
                    pendingRunnable = runnable
                    v?.post(runnable)
                } else {
                    resetPlaybackState()
                    updateMyPronounceButton(false)
                }
            }
        }

        override fun onMediaFormatError() {
            if (!isAdded) {
                return
            }
            playing = false
            // Handled the same way as onError: a standard failure ends the list, and a student
            // failure moves on to the next recording.
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                resetPlaybackState()
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                if (audioUrls.isNotEmpty() && sentenceIndex < audioUrls.size - 1) {
                    sentenceIndex++
                    val v = view
                    val runnable = Runnable {
                        pendingRunnable = null
                        if (isAdded && sentenceIndex < audioUrls.size) {
                            playMyPronounceSentence()
                        }
                    }
                    pendingRunnable = runnable
                    v?.post(runnable)
                } else {
                    resetPlaybackState()
                    updateMyPronounceButton(false)
                }
            }
        }

        override fun onSeekCompleted() {
        }
    }

    // ========== UI 更新方法 ==========

    /**
     * 更新翻译收起/展开按钮状态
     * 展开时: 图标 icon_beforeclass_eye_close, 文字"隐藏释义"
     * 收起时: 图标 icon_beforeclass_eye_open, 文字"显示释义"
     */
    private fun updateTranslationToggle() {
        val binding = _binding ?: return
        if (translationVisible) {
            binding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_beforeclass_eye_close, 0, 0, 0
            )
            binding.tvHideMeaning.text = "隐藏释义"
        } else {
            binding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_beforeclass_eye_open, 0, 0, 0
            )
            binding.tvHideMeaning.text = "显示释义"
        }
    }

    /**
     * 根据是否有跟读音频，更新 Activity 中"我的跟读"按钮状态
     */
    fun updateMyPronounceButton(isPlaying: Boolean = false) {
        // Checks whether any sentence has a student recording. If none does, the activity gets
        // false for both flags, whatever isPlaying says.
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return
        val sentences = item.sentenceList ?: emptyList()
        var hasStuAudioUrl = false
        for (vo in sentences) {
            if (!vo.stuAudioUrl.isNullOrEmpty()) {
                hasStuAudioUrl = true
                break
            }
        }
        if (hasStuAudioUrl) {
            getReadSentenceActivity()?.updateMyPronounceButton(isPlaying, true)
        } else {
            getReadSentenceActivity()?.updateMyPronounceButton(false, false)
        }
    }

    /**
     * 切换句子时，切换至句子单句模式
     */
    fun updateUIForNextSentence(sentenceIndex: Int) {
        val binding = _binding ?: return
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return

        // INVISIBLE rather than GONE keeps the list's space in the layout while the single
        // sentence shows. An out-of-range index leaves the previous text in place.
        binding.rvSentenceText.visibility = View.INVISIBLE
        binding.tvSentenceText.visibility = View.VISIBLE
        val sentences = item.sentenceList ?: emptyList()
        if (sentenceIndex in 0..(sentences.size - 1)) {
            val sentence = sentences[sentenceIndex].sentence
            binding.tvSentenceText.text = sentence ?: ""
        }
    }

    /**
     * 开始录音时，切换至句子单句模式
     */
    fun updateUIForRecording() {
        val binding = _binding ?: return
        val item = getReadSentenceActivity()?.getMemorizeItem(position) ?: return

        binding.rvSentenceText.visibility = View.INVISIBLE
        val idx = getReadSentenceActivity()?.getCurrentSentenceIndex() ?: 0
        val sentences = item.sentenceList ?: emptyList()
        // An out-of-range index falls back to the first sentence, and an empty list shows empty
        // text.
        val sentence = if (idx in 0..(sentences.size - 1)) {
            sentences[idx].sentence
        } else {
            sentences.getOrNull(0)?.sentence
        }
        binding.tvSentenceText.text = sentence ?: ""
        binding.tvSentenceText.visibility = View.VISIBLE
    }

    /**
     * 重置 UI 到初始状态：显示 RecyclerView（全文），隐藏 TextView（句子）
     * 翻译区域：按 Activity 中的设置
     */
    fun resetUIToInitialState() {
        val binding = _binding ?: return
        // Hiding tvSentenceText sends handleClickMyPronounce back to playing the full student
        // list.
        binding.rvSentenceText.visibility = View.VISIBLE
        binding.tvSentenceText.visibility = View.INVISIBLE

        translationVisible = getReadSentenceActivity()?.isTranslationVisibleSetting() ?: false
        applyTranslationVisibility(translationVisible)
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // The list state is cleared before stopping, so a completion or stop callback that follows
        // finds an empty list and does not advance.
        resetPlaybackState()
        if (playing) {
            mediaPlayer.stop()
            when (playMode) {
                STANDARD_PRONOUNCE_PLAY -> updateStandardPlayButton(false)
                MY_PRONOUNCE_PLAY -> updateMyPronounceButton(false)
            }
        }
    }

    /**
     * 更新标准发音按钮：播放中显示 SVGA 动画，否则显示普通按钮
     */
    private fun updateStandardPlayButton(isPlaying: Boolean) {
        val binding = _binding ?: return
        if (isPlaying) {
            binding.btnPlayStandard.visibility = View.GONE
            binding.svgaPlayStandard.visibility = View.VISIBLE
            // The animation starts on a later main-thread turn, after the view has been made
            // visible.
            binding.svgaPlayStandard.post { playStandardSvgaAnimation() }
        } else {
            binding.btnPlayStandard.visibility = View.VISIBLE
            binding.svgaPlayStandard.visibility = View.GONE
            stopStandardSvga()
        }
    }

    /**
     * 启动标准发音 SVGA 动画
     * 先检查缓存实体，有则直接播放；无则解析加载
     */
    private fun playStandardSvgaAnimation() {
        // Reuses the decoded entity when present. Otherwise one decode runs at a time, and
        // requests made while it runs return without starting anything.
        if (_binding == null) return
        if (!isAdded) {
            return
        }

        val cachedEntity = svgaVideoEntity
        if (cachedEntity != null) {
            startStandardSvga(cachedEntity)
            return
        }

        if (svgaLoading) {
            return
        }
        svgaLoading = true

        val ctx = context ?: return
        val parser = SVGAParser(ctx)
        parser.decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The entity is cached even if the fragment detached meanwhile; the animation
                // starts only if the view still exists.
                svgaLoading = false
                svgaVideoEntity = videoItem
                if (!isAdded || _binding == null) {
                    return
                }
                startStandardSvga(videoItem)
            }

            override fun onError() {
                // Clearing the flag lets the next play attempt decode again.
                svgaLoading = false
                Log.e("ReadSentenceFragmentHW", "加载标准发音SVGA动画失败: $svgaAssetPath")
            }
        })
    }

    /**
     * 实际启动 SVGA 动画（设置 drawable 并开始动画）
     */
    private fun startStandardSvga(videoItem: SVGAVideoEntity) {
        val binding = _binding ?: return
        if (!isAdded) return

        try {
            val drawable = SVGADrawable(videoItem)
            binding.svgaPlayStandard.setImageDrawable(drawable)
            // loops of 0 makes the animation repeat until stopAnimation is called, and
            // clearsAfterStop false keeps the last frame if it stops.
            binding.svgaPlayStandard.loops = 0
            binding.svgaPlayStandard.clearsAfterStop = false
            binding.svgaPlayStandard.startAnimation()
        } catch (e: Exception) {
            Log.e("ReadSentenceFragmentHW", "播放标准发音SVGA动画失败", e)
        }
    }

    /**
     * 停止标准发音 SVGA 动画
     */
    private fun stopStandardSvga() {
        val binding = _binding ?: return
        try {
            // Errors from the animation view are logged and swallowed, so resetting the button
            // never throws past this point.
            binding.svgaPlayStandard.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("ReadSentenceFragmentHW", "停止标准发音SVGA动画失败", e)
        }
    }

    private fun restartStandardPlayback() {
        // Used by auto-play; it relies on the caller having already set autoPlayPending and
        // playSpeed.
        playStandardAudioList()
    }

    // ========== 辅助方法 ==========

    private fun resetPlaybackState() {
        // Leaves playing and playMode alone, so the caller or a listener callback must reset the
        // buttons.
        audioUrls.clear()
        sentenceIndex = 0
        autoPlayPending = false
        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }
    }

    private fun getReadSentenceActivity(): ReadSentenceHWActivity? {
        // Returns null when the fragment is detached or hosted by another activity, and every
        // caller then treats the data as absent or recording as off.
        return activity as? ReadSentenceHWActivity
    }
}
