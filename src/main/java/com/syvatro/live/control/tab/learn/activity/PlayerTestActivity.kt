/*
 * Plays one fixed video through the SuperPlayer view as soon as views are initialized, then
 * releases the player when the activity is destroyed.
 */
package com.syvatro.live.control.tab.learn.activity

import android.os.Bundle
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityPlayerTestBinding

class PlayerTestActivity : CommonDataBindingActivity<ActivityPlayerTestBinding>() {
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_player_test
    }

    override fun getStatisticTag(): String {
        return "PlayerTestActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setViewListeners() {

    }

    /**
     * Playback starts from this hook; initData and setViewListeners do nothing.
     */
    override fun initializeViews() {
        playTestVideo()
    }

    private fun playTestVideo() {
        val superPlayerModel = SuperPlayerModel()
        superPlayerModel.url = "https://video.example/course/2025/video/4B02D29D7B0502F90898599B399EFB7D.mp4?Expires=1748947281&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"
        superPlayerModel.title = "6666"
        // The URL and title must be set on the model before it is passed to the view.
        mDataBinding.mSuperPlayerView.playWithModelNeedLicence(superPlayerModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.mSuperPlayerView.release()
        // After release, the player is also reset unless it is in floating mode, where resetPlayer
        // is skipped.
        if (mDataBinding.mSuperPlayerView.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            mDataBinding.mSuperPlayerView.resetPlayer()
        }
    }
}
