/*
 * Plays a list of lesson videos full-screen, and the intent's videoType selects one of three ways
 * to build that list: a preview list passed in the intent, an after-class explanation list fetched
 * from the server, or study-material files fetched from the server. Each path turns its responses
 * into CommonVideoEntity items in videoList, hands them to the JzFullscreenVideo player and starts
 * the item at currentPosition once its URL is known. Player callbacks keep progress and
 * videoPosition up to date. savePrevProgress writes those values back into the current item before
 * the selection moves and on pause. On pause the list is also cached as JSON and, depending on
 * type, a study record is sent; a preview completion is reported once progress reaches the
 * threshold. The three companion start overloads supply the extras each type reads in initData.
 */
package com.syvatro.live.control.tab.learn.activity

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
import com.synolor.common.network.bean.response.gf.AddOrUpdateParmas
import com.synolor.common.network.bean.response.gf.AfterClassExplainResp
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp
import com.synolor.common.network.bean.response.gf.PreviewDetailResp
import com.synolor.common.network.bean.response.gf.PreviewStatusReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.config.OnSelectVideoChangeListener
import com.syvatro.live.config.OnVideoProgressChangeListener
import com.syvatro.live.control.curriculum.supinfo.JzFullscreenVideo
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.util.SpDurationUtils

import com.syvatro.live.util.Md5Util

import java.io.Serializable

class CommonVideoPlayActivity2 : CommonActivity() {

    /**
     * Percentage of play progress at or above which savePrevProgress marks the current item
     * completed; for example 79 leaves it open and 80 completes it.
     */
    private var completeThreshold = 80
    /**
     * Working playlist that the player and all progress bookkeeping share. It stays null until a
     * type-specific builder assigns it, and the many early returns on isNullOrEmpty depend on
     * that.
     */
    private var videoList: List<CommonVideoEntity>? = null
    private var previewBeforeClassList: List<PreviewBeforeClassResp>? = null
    /**
     * Index into videoList of the playing item. It is seeded from the intent for preview, from the
     * last-learned flag for study material, or from the cached selection for after-class
     * explanation.
     */
    private var currentPosition = 0
    private var dataSource: JZDataSource? = null
    private var videoPlayer: JzFullscreenVideo? = null
    /**
     * Percentage reported by the player or the seekbar. It is reset to 0 whenever a video starts
     * and forced to 100 on completion so that the threshold check in savePrevProgress passes.
     */
    private var progress = 0
    /**
     * Play position in milliseconds; savePrevProgress turns it into whole seconds for
     * currenctDuration.
     */
    private var videoPosition = 0L

