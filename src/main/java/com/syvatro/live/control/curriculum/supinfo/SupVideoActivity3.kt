/*
 * Plays the video named by intent extras in the same layout as SupVideoActivity2, but on a plain
 * AppCompatActivity with data binding. onCreate inflates the layout, reads the three extras and
 * hands the URL and container to the statically called StudiousVideoViewHolder together with
 * videoInfoListener. That listener is the only way back from the player: it reshapes layout and
 * orientation when the screen mode changes and keeps isPlaying in step with the reported codes.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder
import com.syvatro.live.databinding.ActivirySupVideoBinding
import kotlinx.android.synthetic.main.activiry_sup_video.*

class SupVideoActivity3 : AppCompatActivity() {

    private var resourceUrl:String=""
    private var resourceName=""
    private var introduce=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before prepare, because prepare is given mVideoViewContainer from this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activiry_sup_video)
        // Missing extras fall back to empty strings.
        resourceUrl=intent.getStringExtra("resourceUrl")?:""
        resourceName=intent.getStringExtra("resourceName")?:""
        introduce=intent.getStringExtra("introduce")?:""

        // videoInfoListener is declared further down but is initialized at construction, before
        // onCreate, so it is not null here.
        StudiousVideoViewHolder.prepare(
            resourceUrl ,
            "", mVideoViewContainer, videoInfoListener
        )
    }

    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        override fun onOrientationChange(mode: AliScreenMode) {
            // Stored before the layout changes, the same order SupVideoActivity2 uses.
            screenMode = mode

            if (mode == AliScreenMode.Small) {//退出全屏情况
                Log.e("dev","mode: Small")
                mVideoCl.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mVideoViewContainer.layoutParams.height = 0
                mVideoSb.visible()
                // The explicit this@ reaches the activity's window from inside the anonymous
                // listener; the unqualified window below resolves to the same one.
                this@SupVideoActivity3.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                this@SupVideoActivity3.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else if (mode == AliScreenMode.Full) {
                Log.e("dev","mode: Full")
                mVideoCl.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mVideoViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mVideoSb.gone()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                window.navigationBarColor = Color.BLACK
            }
        }

        // Codes 0 and 1 mark stopped, 3 marks playing; 8 checks the network, shows a toast or the
        // no-Wi-Fi notice, then calls play.
        override fun onInfo(code: Int) {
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
                    if (!NetworkUtil.isNetworkConnected(this@SupVideoActivity3)) {
                        XToast.show(this@SupVideoActivity3, "当前无网络", null, 1, 1)
                    } else {
                        StudiousUtil.showNoWifiTips(this@SupVideoActivity3)
                    }
                    StudiousVideoViewHolder.play()
                }
            }
        }
    }
    // Assigned in onCreate before anything reads it.
    private lateinit var binding: ActivirySupVideoBinding

    private var isPlaying: Boolean = false
    private var screenMode: AliScreenMode = AliScreenMode.Small
    companion object {
        @JvmStatic
        fun start(context: Context,resourceUrl:String,resourceName:String,introduce:String) {
            context.startActivity(Intent(context, SupVideoActivity3::class.java)
                .putExtra("resourceUrl",resourceUrl)
                .putExtra("resourceName",resourceName)
                .putExtra("introduce",introduce))
        }
    }
}
