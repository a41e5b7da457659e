/*
 * Shows one word card from the host activity's list (word, progress, cover, translation) and plays
 * either the standard pronunciation or the student's recording through one MediaPlayerProxy. Item
 * data is fetched by position from the host through getMemorizeItem and pushed into the views by
 * render, which runs on view creation and on every resume. playMode records which audio was last
 * started; the player listener uses it with isPlaying to update either this page's button/SVGA
 * pair or the host's "my pronunciation" button. A standard play repeats once after 300 ms through
 * repeatCount and pendingRunnable, and cancelPendingPlay clears both.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentMemorizeWordHwBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.MemorizeWordsHWActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.buildTranslation
import com.syvatro.live.util.TypeFaceHelper

/**
 * 记忆生词单页 Fragment
 */
class MemorizeWordsFragmentHW : Fragment(R.layout.hq_fragment_memorize_word_hw) {

    /**
     * Non-null only between onViewCreated and onDestroyView; most methods return early when it is
     * null, so late player callbacks or posted runnables leave the views alone.
     */
    private var binding: HqFragmentMemorizeWordHwBinding? = null
    /**
     * Zero-based index into the host's list; shown as position + 1 in the progress text and
     * compared with the host's currentPosition for auto-play.
     */
    private var position: Int = 0
    /**
     * A new player is created in each onViewCreated and released in onDestroyView, so it must not
     * be touched before the view exists.
     */
    private lateinit var mediaPlayer: MediaPlayerProxy
    /**
     * Written only by the listener: true on onStarted, false on pause, completion, stop and either
     * error. It therefore stays false between a playUrl call and the player's onStarted.
     */
    private var isPlaying: Boolean = false
    /**
     * Set to 1 before a standard play; onCompleted decrements it and schedules one more play, so
     * an uninterrupted start plays the clip twice. cancelPendingPlay, onStopped and both error
     * callbacks reset it to 0.
     */
    private var repeatCount: Int = 0  // 剩余重复播放次数
    /**
     * Holds the single posted runnable, either a restart after stop or the delayed repeat, so
     * cancelPendingPlay can remove it from the view's queue.
     */
    private var pendingRunnable: Runnable? = null

    // SVGA 动画相关
    private var svgaVideoEntity: SVGAVideoEntity? = null
    /**
     * Prevents a second asset decode while one is in flight; the decoded result is cached in
     * svgaVideoEntity and reused.
     */
    private var isSvgaLoading = false
    private val svgaAssetPath = "anim/beforeclass_playing_answer.svga"
    //标准发音和我的发音播放相关
    private var playMode: Int = -1   // 播放模式：0标准发音，1我的发音