    private var contractProductId = ""
    private var miniClassCourseId = ""
    private var textbookContentResourceId = ""
    private var videoType = ""
    private var informationId = ""
    private var informationName = ""
    /**
     * MD5 storage key for the cached playlist. Only getCachePlayProgressData assigns it, and only
     * the after-class path calls that method, so the other types keep the initial value when
     * onPause writes the cache.
     */
    private var cacheKey =""

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getStatisticTag(): String {
        return "CommonVideoPlayActivity"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_common_video_play2
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * setTypeData reads videoType and the ids stored by initData, so those fields must already be
     * filled when this runs.
     */
    override fun initializeViews() {
        videoPlayer = JzFullscreenVideo(this)
        setTypeData()
    }

    override fun setViewListeners() {

    }

    /**
     * The literal extra names here must stay equal to the companion constants that the start
     * overloads write, or the fields silently fall back to empty strings.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        videoType = intent.getStringExtra("videoType") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        if (videoType == VideoPlayEnum.AFTER_CLASS_EXPLAIN.type) {
            textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""

        } else if (videoType == VideoPlayEnum.PREVIEW.type) {
            // For preview, the list itself comes in the intent, so no list request is made later;
            // only per-item details are fetched.
            previewBeforeClassList = intent.getSerializableExtra(EXTRA_VIDEO_LIST_PREVIEW) as List<PreviewBeforeClassResp>
            // The starting index is taken as given; it is not checked against the list size.
            currentPosition = intent.getIntExtra(EXTRA_POSITION, 0)
            Log.e("tablearn", "initData mCurrentPosition: " + currentPosition)
        } else if (videoType == VideoPlayEnum.STUDY_MATERIAL.type) {
            informationId = intent.getStringExtra("informationId") ?: ""
            informationName = intent.getStringExtra("informationName") ?: ""
        }
    }

    /**
     * Dispatches on videoType. Preview builds its list synchronously and then requests one detail
     * per item, after-class fetches the list and then its details, and study material fetches a
     * list that already carries URLs.
     */
    private fun setTypeData() {
        if (videoType == VideoPlayEnum.AFTER_CLASS_EXPLAIN.type) {
            getAfterClassExplainListData()
        } else if (videoType == VideoPlayEnum.PREVIEW.type) {
            // With no preview list, videoList stays null, so later saves, caching guards and the
            // completion report all return early.
            if (previewBeforeClassList.isNullOrEmpty()) {
                return
            }
            videoList = getPreviewClassFinalVideoList()
            Log.e("tablearn", "setTypeData mCurrentPosition1: " + currentPosition)
            Log.e("tablearn", "setTypeData mCurrentPosition2: " + currentPosition)
            videoList!!.forEachIndexed { index, videoEntity ->
                videoEntity.isSelected = index == currentPosition
            }
            videoPlayer!!.setVideoList(videoList, videoType)
            // Fires one detail request per item at once. Responses may arrive in any order, and
            // only the response for currentPosition starts playback.
            videoList!!.forEachIndexed { index, _ ->
                getPreviewBeforeClassListData(index)
            }
        } else if (videoType == VideoPlayEnum.STUDY_MATERIAL.type) {
            getStudyMaterialListData()
        }
    }

    /**
     * 构造课前预习列表数据
     */
    private fun getPreviewClassFinalVideoList(): List<CommonVideoEntity> {
        // Maps each preview entry to a playlist item. learnedDuration becomes currenctDuration,
        // which playCurrentVideo treats as seconds to resume from; the URL here is replaced when
        // the detail request succeeds with a URL.
        val videoEntityList = mutableListOf<CommonVideoEntity>()
        previewBeforeClassList!!.forEachIndexed { index, previewBeforeClassResp ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = previewBeforeClassResp.textbookPreviewId
            videoEntity.name = previewBeforeClassResp.name
            videoEntity.url = previewBeforeClassResp.url
            videoEntity.isSelected = index == currentPosition
            videoEntity.currenctDuration = previewBeforeClassResp.learnedDuration
            videoEntityList.add(videoEntity)
        }
        return videoEntityList
    }

    /**
     * 请求课前预习详情数据
     */
    private fun getPreviewBeforeClassListData(positionSelect: Int) {
        // The item is read once here only to get its id for the request; the callbacks index
        // videoList again when they run.
        val mVideoListData = videoList!!
        val videoInfo = mVideoListData[positionSelect]
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getPreviewDetailAPI(
                videoInfo.id,
                miniClassCourseId
            )
            , object : BaseGfSubscriber<PreviewDetailResp?>() {
                override fun onNewSuccess(data: PreviewDetailResp?) {
                    // A success without a URL leaves the item with the URL it got from the preview
                    // list.
                    val url = data?.url ?: return
                    val video = videoList!![positionSelect]
                    //设置视频url信息
                    video.url = url
                    //刷新单个素材播放信息
                    videoPlayer?.refreshVideoUrl(video, positionSelect)
                    //如果是当前选中的则开始播放
                    if (positionSelect == currentPosition) {
                        startPlay()
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: PreviewDetailResp?,
                    hasShowToast: Boolean
                ) {
                    // A failed detail clears the URL. If this is the current item, startPlay then
                    // shows the empty-address toast instead of playing.
                    val video = videoList!![positionSelect]
                    video.fileSize = 0
                    video.url = ""
                    if (positionSelect == currentPosition) {
                        startPlay()
                    }
                }
            }))
    }

