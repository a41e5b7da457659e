/*
 * Plays a course video fetched by id and overlays a scrolling watermark showing the user's masked
 * phone number. onCreate picks the textbook or mini-class request by tabType, and either request's
 * success path calls playVideo, which starts fullscreen playback and schedules the watermark.
 * animateWatermark restarts itself from each animation end, so the loop runs until onDestroy
 * removes the pending start and detaches the listener.
 */
package com.syvatro.live.control.curriculum.supinfo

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
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_jz_video2.*

class SupJzVideoActivity2 : CommonActivity() {
    override fun isContentFillStatusbar(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_jz_video2
    }

    override fun getStatisticTag(): String {
        return "SupVideoActivity"
    }

    override fun hasFragment(): Boolean {
        return false
    }

    // Filled only from intent extras in initData; a missing extra becomes an empty string rather
    // than null, so requests and comparisons never see null.
    var courseId = ""
    var resourceId = ""
    var videoName = ""
    var tabType = ""
    override fun initData(savedInstanceState: Bundle?) {
        tabType = intent.getStringExtra("tabType") ?: ""
        videoName = intent.getStringExtra("videoName") ?: ""
        courseId = intent.getStringExtra("miniClassCourseId") ?: ""
        resourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
    }

    override fun initializeViews() {
        mFileTitle.text = videoName
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tabType must already hold the extra here; if it is empty or any other value, the
        // mini-class endpoint is used.
        if (tabType == "tab_text_book") {
            requestTextBookVideo()
        } else {
            requestMiniClassVideo()
        }

    }

    override fun onBackPressed() {
        // Lets the player consume Back first, such as leaving fullscreen; the activity closes only
        // when the player declines it.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releases the player on every pause, and onResume does not restart it, so returning to
        // the screen does not continue playback.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        // The listener is cleared before cancel because cancelling an animator also delivers
        // onAnimationEnd, which would call animateWatermark again on a dying activity.
        handler.removeCallbacksAndMessages(null)
        tvShuiYin.animate().setListener(null)
        tvShuiYin.animate().cancel()
        super.onDestroy()
    }


    // Places the watermark just past the right screen edge and slides it linearly to translationX
    // -500 over 5 s, since the later translationX call replaces the width-based target. On a 1080
    // px wide screen that is 1580 px in 5000 ms, about 316 px/s.
    fun animateWatermark() {
        tvShuiYin.translationX = resources.displayMetrics.widthPixels.toFloat()
        tvShuiYin.animate().translationX(-tvShuiYin.width.toFloat()).translationX(-500f)
            .setDuration(5000)
            .setInterpolator(LinearInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animateWatermark()
                }

                override fun onAnimationStart(animation: Animator) {
                    // Makes the watermark visible as its slide begins.
                    tvShuiYin.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    // Used only for the delayed first watermark pass, and emptied in onDestroy.
    val handler = Handler()
    // Requests the mini-class file URL with the login token and both ids; success with a non-empty
    // url starts playback, while a failure or an empty url only shows a toast.
    fun requestMiniClassVideo() {
        var req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = courseId
        req.miniClassCourseResourceId = resourceId
        KRetrofitGf.getInstance().getGfXiaoHttpsService().offlineCourseApi.getMiniClassFileUrl(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {
                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                    XToast.show(this@SupJzVideoActivity2, errTipsMsg, null)
                }

                override fun onSuccess(response: MaterialFileUrlResp?) {
                    if (response != null && !TextUtils.isEmpty(response.url)) {
                        playVideo(response)
                    } else {
                        XToast.show(this@SupJzVideoActivity2, "视频播放地址为空", null)
                    }
                }
            })
    }

    // Same flow as requestMiniClassVideo, but resourceId goes into textbookContentResourceId and
    // the textbook endpoint is called.
    fun requestTextBookVideo() {
        var req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = courseId
        req.textbookContentResourceId = resourceId
        KRetrofitGf.getInstance().getGfXiaoHttpsService().offlineCourseApi.getTextBookFileUrl(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {
                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                    XToast.show(this@SupJzVideoActivity2, errTipsMsg, null)
                }

                override fun onSuccess(response: MaterialFileUrlResp?) {
                    if (response != null && !TextUtils.isEmpty(response.url)) {
                        playVideo(response)
                    } else {
                        XToast.show(this@SupJzVideoActivity2, "视频播放地址为空", null)
                    }
                }
            })
    }

    fun playVideo(response: MaterialFileUrlResp) {
        mJzVideo.setUp(response.url, videoName)
        mJzVideo.startVideo()
        mJzVideo.gotoFullscreen()
        // loginPhone needs at least seven characters, or substring throws. For 13812345678 the
        // result is 138****5678, and the masked text feeds both the overlay and the player.
        var phone = AccountManager.getInstance().loginPhone
        // mask the middle digits of the phone number for the watermark
        phone = phone.substring(0, 3) + phone.substring(3, 7).replace("\\d".toRegex(), "*") + phone.substring(phone.length-4)
        tvShuiYin.text = phone
        mJzVideo.setPhone(phone)
        // The first watermark pass starts 3 s after playback begins.
        handler.postDelayed(Runnable {
            animateWatermark()
        }, 3000)
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            tabType: String,
            videoName: String,
            miniClassCourseId: String,
            resourceId: String
        ) {
            // The extra keys here must match those read in initData, or the fields stay empty.
            context.startActivity(
                Intent(
                    context,
                    SupJzVideoActivity2::class.java
                ).putExtra("tabType", tabType)
                    .putExtra("videoName", videoName)
                    .putExtra("miniClassCourseId", miniClassCourseId)
                    .putExtra("miniClassCourseResourceId", resourceId)
            )
        }
    }
}
