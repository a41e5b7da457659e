/*
 * Holds one StudiousVideoView, built on the application context, which is moved between parent
 * FrameLayouts instead of being recreated per screen. prepare pauses the view and detaches it from
 * any different parent, sets the listener and URL source, then adds it to the given parent if it
 * is unattached. removeFromParent and reset detach it, reset and stop also stop it, and destroy
 * tears it down.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.widget.FrameLayout
import android.view.ViewGroup
import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication

object UrlVideoViewHolder {

    val mVideoView = StudiousVideoView(BaseApplication.getApplication())

    fun getViewState(): Int {
        return mVideoView.viewState
    }

    fun setViewState(type:Int, doVideoPrepared:Boolean = false) {
        // Forwards only a real change of state, so repeated calls with the same type do nothing,
        // including the synchronizeInfo step.
        if (mVideoView.viewState != type){
            mVideoView.setViewState(type, true)
            if (doVideoPrepared){
                // 同步状态UI
                mVideoView.synchronizeInfo()
            }
        }
    }

    fun destroy() {
        KLog.d("StudiousVideoViewHolder", "onDestroy")
        mVideoView.onDestroy()
    }

    fun pause() {
        if (mVideoView.isPlaying){
            mVideoView.videoPause()
        }
    }

    fun play() {
        mVideoView.videoPlay()
    }

    fun prepare(resourceUrl: String?, parent: FrameLayout,
                  videoInfoListener: StudiousVideoView.OnVideoInfoListener) {
        if (mVideoView.parent != null && mVideoView.parent != parent){
            mVideoView.videoPause()
            (mVideoView.parent as ViewGroup).removeView(mVideoView)
        }
        // 设置监听
        mVideoView.setOnInfoListener(videoInfoListener)
        // 准备资源
        val source = UrlSource()
        source.uri = resourceUrl
        mVideoView.prepareLocalSource(source)

        if (mVideoView.parent == null){
            parent.addView(mVideoView)
        }


    }

    fun removeFromParent(){
        if (mVideoView.parent != null){
            (mVideoView.parent as ViewGroup).removeView(mVideoView)
        }
    }

    fun reset() {
        if (mVideoView.parent != null){
            (mVideoView.parent as ViewGroup).removeView(mVideoView)
        }
        mVideoView.videoStop()
    }

    fun stop() {
        KLog.d("StudiousVideoViewHolder", "onStop")
        mVideoView.videoStop()
    }
}