    /**
     * playMode starts at -1, which matches neither constant, so listener callbacks update no
     * button until one of the play paths has set it.
     */
    companion object {
        private const val ARG_POSITION = "arg_position"
        // 播放模式值
        const val STANDARD_PRONOUNCE_PLAY = 0
        const val MY_PRONOUNCE_PLAY = 1

        /**
         * onCreate reads the position with requireArguments, so instances must come from this
         * factory; the plain constructor leaves arguments null and onCreate throws.
         */
        fun newInstance(position: Int): MemorizeWordsFragmentHW {
            return MemorizeWordsFragmentHW().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = requireArguments().getInt(ARG_POSITION, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HqFragmentMemorizeWordHwBinding.bind(view)
        // The player must exist before refreshData, because render can post playStandardAudio for
        // the current page.
        initMediaPlayer()
        setupTypeface()
        setupClickListeners()
        // onResume also calls refreshData, so on first display render runs twice.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Buttons are reset here directly, based on which audio was playing.
        if (isPlaying) {
            mediaPlayer.stop()
            if (playMode ==  STANDARD_PRONOUNCE_PLAY) {
                updatePlayButtons(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        // Also zeroes repeatCount, so a repeat queued by onCompleted cannot start while the page
        // is paused.
        cancelPendingPlay()
    }

    override fun onResume() {
        super.onResume()
        // Re-renders so the page picks up the host's current settings and can auto-play again when
        // it is the current page.
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending runnables are removed while the view still exists; removeCallbacks needs the
        // view.
        cancelPendingPlay()
        mediaPlayer.release()
        // Must run before binding is cleared, since stopSvgaAnimation returns early without a
        // binding.
        stopSvgaAnimation()
        // Dropping the cache means the next view decodes the asset again.
        svgaVideoEntity = null
        isSvgaLoading = false
        binding = null
    }

    private fun setupTypeface() {
        val binding = binding ?: return
        val chillBold = TypeFaceHelper.getChillTypeface(binding.root.context)
        binding.tvProgress.setTypeface(chillBold, Typeface.BOLD)
        binding.tvWord.setTypeface(chillBold, Typeface.BOLD)
        binding.tvTranslation.typeface = chillBold
        binding.tvHideMeaning.typeface = chillBold
    }

    private fun initMediaPlayer() {
        // playerListener is a property initialized at construction, so it already exists when this
        // runs in onViewCreated.
        mediaPlayer = MediaPlayerProxy.newInstance().also { player ->
            player.setListener(playerListener)
        }
    }

    private fun setupClickListeners() {
        binding?.apply {
            btnPlayStandard.setOnClickListener {
                val host = MemorizeWordsFragmentHW@ getHostActivity()
                // All three handlers ignore taps while the host reports that it is recording.
                if (host?.isRecording() == true) {
                    return@setOnClickListener
                }
                // The static button always restarts from the beginning, whereas the SVGA view
                // shown during playback acts as a stop/start toggle.
                restartStandardPlay()
            }

            svgaPlayStandard.setOnClickListener {
                val host = MemorizeWordsFragmentHW@ getHostActivity()
                if (host?.isRecording() == true) {
                    return@setOnClickListener
                }
                toggleStandardPlay()
            }

            clHideMeaning.setOnClickListener {
                val host = MemorizeWordsFragmentHW@ getHostActivity()
                if (host?.isRecording() == true) {
                    return@setOnClickListener
                }
                val currentTranslationVisible = tvTranslation.visibility == View.VISIBLE
                // Flips the current visibility; applyTranslationVisibility also refreshes the
                // toggle's icon and label.
                applyTranslationVisibility(!currentTranslationVisible)
            }
        }
    }

    /**
     * 点击标准发音按钮时，停止当前播放并重新播放标准发音
     */
    private fun restartStandardPlay() {
        // Stops whichever audio is playing and resets the matching control before starting over.
        if (isPlaying) {
            mediaPlayer.stop()
            if (playMode ==  STANDARD_PRONOUNCE_PLAY) {
                updatePlayButtons(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        cancelPendingPlay()
        // cancelPendingPlay has just set repeatCount to 0, so it is raised to 1 afterwards to give
        // the new play its repeat.
        repeatCount = 1
        playStandardAudioUrl()
    }

    /**
     * 切换标准发音播放：正在播放则停止，否则开始播放
     */
    private fun toggleStandardPlay() {
        // Tapping while the standard audio plays stops it and drops any queued repeat.
        if (isPlaying && playMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updatePlayButtons(false)
            cancelPendingPlay()
        } else {
            // If the student's recording is playing, it is stopped and the host's button is reset
            // before the standard play starts.
            if (isPlaying) {
                mediaPlayer.stop()
                if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
            repeatCount = 1
            playStandardAudioUrl()
        }
    }

    /**
     * 刷新数据（onViewCreated 和 onResume 时调用）
     */
    private fun refreshData() {
        // Nothing is rendered when the host is missing or returns no item for this position.
        getHostActivity()?.getMemorizeItem(position)?.let { item ->
            render(item)
        }
    }

    fun render(item: AfterClassEnglishWordAnswerVo) {
        binding?.apply {
            tvWord.text = item.word

            // Without a host the total is 0, giving text such as "3/0".
            val total = getHostActivity()?.getTotalCount() ?: 0
            val current = position + 1
            val progressText = "$current/$total"
            val spannable = SpannableString(progressText)

            // Example: position 2 with total 10 gives "3/10"; the first span colors "3" (0..1) and
            // the second colors "/10" (1..4).
            val currentStr = current.toString()
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#A77B14")),
                0, currentStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFB300")),
                currentStr.length, progressText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvProgress.text = spannable

            // 15 dp is converted to pixels; CenterCrop runs before RoundedCorners so the corners
            // are cut on the cropped image. The default icon is used both while loading and on
            // failure.
            val radius = DisplayUtil.dp2px(requireContext(), 15f)
            Glide.with(this@MemorizeWordsFragmentHW)
                .load(item.picUrl)
                .placeholder(R.drawable.icon_word_default)
                .error(R.drawable.icon_word_default)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                .into(ivWordCover)

            // 控制标准发音播放按钮/动画显示
            val standardAudioUrl = item.audioUrl
            // Without a standard audio URL both standard controls are hidden; otherwise the SVGA
            // shows only while standard audio is playing.
            if (!standardAudioUrl.isNullOrEmpty()) {
                //正在播放标准发音,展示动画照片
                if (isPlaying && playMode == STANDARD_PRONOUNCE_PLAY) {
                    btnPlayStandard.visibility = View.GONE
                    svgaPlayStandard.visibility = View.VISIBLE
                } else {
                    btnPlayStandard.visibility = View.VISIBLE
                    svgaPlayStandard.visibility = View.GONE
                }
            } else {
                btnPlayStandard.visibility = View.GONE
                svgaPlayStandard.visibility = View.GONE
            }

            // 根据宿主的释义显示设置决定释义的显隐
            val translationText = item.buildTranslation()
            // The host's setting decides visibility, but an empty translation is always hidden.
            val showTranslation = getHostActivity()?.isTranslationVisibleSetting() ?: false
            if (translationText.isEmpty()) {
                tvTranslation.visibility = View.GONE
            } else {
                tvTranslation.text = translationText
                tvTranslation.visibility = if (showTranslation) View.VISIBLE else View.GONE
            }
            updateHideMeaningButton()
            updateMyPronounceButton()

            //正在播放标准发音则显示动画，否则显示按钮
            if (isPlaying && playMode == STANDARD_PRONOUNCE_PLAY) {
                updatePlayButtons(true)
            } else {
                updatePlayButtons(false)
            }
            //更新我的发音按钮状态
            if (item.stuAudioUrl != null) {
                val myProIsPlaying = (isPlaying&&playMode==MY_PRONOUNCE_PLAY)
                getHostActivity()?.updateMyPronounceButton(myProIsPlaying,true)
            }else{
                getHostActivity()?.updateMyPronounceButton(false,false)
            }
            // 当前页没有我的发音时，自动播放标准发音
            val audioUrl = item.stuAudioUrl
            // Auto-play needs no student recording, a standard URL, and this page being the host's
            // current page. The host default of -1 never matches a position. Posting to the root
            // view defers the play to a later message on the main thread.
            if (audioUrl.isNullOrEmpty() && !item.audioUrl.isNullOrEmpty()) {
                val currentPosition = getHostActivity()?.currentPosition ?: -1
                if (position == currentPosition) {
                    root.post {
                        MemorizeWordsFragmentHW@ playStandardAudio()
                    }
                }
            }
        }
    }

    /**
     * 更新播放按钮状态：播放时按钮隐藏动画显示，否则按钮显示动画隐藏
     */
    private fun updatePlayButtons(isShowSvg: Boolean) {
        // true swaps to the SVGA view and starts the animation in a post to that view, after it
        // has been made visible; false swaps back and stops the animation.
        val binding = binding ?: return
        if (isShowSvg) {
            binding.btnPlayStandard.visibility = View.GONE
            binding.svgaPlayStandard.visibility = View.VISIBLE
            binding.svgaPlayStandard.post {
                loadStandardSvga()
            }
        } else {
            binding.btnPlayStandard.visibility = View.VISIBLE
            binding.svgaPlayStandard.visibility = View.GONE
            stopSvgaAnimation()
        }
    }

    /**
     * 应用释义显隐（基于显示/隐藏释义按钮状态）
     */
    fun applyTranslationVisibility(isVisible: Boolean) {
        // If the host gives no item, the requested visibility is applied without changing the
        // text.
        val binding = binding ?: return
        val item = getHostActivity()?.getMemorizeItem(position)
        if (item != null) {
            val translationText = item.buildTranslation()
            if (translationText.isNotEmpty()) {
                binding.tvTranslation.text = translationText
                binding.tvTranslation.visibility = if (isVisible) View.VISIBLE else View.GONE
            } else {
                binding.tvTranslation.visibility = View.GONE
            }
        } else {
            binding.tvTranslation.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        updateHideMeaningButton()
    }

    /**
     * 更新显示/隐藏释义按钮图标和文字
     */
    private fun updateHideMeaningButton() {
        val binding = binding ?: return
        // The label follows the actual visibility of tvTranslation, so call this after changing
        // that visibility.
        if (binding.tvTranslation.visibility == View.VISIBLE) {
            binding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_beforeclass_eye_close,
                0, 0, 0
            )
            binding.tvHideMeaning.text = "隐藏释义"
        } else {
            binding.tvHideMeaning.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_beforeclass_eye_open,
                0, 0, 0
            )
            binding.tvHideMeaning.text = "显示释义"
        }
    }

    /**
     * 播放学生录音
     */
    private fun playStudentAudio() {
        val item = getHostActivity()?.getMemorizeItem(position) ?: return

        val stuAudioUrl = item.stuAudioUrl
        // Null and empty strings are rejected here, so neither is passed on to the player.
        if (stuAudioUrl.isNullOrEmpty()) {
            XToast.show(context, "播放地址为空", null)
            return
        } else {
            // playMode is set before playUrl so that this playback's listener callbacks update the
            // host's button.
            playMode = MY_PRONOUNCE_PLAY
            mediaPlayer.playUrl(stuAudioUrl)
        }
    }

    /**
     * 播放标准音频（带1次重复）
     * 重新播放流程：先停止当前播放，等待后再播放
     */
    private fun playStandardAudio() {
        // Returns without doing anything when there is no item or no standard URL.
        val item = getHostActivity()?.getMemorizeItem(position) ?: return
        val audioUrl = item.audioUrl
        if (audioUrl.isNullOrEmpty()) return

        // Drops any earlier restart or repeat so that only one runnable is queued.
        cancelPendingPlay()

        if (isPlaying) {
            // 停止当前播放后，投递到视图消息队列中再播放
            pendingRunnable = Runnable {
                pendingRunnable = null
                repeatCount = 1
                playStandardAudioUrl()
            }
            mediaPlayer.stop()
            // With a null view the runnable stays stored but never runs, until cancelPendingPlay
            // clears it.
            view?.post(pendingRunnable!!)
        } else {
            repeatCount = 1
            playStandardAudioUrl()
        }
    }

    /**
     * 取消待执行的播放任务
     */
    private fun cancelPendingPlay() {
        // Removal works only while the view exists; otherwise only the reference is dropped.
        repeatCount = 0
        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }
    }

    /**
     * 获取宿主 Activity（类型安全）
     */
    private fun getHostActivity(): MemorizeWordsHWActivity? {
        // Null when the fragment is detached or hosted by another activity type; every caller
        // handles null.
        return activity as? MemorizeWordsHWActivity
    }

    /**
     * 播放标准音频URL
     */
    private fun playStandardAudioUrl() {
        val item = getHostActivity()?.getMemorizeItem(position) ?: return

        // When offline, a toast is shown and playMode keeps its previous value.
        if (NetworkUtil.checkNetState(context)) {
            // A null URL is skipped silently; an empty string is passed to the player.
            item.audioUrl?.let { audioUrl ->
                playMode = STANDARD_PRONOUNCE_PLAY
                mediaPlayer.playUrl(audioUrl)
            }
        } else {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
        }
    }

    /**
     * 播放器状态监听器
     */
    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        // Each callback checks isAdded because the player can report after the fragment has left
        // its activity.
        override fun onStarted() {
            if (isAdded) {
                isPlaying = true
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(true)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(true)
                }
            }
        }

        override fun onPrepared() {
        }

        override fun onPaused() {
            if (isAdded) {
                isPlaying = false
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
        }

        // Trace: repeatCount 1 becomes 0 and a replay is posted after 300 ms; on the second
        // completion it is 0, so for page 0 the host is told that auto-play finished.
        override fun onCompleted() {
            if (isAdded) {
                isPlaying = false
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(false)
                    // 检查是否需要重复播放
                    if (repeatCount > 0) {
                        repeatCount--
                        // 延迟 300ms 再开始重复播放
                        pendingRunnable = Runnable {
                            pendingRunnable = null
                            if (isAdded && repeatCount >= 0) {
                                playStandardAudioUrl()
                            }
                        }
                        view?.postDelayed(pendingRunnable!!, 300)
                    } else if (position == 0) {
                        // 播放完成后，如果是第一页，回调给主界面
                        getHostActivity()?.onAutoPlayCompleted()
                    }
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
        }

        override fun onStopped() {
            if (isAdded) {
                isPlaying = false
                // Clearing repeatCount keeps a stopped clip from being replayed.
                repeatCount = 0
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
        }

        override fun onSeekCompleted() {

        }

        // Unlike onMediaFormatError, a playback error also shows a toast.
        override fun onError() {
            if (isAdded) {
                isPlaying = false
                repeatCount = 0
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
                XToast.show(context, "播放错误", null)
            }
        }

        override fun onMediaFormatError() {
            if (isAdded) {
                isPlaying = false
                repeatCount = 0
                if (playMode == STANDARD_PRONOUNCE_PLAY) {
                    updatePlayButtons(false)
                } else if (playMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
        }
    }


    /**
     * Sends the host either present-with-state or hidden-and-not-playing, based on whether
     * stuAudioUrl is non-null. When the host has no item, nothing is sent.
     */
    fun updateMyPronounceButton(isPlaying: Boolean = false) {
        val item = getHostActivity()?.getMemorizeItem(position) ?: return
        if (item.stuAudioUrl != null && getHostActivity() != null) {
            getHostActivity()?.updateMyPronounceButton(isPlaying, true)
        } else {
            getHostActivity()?.updateMyPronounceButton(false, false)
        }
    }

    /**
     * 点击父Activity中的"我的发音"按钮时调用
     */
    fun handleClickMyPronounce() {
        // The host's button toggles: it stops the recording if it is playing; otherwise it clears
        // queued standard plays, stops standard audio and plays the recording.
        val currentlyPlayingMyPronounce = isPlaying && playMode == MY_PRONOUNCE_PLAY
        if (currentlyPlayingMyPronounce) {
            mediaPlayer.stop()
            updateMyPronounceButton(false)
        } else {
            cancelPendingPlay()
            // 如果当前正在播放标准发音，先停止
            if (isPlaying && playMode == STANDARD_PRONOUNCE_PLAY) {
                mediaPlayer.stop()
                updatePlayButtons(false)
            }
            playStudentAudio()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Public entry point that clears queued plays and stops the current audio, resetting the
        // matching control.
        cancelPendingPlay()
        if (isPlaying) {
            mediaPlayer.stop()
            if (playMode == STANDARD_PRONOUNCE_PLAY) {
                updatePlayButtons(false)
            } else if (playMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
    }

    /**
     * 加载标准发音的 SVGA 动画
     */
    private fun loadStandardSvga() {
        if (binding == null) return
        if (!isAdded) return

        // A cached entity is replayed at once; otherwise the asset is decoded once and later calls
        // wait for that result.
        if (svgaVideoEntity != null) {
            playSvgaAnimation(svgaVideoEntity!!)
            return
        }

        if (isSvgaLoading) return

        isSvgaLoading = true
        val parser = SVGAParser(context ?: return)
        parser.decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                isSvgaLoading = false
                svgaVideoEntity = videoItem
                // The decode can finish after the view is destroyed, so the result is cached but
                // played only while the fragment is added and bound.
                if (isAdded && binding != null) {
                    playSvgaAnimation(videoItem)
                }
            }

            override fun onError() {
                isSvgaLoading = false
                Log.e("MemorizeWordsFragmentHW", "加载标准发音SVGA动画失败: $svgaAssetPath")
            }
        })
    }

    private fun playSvgaAnimation(videoItem: SVGAVideoEntity) {
        val binding = binding ?: return
        if (!isAdded) return

        try {
            val drawable = SVGADrawable(videoItem)
            binding.svgaPlayStandard.setImageDrawable(drawable)
            // Loops 0 repeats the animation until stopAnimation is called; with clearsAfterStop
            // false the last frame stays drawn after it stops.
            binding.svgaPlayStandard.loops = 0
            binding.svgaPlayStandard.clearsAfterStop = false
            binding.svgaPlayStandard.startAnimation()
        } catch (e: Exception) {
            Log.e("MemorizeWordsFragmentHW", "播放标准发音SVGA动画失败", e)
        }
    }

    private fun stopSvgaAnimation() {
        val binding = binding ?: return
        try {
            // Passing true clears the drawn frame as well as stopping the animation.
            binding.svgaPlayStandard.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("MemorizeWordsFragmentHW", "停止标准发音SVGA动画失败", e)
        }
    }
}
