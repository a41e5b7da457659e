/*
 * A RecyclerView adapter lists voice recordings and lets one row play at a time. playingPos marks
 * the playing row, or -1 when no row plays. A tap on a row updates each row's data, fires onPlay
 * or onStop on the listener, and triggers a rebind. The host then drives playback time through
 * updatePlayingProgress and ends playback through updatePlayingStatus. The nested data class's
 * companion builds rows from KHLXVoiceBO data.
 */
package com.syvatro.live.control.curriculum.ten.khlx.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXVoiceBO
import com.synolor.common.util.KLog
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_khlx_item_result_record.view.*
import kotlin.jvm.JvmStatic

class KHLXResultRecordAdapter(resultRecordList: ArrayList<KHLXResultRecordVO>,
                              private var mRecordItemListener: OnItemClickListener?) : BaseRecyclerAdapter<KHLXResultRecordAdapter.ViewHolder, KHLXResultRecordAdapter.KHLXResultRecordVO>(resultRecordList) {
    /**
     * Index of the playing row, or -1 when none; only this adapter changes it, through taps and
     * updatePlayingStatus.
     */
    var playingPos = -1
        private set

    override fun getItemCount(): Int {
        return mData.size;
    }

    fun isRecordPlaying(): Boolean {
        return playingPos != -1
    }

    fun setRecordItemListener(recordItemListener: OnItemClickListener) {
        mRecordItemListener = recordItemListener
    }

    /**
     * Advances the playing row by one unit, capped at duration. For example, with duration 5 and
     * progress 5 the value stays 5, but the row is still redrawn. Does nothing when no row plays
     * or the index is past the end of mData.
     */
    fun updatePlayingProgress() {
        if (playingPos < 0 || mData.size <= playingPos) {
            return;
        }
        val vo = mData.get(playingPos)
        if (vo.currentProgress < vo.duration) {
            vo.currentProgress++
        }
        notifyItemChanged(playingPos)
    }

    /**
     * Rendering needs both playingPos to match and isPlaying to be set. Because playingPos is
     * reset to -1 here, the row redraws in its idle state whatever value is passed.
     */
    fun updatePlayingStatus(isPlaying: Boolean) {
        if (playingPos < 0 || mData.size <= playingPos) {
            return;
        }
        val vo = mData.get(playingPos)
        vo.isPlaying = isPlaying
        // Progress is cleared so that the next play of this row starts from zero.
        vo.currentProgress = 0
        notifyItemChanged(playingPos)
        playingPos = -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ten_khlx_item_result_record, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Stored at bind time so the click listener knows which data row it acts on.
         */
        var boundPosition: Int = 0

        fun setContent(position: Int) {
            boundPosition = position
            val vo = mData.get(position)

            updateTopMargin()
            // 设置红点显示
            if (vo.isReaded) {
                itemView.mRedPointIv.gone()
            } else {
                itemView.mRedPointIv.visible()
            }
            itemView.setOnClickListener(clickListener)
            //设置录音时长信息显示
            if (playingPos == boundPosition && vo.isPlaying) {
                itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(vo.currentProgress)
                itemView.mTipsTv.text = "正在播放录音"
                startStatusAnim()
            } else {
                itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(vo.duration)
                itemView.mTipsTv.text = "点击播放录音"
                showStatusIcon()
            }
        }

        /**
         * A tap on a row that is not playing stops any other row and starts this one. A tap on the
         * playing row stops it. In both cases the row is rebound afterwards.
         */
        private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (v == null) {
                    return
                }

                if (v == itemView) {
                    if (playingPos != boundPosition) {
                        // Clears the previous row's state so that only one row ever shows as
                        // playing.
                        if (playingPos != -1) {
                            mData.get(playingPos).isPlaying = false
                            mData.get(playingPos).currentProgress = 0
                            notifyItemChanged(playingPos)
                        }
                        mData.get(boundPosition).isPlaying = true
                        // Starting playback marks the row as read, so its red dot hides on the
                        // rebind below.
                        mData.get(boundPosition).isReaded = true
                        playingPos = boundPosition

                        // The listener is called after the data changes but before
                        // notifyItemChanged runs.
                        mRecordItemListener?.onPlay(boundPosition)
                    } else {
                        mData.get(boundPosition).isPlaying = false
                        mData.get(boundPosition).currentProgress = 0
                        playingPos = -1;

                        mRecordItemListener?.onStop(boundPosition)
                    }
                    notifyItemChanged(boundPosition)
                }

            }
        }

        /**
         * The first row gets a 4dp spacer and every other row gets 16dp. The value is set on each
         * bind because views are recycled across positions.
         */
        fun updateTopMargin() {
            val layoutParams = itemView.mTopMarginView.layoutParams
            if (boundPosition == 0) {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 4f)
            } else {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 16f)
            }
            itemView.mTopMarginView.layoutParams = layoutParams
        }


        fun startStatusAnim() {
            // Each progress tick rebinds the row; this guard keeps the animation from restarting
            // from its first frame on every tick.
            if (itemView.mStatusAnimView.isVisible) {
                return
            }

            itemView.mStatusAnimView.playAnimation()
            itemView.mStatusAnimView.visible()
            itemView.mStatusIv.gone()
        }

        fun showStatusIcon() {
            itemView.mStatusAnimView.cancelAnimation()
            itemView.mStatusIv.visible()
            itemView.mStatusAnimView.gone()
        }

    }

    data class KHLXResultRecordVO(
            val url: String,
            var isReaded: Boolean,
            val duration: Long,
            @RawRes val animResId: Int,
            var currentProgress: Long = 0,
            var isPlaying: Boolean = false) {
        companion object {
            @JvmStatic
            fun create(voiceBO: KHLXVoiceBO?, needRedPoint: Boolean): KHLXResultRecordVO {
                return if (voiceBO != null) {
                    KHLXResultRecordVO(
                            voiceBO.voiceUrl,
                            !needRedPoint || (voiceBO.readStatus==1),
                            voiceBO.voiceTime.toLong(),
                            R.raw.lottie_ten_khlx_submit_record_playing)
                } else {
                    KLog.w(null, "精品课堂-课后练习-录音数据为空")
                    KHLXResultRecordVO(
                            "",
                            true,
                            0,
                            R.raw.lottie_ten_khlx_submit_record_playing)
                }
            }

            @JvmStatic
            fun create(voiceBOList: ArrayList<KHLXVoiceBO>?, needRedPoint: Boolean): ArrayList<KHLXResultRecordVO> {
                val voList = ArrayList<KHLXResultRecordVO>()
                if (voiceBOList != null && voiceBOList.isNotEmpty()) {
                    for (voieBO in voiceBOList) {
                        val vo = create(voieBO, needRedPoint)
                        voList.add(voList.size, vo)
                    }
                }
                return voList
            }
        }
    }

    /**
     * The adapter reports which position started or stopped, and the implementer carries out the
     * actual audio playback.
     */
    interface OnItemClickListener {
        fun onPlay(position: Int)

        fun onStop(position: Int)
    }
}
