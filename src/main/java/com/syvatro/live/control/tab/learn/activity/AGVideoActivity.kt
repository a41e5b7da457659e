package com.syvatro.live.control.tab.learn.activity

import android.os.Bundle
import android.view.Gravity
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.google.android.material.tabs.TabLayout
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen3
import com.syvatro.live.control.tab.learn.widget.VideoEpisodePopup
import com.syvatro.live.databinding.ActivityAgvideoBinding

class AGVideoActivity : CommonDataBindingActivity<ActivityAgvideoBinding>(),
    JzvdStdShowTitleAfterFullscreen3.JzVideoListener, VideoEpisodePopup.EpisodeClickListener {
    private var dataSource: JZDataSource? = null

    var tabLayout: TabLayout? = null
    var episodePopup: VideoEpisodePopup? = null
    var agVideo: JzvdStdShowTitleAfterFullscreen3? = null
    var videoList:MutableList<CommonVideoEntity> = mutableListOf()
    private var playingIndex = 0

    private fun initVideoList(){
        videoList = mutableListOf()
        videoList.add(CommonVideoEntity("https://media-bucket.example/test/01-TypeScript%E6%98%AF%E4%BB%80%E4%B9%88.mp4","视频1"))
        videoList.add(CommonVideoEntity("https://media-bucket.example/test/13-%E8%AF%BE%E5%A0%82%E6%A1%88%E4%BE%8B%E5%88%86%E6%9E%90.mp4","视频2"))
        videoList.add(CommonVideoEntity("https://teaching-resource.example/test/4.mp4","视频3"))
        videoList.add(CommonVideoEntity("https://media-bucket.example/test/4.mp4","视频4"))
        videoList.add(CommonVideoEntity("https://sample-videos.example/files/video-play/IronMan.mp4","视频5"))

    }
    private fun setupPlayer(){
        mDataBinding.agPlayer.setJzVideoListener(this)
        // Playback always starts with the first entry in videoList.
        dataSource = JZDataSource(videoList.get(0).url, videoList.get(0).name)
        mDataBinding.agPlayer.setUp(dataSource,Jzvd.SCREEN_NORMAL)
        mDataBinding.agPlayer.startVideo()
    }

    private fun changeVideoUrl() {
        //点击视频链接时调用
        mDataBinding.agPlayer.changeUrl(dataSource, 0)
    }

    override fun initializeViews() {
        // The list must be filled before setupPlayer, which reads entry 0. An empty list would
        // throw there.
        initVideoList()
        setupPlayer()
    }

    override fun onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player so audio does not continue after the screen is gone.
        Jzvd.releaseAllVideos()
    }

    override fun onEpisodeClickListener(entity: CommonVideoEntity?, position: Int) {
        // The position indexes videoList, and the passed entity is not used. The position must be
        // within the list.
        val video = videoList[position]
        playingIndex = position
        dataSource = JZDataSource(video.url, video.name)
        changeVideoUrl()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the current video while the activity is in the background. onResume resumes it.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }



    fun orientationChange(orientation: Int) {

    }

    override fun selectPartsClick() {
        if (episodePopup == null){
            episodePopup = VideoEpisodePopup(this, videoList)
            episodePopup?.setEpisondeClickListener(this)
        }
        // The popup takes a 1-based play number, so the zero-based list position is shifted by one.
        episodePopup?.setPlayNum(playingIndex + 1)
        episodePopup?.showAtLocation(this.window.decorView, Gravity.RIGHT, 0, 0)
    }

    override fun speedClick() {

    }

    override fun throwingScreenClick() {

    }

    override fun nextClick() {

    }

    override fun backClick() {

    }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_agvideo
    override fun getStatisticTag(): String = "AGVideoActivity"
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setViewListeners() {

    }
}