    /**
     * 开始视频播放
     */
    private fun startPlay() {
        // Reset so that progress left over from an earlier item can't count toward completing this
        // one.
        progress = 0
        if (videoList.isNullOrEmpty()) {
            return
        }
        val mVideoListData = videoList ?: return
        val videoInfo = mVideoListData.get(currentPosition)

        Log.e("tablearn", "startPlay2 videoInfo.url: " + videoInfo?.url)
        if (videoInfo == null || TextUtils.isEmpty(videoInfo?.url)) {
            XToast.show(this, "视频地址为空", null)
            return
        }
        // Listeners are installed only after the current item has a URL, so an empty-address
        // return leaves any earlier listeners unchanged.
        videoPlayer?.setFullScreentPlay(currentPosition)
        videoPlayer?.setOnSelectVideoChangeListener(object : OnSelectVideoChangeListener {
            override fun onSelect(position: Int) {
                Log.e("tablearn", "onSelect position: " + position + ", mCurrentPosition=" + currentPosition)
                // Reselecting the playing item is ignored. Otherwise the old item's position is
                // saved while currentPosition still points at it, and only then does the index
                // move.
                if (currentPosition != position) {
                    savePrevProgress()

                    currentPosition = position
                    Log.e("tablearn", "onSelect  mCurrentPosition=" + currentPosition)
                    playCurrentVideo()

                }
            }

            override fun obBack() {
                finish()
            }
        })

        videoPlayer?.setOnProgressChangeListener(object : OnVideoProgressChangeListener {
            override fun onProgressChange(progress: Int, position: Long, duration: Long) {
                Log.e(
                    "duration", "onProgressChange progress: " + progress
                            + ", position: " + position + ", duration: " + duration
                )
                // Qualified with the activity, because the callback parameter of the same name
                // would otherwise be assigned to itself.
                this@CommonVideoPlayActivity2.progress = progress
                videoPosition = position
            }

            override fun onComplete() {
                // Setting 100 before saving makes savePrevProgress mark the finished item
                // completed and, for preview, report it.
                progress = 100
                savePrevProgress()
                //播放下一个
                currentPosition++
                if (currentPosition > videoList!!.size - 1) {
                    // Wraps to the first item after the last; with 3 items, index 2 advances to 3,
                    // which is past size - 1, so playback goes back to 0.
                    currentPosition = 0
                }
                Log.e("tabLearn", "onComplete mCurrentPosition: " + currentPosition)
                playCurrentVideo()
            }

        })

        // Seeking updates only the percentage; videoPosition keeps the last value from
        // onProgressChange.
        videoPlayer?.setOnSeekbarVideoChangeListener {
            progress = it
        }

    }

    /**
     * 播放当前视频
     */
    private fun playCurrentVideo() {
        // Cleared before the URL check, so a switch to an unplayable item can't carry the previous
        // item's percentage into a later save.
        progress = 0
        if (videoList.isNullOrEmpty()) {
            return
        }
        val mVideoListData = videoList ?: return
        val videoInfo = mVideoListData.get(currentPosition)
        var currentDurationTime = 0L
        // currenctDuration is stored in seconds; "125" becomes a resume point of 125000 ms. An
        // empty value starts the video from 0.
        if (!TextUtils.isEmpty(videoInfo.currenctDuration)) {
            val currenctDuration: String = videoInfo.currenctDuration ?: ""
            currentDurationTime = currenctDuration.toLong() * 1000
        }
        // Until the new video reports progress, the position saved for it is its resume point.
        videoPosition = currentDurationTime
        if (videoInfo == null || TextUtils.isEmpty(videoInfo?.url)) {
            XToast.show(this, "视频地址为空", null)
            return
        }
        Log.e("tabLearn", "playChangeUrl url: " + videoInfo.url)
        dataSource = JZDataSource(videoInfo.url, videoInfo.name)
        videoPlayer?.changeUrl(currentPosition)
        videoPlayer?.refreshCurrent(currentPosition)
        // The player is told to seek to the resume point in milliseconds, matching the unit of
        // videoPosition.
        videoPlayer?.seekToInAdvance = currentDurationTime
    }

