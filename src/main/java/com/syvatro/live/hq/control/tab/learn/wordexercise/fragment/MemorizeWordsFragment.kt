/*
 * Shows one word card in the memorize-words flow: the word, a current/total progress label, a
 * rounded cover image, an optional translation, and controls to play the standard pronunciation or
 * the student's own recording. Each time the view is created or resumed, the card fetches its item
 * from the host MemorizeWordsActivity by position, so it holds no copy of the data. One
 * MediaPlayerProxy plays both sources. pronounceMode records which source was started last, so
 * player callbacks update the matching button. Standard audio plays once and then repeats once
 * through a delayed pendingRunnable, which the stop paths cancel. While it plays, the static
 * button is swapped for an SVGA animation that is decoded once from assets and then cached.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.content.Context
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
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentMemorizeWordBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.MemorizeWordsActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.buildTranslation
import com.syvatro.live.util.TypeFaceHelper

/**
 * 背单词页的单词卡片 Fragment。
 *
 * 布局：hq_fragment_memorize_word.xml
 */
class MemorizeWordsFragment : Fragment(R.layout.hq_fragment_memorize_word) {

    companion object {
        private const val ARG_POSITION = "arg_position"
        private const val SVGA_ASSET_PATH = "anim/beforeclass_playing_answer.svga"

        /** 发音模式常量 */
        const val STANDARD_PRONOUNCE_PLAY = 0
        const val MY_PRONOUNCE_PLAY = 1

        /**
         * The position is stored in the arguments Bundle rather than a constructor parameter, so
         * it survives fragment re-creation; onCreate reads it back with a default of 0.
         */
        fun newInstance(position: Int): MemorizeWordsFragment {
            return MemorizeWordsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; every UI helper returns early when it
     * is null, so calls outside that window do nothing.
     */
    private var binding: HqFragmentMemorizeWordBinding? = null
    /**
     * Created anew in each onViewCreated and released in onDestroyView, so each view lifetime has
     * its own player.
     */
    private lateinit var mediaPlayer: MediaPlayerProxy

    /** 当前 Fragment 在列表中的位置 */
    private var position: Int = 0

    /** 播放状态 */
    private var isPlaying: Boolean = false

    /** 标准发音剩余播放次数（0 = 不重复，1 = 播一次 + 重复一次） */
    private var repeatRemaining: Int = 0

    /** 当前正在等待的延迟 Runnable，切换页面时需取消 */
    private var pendingRunnable: Runnable? = null

    /** 标准发音 SVGA 动画缓存 */
    private var svgaEntity: SVGAVideoEntity? = null

    /** 标准发音 SVGA 动画加载状态 */
    private var svgaLoading = false

    /** 当前播放的模式：0 = 标准发音, 1 = 我的发音 */
    private var pronounceMode: Int = -1

    /**
     * Each callback first checks isAdded, so a player event that arrives after detachment never
     * touches views or the activity.
     */
    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onPrepared() {}
        override fun onCompleted() {
            if (!isAdded) return
            isPlaying = false
            // Only standard audio schedules a repeat. With repeatRemaining = 1, the first
            // completion drops it to 0 and posts a replay after 300 ms. The replay's completion
            // then finds 0 and goes to the position-0 branch instead.
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
                if (repeatRemaining > 0) {
                    repeatRemaining--
                    pendingRunnable = Runnable {
                        pendingRunnable = null
                        // cancelPendingPlayback removes this runnable from the view queue, so a
                        // stop during the 300 ms gap skips the replay.
                        if (isAdded && repeatRemaining >= 0) playStandardAudioUrl()
                    }
                    view?.postDelayed(pendingRunnable!!, 300L)
                } else if (position == 0) {
                    (activity as? MemorizeWordsActivity)?.onAutoPlayCompleted()
                }
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        // Error, format-error and stop callbacks zero repeatRemaining so no further repeat is
        // scheduled; onPaused leaves it unchanged, and only onError shows a toast.
        override fun onError() {
            if (!isAdded) return
            isPlaying = false
            repeatRemaining = 0
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
            XToast.show(context, "播放错误", null)
        }
        override fun onMediaFormatError() {
            if (!isAdded) return
            isPlaying = false
            repeatRemaining = 0
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        override fun onPaused() {
            if (!isAdded) return
            isPlaying = false
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        // The only place isPlaying becomes true; every other callback and render branch relies on
        // this flag mirroring the player.
        override fun onStarted() {
            if (!isAdded) return
            isPlaying = true
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(true)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(true)
            }
        }
        override fun onSeekCompleted() {}
        override fun onStopped() {
            if (!isAdded) return
            isPlaying = false
            repeatRemaining = 0
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = requireArguments().getInt(ARG_POSITION, 0)
    }

    /**
     * binding must be set first because every later helper returns on a null binding. The player
     * must exist before refreshData, since render may start auto-play.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HqFragmentMemorizeWordBinding.bind(view)
        initMediaPlayer()
        applyChillTypeface()
        bindClickListeners()
        refreshData()
    }

    /**
     * Re-rendering on resume picks up changes the activity made while the card was off screen, and
     * may start auto-play again when this card is the current one.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Stops any audio and resets the matching button, then drops a queued repeat so nothing starts
     * playing after the card is paused.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            mediaPlayer.stop()
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        cancelPendingPlayback()
    }

    /**
     * stopStandardSvga returns early on a null binding, so it must run before binding is cleared.
     * Clearing svgaEntity makes the next view decode the animation again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingPlayback()
        mediaPlayer.release()
        stopStandardSvga()
        svgaEntity = null
        svgaLoading = false
        binding = null
    }

    /**
     * 应用 Chill 字体
     */
    private fun applyChillTypeface() {
        val binding = binding ?: return
        val typeface = TypeFaceHelper.getChillTypeface(binding.root.context)
        binding.tvProgress.setTypeface(typeface, Typeface.BOLD)
        binding.tvWord.setTypeface(typeface, Typeface.BOLD)
        binding.tvTranslation.typeface = typeface
        binding.tvHideMeaning.typeface = typeface
    }

    /**
     * All three handlers ignore taps while the host reports recording is in progress.
     */
    private fun bindClickListeners() {
        val binding = binding ?: return

        // 标准发音：播放按钮
        binding.btnPlayStandard.setOnClickListener {
            val hostActivity = activity as? MemorizeWordsActivity
            // 录音中禁用点击
            if (hostActivity?.isRecording() == true) return@setOnClickListener
            // The plain button always restarts standard audio from the beginning, whatever was
            // playing before.
            restartStandardAudio()
        }

        // SVGA 播放动画：点击切换播放
        binding.svgaPlayStandard.setOnClickListener {
            val hostActivity = activity as? MemorizeWordsActivity
            // 录音中禁用点击
            if (hostActivity?.isRecording() == true) return@setOnClickListener
            // The animation view acts as a toggle: tapping it while standard audio plays stops it,
            // and otherwise starts it.
            toggleStandardSvgaPlayback()
        }

        // 显示/隐藏释义
        binding.clHideMeaning.setOnClickListener {
            // 录音中禁用点击
            val hostActivity = activity as? MemorizeWordsActivity
            if (hostActivity?.isRecording() == true) return@setOnClickListener
            // Toggles based on the text view's current visibility, so the choice applies to this
            // card only; the next render resets it from the activity's setting.
            applyTranslationVisibility(binding.tvTranslation.visibility != View.VISIBLE)
        }
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayerProxy.newInstance().apply {
            setListener(playerListener)
        }
    }

    /**
     * 刷新 UI（从 Activity 获取当前数据）
     */
    private fun refreshData() {
        // Returns silently when the host is not a MemorizeWordsActivity or has no item at this
        // position.
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position) ?: return
        render(item)
    }

    /**
     * Public so the activity can push fresh data; it also triggers auto-play when the conditions
     * below hold.
     */
    fun render(item: WordsEnglishWordQuestion) {
        val binding = binding ?: return

        // 更新单词
        binding.tvWord.text = item.word

        // 更新进度（例如：1/26）
        val totalCount = (activity as? MemorizeWordsActivity)?.getTotalCount() ?: 0
        // Example: position 4 with 26 items gives "5/26". The first span colours indices 0 to 1
        // ("5") and the second colours "/26". Without the host activity the total falls back to 0,
        // giving "5/0".
        val currentNum = position + 1
        val progressText = "$currentNum/$totalCount"
        val spannable = SpannableString(progressText)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#A77B14")),
            0, currentNum.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFB300")),
            currentNum.toString().length, progressText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvProgress.text = spannable

        // 加载单词图片
        val radius = DisplayUtil.dp2px(requireContext(), 15f)
        Glide.with(this)
            .load(item.picUrl)
            .placeholder(R.drawable.icon_word_default)
            .error(R.drawable.icon_word_default)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .into(binding.ivWordCover)

        // 处理播放按钮和SVGA状态
        if (!item.audioUrl.isNullOrEmpty()) {
            // While standard audio plays, the SVGA view replaces the button. When the item has no
            // audioUrl, both are hidden, so standard audio cannot be started.
            if (isPlaying && pronounceMode == STANDARD_PRONOUNCE_PLAY) {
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

        // 更新释义显示
        val translationText = item.buildTranslation()
        val showTranslation = (activity as? MemorizeWordsActivity)?.isTranslationVisibleSetting() ?: false
        // An empty translation stays hidden whatever the setting. Otherwise visibility follows the
        // activity setting, which overrides any per-card toggle on every render.
        if (translationText.isEmpty()) {
            binding.tvTranslation.visibility = View.GONE
        } else {
            binding.tvTranslation.text = translationText
            binding.tvTranslation.visibility = if (showTranslation) View.VISIBLE else View.GONE
        }
        updateTranslationToggle()

        // 同步「我的发音」按钮状态
        updateMyPronounceButton()

        // 同步标准发音按钮状态
        updateStandardPlayButton(isPlaying && pronounceMode == STANDARD_PRONOUNCE_PLAY)

        // 同步 Activity 中「我的发音」按钮状态
        if (item.stuAudioUrl != null) {
            // The activity's button is enabled whenever stuAudioUrl is non-null, even if it is
            // empty. In that case playMyPronounce shows a toast instead of playing.
            val isPlayingMyPronounce = isPlaying && pronounceMode == MY_PRONOUNCE_PLAY
        (activity as? MemorizeWordsActivity)?.updateMyPronounceButton(isPlayingMyPronounce, true)
        } else {
            // 没有我的发音时禁用按钮
            (activity as? MemorizeWordsActivity)?.updateMyPronounceButton(false, false)
        }

        // 自动播放标准发音
        if (item.stuAudioUrl.isNullOrEmpty() && !item.audioUrl.isNullOrEmpty()) {
            // Auto-play runs only when the student has no recording, standard audio exists and the
            // activity reports this card as current. That keeps off-screen pages silent.
            val currentPosition = (activity as? MemorizeWordsActivity)?.currentPosition ?: -1
            if (position == currentPosition) {
                // Posting defers playback until the current view work has finished.
                binding.root.post {
                    autoPlayStandardAudio()
                }
            }
        }
    }

    /**
     * 自动播放标准发音；若正在播放，先停止再在下一帧开始播放
     */
    private fun autoPlayStandardAudio() {
        // The runnable sets repeatRemaining itself, after the stop, because onStopped zeros it. It
        // is kept in pendingRunnable so cancelPendingPlayback can remove it before it runs.
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position) ?: return
        if (item.audioUrl.isNullOrEmpty()) return
        cancelPendingPlayback()
        if (isPlaying) {
            val runnable = Runnable {
                pendingRunnable = null
                repeatRemaining = 1
                playStandardAudioUrl()
            }
            pendingRunnable = runnable
            mediaPlayer.stop()
            view?.post(runnable)
        } else {
            repeatRemaining = 1
            playStandardAudioUrl()
        }
    }

    /**
     * 重新播放标准发音（点击 btnPlayStandard）
     */
    private fun restartStandardAudio() {
        // Stops whichever source is playing and resets its button, then plays standard audio with
        // one repeat.
        if (isPlaying) {
            mediaPlayer.stop()
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
        cancelPendingPlayback()
        repeatRemaining = 1
        playStandardAudioUrl()
    }

    /**
     * 切换 SVGA 播放状态（点击 svgaPlayStandard）
     */
    private fun toggleStandardSvgaPlayback() {
        // When standard audio is playing, this stops it and drops any queued repeat. Otherwise it
        // stops the student recording if one is playing and starts standard audio with one repeat.
        if (isPlaying && pronounceMode == STANDARD_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateStandardPlayButton(false)
            cancelPendingPlayback()
        } else {
            if (isPlaying) {
                mediaPlayer.stop()
                if (pronounceMode == MY_PRONOUNCE_PLAY) {
                    updateMyPronounceButton(false)
                }
            }
            repeatRemaining = 1
            playStandardAudioUrl()
        }
    }

    /**
     * 更新释义显示状态
     */
    fun applyTranslationVisibility(show: Boolean) {
        // If the item cannot be found, the requested state is applied to the text view as it
        // stands. An item with an empty translation always stays hidden.
        val binding = binding ?: return
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position)
        if (item != null) {
            val text = item.buildTranslation()
            if (text.isNotEmpty()) {
                binding.tvTranslation.text = text
                binding.tvTranslation.visibility = if (show) View.VISIBLE else View.GONE
            } else {
                binding.tvTranslation.visibility = View.GONE
            }
        } else {
            binding.tvTranslation.visibility = if (show) View.VISIBLE else View.GONE
        }
        updateTranslationToggle()
    }

    /**
     * 更新释义切换按钮样式
     */
    private fun updateTranslationToggle() {
        val binding = binding ?: return
        // The icon and label follow the text view's actual visibility, not the requested state, so
        // they always match what is shown.
        val isShowing = binding.tvTranslation.visibility == View.VISIBLE
        if (isShowing) {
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
     * 处理「我的发音」按钮点击，播放或停止我的发音
     */
    fun handleClickMyPronounce() {
        // Toggles the student recording. Switching to it from standard audio stops that audio and
        // clears its pending repeat first.
        if (isPlaying && pronounceMode == MY_PRONOUNCE_PLAY) {
            mediaPlayer.stop()
            updateMyPronounceButton(false)
        } else {
            if (isPlaying && pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                mediaPlayer.stop()
                updateStandardPlayButton(false)
            }
            cancelPendingPlayback()
            playMyPronounce()
        }
    }

    /**
     * 停止播放（供 Activity 调用）
     */
    fun stopPlayback() {
        // Lets the activity silence this card. The pending repeat is cancelled even when nothing
        // is playing.
        cancelPendingPlayback()
        if (isPlaying) {
            mediaPlayer.stop()
            if (pronounceMode == STANDARD_PRONOUNCE_PLAY) {
                updateStandardPlayButton(false)
            } else if (pronounceMode == MY_PRONOUNCE_PLAY) {
                updateMyPronounceButton(false)
            }
        }
    }

    /**
     * 更新标准发音按钮状态
     */
    private fun updateStandardPlayButton(isPlaying: Boolean) {
        // The parameter shadows the isPlaying field; it describes the state to display, not the
        // player's state. The SVGA load is posted so it runs after the view becomes visible.
        val binding = binding ?: return
        if (isPlaying) {
            binding.btnPlayStandard.visibility = View.GONE
            binding.svgaPlayStandard.visibility = View.VISIBLE
            binding.svgaPlayStandard.post { loadStandardSvga() }
        } else {
            binding.btnPlayStandard.visibility = View.VISIBLE
            binding.svgaPlayStandard.visibility = View.GONE
            stopStandardSvga()
        }
    }

    /**
     * 更新"我的发音"按钮状态
     */
    fun updateMyPronounceButton(isPlaying: Boolean = false) {
        // The activity's button is enabled only when the current item has a non-null stuAudioUrl,
        // and it shows as playing only when the caller says so.
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position) ?: return
        if (item.stuAudioUrl != null) {
            (activity as? MemorizeWordsActivity)?.updateMyPronounceButton(isPlaying, true)
        } else {
            (activity as? MemorizeWordsActivity)?.updateMyPronounceButton(false, false)
        }
    }

    /**
     * 播放标准发音
     */
    private fun playStandardAudioUrl() {
        // With no network, a toast is shown and pronounceMode stays unchanged, so callbacks keep
        // routing to the previous source.
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position) ?: return
        if (!NetworkUtil.checkNetState(context)) {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
            return
        }
        val audioUrl = item.audioUrl
        if (audioUrl != null) {
            // pronounceMode is set before playUrl so that onStarted, which may follow, updates the
            // standard button.
            pronounceMode = STANDARD_PRONOUNCE_PLAY
            mediaPlayer.playUrl(audioUrl)
        }
    }

    /**
     * 播放我的发音
     */
    private fun playMyPronounce() {
        // pronounceMode switches only after the URL check passes; an empty URL leaves the current
        // mode and state alone.
        val item = (activity as? MemorizeWordsActivity)?.getMemorizeItem(position) ?: return
        val stuAudioUrl = item.stuAudioUrl
        if (stuAudioUrl.isNullOrEmpty()) {
            XToast.show(context, "播放地址为空", null)
            return
        }
        pronounceMode = MY_PRONOUNCE_PLAY
        mediaPlayer.playUrl(stuAudioUrl)
    }

    /**
     * 取消待执行的延迟播放
     */
    private fun cancelPendingPlayback() {
        // Zeroing repeatRemaining stops a later completion from scheduling a repeat, even when no
        // runnable is queued.
        repeatRemaining = 0
        pendingRunnable?.let {
            view?.removeCallbacks(it)
            pendingRunnable = null
        }
    }

    // ==================== 标准发音按钮 SVGA 动画 ====================

    /** 加载标准发音 SVGA 动画 */
    private fun loadStandardSvga() {
        // Reuses the cached entity when one exists. svgaLoading makes overlapping calls start only
        // one decode.
        if (binding == null || !isAdded) return
        val cached = svgaEntity
        if (cached != null) {
            playSvgaAnimation(cached)
            return
        }
        if (svgaLoading) return
        svgaLoading = true
        val ctx = context ?: return
        val parser = SVGAParser(ctx)
        parser.decodeFromAssets(SVGA_ASSET_PATH, object : SVGAParser.ParseCompletion {
            // The decoded entity is cached even if the fragment has detached, but it is played
            // only while the view still exists.
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaLoading = false
                svgaEntity = videoItem
                if (!isAdded || binding == null) return
                playSvgaAnimation(videoItem)
            }
            override fun onError() {
                svgaLoading = false
                Log.e("MemorizeWordsFragment", "加载标准发音SVGA动画失败: $SVGA_ASSET_PATH")
            }
        })
    }

    /** 播放标准发音 SVGA 动画 */
    private fun playSvgaAnimation(videoItem: SVGAVideoEntity) {
        // Failures are logged rather than thrown, so a bad animation leaves playback itself
        // unaffected.
        val binding = binding ?: return
        if (!isAdded) return
        try {
            val drawable = SVGADrawable(videoItem)
            binding.svgaPlayStandard.setImageDrawable(drawable)
            // With loops at 0, the animation repeats until stopStandardSvga stops it when playback
            // ends.
            binding.svgaPlayStandard.loops = 0
            binding.svgaPlayStandard.clearsAfterStop = false
            binding.svgaPlayStandard.startAnimation()
        } catch (e: Exception) {
            Log.e("MemorizeWordsFragment", "播放标准发音SVGA动画失败", e)
        }
    }

    /** 停止标准发音 SVGA 动画 */
    private fun stopStandardSvga() {
        val binding = binding ?: return
        try {
            // Passing true clears the drawn frame when the animation stops.
            binding.svgaPlayStandard.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("MemorizeWordsFragment", "停止标准发音SVGA动画失败", e)
        }
    }
}
