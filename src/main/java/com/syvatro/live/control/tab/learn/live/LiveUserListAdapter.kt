/*
 * Binds each LiveUseBean row to a list item that holds a TRTC video view, a name or teacher label,
 * a mic icon and a hand gif, and drives the TRTC engine while doing so. For the local user,
 * binding starts or stops local preview and sets local audio mute. For remote users, it starts the
 * teacher's big or sub stream, or a student's big stream, and records a per-stream status on the
 * bean so later binds only move the stream to the new view. Tapping a video view hands the row to
 * LiveCourseActivity methods. A hand-raise row schedules a 3-second timer in the shared
 * handRunnables map and reports its position through OnHandleCompleteListener.
 */
package com.syvatro.live.control.tab.learn.live

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.LiveUseBean
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemLiveUseListBinding

class LiveUserListAdapter(
    context: Context,
    dataList: List<LiveUseBean>,
    val trtcCloud: TRTCCloud?,
) : CommomRvBindingAdapter<LiveUseBean, ItemLiveUseListBinding>(
    context,
    dataList) {

    /**
     * Called on the adapter's handler thread with the position captured when the row was bound,
     * once that row's hand-gif timer fires.
     */
    interface OnHandleCompleteListener {
        fun onHandleComplete(position: Int)
    }

    /**
     * Only one listener is held. If none is set, a firing timer still removes its map entry but
     * reports to no one.
     */
    private var handleCompleteListener: OnHandleCompleteListener? = null
    /**
     * Passed to every startLocalPreview call; setIsFrontCamera changes it and rebinds all rows.
     */
    private var frontCamera = true //前置摄像头
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the adapter, so the
     * hand timers run on that thread.
     */
    private val handHandler = Handler()
    /**
     * Keyed by adapter position, not by user, so a row moving to another position keeps its timer
     * under the old key.
     */
    private val handRunnables = HashMap<Int, Runnable>()
    override fun getItemLayoutId(): Int {
        return R.layout.item_live_use_list
    }


    override fun fillData(
        binding: ItemLiveUseListBinding,
        position: Int,
        itemData: LiveUseBean,
    ) {
        Log.e("previewMineToScreen", "fillData: ${itemData.isCurrent}==position：$position")
        // The marker view is visible only on the row flagged as current.
        if (itemData.isCurrent) {
            binding.mViewStr.visibility = View.VISIBLE
        } else {
            binding.mViewStr.visibility = View.GONE
        }
        binding.mTvName.text = itemData.name
        // Teacher rows show the teacher label in place of the name; mTvName still gets the name
        // text while hidden.
        if (itemData.isTeacher) {
            binding.mTvTeacherName.visibility = View.VISIBLE
            binding.mTvName.visibility = View.GONE
        } else {
            binding.mTvTeacherName.visibility = View.GONE
            binding.mTvName.visibility = View.VISIBLE
        }
        // The audio-mute flag is passed into the muteVideoFlag parameter, so the mic icon and
        // local audio follow isMuteAudioFlag. Other rows only update their icon.
        if (itemData.isMine) {
            updateMicState(binding, itemData.isMuteAudioFlag)
        } else {
            binding.ivMicro.setImageResource(if (itemData.isMuteAudioFlag) R.drawable.icon_live_mute else R.drawable.icon_live_nute_close)
        }
        // Despite its name, a true isMuteVideoFlag means the camera is on: true starts preview
        // unless isPreviewMine is set, and false stops it.
        if (itemData.isMine) {
            if (itemData.isMuteVideoFlag) {
                if (!itemData.isPreviewMine) {
                    trtcCloud?.startLocalPreview(frontCamera, binding.mTXCloudVideoView)
                }
            } else {
                trtcCloud?.stopLocalPreview()
            }
        } else {
            // isTeacherBigViewShowSub true puts the teacher's big stream in this row; false puts
            // the sub stream here.
            if (itemData.isTeacher) {
                //老师
                if (itemData.isTeacherBigViewShowSub) {
                    //老师的大流
                    if (itemData.getStreamStatus(
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
                        )) {
                        trtcCloud?.updateRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                            binding.mTXCloudVideoView)
                    } else {
                        trtcCloud?.startRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                            binding.mTXCloudVideoView)
                        itemData.setStreamStatus(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)

                    }
                } else {
                    //老师的辅流
                    if (itemData.getStreamStatus(
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB
                        )) {
                        trtcCloud?.updateRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB,
                            binding.mTXCloudVideoView)
                    } else {
                        trtcCloud?.startRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB,
                            binding.mTXCloudVideoView)
                        itemData.setStreamStatus(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true)
                    }
                }
            } else {
                //学生
                if (!itemData.isPreviewOther){
                    if (itemData.getStreamStatus(
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
                        )) {
                        trtcCloud?.updateRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                            binding.mTXCloudVideoView)
                    } else {
                        trtcCloud?.startRemoteView(itemData.userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                            binding.mTXCloudVideoView)
                        itemData.setStreamStatus(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)

                    }
                }
            }
        }

        // The listener is replaced on every bind and captures that bind's position. Taps do
        // nothing unless isMuteVideoFlag is true. The context must be a LiveCourseActivity, or the
        // cast throws.
        binding.mTXCloudVideoView.setOnClickListener {
            if (itemData.isMuteVideoFlag) {
                (context as LiveCourseActivity).apply {
                    // The first two checks are not exclusive, so a teacher's own row calls both
                    // updateTeacherRemoteView and previewMineToScreen.
                    if (itemData.isTeacher) {//老师 --- 学生
                        updateTeacherRemoteView(itemData.userId, position)
                    }
                    if (itemData.isMine) {//老师或者学生-- 自己
                        previewMineToScreen(itemData.userId, position)
                    }
                    if (!itemData.isMine && !itemData.isTeacher) { //学生--大屏幕
                        previewOtherToScreen(itemData.userId, position)
                    }
                }
            }

        }

        Log.e("chat", "isShowHandGif  ："+itemData.isShowHandGif+
                ", position: "+position)
        // A position with the flag set has at most one pending delayed callback. The callback
        // reports the position captured at bind time, 3000 ms later.
        if (itemData.isShowHandGif){
            binding.mIvHandGif.visibility = View.VISIBLE
            if (!handRunnables.containsKey(position)) {
                val runnable = Runnable {
                    // The entry is removed before the listener runs, so a rebind the listener
                    // triggers can schedule a new timer if the flag is still set.
                    handRunnables.remove(position)
                    handleCompleteListener?.onHandleComplete(position)
                }
                handRunnables[position] = runnable
                handHandler.postDelayed(runnable, 3000)
            }
        }else{
            binding.mIvHandGif.visibility = View.GONE
            // Clearing the flag cancels this position's pending timer, so the listener is not
            // called for it.
            handRunnables.remove(position)?.let { handHandler.removeCallbacks(it) }
        }
    }

    /**
     * A true argument unmutes local audio and shows icon_live_mute; false mutes it and shows
     * icon_live_nute_close, the same icons remote rows use.
     */
    fun updateMicState(binding: ItemLiveUseListBinding, muteVideoFlag: Boolean) {
        if (muteVideoFlag) {
            trtcCloud?.muteLocalAudio(false) //不静音
            binding.ivMicro.setImageResource(R.drawable.icon_live_mute)
        } else {
            trtcCloud?.muteLocalAudio(true) //静音
            binding.ivMicro.setImageResource(R.drawable.icon_live_nute_close)
        }
    }


    /**
     * Scans from index 0 and returns the first teacher bean with its index. With an empty list the
     * range is 0..-1, so the loop is skipped and null is returned.
     */
    fun getTeacherUserIdAndPosition():Pair<LiveUseBean,Int>?{
        (dataList.size-1).let {
            for (i in 0..it){
                if (dataList[i].isTeacher){
                    return Pair(dataList[i],i)
                }
            }
        }
       return null
    }

    /**
     * Rebinding all rows makes the local row call startLocalPreview with the new value, but only
     * where isMuteVideoFlag is true and isPreviewMine is false.
     */
    fun setIsFrontCamera(isFrontCamera: Boolean) {
        frontCamera = isFrontCamera
        notifyDataSetChanged()
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnHandleCompleteListener(onHandleCompleteListener: OnHandleCompleteListener) {
        this.handleCompleteListener=onHandleCompleteListener
    }


}
