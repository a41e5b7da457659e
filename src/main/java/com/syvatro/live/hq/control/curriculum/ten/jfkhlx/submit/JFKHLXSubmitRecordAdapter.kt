/*
 * Lists recorded audio as rows whose look follows each record's upload status, and lets uploaded
 * rows be played one at a time. The adapter keeps the single playing row in playingPos and writes
 * isPlaying and currentProgress into the records themselves. Taps change that state and report to
 * the OnItemClickListener, while the page calls updatePlayingProgress, updatePlayingStatus and
 * afterDeleteData to keep it in step with playback and removals. Each change ends in a notify so
 * the affected rows rebind from their records.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R
import kotlinx.android.synthetic.main.hq_ten_khlx_item_submit_record.view.*

/**
 * 教辅作业课后练习提交页的录音列表: each row shows a record's upload state or, once uploaded,
 * plays it on tap; one row plays at a time.
 */
class JFKHLXSubmitRecordAdapter(submitRecordList: ArrayList<JFKHLXSubmitRecordInfo>,
                              recordItemListener: OnItemClickListener?)
    : BaseRecyclerAdapter<JFKHLXSubmitRecordAdapter.ViewHolder, JFKHLXSubmitRecordInfo>(submitRecordList) {

    private var itemClickListener: OnItemClickListener? = recordItemListener
    // Index of the playing row, or -1 for none; it is set only inside this adapter, by taps,
    // updatePlayingStatus and afterDeleteData.
    var playingPos = -1
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context!!).inflate(R.layout.hq_ten_khlx_item_submit_record, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // Called after the record at position has been removed, so that playingPos still points at the
    // same record. For example, with row 3 playing, deleting 1 gives 2, deleting 3 gives -1, and
    // deleting 5 leaves 3.
    fun afterDeleteData(position: Int) {
        if (playingPos == position) {
            playingPos = -1
        } else if (playingPos > position) {
            playingPos -= 1
        }
        // A full refresh is used because each holder's stored position comes from binding, and the
        // rows after the removed one shift down by one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)
    }

    // Advances the playing record's currentProgress by one, stopping at recordDuration, and
    // redraws that row so its duration label shows the elapsed value. It does nothing when no row
    // plays or the index is out of range.
    fun updatePlayingProgress() {
        if (playingPos >= 0 && mData.size > playingPos) {
            if (mData[playingPos].currentProgress < mData[playingPos].recordDuration) {
                mData[playingPos].currentProgress += 1
            }
            notifyItemChanged(playingPos)
        }
    }

    // Ends playback of the current row from outside a tap. Its progress resets to 0, its isPlaying
    // takes the given value, and playingPos then becomes -1, so later progress ticks are ignored.
    fun updatePlayingStatus(isPlaying: Boolean) {
        //播放结束或播放状态改变 将播放的item状态恢复
        if (playingPos >= 0 && mData.size > playingPos) {
            mData[playingPos].isPlaying = isPlaying
            mData[playingPos].currentProgress = 0
            notifyItemChanged(playingPos)
            playingPos = -1
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Row index from the last setContent; click handling reads it, so it matches the data only
         * once the row has been rebound after an insert or removal.
         */
        private var position = 0
        private val clickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    if (v == itemView.mDeleteIv) {
                        itemClickListener?.onDelete(position)    //删除
                    } else if (v == itemView) {
                        // Taps during upload (UPLOAD_WAIT and UPLOAD_ING) do nothing here, apart from the
                        // rebind below.
                        when (mData[position].uploadStatus) {
                            JFKHLXSubmitRecordInfo.UPLOAD_FAIL -> {      //上传失败
                                itemClickListener?.onReUpload(position)
                            }
                            JFKHLXSubmitRecordInfo.UPLOAD_SUCCESS -> {      //上传成功 可播放
                                // Tapping a different row first clears the old playing row's state
                                // and redraws it, so only one record has isPlaying set.
                                if (playingPos != position) {   //切换播放
                                    if (playingPos != -1) {
                                        mData[playingPos].isPlaying = false
                                        mData[playingPos].currentProgress = 0
                                        notifyItemChanged(playingPos)
                                    }
                                    mData[position].isPlaying = true
                                    playingPos = position
                                    itemClickListener?.onPlay(position)
                                } else {    //停止播放
                                    // Tapping the playing row again stops it and resets its
                                    // elapsed progress to 0.
                                    mData[position].isPlaying = false
                                    mData[position].currentProgress = 0
                                    playingPos = -1
                                    itemClickListener?.onStop(position)
                                }
                            }
                        }
                        // Redraws the tapped row for every status, so its label and icon follow
                        // the new state.
                        notifyItemChanged(position)
                    }
                }
            }
        }

        /**
         * Sets the total duration label first, then lets the status branch choose the icons,
         * animations and tip text. Click listeners are set again on every bind.
         */
        fun setContent(position: Int) {
            this@ViewHolder.position = position
            val khlxSubmitAudioInfo = mData[position]
            itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(khlxSubmitAudioInfo.recordDuration.toLong())
            updateTopMargin()

            when (khlxSubmitAudioInfo.uploadStatus) {
                //上传中
                JFKHLXSubmitRecordInfo.UPLOAD_WAIT,
                JFKHLXSubmitRecordInfo.UPLOAD_ING -> {
                    // Waiting and uploading share one look: the progress cover, the uploading icon
                    // under the upload animation, and the same tip.
                    updateUploadProgress(khlxSubmitAudioInfo)
                    itemView.mStatusIv.setImageResource(R.drawable.ten_khlx_ic_submit_record_uploading)
                    showPlayAnim(itemView.mUploadStatusAnimView)
                    itemView.mTipsTv.text = "上传中"
                }
                JFKHLXSubmitRecordInfo.UPLOAD_FAIL -> {    //上传失败
                    updateUploadProgress(khlxSubmitAudioInfo)
                    itemView.mStatusIv.visible()
                    itemView.mStatusIv.setImageResource(R.drawable.ten_khlx_ic_audio_retry_doing)
                    itemView.mUploadStatusAnimView.cancelAnimation()
                    itemView.mUploadStatusAnimView.gone()
                    itemView.mPlayStatusAnimView.cancelAnimation()
                    itemView.mPlayStatusAnimView.gone()
                    itemView.mTipsTv.text = "点击重新上传"
                }
                JFKHLXSubmitRecordInfo.UPLOAD_SUCCESS -> {    //上传成功
                    itemView.mUploadProgressView.gone()
                    // Only a row that is both the playingPos row and flagged isPlaying shows
                    // elapsed time. A row whose playback ended through updatePlayingStatus falls
                    // to the idle branch, because playingPos is then -1.
                    if (playingPos == position && khlxSubmitAudioInfo.isPlaying) {
                        itemView.mDurationTv.text = TimeUtil.getTimeBetweenFromLong(khlxSubmitAudioInfo.currentProgress)
                        itemView.mTipsTv.text = "正在播放录音"
                        showPlayAnim(itemView.mPlayStatusAnimView)
                    } else {
                        itemView.mStatusIv.setImageResource(R.drawable.ten_khlx_ic_submit_record_playing)
                        itemView.mTipsTv.text = "点击播放录音"
                        itemView.mUploadStatusAnimView.cancelAnimation()
                        itemView.mUploadStatusAnimView.gone()
                        itemView.mPlayStatusAnimView.cancelAnimation()
                        itemView.mPlayStatusAnimView.gone()
                        itemView.mStatusIv.visible()
                    }
                }
            }

            itemView.mDeleteIv.setOnClickListener(clickListener)
            itemView.setOnClickListener(clickListener)
        }

        /**
         * The first row gets a 4dp spacer and every other row 22dp, based on the stored position.
         */
        private fun updateTopMargin() {
            val layoutParams = itemView.mTopMarginView.layoutParams
            if (position == 0) {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 4f)
            } else {
                layoutParams.height = DisplayUtil.dp2px(itemView.context, 22f)
            }
            itemView.mTopMarginView.layoutParams = layoutParams
        }

        private fun updateUploadProgress(khlxSubmitAudioInfo: JFKHLXSubmitRecordInfo) {
            val uploadProgress = khlxSubmitAudioInfo.uploadProgress
            val layoutParams = itemView.mUploadProgressView.layoutParams
            // The width is 234dp times the part not yet uploaded. At progress 0.25 it is 175.5dp
            // in pixels, truncated; at 1 it is 0.
            layoutParams.width = (DisplayUtil.dp2px(itemView.context, 234f) * (1 - uploadProgress)).toInt()
            itemView.mUploadProgressView.layoutParams = layoutParams
            itemView.mUploadProgressView.visible()
        }

        /**
         * Starts the animation only when it is not already visible, so rebinding during an upload
         * or playback does not restart it; it also hides the status icon.
         */
        private fun showPlayAnim(lottieAnimView: LottieAnimationView) {
            if (!lottieAnimView.isVisible) {
                lottieAnimView.playAnimation()
                lottieAnimView.visible()
                itemView.mStatusIv.gone()
            }
        }
    }

    // Callbacks receive the tapped row's position. onPlay and onStop come after the adapter has
    // already updated playingPos and the record's isPlaying.
    interface OnItemClickListener {
        fun onPlay(position: Int)
        fun onStop(position: Int)
        fun onDelete(position: Int)
        fun onReUpload(position: Int)
    }
}
