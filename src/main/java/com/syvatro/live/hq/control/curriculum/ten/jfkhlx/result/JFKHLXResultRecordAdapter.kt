/*
 * Shows a list of voice recordings where at most one row is marked as playing, tracked by
 * playingPos. Tapping a row switches the playing flag and reports onPlay or onStop to the
 * listener. The caller is expected to call updatePlayingProgress for each tick and
 * updatePlayingStatus when playback ends. The companion builds row values from KHLXVoiceBO data.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.recyclerview.widget.RecyclerView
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
import kotlinx.android.synthetic.main.hq_ten_khlx_item_result_record.view.*

class JFKHLXResultRecordAdapter(resultRecordList: ArrayList<JFKHLXResultRecordVO>,
                                mRecordItemListener: OnItemClickListener?) : BaseRecyclerAdapter<JFKHLXResultRecordAdapter.ViewHolder, JFKHLXResultRecordAdapter.JFKHLXResultRecordVO>(resultRecordList) {

    // Set by the constructor or the setter. When null, taps still change row state but nothing is
    // notified.
    private var recordItemListener: OnItemClickListener? = null
    // Index of the playing row, or -1 when no row is playing. Only the adapter changes it.
    var playingPos = -1
        private set

    override fun getItemCount(): Int = mData.size

    val isRecordPlaying: Boolean get() = playingPos != -1

    init {
        this.recordItemListener = mRecordItemListener
    }

    fun setRecordItemListener(recordItemListener: OnItemClickListener) {
        this.recordItemListener = recordItemListener
    }

    // Adds one to the playing row's progress, capped at its duration, and rebinds the row. For
    // example, progress 2 with duration 5 becomes 3. At 5 it stays at 5 but the row still
    // refreshes. Does nothing when no row is playing or the index is past the list end.
    fun updatePlayingProgress() {
        val currentPlayingPos = playingPos
        if(currentPlayingPos >= 0 && mData.size > currentPlayingPos) {
            if(mData[currentPlayingPos].currentProgress < mData[currentPlayingPos].duration) {
                mData[currentPlayingPos].currentProgress++
            }
            notifyItemChanged(currentPlayingPos)
        }
    }

    // Sets the row's flag to the given value, resets its progress to 0, and always clears
    // playingPos. A rebound row shows as playing only when playingPos matches it, so it then shows
    // idle. Does nothing when no row is playing.
    fun updatePlayingStatus(isPlaying: Boolean) {
        val currentPlayingPos = playingPos
        if(currentPlayingPos >= 0 && mData.size > currentPlayingPos) {
            mData[currentPlayingPos].isPlaying = isPlaying
            mData[currentPlayingPos].currentProgress = 0
            notifyItemChanged(currentPlayingPos)
            playingPos = -1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context!!).inflate(R.layout.hq_ten_khlx_item_result_record, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The row index from the last bind. The click handler uses it to find the row's data.
         */
        private var currentPosition = 0

        private val clickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Example: row 2 is playing and row 0 is tapped. Row 2 is reset and refreshed, row
                // 0 is marked playing and read, and onPlay(0) is called. Tapping row 0 again stops
                // it and calls onStop(0). Switching rows never calls onStop for the old row.
                when(v) {
                    itemView -> {
                        if (playingPos != currentPosition) {
                            if (playingPos != -1) {
                                mData[playingPos].isPlaying = false
                                mData[playingPos].currentProgress = 0
                                notifyItemChanged(playingPos)
                            }
                            mData[currentPosition].isPlaying = true
                            mData[currentPosition].isReaded = true
                            playingPos = currentPosition
                            recordItemListener?.onPlay(currentPosition)
                        } else {
                            // 再次点击停止
                            mData[currentPosition].isPlaying = false
                            mData[currentPosition].currentProgress = 0
                            playingPos = -1
                            recordItemListener?.onStop(currentPosition)
                        }
                        notifyItemChanged(currentPosition)
                    }
                }
            }
        }

        /**
         * The first row gets a 4dp spacer and every other row gets 16dp.
         */
        private fun updateTopMargin() {
            val layoutParams = itemView.mTopMarginView.layoutParams
            if (currentPosition == 0) {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 4f)
            } else {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 16f)
            }
            itemView.mTopMarginView.layoutParams = layoutParams
        }

        private fun showPlayingStatus() {
            // This check stops the progress rebinds on each tick from restarting the animation.
            if(!itemView.mStatusAnimView.isVisible) {
                itemView.mStatusAnimView.playAnimation()
                itemView.mStatusAnimView.visible()
                itemView.mStatusIv.gone()
            }
        }

        private fun showIdleStatus() {
            itemView.mStatusAnimView.cancelAnimation()
            itemView.mStatusIv.visible()
            itemView.mStatusAnimView.gone()

        }

        /**
         * A row is shown as playing only when playingPos matches and its isPlaying flag is set.
         * Then it shows the elapsed progress. Otherwise it shows the full duration.
         */
        fun setContent(position: Int) {
            this.currentPosition = position
            val data = mData[position]

            updateTopMargin()

            if (data.isReaded) {
                itemView.mRedPointIv.gone()
            } else {
                itemView.mRedPointIv.visible()
            }
            itemView.setOnClickListener(clickListener)
            if(playingPos == this.currentPosition && data.isPlaying) {
                // 正在播放
                itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(data.currentProgress)
                itemView.mTipsTv.text = "正在播放录音"
                showPlayingStatus()
            } else {
                itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(data.duration)
                itemView.mTipsTv.text = "点击播放录音"
                showIdleStatus()
            }
        }

    }

    // The adapter changes isReaded, currentProgress and isPlaying in place. isReaded controls the
    // red dot.
    data class JFKHLXResultRecordVO(val url: String,
                                    var isReaded: Boolean,
                                    val duration: Long,
                                    @RawRes val animResId: Int,
                                    var currentProgress: Long = 0L,
                                    var isPlaying: Boolean = false) {
        companion object {

            @JvmStatic
            fun create(voiceBO: KHLXVoiceBO?, needRedPoint: Boolean) : JFKHLXResultRecordVO {
                return if(voiceBO != null) {
                    JFKHLXResultRecordVO(voiceBO.voiceUrl, !needRedPoint || voiceBO.readStatus == 1, voiceBO.voiceTime.toLong(), R.raw.lottie_ten_khlx_submit_record_playing)
                } else {
                    KLog.w(null, "教辅作业课后练习-录音数据为空")
                    JFKHLXResultRecordVO("", true, 0L, R.raw.lottie_ten_khlx_submit_record_playing)
                }
            }

            @JvmStatic
            fun create(voiceBOList: ArrayList<KHLXVoiceBO>?, needRedPoint: Boolean) : ArrayList<JFKHLXResultRecordVO> {
                val list = arrayListOf<JFKHLXResultRecordVO>()
                if(voiceBOList.isNullOrEmpty().not()) {
                    voiceBOList?.forEach {
                        list.add(list.size, create(it, needRedPoint))
                    }
                }
                return list
            }

        }
    }

    // Called by the row click handler after the row's state has already been updated.
    interface OnItemClickListener {

        fun onPlay(position: Int)

        fun onStop(position: Int)

    }

}
