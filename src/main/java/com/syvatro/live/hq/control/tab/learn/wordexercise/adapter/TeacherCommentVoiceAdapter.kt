package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.hq.network.bean.response.VoiceVo
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import com.syvatro.live.util.TypeFaceHelper

/**
 * 教师点评语音列表适配器（支持播放动画）
 */
class TeacherCommentVoiceAdapter(
        voiceList: ArrayList<VoiceVo>,
        private var mRecordItemListener: OnItemClickListener?
) : BaseRecyclerAdapter<TeacherCommentVoiceAdapter.ViewHolder, VoiceVo>(voiceList) {

    interface OnItemClickListener {
        fun onPlay(position: Int)
        fun onStop(position: Int)
        fun onReadStatusChanged(position: Int, readStatus: Int)
    }

    private var playingPosition: Int = -1

    // 播放状态管理
    private val playingStates = mutableMapOf<Int, PlayingState>()

    // SVGA动画相关
    private var svgaEntity: SVGAVideoEntity? = null
    private var svgaLoading = false

    // SVGA动画资源路径
    private val svgaAssetPath = "anim/beforeclass_playing_answer.svga"

    /**
     * 播放状态数据类
     */
    private data class PlayingState(
            var currentProgress: Long = 0,
            var isPlaying: Boolean = false
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.hq_item_hw_teacher_comment_voice, parent, false
        ))
        val typeface = TypeFaceHelper.getChillTypeface(parent.context)
        holder.itemView.findViewById<TextView>(R.id.mTipsTv).typeface = typeface
        holder.itemView.findViewById<TextView>(R.id.mDurationTv).typeface = typeface
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var position: Int = 0

        private val clickListener = object: OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (v == itemView) {
                    // position is the field last set by setContent, so a recycled holder acts on
                    // whatever row it is currently bound to.
                    val voice = mData[position]
                    // Only one row plays at a time (playingPosition, -1 for none); tapping the
                    // playing row stops it, tapping any other row moves playback there.
                    if (playingPosition != position) {
                        if (playingPosition != -1) {
                            // 停止之前的播放
                            val previousState = playingStates.getOrPut(playingPosition) { PlayingState() }
                            previousState.isPlaying = false
                            previousState.currentProgress = 0
                            notifyItemChanged(playingPosition)
                        }
                        // 开始新的播放
                        val currentState = playingStates.getOrPut(position) { PlayingState() }
                        currentState.isPlaying = true
                        currentState.currentProgress = 0
                        playingPosition = position

                        // 检查是否需要更新阅读状态
                        val shouldUpdateReadStatus = voice.readStatus == 0

                        mRecordItemListener?.onPlay(position)

                        // 通知阅读状态变化
                        if (shouldUpdateReadStatus) {
                            // This adapter never writes readStatus itself; the listener has to
                            // update the VoiceVo, or the red dot will show again on the next
                            // rebind.
                            updateReadStatus(position, 1)
                        }
                    } else {
                        val currentState = playingStates.getOrPut(position) { PlayingState() }
                        currentState.isPlaying = false
                        currentState.currentProgress = 0
                        playingPosition = -1
                        mRecordItemListener?.onStop(position)
                    }
                    // This runs on both branches, so the tapped row always redraws with its new
                    // state.
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * 播放SVGA动画
         */
        private fun playSvga() {
            // svgaEntity and svgaLoading belong to the adapter, so one decoded animation is shared
            // by every row. Another call made while decoding is under way does nothing, and that
            // row stays blank until its next rebind.
            if (svgaEntity != null) {
                showSvga(svgaEntity!!)
            } else if (!svgaLoading) {
                svgaLoading = true
                val parser = SVGAParser(itemView.context)
                parser.decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaLoading = false
                        svgaEntity = videoItem

                        // 检查当前播放状态
                        if (playingPosition == position) {
                            val state = playingStates[position]
                            if (state?.isPlaying == true) {
                                showSvga(videoItem)
                            }
                        }
                    }

                    // svgaEntity stays null after an error, so the next play tries decoding again.
                    // Meanwhile the row falls back to the static icon.
                    override fun onError() {
                        svgaLoading = false
                        Log.e("TeacherCommentVoiceAdapter", "加载播放SVGA动画失败: $svgaAssetPath")
                        itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).gone()
                        itemView.findViewById<ImageView>(R.id.mStatusIv).visible()
                    }
                })
            }
        }

        /**
         * 显示SVGA动画
         */
        fun showSvga(videoItem: SVGAVideoEntity) {
            try {
                // 设置SVGA drawable
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).stopAnimation(true)
                val drawable = SVGADrawable(videoItem)
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).setImageDrawable(drawable)
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).loops = 0 // 无限循环
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).clearsAfterStop = false // 不清理内容
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).visible()
                itemView.findViewById<ImageView>(R.id.mStatusIv).gone()

                // 开始播放
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).startAnimation()

            } catch (e: Exception) {
                Log.e("TeacherCommentVoiceAdapter", "播放SVGA动画失败", e)
                itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).gone()
                itemView.findViewById<ImageView>(R.id.mStatusIv).visible()
            }
        }

        /**
         * 更新顶部边距
         */
        private fun updateTopMargin() {
            val topMarginView = itemView.findViewById<View>(R.id.mTopMarginView)
            val layoutParams = topMarginView.layoutParams
            // The first row gets a 4dp top gap and every later row gets 16dp.
            if (position == 0) {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 4f)
            } else {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 16f)
            }
            topMarginView.layoutParams = layoutParams
        }

        /**
         * 显示播放动画
         */
        private fun showPlayingAnimation() {
            itemView.findViewById<ImageView>(R.id.mStatusIv).gone()
            itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).visible()
            playSvga()
        }

        /**
         * 显示静止状态
         */
        private fun showStaticStatus() {
            itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).stopAnimation(true)
            itemView.findViewById<SVGAImageView>(R.id.svgaStatusIv).gone()
            itemView.findViewById<ImageView>(R.id.mStatusIv).visible()
        }

        /**
         * Called on every bind, and it must set this.position first, because the click listener
         * and the SVGA callback read that field.
         */
        fun setContent(pos: Int) {
            this.position = pos
            val voice = mData[pos]
            updateTopMargin()

            if (voice.readStatus == 1) {
                itemView.findViewById<ImageView>(R.id.mRedPointIv).gone()
            } else {
                itemView.findViewById<ImageView>(R.id.mRedPointIv).visible()
            }

            itemView.setOnClickListener(clickListener)

            // 检查播放状态
            val state = playingStates[pos]
            // A row counts as playing only when it is playingPosition and its state says
            // isPlaying. A row with no state entry shows as stopped.
            if (playingPosition == position && state?.isPlaying == true) {
                // 正在播放状态
                itemView.findViewById<TextView>(R.id.mTipsTv).text = "正在播放录音"
                showPlayingAnimation()
            } else {
                // 停止状态
                itemView.findViewById<TextView>(R.id.mTipsTv).text = "点击播放录音"
                showStaticStatus()
            }

            itemView.findViewById<TextView>(R.id.mDurationTv).text = TimeUtil.getTimeBetweenFromLong(voice.voiceTime.toLong())
        }
    }

    /**
     * 更新播放进度
     */
    fun updatePlayingProgress() {
        // Each call adds 1 to the progress, up to voiceTime. For example, with voiceTime 3, five
        // calls leave the progress at 3. The row redraws on every call.
        if (playingPosition >= 0 && mData.size > playingPosition) {
            val voice = mData[playingPosition]
            val state = playingStates.getOrPut(playingPosition) { PlayingState() }
            if (state.currentProgress < voice.voiceTime) {
                state.currentProgress += 1
            }
            notifyItemChanged(playingPosition)
        }
    }

    /**
     * 更新播放状态
     */
    fun updatePlayingStatus(isPlaying: Boolean) {
        if (playingPosition >= 0 && mData.size > playingPosition) {
            val state = playingStates.getOrPut(playingPosition) { PlayingState() }
            state.isPlaying = isPlaying
            state.currentProgress = 0
            // The redraw is queued while playingPosition still holds the index. Because
            // playingPosition is cleared right after, the rebound row shows as stopped even when
            // isPlaying is true.
            notifyItemChanged(playingPosition)
            playingPosition = -1
        }
    }

    /**
     * 更新阅读状态
     */
    fun updateReadStatus(position: Int, readStatus: Int) {
        // Positions outside the list are ignored, so the listener is never told about a row that
        // does not exist.
        if (position >= 0 && position < mData.size) {
            mRecordItemListener?.onReadStatusChanged(position, readStatus)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = mData.size

    // 获取播放位置
    fun getPlayingPos(): Int = playingPosition

    // 是否正在播放
    fun isRecordPlaying(): Boolean = playingPosition != -1

    // 设置录音项目监听器
    fun setRecordItemListener(recordItemListener: OnItemClickListener) {
        this.mRecordItemListener = recordItemListener
    }
}
