/*
 * Plays a list of course videos one at a time and remembers each video's progress between visits.
 * The caller's resource list is turned into CommonVideoEntity items. Saved JSON, stored under a
 * key built from the student, product and course, then overlays progress, selection and completion
 * flags onto them. A file URL is requested for every item, and when the reply for the item at
 * currentPosition arrives, that video is set up and seeks to its saved second. On pause the
 * player's position and progress are written back into the entities, the whole list is stored as
 * JSON, and all players are released.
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
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityXhJzVideoPlayBinding
import com.syvatro.live.util.SpDurationUtils
import com.syvatro.live.util.Md5Util
import java.io.Serializable

class XhVideoPlayActivity : CommonDataBindingActivity<ActivityXhJzVideoPlayBinding>() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            videoList: List<ContentResourceListBean>,
            miniClassCourseId: String,
            contractProductId: String,
            videoType: String
        ) {
            // The Serializable cast throws if the list passed in is not a serializable type;
            // otherwise the whole list travels inside the intent.
            val intent = Intent(context, XhVideoPlayActivity::class.java)
            intent.putExtra("videoList", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }
    }

    private var resourceList: List<ContentResourceListBean>? = null
    private var dataSource: JZDataSource? = null
    private var videoEntities: List<CommonVideoEntity>? = null
    /**
     * Index into videoEntities of the video being played; taken from the cached selected item,
     * otherwise it stays 0.
     */
    private var currentPosition: Int = 0
    private var currentProgress: Int = 0
    /**
     * Milliseconds; set to the resume point when a video is played and updated from the player on
     * pause.
     */
    private var videoPosition: Long = 0
    private var adapter: XhVideoPlayListAdapter? = null

    private var contractProductId: String = ""
    private var miniClassCourseId: String = ""
    private var videoType: String = ""

    /**
     * MD5 of the student id, contract product, mini class course and a fixed suffix; set in
     * getCachePlayProgressData and reused by onPause to write progress back.
     */
    private var cacheKey = ""
    /**
     * Progress-bar value at or above which savePrevProgress marks the current video completed.
     */
    private var completeThreshold = 80

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_xh_jz_video_play
    }

    override fun getStatisticTag(): String {
        return "XhVideoPlayActivity"
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
            ?: ""
        videoType = intent.getStringExtra("videoType")
            ?: ""

        contractProductId = intent.getStringExtra("contractProductId")
            ?: ""
        resourceList = intent.getSerializableExtra("videoList") as List<ContentResourceListBean>
    }

    override fun initializeViews() {

        // With no resources nothing is built, so videoEntities stays null and savePrevProgress
        // returns early on pause.
        if (resourceList.isNullOrEmpty()) return

        videoEntities = buildVideoEntities()
        // Must run after buildVideoEntities, since it overlays cached values onto those entities.
        // It must also run before the URL requests, so currentPosition is final when a reply
        // decides whether to play.
        getCachePlayProgressData()
        adapter = XhVideoPlayListAdapter(this, videoEntities!!)
        mDataBinding.mRecyclerView.adapter = adapter

        // One request per video; replies can arrive in any order, and only the one for
        // currentPosition starts playback.
        videoEntities!!.forEachIndexed { index, _ ->
            fetchFileUrl(index)
        }
    }

    private fun getCachePlayProgressData() {
        cacheKey =
            Md5Util.toMD5String("${LoginPreferences.getLoginStudent(this).id}-${contractProductId}-${miniClassCourseId}-replay")
        // Empty when nothing has been saved yet, in which case the server-provided learnedDuration
        // values stay.
        val result = SpDurationUtils.getString(this, cacheKey, "")
        Log.e("duration", "getCachePlayProgressData result: $result")
        if (!TextUtils.isEmpty(result)) {
            val cacheVideos =
                Gson().fromJson<List<CommonVideoEntity>>(
                    result,
                    object : TypeToken<List<CommonVideoEntity>>() {
                    }.type
                )
            if (cacheVideos.isNotEmpty()) {
                videoEntities?.forEach { item ->
                    val cacheVideo = cacheVideos.firstOrNull { value -> value.id == item.id }
                    cacheVideo?.let {
                        item.currenctDuration = it.currenctDuration ?: ""
                        item.isSelected = it.isSelected
                        item.isCompleted = it.isCompleted
                    }
                }

                // For example, if the cache marks the third video selected, currentPosition
                // becomes 2; with no selected entry it stays 0.
                videoEntities!!.indexOfFirst { it.isSelected }.let {
                    if (it != -1) {
                        currentPosition = it
                    }
                }
            }

        }

    }

    private fun buildVideoEntities(): List<CommonVideoEntity> {
        val entities = mutableListOf<CommonVideoEntity>()
        resourceList!!.forEachIndexed { index, value ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = value.miniClassCourseResourceId
            videoEntity.name = value.name
            videoEntity.url = value.url
            // currentPosition is still its initial 0 here, so the first video starts selected
            // until the cache overrides it.
            videoEntity.isSelected = index == currentPosition
            videoEntity.currenctDuration = value.learnedDuration
            entities.add(videoEntity)
        }

        return entities
    }

    private fun fetchFileUrl(index: Int) {
        val entity = videoEntities!![index]
        val req =
            MaterialFileUrlReq().apply {
                appToken = LoginPreferences.getLoginToken(this@XhVideoPlayActivity)
                miniClassCourseId = this@XhVideoPlayActivity.miniClassCourseId
                miniClassCourseResourceId = entity.id
            }
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(req),
            object : BaseGfSubscriber<MaterialFileUrlResp>() {
                // The url is cleared; if this is the current video, playCurrentVideo then finds an
                // empty url and shows a toast instead of playing.
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: MaterialFileUrlResp?,
                    hasShowToast: Boolean
                ) {
                    videoEntities!![index].let {
                        it.fileSize = 0
                        it.url = ""
                        if (index == currentPosition) {
                            playCurrentVideo()
                        }
                    }
                }

                // Stores the server's url and refreshes the list; a null body leaves the entity
                // unchanged and starts nothing.
                override fun onNewSuccess(data: MaterialFileUrlResp?) {
                    data?.let {
                        videoEntities!![index].let {
                            it.fileSize = 0
                            it.url = data.url
                            adapter?.notifyDataSetChanged()
                            if (index == currentPosition) {
                                playCurrentVideo()
                            }
                        }
                    }
                }
            }))
    }

    /**
     * Plays the entity at currentPosition and resumes at its saved second: a currenctDuration of
     * "90" gives seekToInAdvance 90000 ms, and an empty one starts at 0.
     */
    private fun playCurrentVideo() {
        currentProgress = 0
        val videoEntity = videoEntities?.get(currentPosition)
        if (videoEntity == null || TextUtils.isEmpty(videoEntity.url)) {
            XToast.show(this, "视频地址为空", null)
            return
        }
        dataSource =
            JZDataSource(videoEntity.url, videoEntity.name)
        mDataBinding.mJzvdStd.setUp(dataSource, 0)
        mDataBinding.mJzvdStd.startVideoAfterPreloading()
        videoPosition = if (TextUtils.isEmpty(videoEntity.currenctDuration)) {
            0L
        } else {
            // Expects whole seconds as a numeric string; toLong throws NumberFormatException on
            // anything else.
            videoEntity.currenctDuration!!.toLong() * 1000
        }
        mDataBinding.mJzvdStd.seekToInAdvance = videoPosition
    }

    override fun setViewListeners() {

    }

    override fun onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        Log.e("duration", "onPause ")

        // Progress is captured before the list is serialized and before the player is released.
        savePrevProgress()
        val value = Gson().toJson(videoEntities)
        Log.e("duration", "onPause value: $value")
        SpDurationUtils.setString(this, cacheKey, value)

        Jzvd.releaseAllVideos()

    }

    /**
     * Copies the player's state into the current entity and makes it the only selected one, so the
     * next visit resumes here.
     */
    fun savePrevProgress() {
        Log.e(
            "duration",
            "savePrevProgress mFinalVideoList: ${videoEntities?.size}, mCurrentPosition: $currentPosition"
        )
        if (videoEntities.isNullOrEmpty()) return
        val player = mDataBinding.mJzvdStd
        // Zero or less when nothing is playing, so the resume point set in playCurrentVideo is
        // kept. For example, a position of 125400 ms becomes currenctDuration "125".
        val playerPosition = player.currentPositionWhenPlaying
        if (playerPosition > 0) {
            videoPosition = playerPosition
        }
        currentProgress = player.progressBar.progress
        val currentDuration = (videoPosition / 1000).toInt()
        videoEntities!![currentPosition].currenctDuration = currentDuration.toString()
        Log.e("duration", "savePrevProgress mVideoCurrentPosition: $videoPosition")
        Log.e("duration", "savePrevProgress currentDuration: $currentDuration")
        Log.e("duration", "savePrevProgress mVideoCurrentProgress: $currentProgress")
        // For example, a progress of 85 marks the video complete; completion is never cleared
        // here, so a later lower progress leaves it set.
        if (currentProgress >= completeThreshold) {
            videoEntities!![currentPosition].isCompleted = true
        }
        // Only the current entry stays selected, which getCachePlayProgressData uses to restore
        // currentPosition.
        videoEntities!!.forEachIndexed { index, videoEntity ->
            videoEntity.isSelected =
                index == currentPosition
        }
    }

}
