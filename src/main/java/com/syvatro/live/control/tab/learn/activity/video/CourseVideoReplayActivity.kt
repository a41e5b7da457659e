/*
 * Plays a course's replay videos full screen and remembers, per video, the watched position, the
 * selection and whether it was completed. Intent extras carry the video list and ids, and
 * initializeViews turns the list into CommonVideoEntity objects. It then merges saved state from a
 * preference string, passes the list to the player and requests each video's file URL. When the
 * URL for the current index arrives, setupPlayer attaches listeners, and a selection change or a
 * completed video saves the outgoing video's progress before playCurrentVideo starts the next one.
 * onPause stores the whole list as JSON under an MD5 key, which restorePlayProgress reads on the
 * next visit.
 */
package com.syvatro.live.control.tab.learn.activity.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.config.OnSelectVideoChangeListener
import com.syvatro.live.config.OnVideoProgressChangeListener
import com.syvatro.live.control.curriculum.supinfo.JzFullscreenVideo
import com.syvatro.live.util.SpDurationUtils

import com.syvatro.live.util.Md5Util

import java.io.Serializable

class CourseVideoReplayActivity : CommonActivity() {

    /**
     * Raw list from the Intent; it is read only to build videoEntities.
     */
    private var videoList: List<ContentResourceListBean>? = null
    private var videoPlayer: JzFullscreenVideo? = null
    private var dataSource: JZDataSource? = null
    /**
     * Working list shared by restore, URL fetching, playback and saving, whose entries are changed
     * in place by all of them.
     */
    private var videoEntities: List<CommonVideoEntity>? = null
    /**
     * Index of the playing video, which wraps back to 0 after the last one.
     */
    private var currentPosition = 0
    /**
     * Percentage reported by the player, reset to 0 whenever a video starts and compared with
     * completeThreshold.
     */
    private var videoProgress = 0  //百分比 100
    /**
     * Playback position in milliseconds; savePrevProgress divides it by 1000 to store whole
     * seconds.
     */
    private var videoPosition: Long = 0

    private var contractProductId = ""
    private var miniClassCourseId = ""
    private var videoType = ""
    private var cacheKey = ""
    /**
     * Leaving a video at 85% marks it completed, while leaving at 79% does not.
     */
    private var completeThreshold = 80

    override fun getStatisticTag(): String {
        return "CommonVideoPlayActivity"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_course_video_replay
    }

    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        videoType = intent.getStringExtra("videoType") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""

