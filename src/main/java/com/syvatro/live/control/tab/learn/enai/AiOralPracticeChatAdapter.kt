/*
 * Shows an AI speaking-practice chat as a RecyclerView list with two row layouts, chosen by each
 * bean's type: AI rows and the user's own rows. On each bind, the row's flags decide which view
 * groups are visible. Flags cover whether the AI text has arrived, whether its audio is
 * synthesized, whether the content is expanded, whether audio is playing and whether sending
 * finished. Clicks go back to the hosting AiOralPracticeChatActivity, which does the playback and
 * expand work. While AI audio is still being generated, a ticker animates the row's label, and
 * that subscription is kept in the label's tag so a later bind can stop it.
 */
package com.syvatro.live.control.tab.learn.enai

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.gf.AiOralChatBean
import com.synolor.common.network.bean.gf.AiOralChatType
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemAiOralChatAiViewBinding
import com.syvatro.live.databinding.ItemOralChatMineViewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The adapter only reads mDataList. The context doubles as the host screen: binding and the
 * translate animation cast it to AiOralPracticeChatActivity, and GIF loading casts it to
 * FragmentActivity, so any other context throws ClassCastException.
 */
class AiOralPracticeChatAdapter(
        private val mContext: Context,
        private val mDataList: List<AiOralChatBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * AI_OPEN and AI types share the AI row layout, and every other type value falls through to
     * the user's own row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AiOralChatType.AI_OPEN.type, AiOralChatType.AI.type -> {
                val binding: ItemAiOralChatAiViewBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(mContext),
                        R.layout.item_ai_oral_chat_ai_view,
                        parent,
                        false
                )
                AiChatViewHolder(binding)
            }
            else -> {
                val binding: ItemOralChatMineViewBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(mContext),
                        R.layout.item_oral_chat_mine_view,
                        parent,
                        false
                )
                MineChatViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * The bean's raw type value is the view type, which is how onCreateViewHolder knows which
     * layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList[position].type
    }

    /**
     *  AI和用户都需要使用动画 使用播放动画前先进性判断数据是否为空
     *  ai 数据需要判断是否请求归来
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList[position]
        val activity: AiOralPracticeChatActivity = (mContext as AiOralPracticeChatActivity)
        when (holder) {
            is AiChatViewHolder -> {
                val binding = holder.binding
                // The formatted duration is followed by a double-prime sign, the seconds mark
                // shown after the audio length.
                binding.mTvDurations.text = "${CommonUtils.formatDuration(bean.audioSecond)}″"

                // The opening AI message is always shown as finished: no "generating" label, with
                // both the audio and message groups visible.
                if (bean.type == AiOralChatType.AI_OPEN.type) {
                    binding.mTvIsGenerateVoice.gone()
                    binding.mAudioCompleteGroup.visible()
                    binding.mMsgCompleteGroup.visible()
                    binding.mTvEnContent.text = bean.content
                } else {
                    binding.mTvIsGenerateVoice.visible()
                    binding.mTvEnContent.text = bean.content
                    // AI rows have three states. Before the AI text arrives, only the label with
                    // its ticker shows. With text but no audio, the message group shows and the
                    // ticker keeps running. Once audio is complete, the ticker is stopped and both
                    // groups show.
                    if (bean.isFromAiComplete) {
                        //是否语音合成完成
                        if (bean.isAiAudioUrlComplete) {
                            // Synthesis is finished, so the dot ticker held on this row's label
                            // is stopped before the label is hidden.
                            (binding.mTvIsGenerateVoice.tag as? Disposable)?.dispose()

                            binding.mTvIsGenerateVoice.gone()
                            binding.mAudioCompleteGroup.visible()
                            binding.mMsgCompleteGroup.visible()
                        } else {
                            binding.mTvIsGenerateVoice.visible()
                            binding.mAudioCompleteGroup.gone()
                            binding.mMsgCompleteGroup.visible()
                            startGenerateAnimation(holder.binding)
                        }
                    } else {
                        //语音合成 & 音频时长
                        binding.mTvIsGenerateVoice.visible()
                        binding.mAudioCompleteGroup.gone()
                        binding.mMsgCompleteGroup.gone()
                        startGenerateAnimation(holder.binding)
                    }
                }

                // This runs after the state branches and decides the English text's visibility on
                // its own. A collapsed row hides the text and divider even when the message group
                // is visible.
                if (bean.isExpandContent) {
                    binding.mIvTranslate.setImageResource(R.drawable.ai_oral_is_translate)
                    binding.mTvEnContent.visible()
                    binding.mViewDivider.visible()
                } else {
                    binding.mTvEnContent.gone()
                    binding.mViewDivider.gone()
                    binding.mIvTranslate.setImageResource(R.drawable.ai_oral_no_translate)
                }

                // While audio plays, animated GIFs replace the static play icon and avatar.
                // Binding again with isPlaying false swaps the static drawables back in.
                if (bean.isPlaying) {
                    GlideLoader.get(mContext as FragmentActivity)
                            .displayImage(mContext, R.drawable.ai_oral_play_sounds_purple_gif, binding.mIvPlaySounds, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
                    GlideLoader.get(mContext as FragmentActivity)
                            .displayImage(mContext, R.drawable.ai_oral_chat_ai_avatar_gif, binding.mIvAvatar, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
                } else {
                    binding.mIvPlaySounds.setImageResource(R.drawable.ai_oral_play_sounds_purple)
                    binding.mIvAvatar.setImageResource(R.drawable.ai_oral_chat_ai_avatar)
                }

                // The expand state does not change on click. It changes only when the scale
                // animation ends and calls back into the activity.
                binding.mIvTranslate.setOnClickListener { view ->
                    playClickAnimation(view, position)
                }
                binding.mIvPlaySounds.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        Log.e("aipractice", "mIvPlaySounds audioUrl: ${bean.audioUrl}")

                        // TextUtils.isEmpty is true for both null and "", so a row without an
                        // audio URL yet shows a "loading, please wait" toast instead of asking the
                        // activity to play.
                        if (TextUtils.isEmpty(bean.audioUrl)) {
                            XToast.show(mContext, "音频加载中，请稍后...", null)
                        } else {
                            activity.handleClickPlayAudio(position)
                        }
                    }
                })
            }
            is MineChatViewHolder -> {
                val binding = holder.binding
                binding.mTvDurations.text = "${CommonUtils.formatDuration(bean.audioSecond)}″"
                // The user's rows show a loading spinner until the bean reports that sending is
                // complete.
                if (bean.isSendComplete) {
                    binding.mivSendLoading.gone()
                } else {
                    binding.mivSendLoading.visible()
                }

                if (bean.isPlaying) {
                    GlideLoader.get(mContext as FragmentActivity)
                            .displayImage(mContext, R.drawable.ai_oral_play_sounds_yellow_gif, binding.mIvPlaySounds, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
                } else {
                    binding.mIvPlaySounds.setImageResource(R.drawable.ai_oral_play_sounds_yellow)
                }

                binding.mIvPlaySounds.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // This has the same guard as the AI row: playback is requested from the
                        // activity only once an audio URL is present.
                        if (TextUtils.isEmpty(bean.audioUrl)) {
                            XToast.show(mContext, "音频加载中，请稍后...", null)
                        } else {
                            activity.handleClickPlayAudio(position)
                        }
                    }
                })
            }
        }
    }

    /**
     * The icon pops in two phases played one after the other. It scales from 0 to 0.8 in 160 ms,
     * then from 0.8 to 1.0 in 320 ms, so the whole effect takes 480 ms.
     */
    private fun playClickAnimation(view: View, position: Int) {
        val parentAnimatorSet = AnimatorSet()
        val firstAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 0.8f)
        val firstAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 0.8f)
        val firstParentAnimatorSet = AnimatorSet()
        firstParentAnimatorSet.playTogether(firstAnimator1, firstAnimator2)
        firstParentAnimatorSet.duration = 160
        val secondAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f)
        val secondAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f)
        val secondParentAnimatorSet = AnimatorSet()
        secondParentAnimatorSet.playTogether(secondAnimator1, secondAnimator2)
        secondParentAnimatorSet.duration = 320
        parentAnimatorSet.playSequentially(firstParentAnimatorSet, secondParentAnimatorSet)
        parentAnimatorSet.start()

        // The listener is attached after start(), but the end callback comes about 480 ms later,
        // so it is still received.
        parentAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // This asks the activity to toggle the expanded content for the position captured when
            // the row was bound.
            override fun onAnimationEnd(animation: Animator) {
                (mContext as AiOralPracticeChatActivity).refreshExpandContent(position)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
    }

    /**
     * ai 消息语音生成中使用动画
     */
    private var generateDisposable: Disposable? = null

    /**
     * Disposing whatever ticker the label already holds keeps a recycled row from running two
     * tickers that write to one TextView. The interval fires at once and then every 500 ms. The
     * map step only advances the captured suffix through "", ".", "..", "" and so on.
     */
    private fun startGenerateAnimation(binding: ItemAiOralChatAiViewBinding) {
        var generateValue = ""
        (binding.mTvIsGenerateVoice.tag as? Disposable)?.dispose()
        generateDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .map {
                    // Trace: the first tick moves length 0 to ".", so the text ends in two dots.
                    // The next moves to "..", giving three dots. The third resets to "", giving
                    // one dot, and the cycle repeats.
                    when (generateValue.length) {
                        0 -> generateValue = "."
                        1 -> generateValue = ".."
                        else -> generateValue = ""
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Updates are observed on the main thread, so the TextView is only touched
                    // there.
                    binding.mTvIsGenerateVoice.text = "语音生成中.".plus(generateValue)
                }
        // Storing the subscription on the view ties it to the row rather than the bean, so
        // whichever bean is bound next can stop it.
        binding.mTvIsGenerateVoice.tag = generateDisposable
    }

    /**
     * Both holders only expose their binding; all state is applied in onBindViewHolder.
     */
    inner class AiChatViewHolder(val binding: ItemAiOralChatAiViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class MineChatViewHolder(val binding: ItemOralChatMineViewBinding) : RecyclerView.ViewHolder(binding.root)

}
