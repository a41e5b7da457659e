/*
 * Plays the video named by the "url" extra in forced landscape full screen, and remembers where
 * each video stopped under the "uniqueId" extra through AliVideoPreference. onCreate reads the id
 * and prepares the source. When the first frame starts, a saved position above zero is sought to.
 * Completion stores "0" and shows replay. onDestroy saves the current progress unless playback
 * completed, then tears down the player. onPause and onResume pause and restart playback through
 * the paused flag.
 */
package com.syvatro.live.control.demand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.FlagUtil
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activity_ali_video.*

/**
 * 描述: 本地/网络视频回播界面
 */
@Route(path = "/app/aliVideo")
open class AliVideoActivity : CommonActivity() {

    // Set only in onPause, so onResume restarts playback only after a real pause and not on the
    // first resume.
    private var paused: Boolean = false

    // A missing extra becomes an empty string, so mUrl is never null; it is read from the intent
    // once, on first use.
    private val urlLazy: Lazy<String> = lazy { intent.getStringExtra("url") ?: "" }
    val mUrl: String by urlLazy
    private var uniqueId: String = ""
    // True from completion until the next first frame; it stops onDestroy from overwriting the "0"
    // record written at the end with the final position.
    private var completed:Boolean=false
    companion object {
        fun start(
            context: Context,
            url: String,
            uniqueId: String
        ) {
            // Callers must pass an Activity, because this cast throws for any other Context.
            val intent = Intent(context as Activity, AliVideoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("uniqueId", uniqueId)
            context.startActivity(intent)
        }

        const val TAG: String = "AliVideoActivity"
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_ali_video
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Progress is read from the player, so it must be saved before mVideoView.onDestroy below.
        if(!completed)
        saveProgress()
        mVideoView.onDestroy()
    }

    override fun initializeViews() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE//设置为横屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //禁止休眠
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        //设置隐藏状态栏和按键栏
        window.decorView.systemUiVisibility = FlagUtil.getOption(
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //设置为全屏模式播放
        mVideoView.changeScreenMode(AliScreenMode.Full, false)
        mVideoView.needOnlyFullScreenPlay(true)
        mVideoView.setControlView(mVideoControlView)
        mVideoView.setTipsView(mTipsView)
        mVideoView.setSpeedView(mSpeedView)

        mVideoControlView.trackEnable(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUniqueId()
        startVideo()
    }
    override fun onPause() {
        super.onPause()
        mVideoView.pause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // With an empty URL no source was prepared, so there is nothing to restart.
        if (paused && mUrl.isNotEmpty()) {
            paused = false
            mVideoView.start()
        }
    }

    fun setUniqueId(id: String) {
        uniqueId = id
    }

    //恢复到上次看到的位置
    private fun restoreProgress(){
        completed=false
        // Without an id no record is looked up. A stored "12000" seeks to 12000; "0" or a
        // non-numeric value leaves playback at the start.
        if(uniqueId.isNotEmpty()){
            val map=AliVideoPreference.getVideoRecord(this) ?: HashMap()
            if(map.containsKey(uniqueId)){
                val time=map[uniqueId]
                val pos=time?.toIntOrNull() ?: 0
                if(pos>0)
                mVideoView.seekTo(pos)
            }
        }
    }
    private fun recordCompletion(){
        completed=true
        // Storing "0" makes the next open of this video start from the beginning.
        val indexMap = hashMapOf<String, String>(uniqueId to "0")
        AliVideoPreference.addVideoRecord(this,indexMap)
        mVideoView.showReplay()
    }
    fun loadUniqueId(){
        val uid=intent.getStringExtra("uniqueId")
        // A null or empty extra keeps any id already set through setUniqueId.
        if(!uid.isNullOrEmpty())
            uniqueId=uid
    }
    fun saveProgress(){
        if(uniqueId.isNotEmpty()){
            val position=mVideoView.getProgress()
            // The same value is passed to seekTo on the next open. For example, 65000 is stored as
            // "65000", while 4000 is stored as "0", so very short views restart from the start.
            if(position > 5000){
                val indexMap = hashMapOf<String, String>(uniqueId to position.toString())
                AliVideoPreference.addVideoRecord(this,indexMap)
            }else{
                val indexMap = hashMapOf<String, String>(uniqueId to "0")
                AliVideoPreference.addVideoRecord(this,indexMap)
            }

        }
    }
    override fun setViewListeners() {

        // The saved position is applied once the first frame is shown, not when the source is
        // prepared.
        mVideoView.setOnFirstFrameStartListener {
            restoreProgress()
        }
        mVideoView.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onWait() {

            }

            override fun onRetryPlay(errorCode: Int) {
                // A loading timeout uses the player's retry; any other error prepares mUrl again,
                // as startVideo does.
                if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.value) { //加载超时，使用Retry接口
                    mVideoView.reTry()
                } else {
                    val source = UrlSource()
                    source.setUri(mUrl)
                    mVideoView.prepareLocalSource(source)
                }
            }

            override fun onReplay() {
                mVideoView.rePlay()

            }

            override fun onContinuePlay() {

            }

            override fun onExit() {

            }

            override fun onStopPlay() {

            }

            override fun onRefreshToken() {

            }
        })
        mVideoView.setOnCompletionListener{
            recordCompletion()
        }
    }

    /**
     * 开始播放视频
     */
    open fun startVideo() {

        // Open so subclasses can supply a different source; onCreate calls it after the unique id
        // is loaded.
        val source = UrlSource()
        source.setUri(mUrl)
        mVideoView.prepareLocalSource(source)

    }
}
