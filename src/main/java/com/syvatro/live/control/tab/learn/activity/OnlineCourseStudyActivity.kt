/*
 * Shows one lesson's content items (videos, question sets, PDFs), plays videos in an embedded Jzvd
 * player and reports learning progress to the course API. initParmas decodes the item list from an
 * intent JSON string into courseContents, and initData then builds the header texts and the
 * adapter from that list. A click first saves the position of the video being left, then moves
 * currentIndex and acts by item type. Video progress goes through uploadVideoProgress: it creates
 * a progress record once and keeps the returned progressId on the item, then updates that record
 * on later calls. Completion changes are written onto the shared items in place, after which the
 * adapter and the percentage text are refreshed.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.syvatro.live.config.OnVideoProgressChangeListener
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.tab.learn.adapter.OnlineCourseStudyAdapter
import com.syvatro.live.databinding.ActivityOnlineCourseStudyBinding
import org.json.JSONObject

class OnlineCourseStudyActivity : BaseDataBindingActivity<ActivityOnlineCourseStudyBinding>() {

    /**
     * Chooses the offline file-URL endpoint, adds miniClassId and studentId to new progress
     * records, and selects the offline question-page URL; it is also handed to the adapter.
     */
    var isOffline = false

    /**
     * Index into courseContents of the item opened last. Progress uploads, completion marking and
     * the status refresh after the question page all act on it. It starts at 0, which matches the
     * first video that initData may auto-load.
     */
    private var currentIndex = 0

    /**
     * Read from the intent and used only in the offline question URL, where the clicked item's
     * index is sent as the third position.
     */
    private var firstPosition = 0
    private var secondPosition =0


    var adapter: OnlineCourseStudyAdapter? = null



    /**
     * Item type codes compared with item.type. A clicked item whose type matches none of these
     * three does nothing. completedStatus "1" marks an item as finished.
     */
    private val videoType = "3"
    private val questionType = "4"
    private val pdfType = "6"
    private val completedStatus = "1"


    /**
     * Raw JSON array from the "data" extra. It is parsed once in initParmas; when it is empty the
     * list stays empty.
     */
    private var jsonData: String = ""

    /**
     * Items are changed in place (completeStatus, learnedDuration, progressId) and the same list
     * is passed to adapter.setData again after each change.
     */
    private var courseContents: MutableList<CourseContentSecondChildResp> = ArrayList()

    private var courseId: String = ""

    /**
     * Sent only with the last-learn record; individual items carry their own courseContentId.
     */
    private var courseContentId: String = ""

    private var title: String = ""
    private var contractProductId = ""

    private var courseEndTime = ""


    private var miniClassId = ""

    private var originMiniClassId = ""


    /**
     * Set by openQuestionPage to the opened question item's courseContentId. loadCourseContent
     * then uses it to query that item's status. It stays empty until a question page has been
     * opened.
     */
    private var parentId = ""

    override fun getStatisticTag(): String {
        return "LearnLuBoCourseActivity"
    }

    /**
     * Relies on initParmas having filled courseContents. With an empty list the progress text
     * shows 0%, because 0.0 / 0 is NaN and NaN.toInt() is 0.
     */
    override fun initData() {
        val statusBarHeight: Int = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight
        mDataBinding.tvTltle.text = title
        updateProgressText()
        updateCourseInfo()
        // initListener registers its click listener on this adapter, so the listener only takes
        // effect when initData runs before it.
        adapter = OnlineCourseStudyAdapter(this,isOffline,courseEndTime)
        mDataBinding.recyclerView.adapter = adapter
        adapter?.setData(courseContents)
        addLastLearnRecord()
        // Only a first item of video type is loaded automatically; currentIndex is already 0, so
        // progress for it targets the right item.
        if (courseContents.size > 0 && courseContents[0].type == videoType){
            loadFileUrl(0)
        }
    }

    override fun initListener() {
        mDataBinding.mTitleView.getLeftImageView().setOnClickListener {
            onBackClick()
        }
        adapter?.setOnItemClickListener(object : OnlineCourseStudyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {

                val type = courseContents[position].type
                // Runs before currentIndex changes, so the player's position is saved to the item
                // being left, not to the one just clicked.
                savePrevProgress()
                currentIndex = position
                if (type == videoType) {
                    loadFileUrl(position)
                } else if (type == questionType){
                    openQuestionPage(position)
                } else if (type == pdfType) {
                    val item = courseContents[position]

                    // Opening a PDF counts as finishing it: completion is requested before the
                    // preview starts, and no position is tracked for PDFs.
                    markItemComplete(position)
                    PdfPreviewActivity.start(this@OnlineCourseStudyActivity, item.name, item.courseId,item.eventId,contractProductId,true)
                }
            }

        })
        mDataBinding.mJzVideo.setOnProgressChangeListener(object : OnVideoProgressChangeListener{
            override fun onProgressChange(progress: Int, position: Long, duration: Long) {

            }

            // Marks the current item complete locally, then uploads with afterComplete true. That
            // upload sends learnedDuration "0" with completed status instead of the player
            // position.
            override fun onComplete() {
                courseContents.forEachIndexed { index, courseContentSecondChildResp ->
                    if (index == currentIndex) {
                        courseContentSecondChildResp.completeStatus = completedStatus
                        updateProgressText()
                        adapter?.setData(courseContents)
                    }
                }
                uploadVideoProgress(true)
            }
        })
    }

    /**
     * A missing string extra becomes an empty string, and the positions and flag default to 0 and
     * false. The JSON list is decoded only when the data extra is non-empty.
     */
    override fun initParmas(savedInstanceState: Bundle?) {
        courseId = intent.getStringExtra("courseId") ?: ""
        courseContentId = intent.getStringExtra("courseContentId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        jsonData = intent.getStringExtra("data") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        courseEndTime = intent.getStringExtra("courseEndTime") ?: ""
        miniClassId = intent.getStringExtra("miniClassId") ?: ""
        originMiniClassId = intent.getStringExtra("originMiniClassId") ?: ""
        firstPosition = intent.getIntExtra("firstPosition",0)
        secondPosition = intent.getIntExtra("secondPostion",0)
        isOffline = intent.getBooleanExtra("isOffline",false)
        if (jsonData.isNotEmpty()) {
            val data: List<CourseContentSecondChildResp> =
                Gson().fromJson(
                    jsonData,
                    object : TypeToken<List<CourseContentSecondChildResp>>() {}.type
                )
            courseContents.addAll(data)
        }
    }


    fun onBackClick() {
        finish()
    }


    // 获取视频播放地址
    fun loadFileUrl(position: Int) {
        val item = courseContents[position]
        if (item.eventId == null) return

        if (isOffline){

            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                    .getResourcesFileUrlOffline(item.courseId, item.eventId,contractProductId),
                object : BaseSubscriber<FileUrlResp?>() {

                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@OnlineCourseStudyActivity, errTipsMsg, null)
                    }

                    override fun onSuccess(response: FileUrlResp?) {
                        if (response == null) {
                            XToast.show(this@OnlineCourseStudyActivity, "视频播放url为空", null)
                            return
                        }
                        startPlayVideo(response, position)
                    }
                })
        }
        else{
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                    .getResourcesFileUrl(item.courseId, item.eventId),
                object : BaseSubscriber<FileUrlResp?>() {

                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@OnlineCourseStudyActivity, errTipsMsg, null)
                    }

                    override fun onSuccess(response: FileUrlResp?) {
                        if (response == null) {
                            XToast.show(this@OnlineCourseStudyActivity, "视频播放url为空", null)
                            return
                        }
                        startPlayVideo(response, position)
                    }
                })
        }
    }

    /**
     * The reply's encryption field is decrypted to JSON text and data.url is read from it. The
     * resume point is given in milliseconds from learnedDuration in seconds, e.g. "90" gives
     * 90000. The poster comes from the same URL with a snapshot query appended.
     */
    fun startPlayVideo(response: FileUrlResp, position: Int) {
        val decrypt = CommonUtils.decrypt(response.encryption)
        val data = JSONObject(decrypt).getJSONObject("data")
        val videoUrl = data.getString("url")
        val item = courseContents[position]
        mDataBinding.mJzVideo.setUp(videoUrl, item.name)
        mDataBinding.mJzVideo.startVideoAfterPreloading()
        mDataBinding.mJzVideo.startVideo()
        if (item.learnedDuration != null){
            mDataBinding.mJzVideo.seekToInAdvance = (item.learnedDuration.toLong() * 1000)
        }
        Glide.with(this@OnlineCourseStudyActivity).load(videoUrl + "?x-oss-process=video/snapshot,t_1000,m_fast").into(mDataBinding.mJzVideo.posterImageView)
    }
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_online_course_study
    }

    /**
     * When the player consumes the back press itself, the activity stays open.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * The upload reads the player's current position, so it has to run before releaseAllVideos.
     */
    override fun onPause() {
        super.onPause()
        Log.e("pdf", "onPause: ")
        uploadVideoProgress(false)
        Jzvd.releaseAllVideos()
    }


    /**
     * A duration of 0 or less means no video is loaded, so nothing is saved. For a video item the
     * position is stored in whole seconds (61500 ms gives "61"), and the next startPlayVideo for
     * that item seeks there; the same position is also uploaded.
     */
    fun savePrevProgress(){
        if (mDataBinding.mJzVideo.duration <= 0) return
        val learnedDuration: Int = (mDataBinding.mJzVideo.currentPositionWhenPlaying / 1000).toInt()
        val currentCourse = courseContents[currentIndex]
        if (currentCourse.type == videoType) {
            courseContents.forEachIndexed { index, courseContentSecondChildResp ->
                if (index == currentIndex) {
                    courseContentSecondChildResp.learnedDuration = learnedDuration.toString()
                }
            }
            adapter?.setData(courseContents)
            uploadVideoProgress(false)
        }
    }


    // 上传当前播放视频进度
    private fun uploadVideoProgress(afterComplete: Boolean) {
        val item = courseContents.getOrNull(currentIndex) ?: return
        Log.e("pdf","uploadVideoProgress type: ${item.type}")
        if (item.type == videoType) {
            if (item.progressId == null) {
                addProgress(item, afterComplete)
            } else {
                updateVideoProgress(item, afterComplete)
            }
        }
    }

    /**
     * Sends the body from buildProgressReq with the item's existing progressId; the server's
     * answer is not used.
     */
    private fun updateVideoProgress(itemData: CourseContentSecondChildResp, afterComplete: Boolean){
        val updateProgressReq = buildProgressReq(itemData, afterComplete)
        updateProgressReq.progressId = itemData.progressId
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                .requestUpdateProgress(updateProgressReq),
            object : BaseGfSubscriber<Boolean?>() {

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
     * Offline records also carry the mini class and the logged-in student. On success the returned
     * progressId is stored on the item, so later uploads for it go through updateVideoProgress.
     */
    private fun addProgress(itemData: CourseContentSecondChildResp, afterComplete: Boolean){
        val updateProgressReq = buildProgressReq(itemData, afterComplete)
        if (isOffline) {
            updateProgressReq.miniClassId = miniClassId
            updateProgressReq.studentId = AccountManager.getInstance().loginStudentId
        }
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                .requestAddProgress(updateProgressReq),
            object : BaseGfSubscriber<AddProgressResp?>() {

                override fun onNewSuccess(data: AddProgressResp?) {
                    if (data == null || data.progressId == null) return
                    itemData.progressId = data.progressId
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AddProgressResp?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }

    /**
     * Builds the progress body from the player's current position in whole seconds. An item
     * already marked complete stays complete. Otherwise it counts as complete when a known duration and
     * position match to the second, e.g. 125400 ms and 125900 ms both give 125. With afterComplete
     * the position is ignored: learnedDuration is sent as "0" and the status as completed.
     */
    private fun buildProgressReq(itemData: CourseContentSecondChildResp, afterComplete: Boolean): UpdateProgressReq{
        val learnedDuration: Int = (mDataBinding.mJzVideo.currentPositionWhenPlaying / 1000).toInt()
        var completeStatus = "0"
        if (itemData.completeStatus == completedStatus) {
            completeStatus = completedStatus
        } else if (mDataBinding.mJzVideo.duration > 0 && (mDataBinding.mJzVideo.duration / 1000).toInt() == (mDataBinding.mJzVideo.currentPositionWhenPlaying / 1000).toInt()) {
            completeStatus = completedStatus
        }


        val updateProgressReq = UpdateProgressReq()
        if (afterComplete){
            updateProgressReq.courseContentId = itemData.courseContentId
            updateProgressReq.learnedDuration = "0"
            updateProgressReq.completeStatus = completedStatus
        }else{
            updateProgressReq.courseContentId = itemData.courseContentId
            updateProgressReq.learnedDuration = learnedDuration.toString()
            updateProgressReq.completeStatus = completeStatus
        }
        return updateProgressReq
    }




    /**
     * Skips items already at "1". The body carries only courseContentId and completed status, with
     * no learnedDuration. It creates or updates the record depending on progressId. The local
     * status and the percentage change only after the server reports success.
     */
    private fun markItemComplete(position: Int) {
        val curCourse = courseContents[position]
        if (curCourse.completeStatus == "1") return

        val updateProgressReq = UpdateProgressReq()
        updateProgressReq.courseContentId = curCourse.courseContentId
        updateProgressReq.completeStatus = completedStatus
        if (curCourse.progressId == null) {
            if (isOffline) {
                updateProgressReq.miniClassId = miniClassId
                updateProgressReq.studentId = AccountManager.getInstance().loginStudentId
            }
            // Offline adds send the same extra mini class and student fields as addProgress.
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                    .requestAddProgress(updateProgressReq),
                object : BaseGfSubscriber<AddProgressResp?>() {

                    override fun onNewSuccess(data: AddProgressResp?) {
                        courseContents.forEachIndexed { index, courseContentSecondChildResp ->
                            if (index == position) {
                                courseContentSecondChildResp.completeStatus = completedStatus
                                updateProgressText()
                                adapter?.setData(courseContents)
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AddProgressResp?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        } else {
            // Existing records are updated by id; the local item is marked complete only in the
            // success callback below.
            updateProgressReq.progressId = curCourse.progressId
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                    .requestUpdateProgress(updateProgressReq),
                object : BaseGfSubscriber<Boolean?>() {

                    override fun onNewSuccess(data: Boolean?) {
                        courseContents.forEachIndexed { index, courseContentSecondChildResp ->
                            if (index == position) {
                                courseContentSecondChildResp.completeStatus = completedStatus
                                updateProgressText()
                                adapter?.setData(courseContents)
                            }
                        }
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
    }


    /**
     * Counts items with status "1" and truncates the share. For example, 1 of 3 gives 33.33, shown
     * as 33%.
     */
    private fun updateProgressText() {
        var completedCount = 0
        courseContents.forEach {
            if (it.completeStatus != null && it.completeStatus == completedStatus) {
                completedCount += 1
            }
        }
        val progress = (((completedCount * 1.0) / courseContents.size) * 100).toInt()
        mDataBinding.tvProgress.text = "学习进度：$progress%"
    }

    /**
     * Adds up videoDuration seconds, skipping nulls. For example, 3725 gives minute 62, hours 1,
     * minutes 2 and seconds 5, shown as "1小时2分钟5秒". Hours wrap at 24, and the hours part is left
     * out when it is 0.
     */
    private fun updateCourseInfo() {
        mDataBinding.tvDesc.text = "0个内容 | 时长:0"
        var totalDuration = 0;
        courseContents.forEach {
            if (it.videoDuration != null) {
                totalDuration += it.videoDuration.toInt()
            }
        }

        val minute = totalDuration / 60
        val hours = (minute / 60) % 24
        val minutes = minute % 60
        val seconds = totalDuration % 60

        var totalDurationStr = "$hours" + "小时" + minutes + "分钟" + seconds + "秒"
        if (hours == 0) {
            totalDurationStr = minutes.toString() + "分钟" + seconds + "秒"
        }
        mDataBinding.tvDesc.text = "课节信息：${courseContents.size}个内容 | 时长: $totalDurationStr"
    }

    /**
     * Asks for the detail of parentId within courseId and copies the first entry's completeStatus
     * onto the current item. A question click sets currentIndex to that question item, so the
     * refreshed status lands on it. An empty reply or a null status leaves everything unchanged.
     */
    private fun loadCourseContent() {
        Log.e("pdf","loadCourseContent: ")
        val onlineCourseDetailReq = OnlineCourseDetailReq()
        onlineCourseDetailReq.courseId = courseId
        onlineCourseDetailReq.parentId = parentId
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                .getOnlineCourseDetail(onlineCourseDetailReq),
            object : BaseGfSubscriber<List<OnlineCourseDetailResp>>() {

                override fun onNewSuccess(data: List<OnlineCourseDetailResp>?) {
                    Log.e("pdf","loadCourseContent onNewSuccess: ${Gson().toJson(data)}")
                    if (data == null || data.isEmpty()) return
                    if (data[0]?.completeStatus != null) {
                        courseContents.forEachIndexed { index, courseContentSecondChildResp ->
                            if (index == currentIndex) {
                                courseContentSecondChildResp.completeStatus =
                                    data[0]?.completeStatus
                            }
                        }
                        adapter?.setData(courseContents)
                        updateProgressText()
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<OnlineCourseDetailResp>?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }



    /**
     * Opens the question page only when the item has children; otherwise it shows a no-resource
     * toast. parentId is recorded first so the status refresh afterwards knows which item to ask
     * about. The offline URL carries tokens, class ids and the three positions; the online URL
     * carries courseId and parentId.
     */
    private fun openQuestionPage(position : Int){
        val courseContent = courseContents[position]
        if (courseContent.childrenList != null && courseContent.childrenList.size > 0){
            val teachingsotoken = "xfw:" + AccountManager.getInstance().loginToken
            val gfToken = LoginPreferences.getGfToken(this)
            parentId = courseContent.courseContentId
            val questionH5Url = if (isOffline){
                RootUrls.getXiaoKetangH5RootUrl() + "pages/Question/index?teachingssotoken=${teachingsotoken}&accessToken=${gfToken}&h5Token=${CommonH5Preferences.getH5Token()}&isOffline=10&originMiniClassId=${originMiniClassId}&miniClassId=${miniClassId}&studentId=${AccountManager.getInstance().loginStudentId}&contractProductId=${contractProductId}&firsrtPosition=${firstPosition}&secondPosition=${secondPosition}&thirdPosition=${position}"
            }else{
                RootUrls.getXiaoKetangH5RootUrl() + "pages/Question/index?teachingssotoken=${teachingsotoken}&accessToken=${gfToken}&isOffline=20&courseId=${courseContent.courseId}&parentId=${courseContent.courseContentId}"
            }
            ChooseCourseCommonWebActivity.startWithUrlNew(this, questionH5Url, false, 3525)
        }else{
            XToast.show(this,"暂无相关资源",null)
        }
    }


    /**
     * Records this course and content as the last one learned; both outcomes are ignored. The
     * subscription is passed to addRetrofitSubscriber, unlike the progress calls.
     */
    private fun addLastLearnRecord() {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi
                .requestAddLastLearn(courseId, courseContentId),
            object : BaseGfSubscriber<Boolean?>() {
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {

                }

                override fun onNewSuccess(data: Boolean?) {

                }
            }))

    }

    /**
     * Any returning activity triggers the status reload, whatever the request or result code,
     * including the PDF preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadCourseContent()
    }
}