        // Must be filled before initializeViews, which reads videoList.
        videoList = intent.getSerializableExtra("videoList") as List<ContentResourceListBean>
    }

    /**获取之前的进度，和初始化当前的position */
    private fun restorePlayProgress() {
        val loginStudent = LoginPreferences.getLoginStudent(this)
        // The key combines student, contract product and course, so each combination keeps its own
        // saved state.
        val md5Source = "${loginStudent.id}-$contractProductId-$miniClassCourseId-replay"
        cacheKey = Md5Util.toMD5String(md5Source)
        val result = SpDurationUtils.getString(this, cacheKey, "")
        Log.e("duration", "getCachePlayProgressData result: $result")
        // With nothing saved, the entities keep the values from buildVideoEntities.
        if (!TextUtils.isEmpty(result)) {
            val sources = Gson().fromJson<List<CommonVideoEntity>>(result, object : TypeToken<List<CommonVideoEntity>>() {}.type)
            if (sources.isNullOrEmpty()) {
                return
            } else {
                // Entries are matched by id, and a saved duration replaces the server's
                // learnedDuration: server 30 and cache 120 resumes at 120 seconds. Unmatched saved
                // entries are ignored.
                videoEntities?.forEach { bean ->
                    sources.find { bean.id == it.id }?.let {
                        bean.currenctDuration = it.currenctDuration ?: ""
                        bean.isSelected = it.isSelected
                        bean.isCompleted = it.isCompleted
                    }
                }
                // Restores the last selected video; if none is marked selected, currentPosition
                // stays 0.
                val isSelectedIndex = videoEntities!!.indexOfFirst { it.isSelected }
                if (isSelectedIndex != -1) {
                    currentPosition = isSelectedIndex
                }

            }
        }
    }

    /**
     * Runs before restorePlayProgress, while currentPosition is still 0, so the first entity
     * starts selected. Its url is replaced once fetchVideoUrl answers.
     */
    private fun buildVideoEntities(): List<CommonVideoEntity> {
        val list = mutableListOf<CommonVideoEntity>()
        videoList!!.forEachIndexed { index, bean ->
            val entity = CommonVideoEntity()
            entity.id = bean.miniClassCourseResourceId
            entity.name = bean.name
            entity.url = bean.url
            entity.isSelected = index == currentPosition
            // The value is treated as seconds, since playCurrentVideo multiplies it by 1000.
            entity.currenctDuration = bean.learnedDuration
            list.add(entity)
        }
        return list
    }


    /**
     * One request per index; responses may arrive in any order and each writes only its own entry.
     * Only the response for currentPosition calls setupPlayer.
     */
    private fun fetchVideoUrl(position: Int) {
        val bean = videoEntities!![position]
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = bean.id
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(KRetrofitGf.getInstance()
                .gfXiaoHttpsService
                .offlineCourseApi
                .getMiniClassFileUrl(req), object : BaseGfSubscriber<MaterialFileUrlResp>() {

                override fun onNewFailed(errCode: Int, msg: String, data: MaterialFileUrlResp?, hasShowToast: Boolean) {
                    // Clearing the url makes setupPlayer and playCurrentVideo show the
                    // empty-address toast for this video.
                    videoEntities!![position].apply {
                        this.fileSize = 0
                        this.url = ""
                    }

                    if (position == currentPosition) {
                        setupPlayer()
                    }
                }

                override fun onNewSuccess(data: MaterialFileUrlResp?) {
                    if (data != null) {
                        videoEntities!![position].apply {
                            this.fileSize = 0
                            this.url = data.url
                        }
                        // The player gets the updated entry even for videos that are not current,
                        // so a later selection already has its URL.
                        videoPlayer?.refreshVideoUrl(videoEntities!![position], position)

                        if (position == currentPosition) {
                            setupPlayer()
                        }
                    }
                }

            })

        )
    }

    /**
     * 首先判断因为之前已经初始化好了
     * changeUrl-> refreshCurrent->seekToInAdvance
     */
    private fun playCurrentVideo() {
        // Resetting keeps the previous video's percentage from marking this one completed.
        videoProgress = 0
        if (videoEntities.isNullOrEmpty()) return

        val entity = videoEntities!![currentPosition]
        // Seeding from the saved seconds means leaving before any progress callback writes the
        // same value back: "95" becomes 95000 ms, which is saved as 95.
        videoPosition = (entity.currenctDuration?.toLongOrNull() ?: 0L) * 1000
        if (!TextUtils.isEmpty(entity.url)) {
            Log.e("tabLearn", "playChangeUrl url: ${entity.url}")
            dataSource = JZDataSource(entity.url, entity.name)
            videoPlayer?.changeUrl(currentPosition)
            videoPlayer?.refreshCurrent(currentPosition)
            var duration: Long = 0
            if (!TextUtils.isEmpty(entity.currenctDuration)) {
                duration = entity.currenctDuration!!.toLong() * 1000
            }
            // Seek target in milliseconds, for example "95" gives 95000.
            videoPlayer?.seekToInAdvance = duration
        } else {
            XToast.show(this@CourseVideoReplayActivity, "视频地址为空", null)
        }
    }

    /*
   首次播放设置监听
    */
    private fun setupPlayer() {
        // Called from the URL callback of the current index; the listeners read currentPosition
        // when they fire, so they follow later changes.
        videoProgress = 0
        val entity = videoEntities?.get(currentPosition)
        if (entity != null && !TextUtils.isEmpty(entity.url)) {
            videoPlayer?.setFullScreentPlay(
                currentPosition
            )
            videoPlayer?.setOnSelectVideoChangeListener(object : OnSelectVideoChangeListener {
                override fun obBack() {
                    finish()
                }

                override fun onSelect(position: Int) {
                    Log.e("tablearn", "onSelect position: $position, mCurrentPosition=$currentPosition")
                    if (currentPosition != position) {
                        // Must run before currentPosition changes, because savePrevProgress writes
                        // into the entry at currentPosition.
                        savePrevProgress()
                        currentPosition = position
                        Log.e("tablearn", "onSelect  mCurrentPosition=$currentPosition")
                        playCurrentVideo()
                    }
                }
            })

            videoPlayer?.setOnProgressChangeListener(object : OnVideoProgressChangeListener {

                override fun onComplete() {
                    // Forcing 100 marks the finished video completed whatever percentage was last
                    // reported.
                    videoProgress = 100
                    savePrevProgress()
                    currentPosition += 1
                    // With 3 videos, finishing index 2 moves back to index 0.
                    if (currentPosition > videoEntities!!.size - 1) {
                        currentPosition = 0
                    }
                    Log.e("tabLearn", "onComplete mCurrentPosition: $currentPosition")
                    playCurrentVideo()
                }

                override fun onProgressChange(progress: Int, position: Long, duration: Long) {
                    videoProgress = progress
                    // Position in milliseconds, later read by savePrevProgress; the duration
                    // argument is not stored.
                    videoPosition = position
                }
            })

            // A seek updates only the percentage, not videoPosition.
            videoPlayer?.setOnSeekbarVideoChangeListener { lastProgress -> videoProgress = lastProgress }

        } else {
            XToast.show(this, "视频地址为空", null)
        }
    }


    override fun initializeViews() {
        videoPlayer = JzFullscreenVideo(this)
        // With an empty list, videoEntities stays null, and savePrevProgress and playCurrentVideo
        // then return at once.
        if (videoList.isNullOrEmpty()) return
        videoEntities = buildVideoEntities()
        // Must follow buildVideoEntities and come before setVideoList, because it can change
        // currentPosition and the entries' fields.
        restorePlayProgress()
        videoPlayer!!.setVideoList(videoEntities, videoType)
        videoEntities!!.forEachIndexed { index, commonVideoEntity ->
            fetchVideoUrl(index)
        }

    }

    override fun setViewListeners() {

    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true, the activity finishes without calling super.
        if (Jzvd.backPress()) {
            finish()
            return
        }
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        super.onPause()
        Log.e("duration", "onPause ")
        // Saves the current video into the list first so the JSON written next includes it.
        savePrevProgress()
        val value = Gson().toJson(videoEntities)
        Log.e("duration", "onPause value: $value")
        SpDurationUtils.setString(this, cacheKey, value)
        // Released after saving, so the player is freed only once progress is stored.
        Jzvd.releaseAllVideos()
    }


    fun savePrevProgress() {
        Log.e("duration", "savePrevProgress mFinalVideoList: ${videoEntities?.size}, mCurrentPosition: $currentPosition")
        if (videoEntities.isNullOrEmpty()) {
            return
        }
        if (videoPlayer == null) {
            return
        }
        // For example, 125400 ms is stored as 125.
        val currentDuration = (videoPosition / 1000).toInt()
        videoEntities!![currentPosition].currenctDuration = currentDuration.toString()
        Log.e("duration", "savePrevProgress mVideoCurrentPosition: $videoPosition")
        Log.e("duration", "savePrevProgress currentDuration: $currentDuration")
        Log.e("duration", "savePrevProgress mVideoCurrentProgress: $videoProgress")
        // The flag is only ever set here, never cleared, so a completed video stays completed.
        if (videoProgress >= completeThreshold) {
            videoEntities!![currentPosition].isCompleted = true
        }
        // Leaves exactly the current entry selected, which restorePlayProgress uses to pick the
        // starting video.
        videoEntities!!.forEachIndexed { index, entity ->
            entity.isSelected = index == currentPosition
        }
    }


    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, videoList: List<ContentResourceListBean>, miniClassCourseId: String, contractProductId: String, videoType: String) {
            val intent = Intent(context, CourseVideoReplayActivity::class.java)
            // The cast throws ClassCastException if the list implementation is not Serializable.
            intent.putExtra("videoList", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }

    }
}
