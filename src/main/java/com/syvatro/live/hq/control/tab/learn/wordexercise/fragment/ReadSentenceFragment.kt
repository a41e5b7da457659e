/*
 * Shows one sentence-pattern question, chosen by the position passed in its arguments, and plays
 * its audio through a single MediaPlayerProxy. Data comes from the host ReadSentenceActivity
 * through getMemorizeItem(position), and results go back to it: recording state, translation
 * setting, auto-play bookkeeping and the my-pronounce button. A play request fills audioUrls with
 * one URL per sentence and starts at sentenceIndex 0. The player listener then advances through
 * that queue, posting each next step as pendingRunnable, and keeps playing and playMode in step
 * with the buttons. onViewCreated must create the binding and player before anything plays, and
 * onPause and onDestroyView tear that state down again.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentReadSentenceBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.ReadSentenceActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentenceTextAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.firstAudioUrl
import com.syvatro.live.util.TypeFaceHelper

class ReadSentenceFragment : Fragment(R.layout.hq_fragment_read_sentence) {
    /**
     * Non-null only between onViewCreated and onDestroyView; every UI method returns early when it
     * is null, so host calls made after the view is gone do nothing.
     */
    private var binding: HqFragmentReadSentenceBinding? = null

    /**
     * Zero-based page index, read once in onCreate with a default of 0; it selects the item from
     * the host and, plus one, gives the progress numerator.
     */
    private var position = 0
    /**
     * Reloaded from the host setting in refreshData and resetUIToInitialState, and flipped locally
     * by the hide-meaning click.
     */
    private var translationVisible: Boolean = false

    private var adapter: ReadSentenceTextAdapter? = null

    /**
     * Assigned in createMediaPlayer from onViewCreated, so onPause, onDestroyView and the click
     * handlers depend on the view having been created first.
     */
    private lateinit var mediaPlayer: MediaPlayerProxy

    /**
     * Written only by listener callbacks (true in onStarted, false elsewhere), so it stays false
     * after playUrl until the player reports a start.
     */
    private var playing: Boolean = false
    /**
     * -1 until the first play, then set by playStandardSentence or playMySentence before playUrl;
     * nothing resets it, so after a stop it still holds the last mode.
     */
    private var playMode: Int = -1

    /**
     * Playback queue in sentence order with blank URLs skipped; for example, sentences with audio
     * a, empty, c give [a, c], so sentenceIndex 1 plays the third sentence.
     */
    private val audioUrls: MutableList<String> = mutableListOf()
    private var sentenceIndex: Int = 0
    /**
     * True only for the run that render starts automatically; reset by resetPlaybackState and the
     * manual play paths, and read when the last URL of a run finishes.
     */
    private var autoPlay: Boolean = false
    /**
     * The posted step that will start the next play, kept so a new request, a reset or a stop can
     * remove it with removeCallbacks before it runs.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Applies to standard audio only: 0.8 from the slow button, 1.0 everywhere else; recordings
     * always play at 1.0.
     */
    private var playSpeed: Float = 1.0f

    /**
     * Parsed animation is cached after the first decode and dropped in onDestroyView; loadingSvga
     * keeps a second decode from starting while one is running.
     */
    private var svgaEntity: SVGAVideoEntity? = null
    private var loadingSvga: Boolean = false

    private val svgaAssetPath: String = "anim/beforeclass_playing_answer.svga"

    /**
     * Each callback returns at once when the fragment is detached, then updates playing and uses
     * playMode to pick which button to refresh.
     */
    private val playerListener: MediaPlayerProxy.IMediaPlayerProxyListener =
        object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onPrepared() {}
            override fun onSeekCompleted() {}

            // Advances the queue. With three URLs, finishing index 0 moves to 1 and posts the next
            // play; finishing index 2 (size - 1) ends the run.
            override fun onCompleted() {
                if (!isAdded) return

                playing = false

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    if (audioUrls.isEmpty()) {
                        updateStandardPlayButton(false)
                    } else if (sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playStandardSentence()
                            }
                        }
                        pendingRunnable = runnable
                        view?.post(runnable)
                    } else {
                        updateStandardPlayButton(false)
                        // Clearing the queue at the end means a later completion sees an empty
                        // list and only resets the button.
                        audioUrls.clear()

                        // The host is told only when this run was the auto-play and the page is
                        // the first one.
                        if (autoPlay && position == 0) {
                            getHostActivity()?.onAutoPlayCompleted()
                        }
                    }
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    if (audioUrls.isEmpty()) {
                        updateMyPronounceButton(false)
                    } else if (sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playMySentence()
                            }
                        }
                        pendingRunnable = runnable
                        view?.post(runnable)
                    } else {
                        updateMyPronounceButton(false)
                        audioUrls.clear()
                    }
                }
            }

            // A standard-audio error abandons the whole run. A failing recording is skipped
            // instead: with three URLs, an error at index 0 posts index 1, and an error at the
            // last index resets everything.
            override fun onError() {
                if (!isAdded) return

                playing = false

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    resetPlaybackState()
                    updateStandardPlayButton(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    if (audioUrls.isNotEmpty() && sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playMySentence()
                            }
                        }
                        pendingRunnable = runnable
                        view?.post(runnable)
                    } else {
                        resetPlaybackState()
                        updateMyPronounceButton(false)
                    }
                }
            }

            // Handled exactly like onError.
            override fun onMediaFormatError() {
                if (!isAdded) return

                playing = false

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    resetPlaybackState()
                    updateStandardPlayButton(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    if (audioUrls.isNotEmpty() && sentenceIndex < audioUrls.size - 1) {
                        sentenceIndex++
                        val runnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && sentenceIndex < audioUrls.size) {
                                playMySentence()
                            }
                        }
                        pendingRunnable = runnable
                        view?.post(runnable)
                    } else {
                        resetPlaybackState()
                        updateMyPronounceButton(false)
                    }
                }
            }

            // Only the button changes here; the queue and index are kept.
            override fun onPaused() {
                if (!isAdded) return

                playing = false

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updateStandardPlayButton(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }

            override fun onStarted() {
                if (!isAdded) return

                playing = true

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updateStandardPlayButton(true)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(true)
                }
            }

            // Clears the queue, index, autoPlay and any pending step, so a run stopped midway does
            // not continue.
            override fun onStopped() {
                if (!isAdded) return

                playing = false
                resetPlaybackState()

                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updateStandardPlayButton(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
        }

    /**
     * Collects every sentence's stuAudioUrl, skipping blanks, and plays from index 0. A pending
     * step is removed first so an old continuation cannot run against the new queue. With no
     * recordings it shows a toast and returns.
     */
    private fun playAllMyPronounce() {
        val activity = getHostActivity()
        val item = activity?.getMemorizeItem(position)
        if (item != null) {
            pendingRunnable?.let { view?.removeCallbacks(it) }
            pendingRunnable = null

            audioUrls.clear()
            for (sentence in item.sentenceList) {
                val url = sentence.stuAudioUrl
                if (!url.isNullOrEmpty()) {
                    audioUrls.add(url)
                }
            }

            if (audioUrls.isEmpty()) {
                XToast.show(context, "播放地址为空", null)
                return
            }

            // While something is playing, the restart is stored as pendingRunnable, the player is
            // stopped, and the restart is posted; otherwise play begins at once.
            if (playing) {
                val runnable = Runnable {
                    pendingRunnable = null
                    sentenceIndex = 0
                    playMySentence()
                }
                pendingRunnable = runnable
                mediaPlayer.stop()
                view?.post(runnable)
            } else {
                sentenceIndex = 0
                playMySentence()
            }
        }
    }

    /**
     * Standard-audio twin of playAllMyPronounce using each sentence's audioUrl; an empty queue
     * returns without a toast. Speed comes from whatever playSpeed the caller set.
     */
    private fun playAllStandard() {
        val activity = getHostActivity()
        val item = activity?.getMemorizeItem(position)
        if (item != null) {
            pendingRunnable?.let { view?.removeCallbacks(it) }
            pendingRunnable = null

            audioUrls.clear()
            for (sentence in item.sentenceList) {
                val url = sentence.audioUrl
                if (!url.isNullOrEmpty()) {
                    audioUrls.add(url)
                }
            }

            if (audioUrls.isEmpty()) {
                return
            }

            if (playing) {
                // 如果正在播放，先停止，再通过 post 开始新播放
                val runnable = Runnable {
                    pendingRunnable = null
                    sentenceIndex = 0
                    playStandardSentence()
                }
                pendingRunnable = runnable
                mediaPlayer.stop()
                // 延迟开始
                view?.post(runnable)
            } else {
                // 立即开始播放
                sentenceIndex = 0
                playStandardSentence()
            }
        }
    }

    /**
     * Queues at most one recording: the host's current sentence, or the previous sentence when the
     * current one has none. Example: index 2 empty and index 1 recorded plays index 1. At index 0
     * the fallback is getOrNull(-1), which gives null, so the toast is shown.
     */
    private fun playCurrentSentenceMyPronounce() {
        val activity = getHostActivity()
        val item = activity?.getMemorizeItem(position)
        if (item != null) {
            val sentenceIdx = getHostActivity()?.getCurrentSentenceIndex() ?: 0
            pendingRunnable?.let { view?.removeCallbacks(it) }
            pendingRunnable = null

            audioUrls.clear()
            val currentSentence = item.sentenceList.getOrNull(sentenceIdx)
            val url = currentSentence?.stuAudioUrl
            if (!url.isNullOrEmpty()) {
                audioUrls.add(url)
            } else {
                val previousSentence = item.sentenceList.getOrNull(sentenceIdx - 1)
                val previousUrl = previousSentence?.stuAudioUrl
                if (!previousUrl.isNullOrEmpty()) {
                    audioUrls.add(previousUrl)
                }
            }

            if (audioUrls.isEmpty()) {
                XToast.show(context, "播放地址为空", null)
                return
            }

            if (playing) {
                val runnable = Runnable {
                    pendingRunnable = null
                    sentenceIndex = 0
                    playMySentence()
                }
                pendingRunnable = runnable
                mediaPlayer.stop()
                view?.post(runnable)
            } else {
                sentenceIndex = 0
                playMySentence()
            }
        }
    }

    /**
     * Plays audioUrls[sentenceIndex], and an index past the end returns quietly. With no network
     * it resets the button and leaves the queue as it is. playMode is set before playUrl so the
     * resulting callbacks take the standard branch.
     */
    private fun playStandardSentence() {
        if (sentenceIndex >= audioUrls.size) {
            return
        }

        if (!NetworkUtil.checkNetState(context)) {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
            updateStandardPlayButton(false)
            return
        }

        val url = audioUrls[sentenceIndex]
        playMode = STANDARD_PRONOUNCE_PLAY

        mediaPlayer.playUrl(url, playSpeed)
    }

    /**
     * Same steps for recordings, always at speed 1.0 and with the my-pronounce button reset when
     * there is no network.
     */
    private fun playMySentence() {
        if (sentenceIndex >= audioUrls.size) {
            return
        }

        if (!NetworkUtil.checkNetState(context)) {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
            updateMyPronounceButton(false)
            return
        }

        val url = audioUrls[sentenceIndex]
        playMode = MY_PRONOUNCE_PLAY

        mediaPlayer.playUrl(url, 1.0f)
    }

    /**
     * Both guards matter because this also runs from the asynchronous parse callback, which may
     * arrive after the view is gone.
     */
    private fun playStandardSvga(videoItem: SVGAVideoEntity) {
        val safeBinding = binding ?: return
        if (!isAdded) {
            return
        }

        try {
            val drawable = SVGADrawable(videoItem)
            safeBinding.svgaPlayStandard.setImageDrawable(drawable)
            // In this library loops 0 repeats until stopAnimation is called; clearsAfterStop false
            // keeps the frame unless the stop call asks to clear it.
            safeBinding.svgaPlayStandard.loops = 0
            safeBinding.svgaPlayStandard.clearsAfterStop = false
            safeBinding.svgaPlayStandard.startAnimation()
        } catch (e: Exception) {
            Log.e("ReadSentenceFragment", "播放标准发音SVGA动画失败", e)
        }
    }

    private fun stopStandardSvga() {
        val safeBinding = binding ?: return
        try {
            // Passing true clears the drawn frame; any exception is only logged.
            safeBinding.svgaPlayStandard.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("ReadSentenceFragment", "停止标准发音SVGA动画失败", e)
        }
    }

    private fun updateHideMeaningView() {
        val safeBinding = binding ?: return
        // Visible explanations show the closed-eye icon with the hide label; hidden ones show the
        // open eye with the show label.
        if (translationVisible) {
            safeBinding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_beforeclass_eye_close, 0, 0, 0)
            safeBinding.tvHideMeaning.text = "隐藏释义"
        } else {
            safeBinding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_beforeclass_eye_open, 0, 0, 0)
            safeBinding.tvHideMeaning.text = "显示释义"
        }
    }

    /**
     * 更新标准发音按钮状态（播放中显示SVGA动画，停止时显示静态图片）
     */
    private fun updateStandardPlayButton(isPlaying: Boolean) {
        // Posting the load onto the animation view delays it until after this visibility change.
        // This runs from onStarted and from every render, and loadStandardSvga reuses the cached
        // entity.
        val safeBinding = binding ?: return
        if (isPlaying) {
            safeBinding.btnPlayStandard.visibility = View.GONE
            safeBinding.svgaPlayStandard.visibility = View.VISIBLE
            safeBinding.svgaPlayStandard.post {
                loadStandardSvga()
            }
        } else {
            safeBinding.btnPlayStandard.visibility = View.VISIBLE
            safeBinding.svgaPlayStandard.visibility = View.GONE
            stopStandardSvga()
        }
    }

    /**
     * Applies the shared typeface to the four text views, with the progress text in bold.
     */
    private fun applyTypeface() {
        val safeBinding = binding ?: return
        val context = safeBinding.root.context
        val chillTypeface = TypeFaceHelper.getChillTypeface(context)
        safeBinding.tvProgress.setTypeface(chillTypeface, Typeface.BOLD)
        safeBinding.tvHideMeaning.setTypeface(chillTypeface)
        safeBinding.tvPlaySpeed.setTypeface(chillTypeface)
        safeBinding.tvSentenceText.setTypeface(chillTypeface)
    }

    /**
     * Entry point for the auto-play path; it uses the speed render set just before.
     */
    private fun startStandardPlayback() {
        playAllStandard()
    }

    /**
     * Clears the run state only; it neither stops the player nor changes playing or playMode, so
     * callers stop the player separately.
     */
    private fun resetPlaybackState() {
        audioUrls.clear()
        sentenceIndex = 0
        autoPlay = false
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
    }

    /**
     * Null when detached or hosted by another activity; every host call uses a safe call, so those
     * calls then do nothing.
     */
    private fun getHostActivity(): ReadSentenceActivity? = activity as? ReadSentenceActivity

    // 播放全部标准发音（慢速）
    private fun playAllStandardSlow() {
        if (playing) {
            mediaPlayer.stop()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        autoPlay = false
        playSpeed = 0.8f
        playAllStandard()
    }

    // 播放全部标准发音（正常速度）
    private fun playAllStandardNormal() {
        if (playing) {
            mediaPlayer.stop()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        autoPlay = false
        playSpeed = 1.0f
        playAllStandard()
    }

    // 切换标准发音播放状态
    private fun toggleStandardPlayback() {
        if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateStandardPlayButton(false)
            resetPlaybackState()
        } else {
            // 如果当前有其他播放在进行，先停止
            if (playing) {
                mediaPlayer.stop()
                if (playMode == MY_PRONOUNCE_PLAY) updateMyPronounceButton(false)
            }
            autoPlay = false
            playSpeed = 1.0f
            playAllStandard()
        }
    }

    /**
     * Every click handler returns at once while the host reports recording.
     */
    private fun bindClickListeners() {
        val safeBinding = binding ?: return

        safeBinding.btnPlayStandard.setOnClickListener {
            if (getHostActivity()?.isRecording() == true) return@setOnClickListener
            playAllStandardNormal()
        }

        safeBinding.svgaPlayStandard.setOnClickListener {
            if (getHostActivity()?.isRecording() == true) return@setOnClickListener
            // SVGA点击：播放中则停止，停止时则播放
            toggleStandardPlayback()
        }

        safeBinding.clHideMeaning.setOnClickListener {
            if (getHostActivity()?.isRecording() == true) return@setOnClickListener
            // Flips the local flag, tells the host, then applies it to the header and the list.
            translationVisible = !translationVisible
            getHostActivity()?.onTranslationVisibilityChange(translationVisible)
            applyTranslationVisibility(translationVisible)
            adapter?.setShowExplanation(translationVisible)
        }

        safeBinding.clPlaySpeed.setOnClickListener {
            if (getHostActivity()?.isRecording() == true) return@setOnClickListener
            playAllStandardSlow()
        }

        // Only swaps the pressed and normal icons; returning false leaves the event unconsumed so
        // the click listener still fires.
        safeBinding.clPlaySpeed.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    safeBinding.tvPlaySpeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_beforeclass_volume_play_act, 0, 0, 0)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    safeBinding.tvPlaySpeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_beforeclass_volume_play_nor, 0, 0, 0)
                }
            }
            false
        }
    }

    /**
     * The listener is attached at creation so callbacks from the very first play reach
     * playerListener.
     */
    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayerProxy.newInstance().apply {
            setListener(playerListener)
        }
    }

    private fun setupRecyclerView() {
        val safeBinding = binding ?: return
        adapter = ReadSentenceTextAdapter(requireContext())
        safeBinding.rvSentenceText.layoutManager = LinearLayoutManager(safeBinding.rvSentenceText.context, LinearLayoutManager.VERTICAL, false)
        safeBinding.rvSentenceText.adapter = adapter
    }

    /**
     * Reloads the translation setting, then renders if the host has an item; called from
     * onViewCreated and onResume.
     */
    private fun refreshData() {
        translationVisible = getHostActivity()?.isTranslationVisibleSetting() ?: false
        val item = getHostActivity()?.getMemorizeItem(position)
        if (item != null) {
            render(item)
        }
    }

    // 播放标准发音SVGA动画，未加载时先从 assets 解析
    private fun loadStandardSvga() {
        // Uses the cached entity when present; otherwise decodes once from assets, with
        // loadingSvga set first so taps during decoding do not start a second parse.
        if (binding == null) return
        if (!isAdded) return

        val entity = svgaEntity
        if (entity != null) {
            playStandardSvga(entity)
        } else if (!loadingSvga) {
            loadingSvga = true
            val context = context ?: return
            SVGAParser(context).decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
                // The result is cached even if the view is gone, but played only while attached
                // and bound.
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingSvga = false
                    svgaEntity = videoItem
                    if (isAdded && binding != null) {
                        playStandardSvga(videoItem)
                    }
                }

                override fun onError() {
                    loadingSvga = false
                    Log.e("ReadSentenceFragment", "加载标准发音SVGA动画失败: $svgaAssetPath")
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments are set; newInstance always supplies them.
        position = requireArguments().getInt(ARG_POSITION, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first because every helper returns while it is null, and the player is
        // created before refreshData because render may post an auto-play.
        binding = HqFragmentReadSentenceBinding.bind(view)
        createMediaPlayer()
        setupRecyclerView()
        applyTypeface()
        bindClickListeners()
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any playback and clears the queue, so nothing resumes on
        // return; onResume renders again instead.
        if (playing) {
            mediaPlayer.stop()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        resetPlaybackState()
    }

    /**
     * Cancels the pending step, releases the player and stops the animation before binding is
     * nulled, because stopStandardSvga needs the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetPlaybackState()
        mediaPlayer.release()
        stopStandardSvga()
        svgaEntity = null
        loadingSvga = false
        binding = null
    }

    /**
     * Fills the sentence list, progress text, cover image and play-button state, and may start
     * auto-play.
     */
    fun render(item: WordsSentencePatternQuestion) {
        val safeBinding = binding ?: return

        adapter?.setSentenceList(item.sentenceList)
        adapter?.setShowExplanation(translationVisible)

        val totalCount = getHostActivity()?.getTotalCount() ?: 0
        // Example: position 0 with total 5 gives "1/5"; the first color covers "1" (0 to 1) and
        // the second covers "/5".
        val current = (position + 1).toString()
        val firstPart = "$current/"
        val secondPart = totalCount.toString()
        val spannable = SpannableString(firstPart + secondPart)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#A77B14")),
            0,
            current.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFB300")),
            current.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        safeBinding.tvProgress.text = spannable
        // Cover is center-cropped with 15dp rounded corners; the default drawable shows while
        // loading and on failure.
        val radius = DisplayUtil.dp2px(requireContext(), 15f)
        Glide.with(this)
            .load(item.picUrl)
            .placeholder(R.drawable.icon_sentence_default)
            .error(R.drawable.icon_sentence_default)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .into(safeBinding.ivWordCover)
        val audioUrl = item.firstAudioUrl
        // With no first audio URL, both standard play controls are hidden.
        if (audioUrl.isNullOrEmpty()) {
            safeBinding.btnPlayStandard.visibility = View.GONE
            safeBinding.svgaPlayStandard.visibility = View.GONE
        } else {
            if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
                safeBinding.btnPlayStandard.visibility = View.GONE
                safeBinding.svgaPlayStandard.visibility = View.VISIBLE
            } else {
                safeBinding.btnPlayStandard.visibility = View.VISIBLE
                safeBinding.svgaPlayStandard.visibility = View.GONE
            }
        }

        // 释义显示/隐藏状态
        updateHideMeaningView()

        // 我的发音按钮状态
        updateMyPronounceButton(playing && playMode == MY_PRONOUNCE_PLAY)

        // 设置标准发音按钮状态
        if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
            updateStandardPlayButton(true)
        } else {
            updateStandardPlayButton(false)
        }

        // 自动播放逻辑
        val currentPosition = getHostActivity()?.getCurrentPosition() ?: -1
        // Auto-play only when this is the host's current page, it has sentences, it has not
        // auto-played before, no sentence has a recording, and avgScore is not above zero.
        val shouldAutoPlay = position == currentPosition &&
            item.sentenceList.isNotEmpty() &&
            getHostActivity()?.hasAutoPlayed(position) != true &&
            getHostActivity()?.areAllSentenceStuAudioUrlEmpty(position) == true &&
            item.avgScore <= 0

        if (shouldAutoPlay) {
            // Marked before posting, so a second render from onResume does not start another run.
            getHostActivity()?.markAutoPlayed(position)
            // 通过 post 延后开始播放
            safeBinding.root.post {
                // The posted block flags the run as auto-play at speed 1.0, then starts it.
                autoPlay = true
                playSpeed = 1.0f
                startStandardPlayback()
            }
        }
    }

    /**
     * Returns to the full list: single-sentence text goes INVISIBLE and the translation setting is
     * reloaded from the host.
     */
    fun resetUIToInitialState() {
        val safeBinding = binding ?: return
        safeBinding.rvSentenceText.visibility = View.VISIBLE
        safeBinding.tvSentenceText.visibility = View.INVISIBLE
        translationVisible = getHostActivity()?.isTranslationVisibleSetting() ?: false
        applyTranslationVisibility(translationVisible)
    }

    fun applyTranslationVisibility(isVisible: Boolean) {
        translationVisible = isVisible
        adapter?.setShowExplanation(isVisible)
        updateHideMeaningView()
    }

    /**
     * The queue is cleared before the stop; onStopped then resets it again.
     */
    fun stopPlayback() {
        resetPlaybackState()
        if (playing) {
            mediaPlayer.stop()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
    }

    /**
     * A second tap while recordings play stops them. Standard audio is stopped first, then the
     * tvSentenceText visibility picks single-sentence or all-sentence playback;
     * updateUIForNextSentence and updateUIForRecording make it VISIBLE, and resetUIToInitialState
     * hides it.
     */
    fun handleClickMyPronounce() {
        val safeBinding = binding ?: return
        if (playing && playMode == MY_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateMyPronounceButton(false)
            return
        }

        if (playing && playMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateStandardPlayButton(false)
        }

        // 单句文本显示时，播放当前句的发音；否则播放全部
        if (safeBinding.tvSentenceText.visibility == View.VISIBLE) {
            playCurrentSentenceMyPronounce()
        } else {
            playAllMyPronounce()
        }
    }

    /**
     * Passes isPlaying to the host when any sentence has a recording, and false, false when none
     * has; nothing is sent when the host has no item.
     */
    fun updateMyPronounceButton(isPlaying: Boolean = false) {
        val activity = getHostActivity()
        val item = activity?.getMemorizeItem(position)
        if (item != null) {
            val hasStuAudioUrl = item.sentenceList.any { !it.stuAudioUrl.isNullOrEmpty() }
            if (hasStuAudioUrl) {
                getHostActivity()?.updateMyPronounceButton(isPlaying, true)
            } else {
                getHostActivity()?.updateMyPronounceButton(false, false)
            }
        }
    }

    /**
     * Switches to the single-sentence view; the text changes only for a valid index, otherwise the
     * previous text stays.
     */
    fun updateUIForNextSentence(sentenceIndex: Int) {
        val safeBinding = binding ?: return
        val item = getHostActivity()?.getMemorizeItem(position)
        if (item != null) {
            safeBinding.rvSentenceText.visibility = View.INVISIBLE
            safeBinding.tvSentenceText.visibility = View.VISIBLE
            if (sentenceIndex in item.sentenceList.indices) {
                safeBinding.tvSentenceText.text = item.sentenceList[sentenceIndex].sentence ?: ""
            }
        }
    }

    fun updateUIForRecording() {
        val safeBinding = binding ?: return
        val item = getHostActivity()?.getMemorizeItem(position)
        if (item != null) {
            safeBinding.rvSentenceText.visibility = View.INVISIBLE
            // The index comes from the host; an out-of-range index falls back to the first
            // sentence, and an empty list gives an empty string.
            val index = getHostActivity()?.getCurrentSentenceIndex() ?: 0
            val sentence = if (index in item.sentenceList.indices) {
                item.sentenceList[index].sentence ?: ""
            } else {
                item.sentenceList.firstOrNull()?.sentence ?: ""
            }
            safeBinding.tvSentenceText.text = sentence
            safeBinding.tvSentenceText.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_POSITION = "arg_position"

        const val STANDARD_PRONOUNCE_PLAY = 0
        const val MY_PRONOUNCE_PLAY = 1

        /**
         * Stores the position in the arguments, where onCreate reads it back.
         */
        fun newInstance(position: Int): ReadSentenceFragment {
            return ReadSentenceFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }
}
