/*
 * Shows one fixed test video through UrlVideoViewHolder in its own layout. initializeViews sets
 * the view state and then calls prepare with the container and videoInfoListener. The listener
 * logs every info code and keeps isPlaying up to date but leaves screen-mode changes unhandled, so
 * layout and orientation stay as inflated.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import kotlinx.android.synthetic.main.activity_video_view_demo.*

class VideoViewDemoActivity : CommonActivity() {


    // Changed only by onInfo codes; nothing else in this screen reads it.
    private var isPlaying: Boolean = false
    override fun getContentViewId(): Int {
        return R.layout.activity_video_view_demo
    }

    override fun getStatisticTag(): String {
        return "VideoViewDemoActivity"

    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
    }


    override fun setViewListeners() {
    }

    override fun initializeViews() {
        // A UrlSource is built with the same address as prepare below, but the result is not kept.
        UrlSource().apply {

        }.setUri("https://media.example/test/studyMaterial/d4f445a9-6f98-4fd1-ae5e-bb5183b434db.mp4?auth_key=YOUR_AUTH_KEY")
        // The view state is set before prepare, the same order SupVideoActivity2 uses in onResume.
        UrlVideoViewHolder.setViewState(1, false)
        // Plays a fixed URL through UrlVideoViewHolder, with no intent extras.
        UrlVideoViewHolder.prepare(
            "https://media.example/test/studyMaterial/d4f445a9-6f98-4fd1-ae5e-bb5183b434db.mp4?auth_key=YOUR_AUTH_KEY",
            mVideoViewContainer, videoInfoListener
        )
    }
    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        // Empty, so a switch to Full or Small changes neither layout nor orientation here.
        override fun onOrientationChange(mode: AliScreenMode) {
        }

        override fun onInfo(code: Int) {
            // Every code is logged at error level under the tag "dev" before the when picks a
            // branch.
            Log.e("dev","onInfo: "+code)
            // 0 and 1 mark stopped, 3 marks playing, and 8 shows a network notice, then resumes on
            // UrlVideoViewHolder.
            when (code) {
                0 -> {
                    isPlaying = false
                }
                1 -> {
                    isPlaying = false
                }
                3 -> {
                    isPlaying = true
                }
                8 -> {//检查网络提示后继续播放
                    // The toast and the no-Wi-Fi notice are exclusive; play runs after either one.
                    if (!NetworkUtil.isNetworkConnected(this@VideoViewDemoActivity)) {
                        XToast.show(this@VideoViewDemoActivity, "当前无网络", null, 1, 1)
                    } else {
                        StudiousUtil.showNoWifiTips(this@VideoViewDemoActivity)
                    }
                    UrlVideoViewHolder.play()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoViewDemoActivity::class.java))
        }
    }
}
