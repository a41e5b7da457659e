/*
 * Plays a lesson replay video with a scrolling watermark. The companion start packs the title and
 * two course ids into the intent, initData reads them back, and onCreate asks the server for the
 * file URL for those ids. A response with a non-empty URL goes to playVideo, which starts the JZ
 * player and, three seconds later, begins a watermark pass that restarts itself each time it ends.
 * The shared handler and the watermark's animator hold that running state; onDestroy tears both
 * down, and onPause releases all players.
 */
package com.syvatro.live.control.tab.learn.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator

import cn.jzvd.Jzvd

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_jz_video.*

class ReplaysActivity: CommonActivity() {

    var videoName: String = ""
    var miniClassCourseId: String = ""
    var miniClassCourseResourceId: String = ""
    // Created with the default constructor, so it posts to the looper of the thread that builds
    // the activity. It is a field so onDestroy can remove the delayed watermark start.
    val handler = Handler()

    companion object {
        @JvmStatic
        fun start(context: Context, videoName: String, miniClassCourseId: String, miniClassCourseResourceId: String) {
            // The extra keys must match the ones initData reads, or the fields stay empty strings.
            context.startActivity(Intent(context, ReplaysActivity::class.java)
                    .putExtra("videoName", videoName)
                    .putExtra("miniClassCourseId", miniClassCourseId)
                    .putExtra("miniClassCourseResourceId", miniClassCourseResourceId))
        }
    }

    override fun isContentFillStatusbar(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_jz_video
    }

    override fun getStatisticTag(): String {
        return "SupVideoActivity"
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes "" rather than null, so the request and the title never receive
        // null.
        videoName = intent.getStringExtra("videoName") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        miniClassCourseResourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
    }

    override fun initializeViews() {
        mFileTitle.text = videoName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadVideoUrl sends miniClassCourseId and miniClassCourseResourceId as they stand at this
        // point. If they have not yet been read from the intent, empty strings are sent.
        loadVideoUrl()
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener { onBackClick(it) }
    }

    // Scrolls the watermark across the screen and restarts it after each pass.
    fun startWatermarkAnimation() {
        // Each pass starts at the screen width in pixels, just past the right edge. The view is
        // re-placed there before every pass.
        tvShuiYin.translationX = resources.displayMetrics.widthPixels.toFloat()
        tvShuiYin.animate()
                .translationX(-tvShuiYin.width.toFloat())
                .translationX(-500.0f)
                .setDuration(5000L)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    // A cancel does not restart the loop; only the end callback does.
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Calling itself from the end callback makes the scroll endless, one 5000
                        // ms linear pass after another, until onDestroy removes this listener.
                        startWatermarkAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        tvShuiYin.visibility = View.VISIBLE
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases every JZ player when the screen leaves the foreground. onResume does
        // not restart playback.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Drops the pending three-second runnable so it cannot start the watermark after destroy.
        handler.removeCallbacksAndMessages(null)
        // The listener is cleared before cancelling so that the end callback, which cancel also
        // triggers, does not call startWatermarkAnimation again.
        tvShuiYin.animate().setListener(null)
        tvShuiYin.animate().cancel()
        super.onDestroy()
    }

    fun loadVideoUrl() {
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = miniClassCourseResourceId
        KRetrofitGf.getInstance().gfXiaoHttpsService
                .offlineCourseApi.getMiniClassFileUrl(req)
                .compose(RxHttpReponseCompat.applySchedulersT())
                .subscribe(object: ErrorObserver<MaterialFileUrlResp>(false){
                    override fun onFailed(errCode: Int, errTipsMsg: String?) {
                        // Shows the server's message; no playback starts and the watermark is
                        // never scheduled.
                        XToast.show(this@ReplaysActivity, errTipsMsg, null)
                    }

                    override fun onSuccess(response: MaterialFileUrlResp?) {
                        // A null body or an empty URL shows the "video address is empty" toast
                        // instead of starting the player.
                        if (response == null || TextUtils.isEmpty(response.url)) {
                            XToast.show(this@ReplaysActivity, "视频播放地址为空", null)
                        } else {
                            playVideo(response)
                        }
                    }

                })
    }

    fun playVideo(response: MaterialFileUrlResp) {
        mJzVideo.setUp(response.url, videoName)
        mJzVideo.startVideo()
        // Delays the watermark by 3000 ms after playback starts. The runnable goes through the
        // shared handler so onDestroy can cancel it.
        handler.postDelayed(object : Runnable {
            override fun run() {
                startWatermarkAnimation()
            }
        }, 3000)
    }

    fun onBackClick(view: View?) {
        finish()
    }

    override fun onBackPressed() {
        // If the player consumes the back press (for example, leaving fullscreen), the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

}
