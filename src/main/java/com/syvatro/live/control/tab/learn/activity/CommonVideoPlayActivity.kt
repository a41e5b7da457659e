/*
 * Plays an ordered list of videos of one of four kinds (replay, after-class explanation, preview,
 * study material) in a JZ-based player, picking the path by the videoType extra. A companion start
 * overload packs the extras, initData reads them back per type, and initializeViews binds the
 * views before loadDataByType builds finalVideoList. That list is built from the passed lists or
 * from a network response, merged with cached progress, and handed to the player; then one URL
 * request per entry fills in each address, and only the entry at currentPosition starts playing.
 * finalVideoList and currentPosition are the shared state: the player's select and complete
 * callbacks move currentPosition only after savePrevProgress has recorded the old entry's seconds.
 * onPause writes the list as JSON under progressKey and, for study material, also sends the
 * current item to the server.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import cn.jzvd.R

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.AddOrUpdateParmas
import com.synolor.common.network.bean.response.gf.AfterClassExplainResp
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp
import com.synolor.common.network.bean.response.gf.PreviewDetailResp
import com.synolor.common.network.bean.response.gf.PreviewStatusReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.syvatro.live.config.OnSelectVideoChangeListener
import com.syvatro.live.config.OnVideoProgressChangeListener
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.util.SpDurationUtils

import com.syvatro.live.util.Md5Util

import java.io.Serializable

/**
 * 类描述：根据视频类型（回放、讲解、预习、学习资料）播放视频
 */
class CommonVideoPlayActivity : CommonActivity() {
    /**
     * Replay input from the "videoList" extra; only filled when videoType is REPLAY, and only read
     * by buildReplayEntities.
     */
    private var contentResourceList: List<ContentResourceListBean>? = null
    /**
     * Preview input from the "videoListPreview" extra; besides building entries,
     * reportPreviewComplete reads its first element for the textbook resource id.
     */
    private var previewList: List<PreviewBeforeClassResp>? = null
    /**
     * Entries are shared by reference with the player and mutated in place by the URL callbacks
     * and savePrevProgress, and the whole list is what persistProgress serializes.
     */
    private var finalVideoList: MutableList<CommonVideoEntity?>? = null//最终构建的数据信息
    /**
     * Index into finalVideoList. It starts from the "position" extra for previews, may move to a
     * cached selected entry, is set to the last-learned group for study material, and wraps to 0
     * after the last video completes.
     */
    private var currentPosition = 0//当前的位置
    /**
     * Rebuilt from the entry's url and name each time a video is started or switched.
     */
    private var dataSource: JZDataSource? = null

    /**
     * Each overload only packs extras and starts the activity; the extra keys must match those
     * read in initData, and which keys are read depends on videoType.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            videoList: List<ContentResourceListBean>,
            miniClassCourseId: String,
            contractProductId: String,
            videoType: String,
        ) {
            val intent = Intent(context, CommonVideoPlayActivity::class.java)
            // The list is cast to Serializable, so the caller must pass a list type that really
            // implements it; initData reads it back only for the REPLAY type.
            intent.putExtra("videoList", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(
            context: Context,
            textbookContentResourceId: String,
            miniClassCourseId: String,
            contractProductId: String,
            videoType: String,
        ) {
            val intent = Intent(context, CommonVideoPlayActivity::class.java)
            // Only the resource id is passed here; the explanation list itself is fetched later in
            // loadAfterClassExplains.
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(
            context: Context,
            videoList: MutableList<PreviewBeforeClassResp>,
            miniClassCourseId: String,
            position: Int,
            contractProductId: String,
            videoType: String,
        ) {
            val intent = Intent(context, CommonVideoPlayActivity::class.java)
            intent.putExtra("videoListPreview", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            // Starting index into the preview list; initData reads it only for the PREVIEW type
            // and defaults to 0.
            intent.putExtra("position", position)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(
            context: Context,
            videoType: String,
            informationId: String,
            informationName: String,
        ) {
            val intent = Intent(context, CommonVideoPlayActivity::class.java)
            // This overload carries no course or contract id, so miniClassCourseId and
            // contractProductId stay "" after initData.
            intent.putExtra("videoType", videoType)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationName", informationName)
            context.startActivity(intent)
        }
    }



    /**传递的课程Id */
    private var miniClassCourseId = ""
    /**合同产品Id */
    private var contractProductId = ""
    /** 视频类型*/
    private var videoType = ""
    /** 讲解视频的ID */
    private var textbookContentResourceId = ""

