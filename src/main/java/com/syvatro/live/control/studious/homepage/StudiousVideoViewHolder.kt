/*
 * Keeps one StudiousVideoView for the whole process and moves it between host FrameLayouts, so a
 * single player instance serves every screen that shows video. Each prepare overload first pauses
 * the view and detaches it if it sits in a different parent. It then sets the info listener and
 * source and adds the view to the given parent. The remaining functions mostly forward to the
 * view. Listeners set here stay on the shared view until they are replaced or cleared by
 * clearListener.
 */
package com.syvatro.live.control.studious.homepage

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView.OnControlViewShowListener
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView.OnReplayInfoListener
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView.OnRootViewClickListener
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView.OnVideoInfoListener
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication

object StudiousVideoViewHolder {
    /**
     * Built with the application context, so the singleton's view holds no Activity.
     */
    private val videoView: StudiousVideoView = StudiousVideoView(BaseApplication.getApplication())

    // 准备视频信息
    fun prepare(
        aliyunVideoIds: ArrayList<String>,
        poster: String?,
        parent: FrameLayout,
        videoInfoListener: OnVideoInfoListener
    ) {
        // 移除父类的引用
        if (videoView.parent != null) {
            // If the view is already in the same parent, it stays attached and is not paused.
            if (videoView.parent != parent) {
                videoView.videoPause()
                (videoView.parent as ViewGroup).removeView(videoView)
            }
        }
        // 设置封面图
        if (poster != null) {
            // A null poster leaves whatever cover the shared view last had.
            videoView.setCover(poster)
        }
        // 视频信息回调
        videoView.setOnInfoListener(videoInfoListener)
        // Only the first id is used. An empty list throws IndexOutOfBoundsException here, after
        // the info listener has already been replaced.
        videoView.prepareSts(aliyunVideoIds[0])
        // 添加父类引用
        if (videoView.parent == null) {
            // This overload adds the view after prepareSts. The URL overload adds it before the
            // source is set.
            parent.addView(videoView)
        }
    }

    fun prepare(
        resourceUrl: String?,
        poster: String?,
        parent: FrameLayout,
        videoInfoListener: OnVideoInfoListener
    ) {
        // 移除父类的引用
        if (videoView.parent != null) {
            if (videoView.parent != parent) {
                videoView.videoPause()
                (videoView.parent as ViewGroup).removeView(videoView)
            }
        }
        // 视频信息回调
        videoView.setOnInfoListener(videoInfoListener)
        val urlSource = UrlSource()
        // A null resourceUrl is assigned as it is.
        urlSource.uri = resourceUrl
        // 添加父类引用
        if (videoView.parent == null) {
            parent.addView(videoView)
        }
        // The source is set only once the view is in its parent.
        videoView.setLocalSource(urlSource)
    }

    /**视频是否播放结束*/
    fun isVideoCompleted(): Boolean {
        return videoView.playerState == 6
    }

    fun setControlViewShowListener(controlViewShowListener: OnControlViewShowListener) {
        videoView.setOnControlViewShowListener(controlViewShowListener)
    }

    fun setViewState(type: Int, doVideoPrepared: Boolean = false) {
       // Acts only when the state changes, so doVideoPrepared has no effect when type equals the
       // current state.
       if (videoView.viewState != type){
           videoView.setViewState(type,true);
           if (doVideoPrepared){
               videoView.synchronizeInfo()
           }
       }
    }

    fun setInfo(videoInfo: PlayingVideoVO) {
        videoView.setInfo(videoInfo)
    }

    fun changeScreenMode(model: AliScreenMode, isReverse: Boolean) {
        videoView.changeScreenMode(model, isReverse)
    }

    val videoId: String
        get() = videoView.videoId

    val duration: Int
        get() = videoView.duration

    val progress: Long
        get() = videoView.progress

    val mVideoView: StudiousVideoView
        get() = videoView
    
    val viewState: Int
        get() = videoView.viewState

    fun setCutOut(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        videoView.setCutOut(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
    }

    fun clearListener() {
        videoView.setOnControlViewShowListener(null)
        // The cast selects the OnVideoInfoListener overload of setOnInfoListener for a null
        // argument. The root-click listener is not cleared here.
        videoView.setOnInfoListener(null as OnVideoInfoListener?)
        videoView.setReplayInfoListener(null)
    }

    fun play() {
        videoView.videoPlay()
    }

    fun hideControlView() {
        videoView.hideGestureAndControlViews()
    }

    fun pause() {
        // Calls videoPause only while the view reports that it is playing.
        if (videoView.isPlaying) {
            videoView.videoPause()
        }
    }

    /**停止播放*/
    fun stop() {
        KLog.d("StudiousVideoViewHolder", "onStop")
        videoView.videoStop()
    }

    /**将（全局）视频视图从父布局移除并停止播放*/
    fun reset() {
        // Detaches the view first and then stops playback. Listeners and the cover are left as
        // they are.
        if (videoView.parent != null) {
            (videoView.parent as ViewGroup).removeView(videoView)
        }
        videoView.videoStop()
    }

    fun removeFromParent() {
        // Unlike reset, this does not stop the player.
        if (videoView.parent!= null){
            (videoView.parent as ViewGroup).removeView(videoView)
        }
    }

    fun destroy() {
        KLog.d("StudiousVideoViewHolder", "onDestroy")
        // The view instance is still held by this object after onDestroy.
        videoView.onDestroy()
    }

    fun setOnRootViewClickListener(listener: OnRootViewClickListener?) {
        videoView.setOnRootViewClickListener(listener)
    }

    fun setReplayInfoListener(videoReplayInfoListener: OnReplayInfoListener) {
        videoView.setReplayInfoListener(videoReplayInfoListener)
    }

    fun setOnInfoListener(videoInfoListener: OnVideoInfoListener) {
        videoView.setOnInfoListener(videoInfoListener)
    }

    fun setIsLike(isLike: Boolean, likeAmount: Int) {
        videoView.setIsLike(isLike, likeAmount)
    }

    fun getSeekChangedListener(): SeekBar.OnSeekBarChangeListener {
        // Returns the detail control view's seek bar listener, not one created here.
        return videoView.detailControlView.getSeekBarListener()
    }
}
