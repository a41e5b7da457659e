/*
 * Shows one video with its title and description, playing it through the shared
 * StudiousVideoViewHolder player inside this screen's container. initData reads the intent extras
 * and initializeViews shows them. Each onResume attaches the player again, registers the listeners
 * and starts playback. The playing flag follows the player's info codes and decides whether onStop
 * and releaseVideo call pause. Screen-mode changes from the player resize the layout and switch
 * orientation, and the local SeekBar forwards drags to the player's own seek listener; finish and
 * onDestroy both detach the player.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder
import kotlinx.android.synthetic.main.activiry_sup_video.*

class SupVideoActivity : CommonActivity(){
    private var resourceUrl:String = ""
    private var resourceName:String = ""
    private var introduce:String = ""
    // Starts as Small and changes only in onOrientationChange; onBackPressed reads it to decide
    // whether back leaves the screen.
    private var screenMode = AliScreenMode.Small
    // Set true on resume and on info code 3, false on codes 0 and 1, and false after a pause or
    // release.
    private var playing = false
    // Null until onResume fetches it from the holder and again after onDestroy; the SeekBar
    // forwarder checks for null, so drags made while it is null are dropped.
    private var seekChangeListener: SeekBar.OnSeekBarChangeListener? = null
    companion object{
        @JvmStatic
        fun start(context: Context,  resourceUrl: String, resourceName: String, introduce: String) {
            val intent = Intent(context, SupVideoActivity::class.java)
            intent.putExtra("resourceUrl",resourceUrl)
            intent.putExtra("resourceName", resourceName)
            intent.putExtra("introduce", introduce)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so the views and prepare never receive null.
        resourceUrl =  intent.getStringExtra("resourceUrl")?:""
        resourceName =  intent.getStringExtra("resourceName")?:""
        introduce =  intent.getStringExtra("introduce")?:""
    }


    override fun getContentViewId(): Int {
      return  R.layout.activiry_sup_video
    }

    override fun initializeViews() {
        mFileTitle.text = resourceName
        mTvDescContent.text = introduce;
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener {
            finish()
        }
    }

    override fun getStatisticTag(): String {
     return "SupVideoActivity"
    }

    override fun hasFragment(): Boolean {
      return  false
    }
    override fun finish() {
        // The shared player is detached from this container before the activity finishes, and the
        // transition override follows super.finish so it applies to this exit.
        releaseVideo()
        super.finish()
        overridePendingTransition(R.anim.studious_anim_detail_no_anim, R.anim.studious_anim_detail_exit)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate, which must already have inflated the layout for mVideoSb to
        // resolve.
        mVideoSb.setOnSeekBarChangeListener(seekBarListener)
    }
    override fun onDestroy() {
        // Clearing the forward target first means SeekBar callbacks arriving during teardown go
        // nowhere.
        seekChangeListener = null
        // releaseVideo may already have run from finish; on this second call playing is false, so
        // pause is not repeated.
        releaseVideo()
        super.onDestroy()

    }

    override fun isContentFillStatusbar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Listeners are registered again on every resume because releaseVideo clears them from the
        // shared holder.
        StudiousVideoViewHolder.setControlViewShowListener(controlViewShowListener)
        StudiousVideoViewHolder.setViewState(1, false)
        StudiousVideoViewHolder.setReplayInfoListener(videoReplayListener)
        val urlList = ArrayList<String>();
        urlList.add("1bfcafb2f9c74240b42fd435cb0ae52b")
        // Runs on each resume, so coming back after onStop prepares the video again in this
        // container.
        StudiousVideoViewHolder.prepare(resourceUrl, "", mVideoViewContainer,videoInfoListener)
        seekChangeListener = StudiousVideoViewHolder.getSeekChangedListener()
        // Marked playing before any info code arrives; later codes correct it.
        playing = true
        // Only the title is passed; every other field is null or empty.
        StudiousVideoViewHolder.setInfo(PlayingVideoVO(resourceName, null, null, null, null, null, null,null, null, "",  null,null))
    }
    private val videoInfoListener: StudiousVideoView.OnVideoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        override fun onInfo(code: Int) {
            // Code 3 marks playback, codes 0 and 1 mark it stopped, code 8 shows a network tip and
            // then resumes, and all other codes are ignored.
            when(code){
                0->{
                     playing = false
                }
                3->{
                    playing = true
                }
                1->{
                    playing = false
                }
                8->{
                    // Without a connection a toast is shown, otherwise the no-Wi-Fi tip; in both
                    // cases play is called afterwards.
                    if (!NetworkUtil.isNetworkConnected(this@SupVideoActivity)) {
                        XToast.show(this@SupVideoActivity, "当前无网络", null, 1, 1)
                    } else {
                        StudiousUtil.showNoWifiTips(this@SupVideoActivity)
                    }
                    StudiousVideoViewHolder.play();

                }
            }
        }

        override fun onOrientationChange(mode: AliScreenMode) {
            screenMode = mode
            if (screenMode == AliScreenMode.Small) {
                Log.e("video", "mode: Small")
                findViewById<ConstraintLayout>(R.id.mVideoCl).layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                // In a ConstraintLayout a height of 0 means the size comes from the view's
                // constraints.
                findViewById<FrameLayout>(R.id.mVideoViewContainer).layoutParams.height = 0
                findViewById<SeekBar>(R.id.mVideoSb).visible()
                // Leaving full mode clears the fullscreen flags, shows the SeekBar again and locks
                // to sensor portrait.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else if (screenMode == AliScreenMode.Full) {
                Log.e("video", "mode: Full")
                // Full mode stretches both views to the parent, hides the SeekBar and turns to
                // sensor landscape.
                findViewById<ConstraintLayout>(R.id.mVideoCl).layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                findViewById<FrameLayout>(R.id.mVideoViewContainer).layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                findViewById<SeekBar>(R.id.mVideoSb).gone()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                window.navigationBarColor = Color.BLACK
            }
        }

    }
    private val controlViewShowListener: StudiousVideoView.OnControlViewShowListener = object : StudiousVideoView.OnControlViewShowListener {
        override fun show() {
            // Only acts in portrait because full mode keeps the SeekBar hidden; max is refreshed
            // on each show so it tracks the loaded video's duration.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                findViewById<SeekBar>(R.id.mVideoSb).max = StudiousVideoViewHolder.duration
                findViewById<SeekBar>(R.id.mVideoSb)!!.visible()
            }
        }

        override fun hide() {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                findViewById<SeekBar>(R.id.mVideoSb)!!.gone()
            }
        }


    }
    private val videoReplayListener: StudiousVideoView.OnReplayInfoListener= object : StudiousVideoView.OnReplayInfoListener {
        override fun onLike(isLike: Boolean) {


        }

        override fun onShare() {

        }

        override fun onNext() {
          
        }

    }
    /**
     * SeekBar拖拽监听
     */
    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Each callback only passes through to the player's own seek listener when one has been
        // fetched.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (seekChangeListener != null) {
                seekChangeListener!!.onProgressChanged(seekBar, progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // The tag is true during a drag and false after it ends.
            seekBar?.tag = true
            if (seekChangeListener != null) {
                seekChangeListener!!.onStartTrackingTouch(seekBar)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.tag = false
            if (seekChangeListener != null) {
                seekChangeListener!!.onStopTrackingTouch(seekBar)
            }
        }
    }
    /**
     * 暂停视频播放
     */
    private fun pauseVideo() {
        // The flag guard means repeated onStop calls pause the player only once.
        if (playing) {
            playing = false
            StudiousVideoViewHolder.pause()
        }
    }
    private fun releaseVideo() {
        // Listeners are removed from the shared holder before its view is hidden, detached and
        // paused.
        StudiousVideoViewHolder.clearListener()
        StudiousVideoViewHolder.hideControlView()
        StudiousVideoViewHolder.removeFromParent()
        if (playing) {
            StudiousVideoViewHolder.pause()
            playing = false
        }

    }

    override fun onStop() {
        super.onStop()
        // Playback only pauses here; onResume prepares the video again.
        pauseVideo()
    }

    override fun onBackPressed() {
        // In full mode back returns to the small layout instead of leaving, so a second back press
        // finishes the screen.
        if (screenMode == AliScreenMode.Full) {
            StudiousVideoViewHolder.changeScreenMode(AliScreenMode.Small, false)
        } else {
            super.onBackPressed()
        }
    }
}
