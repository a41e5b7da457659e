/*
 * Plays one of several kinds of course videos in a single screen, chosen by the videoType extra
 * that the start overloads put into the intent. initData copies the extras into fields, and
 * initializeViews sends one network request per video. Every success or failure callback appends
 * one SuperPlayerModel to videoModelList and calls dealWithVideoList, which starts playback only
 * once the list has reached the count expected for the mode. Player events keep each model's
 * currenctDuration up to date, and the PREPARED event seeks a newly loaded video to its saved
 * time. onPause serializes the whole list with Gson under an MD5 key, so loadCacheVideoList can
 * restore times and the selected entry on the next visit, while preview videos that reach the
 * completion ratio or their end are reported to the server once per entry.
 */
package com.syvatro.live.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig
import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.AfterClassExplainResp
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.ExtraMaterialListDetailInfoResp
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
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.databinding.ActivityXhSuperPlayerBinding
import com.syvatro.live.util.SpDurationUtils
import io.agora.report.Md5Util
import java.io.Serializable
import java.util.Collections

/**
 * Acts as the activity, the list-item click listener, the player event listener and the player
 * view callback at once, so all playback state lives in the fields below and every callback works
 * on the same videoModelList.
 */
class SuperPlayerXhActivity : CommonDataBindingActivity<ActivityXhSuperPlayerBinding>(),
    CommomRvBindingAdapter.OnItemClickListener,ISuperPlayerListener,XhSuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Set only for REPLAY; its size is the number of models dealWithVideoList waits for.
     */
    var replayVideoList: List<ContentResourceListBean>? = null
    /**
     * Set only for PREVIEW; its size is the expected model count, and its first entry supplies the
     * textbookContentResourceId sent by reportPreviewComplete.
     */
    var previewVideoList: List<PreviewBeforeClassResp>? = null

    var playListAdapter: SwitchVideoAdapter? = null

    /**
     * Index into videoModelList of the video treated as playing. It is taken from the intent for
     * PREVIEW and may be replaced from the cache. It moves to the player's actual video on each
     * PREPARED event, not when a switch is requested.
     */
    var currentPosition = 0
    /**
     * Last ratio computed by checkPreviewComplete; reset to 0 at the start of every call.
     */
    var previewProgress = 0f
    /**
     * Playback time last reported by the player for the entry at currentPosition. savePrevProgress
     * writes it back into that entry, so it must still belong to the old video when a new one is
     * prepared.
     */
    var currentVideoTime: Float = 0.0f
    /**
     * Duration of the current video, read on PREPARED and used as the divisor for the preview
     * completion ratio.
     */
    var videoDuration: Float = 0.0f

    /**
     * Created on the first list tap and then reused, so it keeps the same videoModelList instance.
     */
    var episodePopup: VideoEpisodePopup? = null
    /**
     * Records whether enterFullScreen or exitFullScreen ran last; onBackPressed reads it to leave
     * full screen instead of finishing.
     */
    @JvmField var isFullScreen = false

    /**
     * One of the VideoPlayEnum type strings. It decides which extras are read, which loader runs,
     * the expected list size, the list's visibility and the cache key.
     */
    var videoType: String = ""
    var contractProductId = ""
    var miniClassCourseId = ""
    var textbookContentResourceId = ""
    var informationId = ""
    var informationName = ""
    var textbookExtraResourceId = ""

    // 所有视频列表
    val videoModelList = mutableListOf<SuperPlayerModel>()
    /**
     * Filled by loadAfterClassExplainList; each entry then gets its own detail request by index,
     * and the list's size is the expected model count for AFTER_CLASS_EXPLAIN.
     */
    val afterClassExplainList = mutableListOf<AfterClassExplainResp>()
    /**
     * Receives exactly one id for EXTRA_TEXT or EXTRA_CLASS, so dealWithVideoList waits for a
     * single model in those modes.
     */
    val extraResourceIdList = mutableListOf<String>()

    /**
     * MD5 of the per-student, per-course key built in loadCacheVideoList. It stays empty until
     * that method runs, and onPause writes the list under whatever value it holds.
     */
    var cacheKey=""

    companion object {
        @JvmStatic
        fun start(context: Context, videoList: List<ContentResourceListBean>, miniClassCourseId: String,contractProductId: String,videoType:String) {
            val intent = Intent(context, SuperPlayerXhActivity::class.java)
            intent.putExtra("videoList", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent) }

        /**
         * contractProductId: 合约产品id
         * videoType: 列表内存放的视屏类型
         */
        @JvmStatic
        fun start(context: Context, videoType:String,contractProductId: String,miniClassCourseId: String, textbookContentResourceId: String) {
            val intent = Intent(context, SuperPlayerXhActivity::class.java)
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent)
        }

        /**
         * 补充资料
         */
        @JvmStatic
        fun start(context: Context, videoType:String,contractProductId: String,miniClassCourseId: String, textbookContentResourceId: String,textbookExtraResourceId:String) {
            val intent = Intent(context, SuperPlayerXhActivity::class.java)
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            intent.putExtra("textbookExtraResourceId", textbookExtraResourceId)
            context.startActivity(intent) }

        @JvmStatic
        fun start(context: Context, videoList: List<PreviewBeforeClassResp>, miniClassCourseId: String,position:Int,contractProductId: String,videoType:String) {
            val intent = Intent(context, SuperPlayerXhActivity::class.java)
            intent.putExtra("videoListPreview", videoList as Serializable)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("position", position)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("videoType", videoType)
            context.startActivity(intent) }

        @JvmStatic
        fun start(context: Context, videoType:String,informationId: String,informationName:String) {
            val intent = Intent(context, SuperPlayerXhActivity::class.java)
            intent.putExtra("videoType", videoType)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationName", informationName)
            context.startActivity(intent) }

    }

    /**
     * Reads only the extras matching videoType; an unknown type leaves every list and id empty,
     * and loadVideoListByType then does nothing. The REPLAY and PREVIEW branches need their list
     * extra, because casting a missing extra to a non-null List throws.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        videoType = intent.getStringExtra("videoType") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        when(videoType){
            VideoPlayEnum.REPLAY.type->{
                replayVideoList = intent.getSerializableExtra("videoList") as List<com.synolor.common.network.bean.response.gf.ContentResourceListBean>
            }
            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type->{
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
            }
            VideoPlayEnum.EXTRA_TEXT.type->{
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
                textbookExtraResourceId = intent.getStringExtra("textbookExtraResourceId")?: ""
            }
            VideoPlayEnum.EXTRA_CLASS.type->{
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
            }
            VideoPlayEnum.PREVIEW.type->{
                previewVideoList = intent.getSerializableExtra("videoListPreview") as List<PreviewBeforeClassResp>
                currentPosition = intent.getIntExtra("position", 0)
            }
            VideoPlayEnum.STUDY_MATERIAL.type->{
                informationId = intent.getStringExtra("informationId") ?: ""
                informationName = intent.getStringExtra("informationName") ?: ""
            }

        }
    }

    override fun getDataBindingLayoutId(): Int =R.layout.activity_xh_super_player

    override fun getStatisticTag(): String = "SuperPlayerXhActivity"

    override fun isUseSystemUI(): Boolean = false

    /**
     * The views are bound at this point, so the loaders can show the loading tips and later fill
     * the binding.
     */
    override fun initializeViews() {
        loadVideoListByType()
    }

    /**
     * 按视频类型设置标题并加载视频
     */
    fun loadVideoListByType() {
        when(videoType){
            VideoPlayEnum.REPLAY.type->{
                mDataBinding.titleTitleText.text = "课堂回放"
                if (replayVideoList.isNullOrEmpty()) {
                    XToast.show(this, "暂无视频", null)
                } else {
                    showLoadingView()
                    // The counter gives each request its list index, which becomes the model's
                    // sort key, so arrival order does not matter; with three replay items,
                    // requests go out for indexes 0, 1 and 2.
                    var index = 0
                    replayVideoList!!.forEach { item ->
                        loadReplayVideoUrl(index++)
                    }
                }
            }
            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type->{
                mDataBinding.titleTitleText.text = "课后题讲解"
                loadAfterClassExplainList()
            }
            VideoPlayEnum.PREVIEW.type->{
                mDataBinding.titleTitleText.text = "课前预习"
                if (previewVideoList.isNullOrEmpty()) {
                    XToast.show(this, "暂无视频", null)
                } else {
                    showLoadingView()
                    var index = 0
                    previewVideoList!!.forEach { item ->
                        loadPreviewDetail(index++)
                    }
                }
            }
            VideoPlayEnum.EXTRA_TEXT.type->{
                mDataBinding.titleTitleText.text = "补充资料"
                showLoadingView()
                // The single id here makes the expected count 1 for this mode.
                extraResourceIdList.add(textbookExtraResourceId)
                loadExtraTextVideoUrl()
            }
            VideoPlayEnum.EXTRA_CLASS.type->{
                mDataBinding.titleTitleText.text = "补充资料"
                showLoadingView()
                extraResourceIdList.add(textbookContentResourceId)
                loadExtraClassVideoUrl()
            }
            VideoPlayEnum.STUDY_MATERIAL.type->{
                mDataBinding.titleTitleText.text = "学习资料"
                showLoadingView()
                loadStudyMaterialList()
            }
        }
    }

    /**
     * 补充资料-课文
     */
    fun loadExtraTextVideoUrl() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getTextbookExtraResourceInfoAPI(textbookExtraResourceId,miniClassCourseId), object : BaseGfSubscriber<ExtraMaterialListDetailInfoResp>() {
            override fun onNewSuccess(data: ExtraMaterialListDetailInfoResp?) {
                addExtraMaterialModel(textbookContentResourceId , data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: ExtraMaterialListDetailInfoResp?, hasShowToast: Boolean) {
                addFailedModel(0,textbookContentResourceId)
            }
        }))
    }

    /**
     * Builds a model from a file URL response; with null data only the resource id is set, leaving
     * a model with no URL. Sort 0 is enough because these modes hold one video.
     */
    fun addExtraTextModel(resourceId: String, data: MaterialFileUrlResp?) {
        val model = SuperPlayerModel()
        model.resourceId = resourceId
        data?.let {
            model.url = data.url
            model.title = data.original
            model.sort = 0
            model.dynamicWaterConfig = createWaterConfig()
        }
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * 补充资料-课堂
     */
    fun loadExtraClassVideoUrl() {
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = textbookContentResourceId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(req), object : BaseGfSubscriber<MaterialFileUrlResp>() {
            override fun onNewSuccess(data: MaterialFileUrlResp?) {
                addExtraTextModel(textbookContentResourceId , data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: MaterialFileUrlResp?, hasShowToast: Boolean) {
                addFailedModel(0,textbookContentResourceId)
            }
        }))
    }

    /**
     * 学习资料
     */
    fun loadStudyMaterialList() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(informationId), object : BaseGfSubscriber<List<InformationNumResp>>() {
            override fun onNewSuccess(data: List<InformationNumResp>?) {
                addStudyMaterialModels(data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowToast: Boolean) {
                XToast.show(this@SuperPlayerXhActivity, msg, null)
            }

        }))
    }

    /**
     * 课堂回放 - 获取UrL
     */
    fun loadReplayVideoUrl(position: Int) {
        val item = replayVideoList!![position]
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = item.miniClassCourseResourceId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(req), object : BaseGfSubscriber<MaterialFileUrlResp>() {
            override fun onNewSuccess(data: MaterialFileUrlResp?) {
                addMaterialModel(position , item.miniClassCourseResourceId , item.name , data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: MaterialFileUrlResp?, hasShowToast: Boolean) {
                addFailedModel(position,item.miniClassCourseResourceId)
            }
        }))
    }

    /**
     * 课后题讲解 - 获取列表
     */
    fun loadAfterClassExplainList() {
        val req = MaterialFileUrlReq()
        req.textbookContentResourceId = textbookContentResourceId
        req.miniClassCourseId = miniClassCourseId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainListAPI(req), object : BaseGfSubscriber<List<AfterClassExplainResp>>() {
            override fun onNewSuccess(dataList: List<AfterClassExplainResp>?) {
                dataList?.let {
                    if (dataList.isNotEmpty()) {
                        afterClassExplainList.addAll(dataList)
                        showLoadingView()
                        var index = 0
                        afterClassExplainList.forEach { item ->
                            loadAfterClassExplainDetail(index++)
                        }
                    }
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<AfterClassExplainResp>?, hasShowToast: Boolean) {
                XToast.show(this@SuperPlayerXhActivity, msg, null)
            }
        }))
    }

    /**
     * 课后题讲解 - 获取
     */
    fun loadAfterClassExplainDetail(position: Int) {
        val item = afterClassExplainList[position]
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getAfterClassExplainDetailAPI(item.textbookTestAfterClassExplainId,miniClassCourseId),object : BaseGfSubscriber<AfterClassExplainResp?>(){
            override fun onNewSuccess(data: AfterClassExplainResp?) {
                addAfterClassModel(position , data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: AfterClassExplainResp?, hasShowToast: Boolean) {
                addFailedModel(position,item.textbookTestAfterClassExplainId)
            }
        }))
    }

    /**
     * 课前预习 - 获取UrL
     */
    fun loadPreviewDetail(position: Int) {
        val item = previewVideoList!![position]
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getPreviewDetailAPI(
                    item.textbookPreviewId,
                    miniClassCourseId
                ), object : BaseGfSubscriber<PreviewDetailResp?>() {
                    override fun onNewSuccess(data: PreviewDetailResp?) {
                        addPreviewModel(position , data)
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: PreviewDetailResp?, hasShowToast: Boolean) {
                        addFailedModel(position,item.textbookPreviewId)
                    }
                }
            )
        )
    }

    /**
     * Restores saved progress into the newly built list and may change currentPosition, so
     * dealWithVideoList calls it after sorting and before starting the player. Models are matched
     * to cached entries by resourceId; an empty or missing cache leaves everything unchanged.
     */
    fun loadCacheVideoList(){
        val student = LoginPreferences.getLoginStudent(this)
        val id = student.id

        var videoKey = ""
        // Key layout example: student s1, contract c2 and course m3 in REPLAY give
        // s1-c2-m3-replay, whose MD5 becomes cacheKey. Modes tied to one textbook resource also
        // include textbookContentResourceId.
        if(videoType == VideoPlayEnum.REPLAY.type){
            videoKey = id +"-"+ contractProductId +"-"+ miniClassCourseId +"-"+ "replay"
        }else if(videoType == VideoPlayEnum.AFTER_CLASS_EXPLAIN.type){
            videoKey = id +"-"+ contractProductId +"-"+ miniClassCourseId +"-"+ textbookContentResourceId +"-"+ "afterclassexplain"
        }else if(videoType == VideoPlayEnum.PREVIEW.type){
            videoKey = id +"-"+ contractProductId +"-"+ miniClassCourseId +"-"+ "preview"
        }else if(videoType == VideoPlayEnum.EXTRA_TEXT.type){
            videoKey = id +"-"+ contractProductId +"-"+ miniClassCourseId +"-"+ textbookContentResourceId +"-"+ "extratext"
        }else if(videoType == VideoPlayEnum.EXTRA_CLASS.type){
            videoKey = id +"-"+ contractProductId +"-"+ miniClassCourseId +"-"+ textbookContentResourceId +"-"+ "extraclass"
        }else{
            videoKey = id +"-"+ informationId +"-"+ "studymaterial"
        }
        cacheKey = Md5Util.toMD5String(videoKey)
        val get = SpDurationUtils.getString(this, cacheKey,"")

        Log.e("superVideo", "getCacheVideoList result: $get")
        if(TextUtils.isEmpty(get)){
            return
        }
        // The cache holds the full Gson-serialized model list written by onPause.
        val verList: List<SuperPlayerModel?> = Gson().fromJson(
            get,
            object : TypeToken<List<SuperPlayerModel?>?>() {}.type
        )
        if(verList.isEmpty()){
            return
        }
        // For each current model, the first cached entry with the same resourceId supplies its
        // saved playback time and selection flag.
        videoModelList.forEach { item->
            for (selectedvideo in verList){
                if(item.resourceId == selectedvideo?.resourceId){
                    item.currenctDuration = selectedvideo!!.currenctDuration
                    if(videoType == VideoPlayEnum.PREVIEW.type && videoType == VideoPlayEnum.EXTRA_TEXT.type && videoType == VideoPlayEnum.EXTRA_CLASS.type){
                    }else{
                        item.isSelected = selectedvideo.isSelected
                    }
                    break
                }
            }
        }
        videoModelList.forEach { item->
            Log.e("superVideo", "getCacheVideoList item: ${ Gson().toJson(item)}")
        }

        var selectedIndex = -1
        // In PREVIEW and the two extra modes the start index comes from the intent, not the cache.
        // The saved time of that entry becomes currentVideoTime, and all selection flags are
        // cleared, so the search below finds none.
        if(videoType == VideoPlayEnum.PREVIEW.type || videoType == VideoPlayEnum.EXTRA_TEXT.type|| videoType == VideoPlayEnum.EXTRA_CLASS.type){
            currentVideoTime = videoModelList.get(currentPosition).currenctDuration
            videoModelList.forEach { item-> item.isSelected = false }
        }
        // In the other modes the first selected cached entry wins; if index 2 was selected when
        // the screen was left, currentPosition becomes 2 and currentVideoTime takes that entry's
        // saved time.
        for (index in videoModelList.indices) {
            if(videoModelList[index].isSelected){
                selectedIndex = index
                break
            }
        }
        if(selectedIndex != -1){
            if(videoType == VideoPlayEnum.PREVIEW.type || videoType == VideoPlayEnum.EXTRA_TEXT.type|| videoType == VideoPlayEnum.EXTRA_CLASS.type){
            }else{
                currentVideoTime = videoModelList.get(selectedIndex).currenctDuration
                currentPosition = selectedIndex
            }
        }
    }

    /**
     * Turns all study material entries into models in one pass, then calls dealWithVideoList once.
     * The expected count in this mode is the list's own size, so that call always goes on to start
     * playback. An entry with no details gets a model without URL or watermark, and only the first
     * detail's file is used.
     */
    fun addStudyMaterialModels(data: List<InformationNumResp>?) {
        if (!data.isNullOrEmpty()) {
            data.forEach {item->
                val model = SuperPlayerModel()
                model.resourceId = item.informationNumId
                model.title = item.informationNumName
                model.sort = item.sort
                if(!item.informationNumDetails.isNullOrEmpty()){
                    model.url = FileUrlUtils.getFileUrl(item.informationNumDetails[0].fileUrl)
                    model.dynamicWaterConfig = createWaterConfig()
                }
                videoModelList.add(model)
            }
            dealWithVideoList()
        }
    }

    /**
     * Placeholder for a failed request. It has a resource id and sort key but no URL or title, and
     * it still counts toward the expected total so the remaining videos can play.
     */
    fun addFailedModel(position: Int,resourceId:String) {
        val model = SuperPlayerModel()
        model.resourceId = resourceId
        model.sort = position
        model.dynamicWaterConfig = createWaterConfig()
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * Builds a replay model. A URL containing m3u8, or a response carrying vodSdkId, sets
     * isReplay, which makes savePrevProgress sync this model's time with the other replay models.
     * With null resp only the resource id is set and sort is left unassigned.
     */
    fun addMaterialModel(position: Int,resourceId:String,title:String,resp: MaterialFileUrlResp?) {
        val model = SuperPlayerModel()
        model.resourceId = resourceId
        resp?.let {
            model.url = resp.url
            model.title = title
            model.sort = position
            if(!TextUtils.isEmpty(resp.url) && resp.url.contains("m3u8")){
                model.isReplay = true
            }
            model.dynamicWaterConfig = createWaterConfig()
            if(resp.vodSdkId != null) {
                // When vodSdkId is present the model also gets an app id plus a file id and
                // signature for the player; toInt throws NumberFormatException if vodSdkId is not
                // numeric.
                model.appId = resp.vodSdkId!!.toInt()
                model.videoId = SuperPlayerVideoId()
                model.videoId.fileId = resp.vodFileId
                model.videoId.pSign = resp.vodFileToken
                model.isReplay = true
            }
        }
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * With null data the model gets no resource id, URL, title or sort, but it is still added so
     * the count completes.
     */
    fun addAfterClassModel(position: Int,data: AfterClassExplainResp?){
        val model = SuperPlayerModel()
        data?.let {
            model.dynamicWaterConfig = createWaterConfig()
            model.resourceId = data.textbookTestAfterClassExplainId
            model.url = data.url
            model.title = data.name
            model.sort = position
        }
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * New preview models start as not complete. loadCacheVideoList copies only time and selection
     * from the cache, so isComplete starts as false again in every session.
     */
    fun addPreviewModel(position: Int,data: PreviewDetailResp?){
        val model = SuperPlayerModel()
        data?.let {
            model.dynamicWaterConfig = createWaterConfig()
            model.resourceId = data.textbookPreviewId
            model.url = data.url
            model.title = data.name
            model.sort = position
            model.isComplete = false
        }
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * Same shape as addExtraTextModel, but reads name instead of original from the extra material
     * response.
     */
    fun addExtraMaterialModel(resourceId: String, data: ExtraMaterialListDetailInfoResp?){
        val model = SuperPlayerModel()
        model.resourceId = resourceId
        data?.let {
            model.url = data.url
            model.title = data.name
            model.sort = 0
            model.dynamicWaterConfig = createWaterConfig()
        }
        videoModelList.add(model)
        dealWithVideoList()
    }

    /**
     * Called after every model is added. It compares videoModelList.size with the count expected
     * for the mode and runs the one-time setup only when they match. With three replay items, the
     * first two calls only set the list's visibility, and the third sorts, restores the cache and
     * starts playback.
     */
    fun dealWithVideoList(){
        var totalCount = 0
        when(videoType){
            VideoPlayEnum.REPLAY.type->{
                totalCount = replayVideoList?.size ?: 0
                mDataBinding.mRecyclerView.visibility = View.VISIBLE
            }
            VideoPlayEnum.AFTER_CLASS_EXPLAIN.type->{
                totalCount = afterClassExplainList.size
                mDataBinding.mRecyclerView.visibility = View.VISIBLE
            }
            VideoPlayEnum.PREVIEW.type->{
                // PREVIEW, EXTRA_TEXT and EXTRA_CLASS hide the side list and are switched to full
                // screen below.
                totalCount = previewVideoList!!.size
                mDataBinding.mRecyclerView.visibility = View.GONE
            }
            VideoPlayEnum.EXTRA_TEXT.type->{
                totalCount = extraResourceIdList.size
                mDataBinding.mRecyclerView.visibility = View.GONE
            }
            VideoPlayEnum.EXTRA_CLASS.type->{
                totalCount = extraResourceIdList.size
                mDataBinding.mRecyclerView.visibility = View.GONE
            }
            VideoPlayEnum.STUDY_MATERIAL.type->{
                totalCount = videoModelList.size
                mDataBinding.mRecyclerView.visibility = View.VISIBLE
            }

        }
        if (videoModelList.size == totalCount) {
            showContentView()
            // Sorting by sort puts the models back in request order, since responses can arrive in
            // any order.
            Collections.sort(videoModelList) { o1: SuperPlayerModel, o2: SuperPlayerModel ->
                o1.sort.compareTo(
                    o2.sort
                )
            }

            // Must run before the player starts, because it may replace currentPosition.
            loadCacheVideoList()

            Log.e("setPlayVideoList", "dealWithVideoList mCurrentPosition: $currentPosition")
            mDataBinding.mSuperPlayerView.playWithModelListNeedLicence(videoModelList,true,currentPosition)
            if(videoType == VideoPlayEnum.PREVIEW.type){
                mDataBinding.mSuperPlayerView.setFullscreent()
            }else if(videoType == VideoPlayEnum.EXTRA_TEXT.type){
                mDataBinding.mSuperPlayerView.setFullscreent()
            }else if(videoType == VideoPlayEnum.EXTRA_CLASS.type){
                mDataBinding.mSuperPlayerView.setFullscreent()
            }

            // Sets every selection flag from currentPosition, replacing the flags copied from the
            // cache.
            updateSelectedState()

            // A new adapter over the same list instance is created each time a load completes.
            playListAdapter = SwitchVideoAdapter(this@SuperPlayerXhActivity, videoModelList, videoType)
            mDataBinding.mRecyclerView.adapter = playListAdapter
            playListAdapter?.setOnItemClickListener(this)

        }
    }

    /**
     * The content area and the animated tips view are shown in turn; showContentView switches back
     * once the list is complete.
     */
    fun showLoadingView() {
        mDataBinding.rlContent.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    fun showContentView() {
        mDataBinding.rlContent.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Only the model at currentPosition ends up selected; if currentPosition is out of range, none
     * is.
     */
    fun updateSelectedState() {
        videoModelList.forEachIndexed { index, videoBean ->
            videoBean.isSelected = index == currentPosition
        }
    }

    /**
     * Builds the watermark from the masked login phone. The first three characters and those from
     * index 7 on are kept, so 12345678901 becomes 123****8901. substring throws for a phone
     * shorter than seven characters.
     */
    fun createWaterConfig(): DynamicWaterConfig {
        val loginPhone: String = AccountManager.getInstance().loginPhone
        val phone = loginPhone.substring(0, 3) + "****" + loginPhone.substring(7)
        val dynamicWaterConfig = DynamicWaterConfig(phone, 32, Color.parseColor("#33000000"))
        return dynamicWaterConfig
    }

    /**
     * Only asks the player to switch. currentPosition changes later, when the PREPARED event calls
     * updateCurrentPositionFromPlayer. Tapping the entry already at currentPosition does nothing.
     */
    fun handleSwitchVideo(position: Int) {
        Log.e(
            "superVideo",
            "handleSwitchVideo position: $position, mCurrentPosition=$currentPosition"
        )
        if (currentPosition != position) {
            mDataBinding.mSuperPlayerView.playWithModelListNeedLicence(videoModelList, true,position)
        }
    }

    /**
     * Registers this activity for player events and view callbacks; without the listener, progress
     * is never recorded and saved times are never sought.
     */
    override fun setViewListeners() {
        mDataBinding.mSuperPlayerView.setSuperPlayerListener(this)
        mDataBinding.mSuperPlayerView.setPlayerViewCallback(this)

        mDataBinding.titleBackImage.setOnClickListener { v: View ->
            onTitleBackClick(v)
        }
    }

    private fun onTitleBackClick(v: View) {
        finish()
    }

    override fun onStartFullScreenPlay() {
        Log.e("superVideo", "onStartFullScreenPlay: 全屏")
        enterFullScreen()
    }

    /**
     * Hides the title bar and the viewport area and removes every margin of the player container
     * and the list; exitFullScreen restores the values used in window mode.
     */
    fun enterFullScreen() {
        mDataBinding.titleBarLayout.visibility = View.GONE
        mDataBinding.clViewport.visibility = View.GONE
        mDataBinding.llTop.setBackgroundResource(R.drawable.fullscreen_bg)
        isFullScreen = true
        val layoutParams = mDataBinding.clSuperViewLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        layoutParams.leftMargin = 0
        layoutParams.bottomMargin = 0
        layoutParams.rightMargin = 0
        mDataBinding.clSuperViewLayout.layoutParams = layoutParams

        val mRecyclerViewLayoutParams = mDataBinding.mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        mRecyclerViewLayoutParams.topMargin = 0
        mRecyclerViewLayoutParams.leftMargin = 0
        mRecyclerViewLayoutParams.bottomMargin = 0
        mRecyclerViewLayoutParams.rightMargin = 0
        mDataBinding.mRecyclerView.layoutParams = mRecyclerViewLayoutParams
    }

    override fun onClickSmallReturnBtn() {

    }

    override fun onStopFullScreenPlay() {
        exitFullScreen()
    }

    fun exitFullScreen() {
        Log.e("superVideo", "onStopFullScreenPlay: 取消全屏")
        mDataBinding.titleBarLayout.visibility = View.VISIBLE
        mDataBinding.clViewport.visibility = View.VISIBLE
        mDataBinding.llTop.setBackgroundResource(R.drawable.portrait_video_bg)
        isFullScreen = false

        val layoutParams = mDataBinding.clSuperViewLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Window-mode margins: 28dp on top, 36dp on each side, and the list pulled up by 10dp.
        layoutParams.topMargin = DisplayUtil.dp2px(this, 28f)
        layoutParams.leftMargin = DisplayUtil.dp2px(this, 36f)
        layoutParams.bottomMargin = 0
        layoutParams.rightMargin = DisplayUtil.dp2px(this, 36f)
        mDataBinding.clSuperViewLayout.layoutParams = layoutParams

        val mRecyclerViewLayoutParams = mDataBinding.mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        mRecyclerViewLayoutParams.topMargin = DisplayUtil.dp2px(this, -10f)
        mRecyclerViewLayoutParams.leftMargin = 0
        mRecyclerViewLayoutParams.bottomMargin = 0
        mRecyclerViewLayoutParams.rightMargin = 0
        mDataBinding.mRecyclerView.layoutParams = mRecyclerViewLayoutParams
    }

    /**
     * The popup is built once over the shared list, and a chosen episode goes through the same
     * switch path as a list tap.
     */
    override fun onClickList() {
        Log.e("superVideo", "onClickList: ")
        if (episodePopup == null) {
            episodePopup = VideoEpisodePopup(this, videoModelList, videoType)
            episodePopup!!.setEpisondeClickListener { model, selectedPosition ->
                onEpisodeSelected(model, selectedPosition)
            }
        }
        episodePopup?.showAtLocation(this.window.decorView, Gravity.RIGHT, 0, 0)
    }

    override fun onShowCacheListClick() {
    }

    private fun onEpisodeSelected(
        model: SuperPlayerModel?,
        selectedPosition: Int
    ) {
        handleSwitchVideo(selectedPosition)
    }

    override fun onStartFloatWindowPlay() {
    }

    override fun onClickFloatCloseBtn() {
    }

    override fun onPlaying() {
    }

    override fun onPlayEnd() {
    }

    override fun onError(code: Int) {
    }

    /**
     * Progress events keep the current entry's time current and may complete a preview, and the
     * end event resets the time and marks completion. The PREPARED event first stores the previous
     * video's time under the old currentPosition, then moves currentPosition to the new video and
     * seeks to its saved time.
     */
    override fun onVodPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        when (event) {
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                currentVideoTime  = player?.currentPlaybackTime ?: 0.0f
                // Written on every progress event, so onPause and a later switch find the latest
                // time for this entry.
                videoModelList[currentPosition].currenctDuration = currentVideoTime.toFloat()

                checkPreviewComplete()
            }
            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                Log.e("superVideo", "onVodPlayEvent 视频播放结束: ")
                // Resetting to 0 means the finished video is saved as starting from the beginning
                // when the next one is prepared.
                currentVideoTime = 0.0f
                markPreviewComplete()
            }
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                Log.e(
                    "superVideo",
                    "onVodPlayEvent 视频加载完毕 上一个视频 mCurrentPosition: $currentPosition, mVideoCurrentPosition=$currentVideoTime"
                )
                // Runs while currentPosition still points to the old video; calling
                // updateCurrentPositionFromPlayer first would store the old time on the new entry.
                savePrevProgress()

                val currentSuperPlayerModel =
                    mDataBinding.mSuperPlayerView.getCurrentSuperPlayerModel()
                if (currentSuperPlayerModel == null) {
                    return
                }
                updateCurrentPositionFromPlayer()
                videoDuration = player?.duration ?: 0.0f
                Log.e(
                    "superVideo",
                    "onVodPlayEvent 视频加载完毕 当前视频 mCurrentPosition: $currentPosition,总时长: ${player?.duration}"
                )
                val videoCurrentPosition = videoModelList[currentPosition].currenctDuration
                Log.e(
                    "superVideo",
                    "onVodPlayEvent 视频加载完毕 currentSuperPlayerModel: " + currentSuperPlayerModel.title + ",currenctDuration: " + videoCurrentPosition
                )
                // Resumes the new video from the time stored on its entry.
                player?.seek(videoCurrentPosition)
            }
        }
    }

    override fun onLivePlayEvent(event: Int, param: Bundle?) {
    }

    override fun onVodNetStatus(player: TXVodPlayer?, status: Bundle?) {
    }

    override fun onLiveNetStatus(status: Bundle?) {
    }

    override fun onItemClick(view: View, position: Int) {
        handleSwitchVideo(position)
    }

    /**
     * Finds the player's current model in videoModelList by resourceId, since the player can move
     * to another video by itself; no match leaves currentPosition unchanged. On a match it
     * refreshes the selection flags, the side list and the popup's episode marker.
     */
    fun updateCurrentPositionFromPlayer() {
        val currentSuperPlayerModel: SuperPlayerModel =
            mDataBinding.mSuperPlayerView.getCurrentSuperPlayerModel()
        val resourceId = currentSuperPlayerModel.resourceId
        var position = -1
        for (i in videoModelList.indices) {
            if (videoModelList[i].resourceId == resourceId) {
                position = i
                break
            }
        }
        if (position != -1) {
            currentPosition = position
            updateSelectedState()
            playListAdapter?.notifyDataSetChanged()
            episodePopup?.setPlayNum(currentPosition)
        }
    }

    /**
     * Keeps the screen awake and sets FLAG_SECURE, which blocks screenshots and display on
     * non-secure screens for this window; onPause clears both.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Pauses the player, stores the current time into its entry and checks preview completion,
     * then writes the whole list as JSON under cacheKey; this is the only place the cache is
     * written.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mDataBinding.mSuperPlayerView.onPause()
        savePrevProgress()

        checkPreviewComplete()

        val json = Gson().toJson(videoModelList)
        SpDurationUtils.setString(this@SuperPlayerXhActivity, cacheKey, json)

        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Copies currentVideoTime into the entry at currentPosition when that index exists. In REPLAY
     * every isReplay model then gets the same time, so replay videos share one resume point.
     */
    fun savePrevProgress() {
        Log.e(
            "superVideo",
            "savePrevProgress 保存上一个视频进度 mCurrentPosition: " + currentPosition + ",mVideoCurrentPosition: " + currentVideoTime
        )
        //保存上一个视频的进度
        if (videoModelList.size > 0 && currentPosition < videoModelList.size) {
            videoModelList[currentPosition].currenctDuration = currentVideoTime
        }
        if(videoType == VideoPlayEnum.REPLAY.type){
            //对回放的视频进行同步进度
            val replays = mutableListOf<SuperPlayerModel>()
            for (temp in videoModelList) {
                if(temp.isReplay){
                    replays.add(temp)
                }
            }
            if(replays.isNotEmpty()){
                for (temp in replays) {
                    temp.currenctDuration = currentVideoTime
                }
            }

        }
    }

    /**
     * release runs in every case, and resetPlayer is skipped when the player is in floating-window
     * mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.mSuperPlayerView.release()
        if (mDataBinding.mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mDataBinding.mSuperPlayerView.resetPlayer()
        }
    }

    /**
     * In full screen, back returns the player to window mode and restores the layout instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        Log.e("superVideo", "onBackPressed: $isFullScreen")
        if (isFullScreen) {
            mDataBinding.mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            exitFullScreen()
            return
        }
        finish()

    }

    /**
     * 课前预习，标记为完成
     */
    fun markPreviewComplete() {
        if(videoType == VideoPlayEnum.PREVIEW.type){
            val videoModel = videoModelList[currentPosition]
            if(!videoModel.isComplete){
                videoModel.isComplete = true
                reportPreviewComplete();
            }
        }
    }

    /**
     * 课前预习，标记为完成
     */
    fun checkPreviewComplete() {
        previewProgress = 0f
        if(videoType == VideoPlayEnum.PREVIEW.type && currentPosition < videoModelList.size){
            val videoModel = videoModelList[currentPosition]
            if(!videoModel.isComplete){
                previewProgress = currentVideoTime / videoDuration

                Log.e("Complete", "setPreviewComplete mVideoCurrentProgress: $previewProgress")
                if(previewProgress >= previewCompleteRatio){
                    videoModel.isComplete = true;
                    reportPreviewComplete();
                }
            }
        }

    }

    /**
     * Sends the current entry's resource id, the first preview item's textbookContentResourceId
     * and the course id; both callbacks ignore the result. It reads previewVideoList, which is set
     * only in PREVIEW, the only mode in which its callers invoke it.
     */
    fun reportPreviewComplete() {
        if(videoModelList.isEmpty()){
            return
        }
        val resourceId: String = videoModelList[currentPosition].resourceId
        val textbookContentResourceId = previewVideoList!![0].textbookContentResourceId
        val miniClassCourseId = miniClassCourseId
        val req = PreviewStatusReq(resourceId, textbookContentResourceId, miniClassCourseId)
        KRetrofitGf.subscriber(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addPreviewComplete(req), object : BaseGfSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
            }

            override fun onNewSuccess(data: Boolean?) {
            }
        })
    }

    /**
     * Holds the activity and handles a file URL response the same way as the callbacks in
     * loadExtraClassVideoUrl: success adds one model from the response, and failure adds a
     * placeholder at sort 0.
     */
    class LoadExtraTextVideoUrlSubscriber(activity: SuperPlayerXhActivity) : BaseGfSubscriber<MaterialFileUrlResp>() {
        var activity : SuperPlayerXhActivity

        init {
            this.activity = activity
        }

        override fun onNewSuccess(data: MaterialFileUrlResp?) {
            activity.addExtraTextModel(activity.textbookContentResourceId , data)
        }

        override fun onNewFailed(errCode: Int, msg: String, data: MaterialFileUrlResp?, hasShowToast: Boolean) {
            activity.addFailedModel(0,activity.textbookContentResourceId)
        }
    }


    /**
     * Share of the duration that checkPreviewComplete treats as watched.
     */
    var previewCompleteRatio = 0.8;

}
