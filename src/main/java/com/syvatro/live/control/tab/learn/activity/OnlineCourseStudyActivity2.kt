/*
 * Lists one chapter's course items, plays the video items in an embedded player and reports study
 * progress to the course API. The item list comes as JSON in the launching intent and is parsed
 * into contentList in initParmas, which initData needs before it builds the adapter, fills the
 * header texts and loads the first item if it is a video. Tapping an item first saves the previous
 * video's position, then loads a video URL, opens a web page or opens a PDF preview, depending on
 * the item's type. Player events update currentPlayTime and completion, and syncProgress turns
 * these into add or update progress requests chosen by the item's progressId. currentPosition is
 * the shared index that saving, seeking and completion all read, so it must be set before a new
 * item loads.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig
import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView
import com.tencent.rtmp.TXVodPlayer
import com.synolor.common.basenew.activity.BaseDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.gf.OnlineCourseDetailReq
import com.synolor.common.network.bean.request.gf.UpdateProgressReq
import com.synolor.common.network.bean.response.gf.AddProgressResp
import com.synolor.common.network.bean.response.gf.CourseContentSecondChildResp
import com.synolor.common.network.bean.response.gf.FileUrlResp
import com.synolor.common.network.bean.response.gf.OnlineCourseDetailResp
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.tab.learn.adapter.OnlineCourseStudyAdapter
import com.syvatro.live.databinding.ActivityOnlineCourseStudy2Binding
import org.json.JSONObject

/**
 * Receives playback events through the player listener and window mode changes through the player
 * view callback; most callbacks of both interfaces are left empty.
 */
