/*
 * Plays one supplementary video with the Jzvd player and lays a masked phone-number watermark over
 * it that scrolls across the screen. Extras written by start are read in initData, shown by
 * initializeViews and passed to the player in onCreate, which starts playback at once. Three
 * seconds later scrollWatermark begins a loop in which each animation's end starts the next pass.
 * onPause releases all Jzvd videos, and onDestroy drops the pending start and cancels the
 * animation with its listener cleared so the loop stops.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import cn.jzvd.Jzvd
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_jz_video.*

class SupJzVideoActivity : CommonActivity() {

    var resourceUrl: String = ""
    var resourceName: String = ""
    var introduce: String = ""
    // Holds the delayed first watermark pass so onDestroy can remove it if the page closes within
    // three seconds.
    private val handler = Handler()

    companion object {
        @JvmStatic
        fun start(context: Context, resourceUrl: String,
                  resourceName: String, introduce: String) {
            context.startActivity(Intent(context, SupJzVideoActivity::class.java)
                    .putExtra("resourceUrl", resourceUrl)
                    .putExtra("resourceName", resourceName)
                    .putExtra("introduce", introduce))
        }
    }

    override fun getContentViewId(): Int = R.layout.activiry_sup_jz_video

    override fun getStatisticTag(): String = "SupVideoActivity"

    override fun hasFragment(): Boolean = false

    override fun isContentFillStatusbar(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        resourceUrl = intent.getStringExtra("resourceUrl") ?: ""
        resourceName = intent.getStringExtra("resourceName") ?: ""
        introduce = intent.getStringExtra("introduce") ?: ""
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener { v ->
            finish()
        }
    }

    override fun initializeViews() {
        mFileTitle.text = resourceName
        mTvDescContent.text = introduce
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJzVideo.setUp(resourceUrl, resourceName)
        mJzVideo.startVideo()

        // 水印：手机号中间四位替换为*
        var userPhone = AccountManager.getInstance().loginPhone
        // Keeps the first three and last four characters and turns digits at indices 3 to 6 into
        // stars, so "12345678901" becomes "123****8901"; indices up to 6 must exist, so the phone
        // needs at least seven characters.
        userPhone = userPhone.substring(0..2) + userPhone.substring(3..6).replace("\\d".toRegex(), "*") + userPhone.substring(userPhone.length - 4, userPhone.length)
        tvShuiYin.text = userPhone
        mJzVideo.setPhone(userPhone)

        handler.postDelayed({
            scrollWatermark()
        }, 3000)
    }


    fun scrollWatermark() {
        // Each pass starts just beyond the right edge, one screen width away, and slides linearly
        // over five seconds to x = -500.
        tvShuiYin.translationX = resources.displayMetrics.widthPixels.toFloat()
        tvShuiYin.animate()
                .translationX(-tvShuiYin.width.toFloat())
                .translationX(-500f)
                .setDuration(5000)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Starting a new pass on every end makes the scroll repeat until the
                        // animation is cancelled.
                        scrollWatermark()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        tvShuiYin.visibility = View.VISIBLE
                    }

                })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // The listener is cleared before cancelling, since a cancelled animation still reports its
        // end and would otherwise start another pass.
        tvShuiYin.animate().setListener(null).cancel()
        super.onDestroy()
    }
    override fun onBackPressed() {
        // When Jzvd handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
}