    /**
     * Used both to fetch the material groups and to send the study record on pause.
     */
    private var informationId = ""//资料id
    private var informationName=""   //资料名称
    /**
     * Set in restoreCachedProgress and used again by persistProgress, so both read and write the
     * same stored entry.
     */
    private var progressKey = ""//播放进度缓存的key

    /** 播放进度达到该比例即视为看完 */
    private var completeProgressRatio = 0.8

    /**
     * These lateinit views are assigned in bindViews, which initializeViews runs before anything
     * touches them.
     */
    private lateinit var fileTitleView: TextView//文件名
    private lateinit var videoPlayer: JzvdStdShowTitleAfterFullscreen2
    private lateinit var titleView: LImageRImageTitle


    override fun getContentViewId(): Int {
        return com.syvatro.live.R.layout.activity_common_video_play
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun isContentFillStatusbar(): Boolean {
        return false
    }

    override fun getStatisticTag(): String {
        return "CommonVideoPlayActivity"
    }

    /**
     * Only the extras for the matching type are read. An unrecognized videoType leaves every list
     * null, so loadDataByType shows nothing. The non-null casts below require the extra to be
     * present under the expected key.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        videoType = intent.getStringExtra("videoType") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        when (videoType) {
            VideoPlayEnum.REPLAY.type -> {
                //回放
                contentResourceList = intent.getSerializableExtra("videoList") as List<ContentResourceListBean>
            }
            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type -> {
                //讲解
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
            }
            VideoPlayEnum.PREVIEW.type -> {
                //预习
                previewList = intent.getSerializableExtra("videoListPreview") as List<PreviewBeforeClassResp>
                // Defaults to 0 when the caller did not pass a position.
                currentPosition = intent.getIntExtra("position", 0)

            }
            VideoPlayEnum.STUDY_MATERIAL.type -> {
                //学习资料
                informationId = intent.getStringExtra("informationId") ?: ""
                informationName = intent.getStringExtra("informationName") ?: ""
            }
        }
    }

    /**
     * bindViews must come first because loading writes to fileTitleView and videoPlayer.
     */
    override fun initializeViews() {
        bindViews()
        //根据类型 进行相关信息的初始化
        loadDataByType()
    }

    /**
     * 根据类型 加载不同的数据类型
     */
    private fun loadDataByType() {
        //设置视频类型
        videoPlayer.setType(VideoPlayEnum.REPLAY.type)

        when (videoType) {
            VideoPlayEnum.REPLAY.type -> {
                //回放
                contentResourceList?.let {
                    // An empty list returns from the let block, leaving the screen without a
                    // playlist.
                    if (it.isNullOrEmpty()) return@let
                    // The order matters: the builder marks currentPosition as selected,
                    // restoreCachedProgress may then move currentPosition, and only afterwards is
                    // the title read at that index.
                    finalVideoList = buildReplayEntities()
                    //处理缓存
                    restoreCachedProgress()
                    //设置当前选中视频文件名称
                    fileTitleView.text = finalVideoList!![currentPosition]!!.name
                    videoPlayer.setVideoList(finalVideoList,videoType)
                    var index = 0
                    // Fires one URL request per entry at once. Each callback fills its own entry,
                    // and only the one whose index equals currentPosition starts playback, so
                    // later callbacks just update the menu.
                    finalVideoList!!.forEach { entity ->
                        loadMiniClassFileUrl(index)
                        index++
                    }
                }
            }

            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type -> {
                //讲解
                loadAfterClassExplains()
            }

            VideoPlayEnum.PREVIEW.type -> {
                //预习
                previewList?.let {
                    if (it.isNullOrEmpty()) return@let
                    finalVideoList = buildPreviewEntities()
                    //处理缓存
                    restoreCachedProgress()
                    var index = 0
                    // Restoring the cache does not copy selection for previews, so the selection
                    // set by the builder is reapplied; for example, a position extra of 2 leaves
                    // only entry 2 selected.
                    finalVideoList!!.forEach { entity ->
                        entity!!.isSelected = index == currentPosition
                        index++
                    }
                    //设置当前选中视频文件名称
                    fileTitleView.text = finalVideoList!![currentPosition]!!.name
                    videoPlayer.setVideoList(finalVideoList,videoType)
                    var index1 = 0
                    // One detail request per preview entry. Any url copied from the preview bean
                    // is replaced when the detail returns, or blanked if it fails.
                    finalVideoList!!.forEach { entity ->
                        loadPreviewDetail(index1)
                        index1++
                    }
                }
            }

            VideoPlayEnum.STUDY_MATERIAL.type -> {
                //学习资料
                loadStudyMaterials()
            }
        }
    }

    /**
     * 加载讲解数据
     */
    private fun loadAfterClassExplains() {
        // The explanation list is looked up by the textbook resource id together with the course
        // id.
        val materialFileUrlReq = MaterialFileUrlReq()
        materialFileUrlReq.textbookContentResourceId = textbookContentResourceId
        materialFileUrlReq.miniClassCourseId = miniClassCourseId
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainListAPI(
                    materialFileUrlReq
                ),
                object : BaseGfSubscriber<List<AfterClassExplainResp>>() {

                    override fun onNewSuccess(dataList: List<AfterClassExplainResp>?) {
                        // A null or empty success leaves finalVideoList null, so nothing is shown
                        // and no toast appears.
                        if (!dataList.isNullOrEmpty()) {
                            Log.e("duration", "getAfterClassExplainListData: ${dataList.size}")
                            // These entries carry no selection, so currentPosition stays 0 unless
                            // the cache restores a selected entry.
                            finalVideoList = buildAfterClassEntities(dataList)
                            //处理缓存
                            restoreCachedProgress()
                            fileTitleView.text = finalVideoList!![currentPosition]!!.name
                            videoPlayer.setVideoList(finalVideoList,videoType)
                            var index = 0
                            finalVideoList!!.forEach { entity ->
                                loadAfterClassExplainDetail(index)
                                index++
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<AfterClassExplainResp>?,
                        hasShowToast: Boolean,
                    ) {
                        // Only failure shows the server's message; the success path has no such
                        // feedback for an empty list.
                        XToast.show(this@CommonVideoPlayActivity, msg, null)
                    }
                }
            )
        )
    }

    /**
     * 通过服务端返回的数据  构建 讲解最终弹框框的list
     */
    private fun buildAfterClassEntities(listData: List<AfterClassExplainResp>): MutableList<CommonVideoEntity?>? {
        // Only the id and name are copied. url stays unset until loadAfterClassExplainDetail fills
        // it, and no duration or selection is set here.
        val list = ArrayList<CommonVideoEntity?>()
        listData.forEachIndexed { index, entity ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = entity.textbookTestAfterClassExplainId
            videoEntity.name = entity.name
            list.add(videoEntity)
        }
        Log.e("duration", "getAfterClassPlainFinalVideoList: ${list.size}")

        return list
    }

    /**
     * 获取讲解视频的文件地址
     */
    private fun loadAfterClassExplainDetail(position: Int) {
        // The id is read when the request is sent, and the callback reads the same index again to
        // update that entry. Failure leaves the entry untouched, so an entry without a url never
        // autostarts.
        val entity = finalVideoList!![position]
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainDetailAPI(
                    entity!!.id,
                    miniClassCourseId
                ),
                object : BaseGfSubscriber<AfterClassExplainResp?>() {
                    override fun onNewSuccess(data: AfterClassExplainResp?) {
                        data?.let {
                            if (data.url != null) {
                                val currentEntity = finalVideoList!![position]
                                currentEntity!!.url = data.url
                                // The player gets the changed entry along with the current
                                // selection index, not the index of the entry that changed.
                                videoPlayer.refreshVideoList(currentEntity,currentPosition)
                                // Only the entry being viewed starts playing; the others keep
                                // their urls for when the user selects them.
                                if (position == currentPosition) {
                                    //直接播放
                                    startPlayback()
                                }

                            }
                        }


                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AfterClassExplainResp?,
                        hasShowToast: Boolean,
                    ) {

                    }
                }
            )
        )
    }

    /**
     * 从缓存中 恢复之前的进度
     */
    private fun restoreCachedProgress() {
        // The key joins the student id, contract id and course id with a per-type suffix, so each
        // student, course and video type gets its own cached list. The explanation key also
        // includes the textbook resource id.
        val studentId = LoginPreferences.getLoginStudent(this).id
        var key=""


        when (videoType) {
            VideoPlayEnum.REPLAY.type -> {
                //学生Id-合同Id-课程Id-replay  replay表示回放
                key="${studentId}-${contractProductId}-${miniClassCourseId}-replay"
            }

            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type -> {
                //学生Id-合同Id-课程Id-contentResourceId-afterclassexplain 用于区分之前的缓存  afterclassexplain表示讲解
                key="${studentId}-${contractProductId}-${miniClassCourseId}-${textbookContentResourceId}-afterclassexplain"
            }

            VideoPlayEnum.PREVIEW.type -> {
                //学生Id-合同Id-课程Id-课程Id-preview 用于区分之前的缓存  preview表示预习
                key="${studentId}-${contractProductId}-${miniClassCourseId}-${miniClassCourseId}-preview"
            }

        }

        // The raw key goes through Md5Util.toMD5String, and the result becomes progressKey, which
        // persistProgress writes back to.
        progressKey = Md5Util.toMD5String(key)
        Log.e("duration", "initializeViews key: $key, mKey: $progressKey")

        val result = SpDurationUtils.getString(this, progressKey, "")
        Log.e("duration", "initializeViews result: $result")

        // An empty string means nothing was cached, and the values the server supplied are kept.
        if (!TextUtils.isEmpty(result)) {
            val listFromResult: List<CommonVideoEntity?> =
                Gson().fromJson(
                    result,
                    object : TypeToken<List<CommonVideoEntity?>?>() {}.type
                )
            if (!listFromResult.isNullOrEmpty()) {
                // Entries are matched by id, and entries missing from the cache keep their server
                // values. For example, cached [A: "30", selected] merged into [A, B] gives A "30"
                // seconds and selected, and currentPosition becomes 0.
                finalVideoList?.forEach { entity ->
                    var currentValue = listFromResult.find { it!!.id == entity!!.id }
                    if (currentValue!=null) {
                        entity!!.currenctDuration=currentValue.currenctDuration ?: ""
                        // For replay and explanation, the cached isSelected overwrites the
                        // builder's flag for matched entries only.
                        if (videoType != VideoPlayEnum.PREVIEW.type) {
                            //预习默认全部没有选中 有进度的也是没有选中 而其他有选中
                            entity.isSelected=currentValue.isSelected
                        }
                    }
                }

                // indexOfFirst takes the lowest selected index; -1, meaning none is selected,
                // keeps the current position.
                val selectedIndex = finalVideoList!!.indexOfFirst { it!!.isSelected }
                if (selectedIndex != -1) {
                    //当前播放的位置
                    currentPosition = selectedIndex
                }
            }
        }
    }
    /**
     * Both values are cut to whole seconds before dividing. For example, 47900 ms played of 60000
     * ms gives 47/60 ≈ 0.783, just under the completion ratio.
     */
    private fun getCurrentProgress(): Float {
        val currentDuration = (videoPlayer.currentPositionWhenPlaying / 1000).toInt()
        val allDuretion = (videoPlayer.duration.toFloat() / 1000).toInt()
        val progress = currentDuration.toFloat() / (allDuretion)
        Log.e("duration","getCurrentProgress currentDuration: $currentDuration, allDuretion=$allDuretion,progress=$progress")
        return progress
    }
    /**
     * 通过服务端返回的数据  构建 预习最终弹框框的list
     */
    private fun buildPreviewEntities(): MutableList<CommonVideoEntity?>? {
        // Each preview becomes one entry, selected only at currentPosition. learnedDuration is
        // carried over as the resume point, which the playback methods treat as whole seconds.
        val list = ArrayList<CommonVideoEntity?>()
        var index = 0
        previewList!!.forEach {
            val videoEntity = CommonVideoEntity()
            videoEntity.id = it.textbookPreviewId
            videoEntity.name = it.name
            videoEntity.url = it.url
            videoEntity.isSelected = (index == currentPosition)//当前的位置
            videoEntity.currenctDuration = it.learnedDuration//最后记录的时长
            list.add(videoEntity)
            index++
        }
        return list
    }

    /**
     * 获取预习文件的 地址
     */
    private fun loadPreviewDetail(position: Int) {
        // The entry at this index supplies the id; the callbacks write back to the same index.
        val entity = finalVideoList!![position]
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getPreviewDetailAPI(
                    entity!!.id,
                    miniClassCourseId
                ),
                object : BaseGfSubscriber<PreviewDetailResp?>() {
                    override fun onNewSuccess(t: PreviewDetailResp?) {
                        if (t != null) {
                            if (t.url != null) {
                                val currentEntity = finalVideoList!![position]
                                currentEntity!!.url = t.url
                                videoPlayer.refreshVideoList(currentEntity, currentPosition)
                                if (position == currentPosition) {
                                    //直接播放
                                    startPlayback()
                                }

                            }
                        }
                    }

                    // Failure blanks the url and size. If this is the current entry, startPlayback
                    // then shows the empty-address toast instead of playing.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        t: PreviewDetailResp?,
                        hasShowToast: Boolean,
                    ) {
                        val currentEntity = finalVideoList!![position]
                        currentEntity!!.fileSize = 0
                        currentEntity!!.url = ""
                        videoPlayer.refreshVideoList(currentEntity, currentPosition)
                        if (position == currentPosition) {
                            //直接播放
                            startPlayback()
                        }

                    }
                }
            )
        )
    }


    /**
     * 通过服务端返回的数据  构建 回放最终弹框框的list
     */
    private fun buildReplayEntities(): MutableList<CommonVideoEntity?>? {
        // Mirrors buildPreviewEntities but takes the course resource id as the entry id. That id
        // is what loadMiniClassFileUrl sends and what the cache matches on.
        val list = ArrayList<CommonVideoEntity?>()
        var index = 0
        contentResourceList!!.forEach {
            val videoEntity = CommonVideoEntity()
            videoEntity.id = it.miniClassCourseResourceId
            videoEntity.name = it.name
            videoEntity.url = it.url
            videoEntity.isSelected = (index == currentPosition)//当前的位置
            videoEntity.currenctDuration = it.learnedDuration//最后记录的时长
            list.add(videoEntity)
            index++
        }
        return list
    }

    /**
     * 构建 学习资料最终弹框框的list
     */
    private fun buildStudyMaterialEntities(dataList: List<InformationNumResp>): MutableList<CommonVideoEntity?>? {
        // Each group becomes at most one entry, built from its first detail. Groups with no
        // details are skipped. currentPosition is set to fileList.size just before the
        // last-learned group is appended, which is the index that entry will get.
        Log.e("duration", "getStudyFinalVideoList1: ${dataList.size}")
        val fileList = ArrayList<CommonVideoEntity?>()

        // Reset so that a list with no last-learned group starts at the first entry.
        currentPosition=0
        var index = 0
        dataList.forEach { parent ->
            val videoEntity = CommonVideoEntity()
            videoEntity.id = parent.informationNumId
            // For example, with groups [empty, G1, G2 last-learned], the empty one is skipped, G1
            // lands at 0 and G2 at 1, so currentPosition is 1. If several groups are flagged, the
            // last one wins.
            if (parent.isLastTimeLearned && !parent.informationNumDetails.isNullOrEmpty()) {//最后一次学习的资料
                currentPosition = fileList.size
            }

            if (parent.informationNumDetails.isNullOrEmpty()) {//资料视频列表为空 则不进行展示
                index++
                return@forEach
            }

            var url = parent.informationNumDetails[0].fileUrl
            // The raw fileUrl goes through FileUrlUtils.getFileUrl before it is stored as the
            // playable address.
            url = FileUrlUtils.getFileUrl(url)
            videoEntity.url = url
            videoEntity.name = parent.informationNumDetails[0].informationDetailName
            fileList.add(videoEntity)
            index++
        }
        // Selection is marked in a second pass because currentPosition is only final once every
        // group has been seen.
        index=0
        //判断是否选中
        fileList.forEach {
            it!!.isSelected = (index == currentPosition)//选中的
            index++
        }
        Log.e("duration", "getStudyFinalVideoList: ${fileList.size}")
        return fileList
    }

    /**
     * 加载学习资料数据
     */
    private fun loadStudyMaterials() {
        // Study-material entries arrive with their urls, so there are no per-entry requests and no
        // cache restore; the starting item comes only from the last-learned flag.
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(
                    informationId
                ),
                object : BaseGfSubscriber<List<InformationNumResp>>() {

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<InformationNumResp>?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(this@CommonVideoPlayActivity, msg, null)
                    }

                    override fun onNewSuccess(t: List<InformationNumResp>?) {
                        if (!t.isNullOrEmpty()) {
                            finalVideoList = buildStudyMaterialEntities(t)
                            // When every group lacked details, the built list is empty, and
                            // returning here avoids indexing into it.
                            if (finalVideoList.isNullOrEmpty()) return
                            fileTitleView.text = finalVideoList!![currentPosition]!!.name
                            videoPlayer.setVideoList(finalVideoList,videoType)
                            val entity = finalVideoList!![currentPosition]
                            // The player's copy of the current entry is refreshed before playback
                            // starts.
                            videoPlayer.refreshVideoList(entity,currentPosition)
                            startPlayback()
                        }
                    }
                }
            )
        )
    }

    /**
     * 获取mp4文件地址
     */
    private fun loadMiniClassFileUrl(position: Int) {
        // This path is used only for replays. The request carries the login token, course id and
        // the entry's resource id.
        val entity = finalVideoList!![position]
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = entity!!.id
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(
                    req
                ),
                object : BaseGfSubscriber<MaterialFileUrlResp?>() {
                    override fun onNewSuccess(dataValue: MaterialFileUrlResp?) {
                        dataValue?.let {
                            val currentEntity = finalVideoList!![position]
                            // On success, both size and url replace whatever the replay bean
                            // supplied.
                            currentEntity!!.fileSize = dataValue.fileSize.toInt()
                            currentEntity!!.url = dataValue.url
                            videoPlayer.refreshVideoList(currentEntity,currentPosition)
                            if (position == currentPosition) {
                                //直接播放
                                startPlayback()
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: MaterialFileUrlResp?,
                        hasShowToast: Boolean,
                    ) {
                        // As with previews, a failure blanks the entry, and the current one falls
                        // through to the empty-address toast in startPlayback.
                        val currentEntity = finalVideoList!![position]
                        currentEntity!!.fileSize = 0
                        currentEntity!!.url = ""
                        videoPlayer.refreshVideoList(currentEntity,currentPosition)
                        if (position == currentPosition) {
                            //直接播放
                            startPlayback()
                        }
                    }
                }

            )
        )
    }


    /**
     * Progress is read from the player before releaseAllVideos, because savePrevProgress needs the
     * live playback position.
     */
    override fun onPause() {
        super.onPause()

        //持久化缓存
        persistProgress()

        if (videoType == VideoPlayEnum.STUDY_MATERIAL.type) {
            //保存学习记录
            saveCurrentStudyRecord()
        }

        Jzvd.releaseAllVideos()
    }

    /**
     * savePrevProgress runs first so the current entry's seconds and selection are in the JSON
     * that restoreCachedProgress later merges.
     */
    private fun persistProgress() {
        //播放进度
        savePrevProgress()

        //将播放进度保存到本地缓存
        val jsonString: String = Gson().toJson(finalVideoList)
        Log.e("duration", "onPause value: $jsonString")
        SpDurationUtils.setString(this@CommonVideoPlayActivity, progressKey, jsonString)
    }


    /**
     * 播放当前位置的视频
     */
    private fun startPlayback() {
        // The stored seconds are turned into milliseconds for the seek; for example, "125" becomes
        // 125000. toLong requires currenctDuration to hold digits only.
        finalVideoList?.let {
            if (finalVideoList.isNullOrEmpty()) {
                return
            }

            val entity = finalVideoList!![currentPosition]
            if (entity != null && !TextUtils.isEmpty(entity.url)) {
                // Unlike playCurrentVideo, this path also updates the title, enters fullscreen and
                // sets the menu label.
                fileTitleView.text = entity.name
                dataSource = JZDataSource(entity.url, entity.name)
                videoPlayer.setUp(dataSource, 0)
                videoPlayer.startVideoAfterPreloading()
                videoPlayer.gotoFullscreen()
                if (!TextUtils.isEmpty(entity.currenctDuration)) {
                    videoPlayer.seekToInAdvance =
                        entity.currenctDuration.toLong() * 1000 //设置快进的时间
                }
                videoPlayer.setLlMenuName(currentPosition,videoType)
            } else {
                XToast.show(this, "视频地址为空", null)
            }
        }

    }

    /**
     * 保存当前记录
     */
    private fun saveCurrentStudyRecord() {
        // Both guards keep the id lookup in range. currentPosition is not otherwise checked
        // against the list here.
        if (finalVideoList.isNullOrEmpty()) return
        if (currentPosition > finalVideoList!!.size - 1) return
        Log.e("studymaterial", "saveCurrebtStudyRecord mCurrentPosition: $currentPosition")
        // The id is the group's informationNumId taken from buildStudyMaterialEntities. The call
        // goes through KRetrofitGf.subscriber rather than addRetrofitSubscriber, and both
        // callbacks ignore the result.
        val miniClassCourseInformationDocumentId = finalVideoList!![currentPosition]!!.id
        val parmas = AddOrUpdateParmas(informationId, miniClassCourseInformationDocumentId)
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addOrUpdateStudyMaterialAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(t: Boolean?) {}
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    t: Boolean?,
                    hasShowToast: Boolean,
                ) {
                }
            }
        )
    }

    override fun onBackPressed() {
        // When the player handles the back press, such as leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun setViewListeners() {
        // The title bar's left image closes the activity, the same as the player's obBack
        // callback.
        titleView.leftImageView.setOnClickListener { finish() }

        videoPlayer.setOnSelectVideoChangeListener(object : OnSelectVideoChangeListener {
            override fun onSelect(position: Int) {
                Log.e("tablearn", "onSelect position: $position, mCurrentPosition=${currentPosition}")
                // Selecting the already-playing entry does nothing. Otherwise progress is saved
                // under the old index before currentPosition changes, so the seconds are credited
                // to the right video.
                if (currentPosition != position) {
                    //更新数据
                    savePrevProgress()
                    currentPosition = position
                    Log.e("tablearn", "onSelect  mCurrentPosition=${currentPosition}")
                    videoPlayer.refreshCurrent(currentPosition)
                    playCurrentVideo()
                }
            }

            override fun obBack() {
                finish()
            }

        })
        videoPlayer.setOnProgressChangeListener(object : OnVideoProgressChangeListener {

            override fun onProgressChange(
                progress: Int,
                position: Long,
                duration: Long,
            ) {

            }

            // Progress is saved under the finished index, then the index moves forward with
            // wraparound; with 3 entries, finishing index 2 moves to 0.
            override fun onComplete() {
                savePrevProgress()
                currentPosition += 1
                if (currentPosition > finalVideoList!!.size - 1) {
                    currentPosition = 0
                }
                // Here the new url is loaded before the player's menu is refreshed, the reverse of
                // the order used in onSelect.
                playCurrentVideo()
                videoPlayer.refreshCurrent(currentPosition)
            }

        })
    }

    /**
     * This is reached from savePrevProgress whenever a preview entry is at or past the ratio, so
     * it can send the same entry more than once.
     */
    private fun reportPreviewComplete() {
        if (finalVideoList.isNullOrEmpty()) return
        if (currentPosition > finalVideoList!!.size - 1) return
        Log.e("studymaterial", "addPreviewComplete mCurrentPosition: $currentPosition")
        val miniClassCourseResourceId = finalVideoList!![currentPosition]!!.id
        // The textbook resource id always comes from the first preview item, whatever entry is
        // current.
        val textbookContentResourceId =
            previewList!![0].textbookContentResourceId
        val previewStatusReq = PreviewStatusReq(miniClassCourseResourceId, textbookContentResourceId, miniClassCourseId)
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addPreviewComplete(previewStatusReq),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(t: Boolean?) {
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    t: Boolean?,
                    hasShowToast: Boolean,
                ) {

                }
            }
        )
    }

    /**
     * 改变当前的视频项
     */
    private fun playCurrentVideo() {
        // Switches the source in place with changeUrl, resuming from stored seconds × 1000 (for
        // example "90" gives 90000). It neither enters fullscreen nor updates the title view.
        if (finalVideoList.isNullOrEmpty()) return
        val entity = finalVideoList?.get(currentPosition)
        if (entity != null && !TextUtils.isEmpty(entity.url)) {
            var startMillis: Long = 0
            if (!TextUtils.isEmpty(entity.currenctDuration)) {
                startMillis = entity.currenctDuration.toLong() * 1000
            }
            dataSource = JZDataSource(entity.url, entity.name)
            videoPlayer.changeUrl(dataSource, startMillis)
        } else {
            XToast.show(this, "视频地址为空", null)
        }
    }
    /** 保存播放位置 */
    fun savePrevProgress() {
        Log.e("duration", "savePrevProgress mFinalVideoList: ${finalVideoList?.size}, mCurrentPosition: $currentPosition\"")
        if (finalVideoList.isNullOrEmpty()) return
        val currentDuration = (videoPlayer.currentPositionWhenPlaying / 1000).toInt()
        finalVideoList!![currentPosition]!!.currenctDuration =
            currentDuration.toString() + ""//进度
        if (getCurrentProgress() >= completeProgressRatio) {
            // isCompleted is only ever set to true here, never cleared.
            finalVideoList!![currentPosition]!!.isCompleted = true
            if (videoType == VideoPlayEnum.PREVIEW.type) {
                //上报预习完成
                reportPreviewComplete()
            }
        }

        //修改选中状态
        var index = 0
        finalVideoList!!.forEach {
            it!!.isSelected = (index == currentPosition)
            index++
        }
    }

    private fun bindViews() {
        // R here resolves through the imported cn.jzvd.R, while the other two views use the app's
        // own R class.
        titleView = findViewById(R.id.mTitleView) as LImageRImageTitle
        fileTitleView = findViewById(com.syvatro.live.R.id.mFileTitle)
        videoPlayer = findViewById<JzvdStdShowTitleAfterFullscreen2>(com.syvatro.live.R.id.mJzVideo)

    }
}