class OnlineCourseStudyActivity2 : BaseDataBindingActivity<ActivityOnlineCourseStudy2Binding>(),
    ISuperPlayerListener,XhSuperPlayerView.OnSuperPlayerViewCallback{
    /**
     * Picks the offline endpoints, adds miniClassId and studentId to new progress records, and is
     * passed to the adapter.
     */
    private var isOffline = false // 是否是离线课程
    /**
     * Index into contentList that savePrevProgress, syncProgress, the seek on load and the
     * completion on play end all act on.
     */
    private var currentPosition = 0 // 当前点击的view角标
    /**
     * firstPosition and secondPosition come from the intent and are used only in the offline
     * question page URL.
     */
    private var firstPosition = 0 // 一级

    private var secondPosition = 0
    private var adapter: OnlineCourseStudyAdapter? = null
    /**
     * Set by hideTitleBar and cleared by showTitleBar; onBackPressed reads it to leave full screen
     * instead of finishing.
     */
    private var isFullScreen = false // 是否全屏
    /**
     * Updated on each progress event and reset to 0 when playback ends; sent as learnedDuration
     * when progress is saved and set from the tapped item's saved seconds.
     */
    private var currentPlayTime = 0 // 当前视频播放到了多少秒
    /**
     * Set when a video finishes loading and used only in a log line.
     */
    private var totalDuration = 0f // 视频总时长

    // 课程目录url为3是视频，4是外链，6是PDF
    private val fileType = "3"
    private val linkType = "4"
    private val pdfType = "6"

    // 视频或课程目录完成状态，0代表未完成，1代表完成
    private val completedStatus = "1"
    /**
     * Raw item list from the intent; parsed once into contentList.
     */
    private var jsonData = ""//课程列表
    /**
     * Items are changed in place (learnedDuration, progressId, completeStatus), and the same list
     * is handed to the adapter again after each change.
     */
    private var contentList: MutableList<CourseContentSecondChildResp> = mutableListOf()
    private var courseId = "" //课程id
    private var courseContentId = "" //课程资料id
    private var title = "" //课程名称
    /**
     * Sent with the offline video URL request, the PDF preview and the offline question page.
     */
    private var contractProductId = "" //线下课程需要的参数

    /**
     * Only passed on to the adapter.
     */
    private var courseEndTime: String = "" //课程截止时间

    //线下课程情况肯定有miniClassId，线上课程没有
    private var miniClassId = ""
    private var originMiniClassId = "" //原miniClassId（如果是自定义答疑、作业等新班，给后端做统计用）
    /**
     * Set to the link item's courseContentId when its question page opens, and sent by
     * refreshCompleteStatus to fetch that item's status afterwards.
     */
    private var parentId = ""

    override fun getStatisticTag(): String {
        return OnlineCourseStudyActivity2::class.java.simpleName
    }
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_online_course_study2
    }

    override fun initData() {
        // Gives the placeholder view the status bar's height so the title bar sits below the
        // status bar.
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight
        mDataBinding.tvTltle.text = title

        updateProgressText()

        updateDescText()

        //隐藏超级播放器的选集按钮——这里用不到
        mDataBinding.mSuperPlayerView.hideXuanji()
        // The adapter holds the same list object, so later edits to contentList show after each
        // setData call.
        adapter = OnlineCourseStudyAdapter(this@OnlineCourseStudyActivity2,
            isOffline,
            courseEndTime)
        mDataBinding.recyclerView.adapter = adapter
        adapter?.setData(contentList)
        //记录最后学习位置
        addLastLearn()

        // Only the first item can start by itself, and only if it is a video; currentPosition is
        // still 0, so later player events apply to it.
        if (contentList.size > 0 && contentList[0].type == fileType) {
            //拿到视频下载地址后播放
            loadFileUrl(0)
        }
    }

    override fun initListener() {
        mDataBinding.mSuperPlayerView.setSuperPlayerListener(this)   //事件监听

        mDataBinding.mSuperPlayerView.setPlayerViewCallback(this)//超级播放器事件回调

        mDataBinding.mTitleView.leftImageView.setOnClickListener { v ->
            finish()
        }

        // Attached only if the adapter already exists at this point; otherwise taps have no
        // listener.
        adapter?.setOnItemClickListener(object : OnlineCourseStudyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val type = contentList[position].type
                //点击前先保存上一个文件的播放进度
                savePrevProgress()
                currentPosition = position
                // Reset to the tapped item's saved seconds, so a save made before any new progress
                // event keeps that item's own time; missing or non-numeric values give 0.
                currentPlayTime = contentList[position].learnedDuration?.toIntOrNull() ?: 0
                if (type == fileType) { //视频
                    loadFileUrl(position)
                } else if (type == linkType) { //外链
                    openWebPage(position)
                }else if (type == pdfType){ //pdf
                    val bean = contentList[position]
                    // A PDF counts as completed as soon as it is opened; the request goes out
                    // before the preview starts.
                    markItemCompleted(position)
                    PdfPreviewActivity.start(this@OnlineCourseStudyActivity2,
                        bean.name,
                        bean.courseId,
                        bean.eventId,
                        contractProductId,
                        true
                    )
                }
            }
        })
    }

    override fun initParmas(savedInstanceState: Bundle?) {
        courseId = intent.getStringExtra("courseId") ?: ""
        courseContentId = intent.getStringExtra("courseContentId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        jsonData = intent.getStringExtra("data") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        courseEndTime = intent.getStringExtra("courseEndTime") ?: ""
        miniClassId = intent.getStringExtra("miniClassId") ?: ""
        originMiniClassId = intent.getStringExtra("originMiniClassId") ?: ""
        firstPosition = intent.getIntExtra("firstPosition", 0)
        // Read under the intent key secondPostion.
        secondPosition = intent.getIntExtra("secondPostion", 0)
        isOffline = intent.getBooleanExtra("isOffline", false)

        // Without data the list stays empty and nothing can be played.
        if (jsonData.isNotEmpty()) {
            // The TypeToken keeps the generic element type so Gson builds
            // CourseContentSecondChildResp objects rather than maps.
            val responses =
                Gson()
                    .fromJson<List<CourseContentSecondChildResp>>(jsonData,
                        object : TypeToken<List<CourseContentSecondChildResp>>() {}.type)
            contentList.addAll(responses)
        }
    }

    /**
     * 拿到课程视频的跳转地址后，开始播放
     */
    fun startPlayVideo(response: FileUrlResp, position: Int) {

        // The response carries an encrypted payload; after CommonUtils.decrypt it must be JSON
        // with a data object holding url, otherwise the JSONObject calls throw JSONException.
        val encryption: String = response.encryption
        val decryptData: String = CommonUtils.decrypt(encryption)
        val obj = JSONObject(decryptData)
        val data = obj.getJSONObject("data")
        val url = data.getString("url")
        Log.e("startPlayVideo", "startPlayVideo: $url")
        val bean = contentList[position]


        //播放器模型的使用，可以传入一个自定义的model
        //构建播放的视频信息数据模型类
        val model = SuperPlayerModel()
        model.url = url
        model.title = bean.name
        // Every video is played with a watermark of the masked login phone number.
        model.dynamicWaterConfig = createWaterConfig()

        //开始播放
        mDataBinding.mSuperPlayerView.playWithModelNeedLicence(model)
    }

    /**
     * Keeps the first three characters and everything from index 7 on; for 12345678901 this gives
     * 123****8901. The phone string needs at least seven characters for substring to succeed.
     */
    private fun createWaterConfig(): DynamicWaterConfig {
        val phone = AccountManager.getInstance().loginPhone
        val start = phone.substring(0, 3)
        val end = phone.substring(7)
        val text = "$start****$end"
        return DynamicWaterConfig(text, 32, Color.parseColor("#33000000"))
    }

    /**
     * 保存当前视频的播放进度
     */
    fun savePrevProgress() {
        // Only videos keep a position; for other item types nothing is stored or sent.
        if (contentList[currentPosition].type ==fileType) {
            // Writes currentPlayTime into the current item, refreshes the list and reports the
            // position as not finished.
            for ((index, item) in contentList.withIndex()) {
                if (index == currentPosition) {
                    item.learnedDuration = currentPlayTime.toString()
                }
            }
            adapter?.setData(contentList)
            syncProgress(false)
        }
    }

    /**
     * 同步当前视频的学习进度
     */
    private fun syncProgress(afterComplete: Boolean) {
        // Returns quietly when currentPosition is outside the list.
        val currentItem = contentList.getOrNull(currentPosition) ?: return
        if (currentItem.type ==fileType) { //视频
            // progressId为空代表还没建立进度，调用addProgress
            if (currentItem.progressId == null) {
                addProgress(currentItem, afterComplete)
            } else {
                updateVideoProgress(currentItem, afterComplete)
            }
        }
    }

    /**
     * 新增视频学习进度，成功后记录progressId
     */
    private fun addProgress(
        itemData: CourseContentSecondChildResp,
        afterComplete: Boolean
    ) {
        // Offline records also carry class and student ids, set only on creation and not on
        // updates.
        val req = buildUpdateProgressReq(itemData, afterComplete)
        if (isOffline) {
            req.miniClassId = miniClassId
            req.studentId = AccountManager.getInstance().loginStudentId
        }
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
            .requestAddProgress(req),
            object : BaseGfSubscriber<AddProgressResp>() {
                override fun onNewSuccess(data: AddProgressResp?) {
                    // Matched by identity (===), so the id goes to the exact object that was sent
                    // even if currentPosition has moved on.
                    data?.progressId?.let {
                        for (child in contentList){
                            if (child === itemData) child.progressId = it
                        }
                    }
                }

                // A failure leaves progressId null, so the next sync for this item tries to add
                // again.
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AddProgressResp?,
                    hasShowToast: Boolean) {
                }
            })
    }



    /**
     * 更新视频学习进度
     */
    private fun updateVideoProgress(itemData: CourseContentSecondChildResp, afterComplete: Boolean) {
        val req = buildUpdateProgressReq(itemData , afterComplete)
        // Update needs the stored progressId to name the server record.
        req.progressId = itemData.progressId
        Log.e("pdf", "updateVideoProgress paras: " + Gson().toJson(req))
        Log.e("pdf", "updateVideoProgress mAllDuration: $totalDuration")
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi.requestUpdateProgress(
                req),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) { }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                }
            }
        )
    }

    /**
     * afterComplete sends learnedDuration 0 with status 1, so a finished video starts from the
     * beginning next time. Otherwise it sends currentPlayTime and keeps status 1 if the item was
     * already complete, else 0; a completed item replayed to 40 s sends 40 with status 1.
     */
    private fun buildUpdateProgressReq(itemData: CourseContentSecondChildResp, afterComplete: Boolean): UpdateProgressReq {
        var completeStatus = "0"
        if(itemData.completeStatus!=null && itemData.completeStatus.equals(completedStatus)){
            completeStatus = completedStatus // 不管今天播放多少次，已完成永远都显示完成
        }
        val req = UpdateProgressReq().apply {
            if (afterComplete) { //完播
                courseContentId = itemData.courseContentId
                learnedDuration = 0.toString()
                this.completeStatus = completedStatus
            } else { //未完播
                courseContentId = itemData.courseContentId
                learnedDuration = currentPlayTime.toString()
                this.completeStatus = completeStatus
            }

        }
        return req
    }

    override fun onPause() {
        super.onPause()
        // Screen-on and secure flags are added in onResume and removed here, so they hold only
        // while this screen is in front.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mDataBinding.mSuperPlayerView.onPause()
        Log.e("pdf", "onPause: ")
        // Saves the current video's position whenever the activity leaves the foreground;
        // non-video items send nothing.
        syncProgress(false)
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while it is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * The player is released first and reset only when it is not in floating mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.mSuperPlayerView.release()
        if (mDataBinding.mSuperPlayerView.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            mDataBinding.mSuperPlayerView.resetPlayer()
        }
    }

    /**
     * 点击进入小窗播放
     */
    override fun onStartFloatWindowPlay() {}

    /**
     * 点击关闭小窗播放
     */
    override fun onClickFloatCloseBtn() {}

    /**
     * 点击小窗播放返回按钮
     */
    override fun onClickSmallReturnBtn() {}

    /**
     * Full screen hides the status bar placeholder and title bar; leaving it shows them again.
     */
    override fun onStartFullScreenPlay() {
        hideTitleBar()
    }

    override fun onStopFullScreenPlay() {
        showTitleBar()
    }

    override fun onClickList() {}

    override fun onBackPressed() {
        Log.e("superVideo", "onBackPressed: $isFullScreen")
        // In full screen, back returns the player to window mode and restores the title bar
        // instead of closing the screen.
        if (isFullScreen) {
            mDataBinding.mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            showTitleBar()
        } else {
            finish()
        }
    }

    override fun onShowCacheListClick() {}

    private fun showTitleBar() {
        mDataBinding.mStatusBarView.visibility = View.VISIBLE
        mDataBinding.mTitleView.visibility = View.VISIBLE
        isFullScreen = false
    }

    /**
     * 隐藏info头部
     */
    private fun hideTitleBar() {
        mDataBinding.mStatusBarView.visibility = View.GONE
        mDataBinding.mTitleView.visibility = View.GONE
        isFullScreen = true
    }

    //直播相关回调
    override fun onLiveNetStatus(status: Bundle?) {}
    override fun onLivePlayEvent(event: Int, param: Bundle?) {}
    override fun onPlaying() {}
    override fun onPlayEnd() {}
    override fun onError(code: Int) {}

    //点播相关回调
    override fun onVodPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        when (event) {
            2005 -> { //事件通知：2005 视频播放进度通知
                // Playback time is truncated to whole seconds.
                currentPlayTime = player?.currentPlaybackTime?.toInt() ?: 0
            }
            2013 -> { //视频加载完成
                // When the video has loaded, it seeks to the item's saved seconds: null or empty
                // seeks to 0, and "95" seeks to 95.
                totalDuration = player?.duration?.toFloat() ?: 0F
                val learnedDuration = contentList[currentPosition].learnedDuration
                val seekTimeCards = if (learnedDuration==null || learnedDuration.isEmpty()){
                    0
                }else{
                    contentList[currentPosition].learnedDuration.toInt()
                }
                //跳转到上次学习的位置
                player?.seek(seekTimeCards)
            }
            2006 -> { //事件通知：2006 视频播放结束
                Log.e("superVideo", "onVodPlayEvent 视频播放结束: ")
                // currentPlayTime is zeroed before the sync, so a later onPause sync also sends 0
                // for this item.
                currentPlayTime = 0
                mDataBinding.mSuperPlayerView.onPause()
                // Marks only the item at currentPosition complete, updates the percentage and
                // list, then sends a completed record.
                for ((i, item) in contentList.withIndex()) {
                    if (i == currentPosition) {
                        item.completeStatus = completedStatus
                        updateProgressText()
                        adapter?.setData(contentList)
                    }
                }
                syncProgress(true)
            }
        }
    }

    override fun onVodNetStatus(player: TXVodPlayer?, status: Bundle?) {}

    /**
     * 获取视频播放url
     */
    fun loadFileUrl(position: Int) {
        val bean = contentList[position]
        // Items without an eventId are skipped without any message.
        if (bean.eventId == null){
            return
        }
        // Offline courses use the offline endpoint with contractProductId; both branches start
        // playback on success and show a toast for a null response or a failure.
        if (isOffline){
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                    .getResourcesFileUrlOffline(bean.courseId, bean.eventId,contractProductId),
                object : BaseSubscriber<FileUrlResp?>() {
                    override fun onSuccess(response: FileUrlResp?) {
                        if (response == null) {
                            XToast.show(this@OnlineCourseStudyActivity2, "视频播放url为空", null)
                        } else {
                            // position is the index given to loadFileUrl, and startPlayVideo takes
                            // the title from that item.
                            startPlayVideo(response, position)
                        }
                    }

                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(this@OnlineCourseStudyActivity2, errTipsMsg, null)
                    }
                })
        }else{
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                    .getResourcesFileUrl(bean.courseId, bean.eventId),
                object : BaseSubscriber<FileUrlResp?>() {
                    override fun onSuccess(response: FileUrlResp?) {
                        if (response == null) {
                            XToast.show(this@OnlineCourseStudyActivity2, "视频播放url为空", null)
                        } else {
                            startPlayVideo(response, position)
                        }
                    }

                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(this@OnlineCourseStudyActivity2, errTipsMsg, null)
                    }
                })
        }

    }

    fun openWebPage(position: Int) {
        val resBean = contentList[position]
        // Only items with children open a page; others show a toast saying no resource is
        // available.
        if (resBean.childrenList != null && resBean.childrenList.size>0){
            val token = AccountManager.getInstance().loginToken
            // Both URLs carry the login token prefixed with "xfw:" and the stored access token.
            // The offline URL also carries class, student, product and the three position indexes,
            // and the online URL carries the course and parent ids.
            val ssoToken = "xfw:${token}"
            val gfToken= LoginPreferences.getGfToken(this@OnlineCourseStudyActivity2)
            // Remembered so that refreshCompleteStatus can fetch this item's status when the page
            // returns.
            parentId = resBean.courseContentId
            if (isOffline){
                val jointUrl = RootUrls.getXiaoKetangH5RootUrl()+ "pages/Question/index?teachingssotoken=$ssoToken&accessToken=${gfToken}&h5Token=${CommonH5Preferences.getH5Token()}&isOffline=10&originMiniClassId=${originMiniClassId}&miniClassId=${miniClassId}&studentId=${AccountManager.getInstance().loginStudentId}&contractProductId=${contractProductId}&firsrtPosition=${firstPosition}&secondPosition=${secondPosition}&thirdPosition=${position}"
                // Opened with request code 3525 so that its result reaches onActivityResult.
                ChooseCourseCommonWebActivity.startWithUrlNew(this@OnlineCourseStudyActivity2,
                    jointUrl,
                    false,
                    3525)
            }else{
                val jointUrl = RootUrls.getXiaoKetangH5RootUrl()+"pages/Question/index?teachingssotoken=$ssoToken&accessToken=${gfToken}&isOffline=20&courseId=${resBean.courseId}&parentId=${resBean.courseContentId}"
                ChooseCourseCommonWebActivity.startWithUrlNew(this@OnlineCourseStudyActivity2,
                    jointUrl,
                    false,
                    3525)
            }
        }else{
            XToast.show(this, "暂无相关资源", null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returning result, whatever its request code, refreshes the current item's status.
        refreshCompleteStatus()
    }

    /**
     * Requests the course detail under parentId and copies the first entry's completeStatus onto
     * the item at currentPosition; an empty response or a null status changes nothing.
     */
    private fun refreshCompleteStatus() {
        val req = OnlineCourseDetailReq().apply {
            courseId = this@OnlineCourseStudyActivity2.courseId
            parentId = this@OnlineCourseStudyActivity2.parentId
        }
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                .getOnlineCourseDetail(req),
            object : BaseGfSubscriber<List<OnlineCourseDetailResp>>() {
                override fun onNewSuccess(data: List<OnlineCourseDetailResp>?) {
                    Log.e("pdf", "loadCourseContent onNewSuccess: " + Gson().toJson(data))
                    //更新当前条目的完成状态
                    if (data!=null && data.isNotEmpty()){
                        if (data[0].completeStatus !=null){
                            for ((index, item) in contentList.withIndex()) {
                                if (index == currentPosition) {
                                    item.completeStatus = data[0].completeStatus
                                }
                            }
                            adapter?.setData(contentList)
                            updateProgressText()
                        }
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<OnlineCourseDetailResp>?,
                    hasShowToast: Boolean,
                ) {
                }
            }
        )
    }

    /**
     * 添加最后一次学习的记录接口
     */
    private fun addLastLearn() {
        // Records this course and content as the last studied; the reply is ignored.
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                    .requestAddLastLearn(courseId, courseContentId),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {}

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean,
                    ) {
                    }
                }
            )
        )
    }

    /**
     * Sums videoDuration as seconds over all items; 3725 gives 1小时2分钟5秒, and below an hour the
     * hour part is dropped, so 125 gives 2分钟5秒.
     */
    private fun updateDescText() { //更新描述和时长
        mDataBinding.tvDesc.text = "0个内容 | 时长:0"
        // This local total is separate from the totalDuration field.
        var totalDuration = 0
        for (child in contentList){
            child.videoDuration?.let {
                totalDuration += it.toInt()
            }
        }
        var hour = totalDuration / 60 / 60 % 24
        var minute = totalDuration / 60 % 60
        var second = totalDuration % 60
        var desc = "${hour}小时"+minute+"分钟$second"+"秒"
        if (hour == 0){
            desc = "${minute}分钟"+"$second"+"秒"
        }
        mDataBinding.tvDesc.text = "课节信息：${contentList.size}个内容 | 时长: $desc"
    }

    private fun updateProgressText() {
        var completeCount = 0
        for (child in contentList){
            if (child.completeStatus!=null && child.completeStatus.equals(completedStatus)){
                completeCount ++
            }
        }
        // Counts items with status "1" and truncates the percentage: 2 of 3 gives 66%. With an
        // empty list 0/0.0 is NaN, which toInt turns into 0.
        val i: Int = ((completeCount/contentList.size.toDouble())*100).toInt()
        mDataBinding.tvProgress.text = "学习进度：${i}%"
    }

    /**
     * 将指定条目标记为已完成
     */
    private fun markItemCompleted(position: Int) {
        val i = position
        val req = UpdateProgressReq()
        val bean = contentList[position]
        if (bean.completeStatus.equals("1")){ //点击已完成状态的pdf直接skip
            return
        }

        // The same request goes to add or update; only an add carries the offline class and
        // student ids.
        req.courseContentId = bean.courseContentId
        req.completeStatus = completedStatus
        if(bean.progressId == null){ //进度id为空调用新增接口，不为空调用更新接口
            if (isOffline) {
                req.miniClassId = miniClassId
                req.studentId = AccountManager.getInstance().loginStudentId
            }
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                    .requestAddProgress(req),
                object : BaseGfSubscriber<AddProgressResp>() {
                    override fun onNewSuccess(data: AddProgressResp?) {
                        // Uses the index captured at call time, so the mark goes to the tapped PDF
                        // even if currentPosition has changed before the reply arrives.
                        for ((index, child) in contentList.withIndex()) {
                            if (index == i ){
                                child.completeStatus = completedStatus
                                updateProgressText()
                                adapter?.setData(contentList)
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AddProgressResp?,
                        hasShowToast: Boolean,
                    ) {
                    }
                }
            )
        }else{
            // An existing record is updated through its progressId.
            req.progressId = bean.progressId
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().getGfXiaoHttpsService().courseApi
                    .requestUpdateProgress(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        for ((index, child) in contentList.withIndex()) {
                            if (index == i ){
                                child.completeStatus = completedStatus
                                updateProgressText()
                                adapter?.setData(contentList)
                            }
                        }
                    }
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean,
                    ) {
                    }
                })
        }
    }

}