    /* ============================课后讲解 start ====================================*/
    /**
     * 获取课后讲解列表
     */
    private fun getAfterClassExplainListData() {
        // The list request needs both the resource id and the course id from the intent; for the
        // other types these stay empty.
        val request = MaterialFileUrlReq()
        request.textbookContentResourceId = textbookContentResourceId
        request.miniClassCourseId = miniClassCourseId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainListAPI(
            request) ,
            object : BaseGfSubscriber<List<AfterClassExplainResp>>() {
                override fun onNewFailed(errCode: Int, msg: String, data: List<AfterClassExplainResp>?, hasShowToast: Boolean) {
                    XToast.show(this@CommonVideoPlayActivity2, msg, null)
                }

                override fun onNewSuccess(dataList: List<AfterClassExplainResp>?) {
                    // An empty or null list does nothing more and shows no toast, so the screen
                    // stays without a playlist.
                    if (!dataList.isNullOrEmpty()) {
                        Log.e("duration", "getAfterClassExplainListData: " + dataList?.size)
                        videoList = getAfterClassPlainFinalVideoList(dataList)
                        // Cached durations and selection are restored before the list reaches the
                        // player and before any detail request, so the player shows the restored
                        // state and callbacks compare against the restored currentPosition.
                        getCachePlayProgressData()
                        videoPlayer!!.setVideoList(videoList, videoType)
                        // The list items have no URL yet; each detail response fills one in and
                        // starts playback if it belongs to the current item.
                        videoList!!.forEachIndexed { index, _ ->
                            getAfterclassExplainDetailData(index)
                        }
                    }
                }
            }))
    }

    /**
     * Only id and name are set; the URL and resume point come later from the detail request and
     * the cache.
     */
    private fun getAfterClassPlainFinalVideoList(dataList: List<AfterClassExplainResp>): List<CommonVideoEntity> {
        val videoEntityList = mutableListOf<CommonVideoEntity>()
        dataList?.forEach { plainResp ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = plainResp.textbookTestAfterClassExplainId
            videoEntity.name = plainResp.name
            videoEntityList.add(videoEntity)
        }
        Log.e("duration", "getAfterClassPlainFinalVideoList: " + videoEntityList.size)
        return videoEntityList
    }

    private fun getAfterclassExplainDetailData(positionSelect: Int) {
        val mVideoListData = videoList!!
        val videoInfo = mVideoListData[positionSelect]
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainDetailAPI(
                videoInfo.id,
                miniClassCourseId
            ),
            object : BaseGfSubscriber<AfterClassExplainResp?>() {
                override fun onNewSuccess(data: AfterClassExplainResp?) {
                    // A success with no URL leaves the item unplayable. A failure clears the URL,
                    // so startPlay for the current item shows the empty-address toast.
                    val url = data?.url ?: return
                    val video = videoList!![positionSelect]
                    //设置视频url信息
                    video.url = url
                    //刷新单个素材播放信息
                    videoPlayer?.refreshVideoUrl(video, positionSelect)
                    //如果是当前选中的则开始播放
                    if (positionSelect == currentPosition) {
                        startPlay()
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AfterClassExplainResp?,
                    hasShowToast: Boolean
                ) {
                    // Unlike the preview failure path, fileSize is left as it was; only the URL is
                    // cleared.
                    val video = videoList!![positionSelect]
                    video.url = ""
                    if (positionSelect == currentPosition) {
                        startPlay()
                    }
                }
            }))
    }
    /* ============================课后讲解 end ====================================*/

    /* ============================资料视频讲解 start ====================================*/
    /**
     * 获取学习资料视频列表列表
     */
    private fun getStudyMaterialListData() {
        // Study-material entries already contain file URLs, so no per-item detail requests follow.
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(
            informationId),
            object : BaseGfSubscriber<List<InformationNumResp>>() {
                override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowToast: Boolean) {
                    XToast.show(this@CommonVideoPlayActivity2, msg, null)
                }

                override fun onNewSuccess(data: List<InformationNumResp>?) {
                    if (!data.isNullOrEmpty()) {
                        videoList = getStudyFinalVideoList(data)
                        videoPlayer!!.setVideoList(videoList, videoType)

                        // Playback starts straight away with the index picked by
                        // getStudyFinalVideoList; no cached progress is read for this type.
                        startPlay()
                    }
                }
            }))
    }

    /**
     * 组装文件信息列表
     */
    private fun getStudyFinalVideoList(dataList: List<InformationNumResp>): List<CommonVideoEntity> {
        Log.e("duration", "getStudyFinalVideoList1: " + dataList.size)
        val videoEntityList = mutableListOf<CommonVideoEntity>()
        // Reset here, so the index from any earlier list doesn't carry over; with no flagged entry
        // the first item plays.
        currentPosition = 0
        dataList.forEachIndexed { index, informationNumResp ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = informationNumResp.informationNumId
            // Entries without details are dropped, so playlist indexes can differ from response
            // indexes; only the first detail supplies the URL and name.
            val details = informationNumResp.informationNumDetails
            if (!details.isNullOrEmpty()) {
                videoEntity.url = FileUrlUtils.getFileUrl(details[0].fileUrl)
                videoEntity.name = details[0].informationDetailName
                //检查上次学习记录
                if (informationNumResp.isLastTimeLearned) {
                    // Uses the playlist size rather than the loop index because of the dropped
                    // entries. Response [A without details, B, C flagged] gives playlist [B, C],
                    // and C's index is 1. If several entries are flagged, the last one wins.
                    currentPosition = videoEntityList.size
                }
                videoEntityList.add(videoEntity)
            }
        }
        // Marks only the chosen item as selected so the player highlights it.
        videoEntityList.forEachIndexed { index, videoEntity ->
            videoEntity.isSelected = index == currentPosition
        }
        Log.e("duration", "getStudyFinalVideoList: " + videoEntityList.size)
        return videoEntityList
    }
    /* ============================资料视频讲解 end ====================================*/

    /**
     * 调用接口添加或更新学习记录
     */
    private fun saveStudyRecord() {
        // Guards against sending a record for a missing list or an out-of-range index.
        if (videoList.isNullOrEmpty()) {
            return
        }
        val mVideoListData = videoList ?: return
        if (currentPosition > mVideoListData.size - 1) {
            return
        }
        Log.e("studymaterial", "saveCurrebtStudyRecord mCurrentPosition: " + currentPosition)
        // Sends the material id and the current item's id; the outcome is ignored in both
        // callbacks.
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addOrUpdateStudyMaterialAPI(
                AddOrUpdateParmas(
                    informationId,
                    mVideoListData.get(currentPosition).id
                )
            ),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {

                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {

                }
            })
    }


    /**
     * 上报课前预习完成状态
     */
    private  fun reportPreviewComplete() {
        if (videoList.isNullOrEmpty()) {
            return
        }
        val mVideoListData = videoList ?: return
        if (currentPosition > mVideoListData.size - 1) {
            return
        }
        Log.e("preview", "addPreviewComplete mCurrentPosition: " + currentPosition)
        val videoEntity = mVideoListData.get(currentPosition)
        // Reaching here requires a non-empty videoList, which for preview exists only when
        // previewBeforeClassList was non-empty, so index 0 has an element. The resource id is
        // taken from that first entry for every item.
        val request = PreviewStatusReq(videoEntity.id,
            previewBeforeClassList!![0].textbookContentResourceId, miniClassCourseId)
        KRetrofitGf.subscriber(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addPreviewComplete(
            request) ,
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {

                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }

    override fun onBackPressed() {
        // The activity finishes whether or not the player library handled the back press itself.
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
        // Saves the current item's position and stores the list on every pause, including the
        // final one before finish.
        setCachePlayProgressData()
        if (videoType == VideoPlayEnum.STUDY_MATERIAL.type) {
            saveStudyRecord()
        }
        // Stops every player instance, so returning to this screen doesn't resume the video that
        // was playing.
        Jzvd.releaseAllVideos()
    }

    /**
     * 设置缓存播放记录进度
     */
    private fun setCachePlayProgressData() {
        Log.e("duration", "setCachePlayProgressData ")
        // The current item is updated first so the serialized JSON holds its latest position and
        // selection.
        savePrevProgress()
        // The whole list is serialized, including URLs, completion and selection flags; later
        // restores read back only durations and selection.
        val value = Gson().toJson(videoList)
        Log.e("duration", "onPause value: $value")
        SpDurationUtils.setString(this, cacheKey, value)
    }

    /**
     * 读取缓存的播放记录进度
     */
    private fun getCachePlayProgressData() {
        val id = LoginPreferences.getLoginStudent(this).id

        // Builds the plain cache key for the current type. The after-class key joins the student
        // id, contract product, course and resource with dashes, so each lesson resource gets its
        // own cache entry.
        val key = when (videoType) {
            VideoPlayEnum.PREVIEW.type -> {
                //课前预习不保存看过的记录
                id + "-" + contractProductId + "-" + miniClassCourseId + "-" + miniClassCourseId + "-preview"
                ""
            }
            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type -> {
                id + "-" + contractProductId + "-" + miniClassCourseId + "-" + textbookContentResourceId + "-afterclassexplain"
            }
            VideoPlayEnum.STUDY_MATERIAL.type -> {

                ""
            }
            else -> {
                ""
            }
        }
        // The key is hashed, so the stored entry name always has the same fixed length whatever
        // ids go into it.
        cacheKey = Md5Util.toMD5String(key)
        Log.e("duration", "initializeViews key: $key, mKey: $cacheKey")
        var result = SpDurationUtils.getString(this, cacheKey, "")
        Log.e("duration", "initializeViews result: $result")
        if (!TextUtils.isEmpty(result)) {
            val playList: List<CommonVideoEntity> = Gson().fromJson(result, object : TypeToken<List<CommonVideoEntity>>() {}.type)
            //遍历最新缓存数据，设置当前缓存
            if (playList.isNotEmpty()) {
                // Matching is by id. Cached items missing from the new list are ignored, and new
                // items without a cached match keep the values they were built with.
                videoList?.forEach { data ->
                    val filterData = playList.firstOrNull { it.id == data.id }
                    if (filterData != null) {
                        data.currenctDuration = filterData.currenctDuration ?: ""
                        //课前预习不恢复选中状态
                        if (videoType != VideoPlayEnum.PREVIEW.type) {
                            data.isSelected = filterData.isSelected
                        }
                    }
                }
                Log.e("duration", "getCachePlayProgressData mVideoType: $videoType")
                // The first selected item becomes current; if the cache marked item 2 selected,
                // playback starts at index 2 rather than 0.
                val position = videoList!!.indexOfFirst { it.isSelected }
                if (position != -1 && videoType != VideoPlayEnum.PREVIEW.type) {
                    currentPosition = position
                }
            }
        }
    }

    /**
     * Copies the player's position into the item at currentPosition, marks it completed if the
     * threshold is met and syncs the selection flags. Callers must run it before changing
     * currentPosition, or the values land on the wrong item.
     */
    fun savePrevProgress() {
        Log.e(
            "duration",
            "savePrevProgress mFinalVideoList: " + videoList?.size + ", mCurrentPosition: " + currentPosition
        )
        if (videoList.isNullOrEmpty()) {
            return
        }
        if (videoPlayer == null) {
            return
        }
        // Integer division drops the fraction; 125999 ms is saved as 125 seconds.
        val currentDuration = (videoPosition / 1000).toInt()
        val mVideoListData = videoList ?: return
        mVideoListData.get(currentPosition).currenctDuration = currentDuration.toString()
        Log.e("duration", "savePrevProgress mVideoCurrentPosition: " + videoPosition)
        Log.e("duration", "savePrevProgress currentDuration: " + currentDuration)
        Log.e("duration", "savePrevProgress mVideoCurrentProgress: " + progress)
        // This can run several times for one item (on switch, completion and pause), so a preview
        // completion may be reported more than once.
        if (progress >= completeThreshold) {
            //保存当前视频对象是否完成的状态
            mVideoListData.get(currentPosition).isCompleted = true
            val type = videoType
            if (type == VideoPlayEnum.PREVIEW.type) {
                //观看课前预习完成后请求接口，保存完成状态
                reportPreviewComplete()
            }
        }

        // Leaves exactly one item selected, matching currentPosition, so the cached JSON restores
        // the same selection.
        mVideoListData.forEachIndexed { index, videoEntity ->
            videoEntity.isSelected = index == currentPosition
        }
    }

    companion object {

        /**
         * Extra names shared by the start overloads; initData reads the same names as literals.
         */
        private const val EXTRA_TEXTBOOK_CONTENT_RESOURCE_ID = "textbookContentResourceId"
        private const val EXTRA_MINI_CLASS_COURSE_ID = "miniClassCourseId"
        private const val EXTRA_VIDEOTYPE = "videoType"
        private const val EXTRA_CONTRACTPRODUCTID = "contractProductId"

        private const val EXTRA_VIDEO_LIST_PREVIEW = "videoListPreview"
        private const val EXTRA_INFORMATION_ID = "informationId"
        private const val EXTRA_INFORMATION_NAME = "informationName"

        private const val EXTRA_POSITION = "position"


        /**
         * Entry for the after-class explanation type; it passes the resource and course ids that
         * the list and detail requests need.
         */
        @JvmStatic
        fun start(
            context: Context,
            textbookContentResourceId: String,
            miniClassCourseId: String,
            contractProductId: String,
            videoType: String
        ) {
            val starter = Intent(context, CommonVideoPlayActivity2::class.java)
                    .putExtra(EXTRA_TEXTBOOK_CONTENT_RESOURCE_ID, textbookContentResourceId)
                    .putExtra(EXTRA_MINI_CLASS_COURSE_ID, miniClassCourseId)
                    .putExtra(EXTRA_CONTRACTPRODUCTID, contractProductId)
                    .putExtra(EXTRA_VIDEOTYPE, videoType)
            context.startActivity(starter)
        }

        /**
         * Entry for the preview type; the list and starting index travel in the intent, and no
         * list request is made.
         */
        @JvmStatic
        fun start(
            context: Context,
            videoList: List<PreviewBeforeClassResp>,
            miniClassCourseId: String,
            position: Int,
            contractProductId: String,
            videoType: String
        ) {
            // The cast succeeds only if the runtime list implements Serializable; its elements
            // must also be serializable for the intent to carry them.
            val starter = Intent(context, CommonVideoPlayActivity2::class.java)
                    .putExtra(EXTRA_VIDEO_LIST_PREVIEW, videoList as Serializable)
                    .putExtra(EXTRA_MINI_CLASS_COURSE_ID, miniClassCourseId)
                    .putExtra(EXTRA_POSITION, position)
                    .putExtra(EXTRA_CONTRACTPRODUCTID, contractProductId)
                    .putExtra(EXTRA_VIDEOTYPE, videoType)
            context.startActivity(starter)
        }

        /**
         * Entry for the study-material type; only the material id and name are passed, and the
         * last-learned flag in the response picks the starting item.
         */
        @JvmStatic
        fun start(
            context: Context,
            videoType: String,
            informationId: String,
            informationName: String
        ) {
            val starter = Intent(context, CommonVideoPlayActivity2::class.java)
                    .putExtra(EXTRA_VIDEOTYPE, videoType)
                    .putExtra(EXTRA_INFORMATION_ID, informationId)
                    .putExtra(EXTRA_INFORMATION_NAME, informationName)
            context.startActivity(starter)
        }
    }

}
