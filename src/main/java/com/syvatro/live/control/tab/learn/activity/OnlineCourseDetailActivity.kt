/*
 * Shows one online course: a header with title, cover, progress and lesson summary, above a list
 * of its sections. initParmas reads name, cover URL, progress and courseId from the intent.
 * initData shows the loading view, fills the header from those values and binds the adapter to
 * courseDetailList. Each onResume calls loadData, which sends two independent requests by
 * courseId: one updates only the progress, and the other replaces the section list in place and
 * rewrites the lesson count and total duration.
 */
package com.syvatro.live.control.tab.learn.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.synolor.common.basenew.activity.BaseDataBindingActivity
import com.synolor.common.network.bean.request.gf.OnlineCourseDetailReq
import com.synolor.common.network.bean.response.gf.OnlineCourseDetailResp
import com.synolor.common.network.bean.response.gf.OnlineCourseRecordsResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.OnlineCourseDetailAdapter
import com.syvatro.live.databinding.ActivityOnlineCourseDetailBinding

class OnlineCourseDetailActivity : BaseDataBindingActivity<ActivityOnlineCourseDetailBinding>() {

    /**
     * Percent from 0 to 100 shown by updateProgress; it starts from the intent and is overwritten
     * by the course info response.
     */
    private var progress: Int = 0
    private var courseName: String = ""
    private var coverUrl: String = ""
    private var courseId: String = ""
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * reassigned, before the adapter is notified.
     */
    private val courseDetailList: MutableList<OnlineCourseDetailResp> = mutableListOf()
    private var courseDetailAdapter: OnlineCourseDetailAdapter? = null

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_online_course_detail
    }

    override fun getStatisticTag(): String {
        return "OnlineCourseDetailActivity"
    }

    private fun initCourseHeader() {
        mDataBinding.layoutCourse.tvTitle.text = courseName
        // Placeholder lesson count until the content request succeeds and replaces it.
        mDataBinding.layoutCourse.tvDesc.text = "0节"
        updateProgress()
        Glide.with(this)
            .load(coverUrl)
            .placeholder(R.mipmap.ic_xiao)
            .error(R.mipmap.ic_xiao)
            .into(mDataBinding.layoutCourse.iv)

    }


    fun loadCourseContent() {
        val onlineCourseDetailReq = OnlineCourseDetailReq()
        onlineCourseDetailReq?.let { it ->
            it.courseId = courseId
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService().courseApi.getOnlineCourseDetail(it)
                .compose(RxHttpReponseCompat.applySchedulersT())
                .subscribe(object : ErrorObserver<List<OnlineCourseDetailResp>?>(false) {

                    override fun onSuccess(t: List<OnlineCourseDetailResp>?) {
                        mDataBinding.mLoadingLL.visibility = View.GONE
                        if (t.isNullOrEmpty()) {
                            mDataBinding.mLlEmpty.visibility = View.VISIBLE
                            mDataBinding.recyclerView.visibility = View.GONE
                        } else {
                            mDataBinding.mLlEmpty.visibility = View.GONE
                            mDataBinding.recyclerView.visibility = View.VISIBLE
                            // Shows the section count first; updateDurationText right after
                            // replaces it with the summed child count and duration.
                            mDataBinding.layoutCourse.tvDesc.text = "${t.size}节"
                            courseDetailList.clear()
                            courseDetailList.addAll(t)
                            courseDetailAdapter?.notifyDataSetChanged()
                            updateDurationText(t)
                        }
                    }

                    override fun onFailed(errCode: Int, errTipsMsg: String?) {
                        Log.e("xyh", "loadCourseContent onError: ")
                        // Either outcome hides the loading view, which only this request does; the
                        // info request leaves it alone.
                        mDataBinding.mLoadingLL.visibility = View.GONE
                        mDataBinding.mLlEmpty.visibility = View.VISIBLE
                        mDataBinding.recyclerView.visibility = View.GONE
                    }

                })
        }

    }

    fun loadCourseInfo() {
        KRetrofitGf.getInstance()
            .getGfXiaoHttpsService().courseApi.getOnlineCourseInfo(courseId)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<OnlineCourseRecordsResp?>() {
                override fun onSuccess(t: OnlineCourseRecordsResp?) {
                    Log.e("xyh", "loadCourseInfo onNext: ${t}")
                    t?.let {
                        // Treats the response value as a fraction: 0.456 * 100 = 45.6, truncated
                        // by toInt to 45.
                        progress = (it.progress * 100).toInt()
                        updateProgress()
                    }
                }

                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                }
            })
    }

    /**
     * Counts lessons as the sum of each section's childrenList size, and adds up videoDuration
     * from the items one level below those lessons, treating a null duration as 0.
     */
    fun updateDurationText(data: List<OnlineCourseDetailResp>) {

        //课时、时长
        var courseNum = 0//课时
        var totalDuration = 0//时长

        data.forEach { it ->
            //课时
            courseNum = courseNum + it.childrenList.size

            // 累加每一节视频的时长
            it.childrenList?.forEach { course ->
                course.childrenList?.forEach { tiku ->
                    totalDuration += (tiku.videoDuration?.toInt() ?: 0)
                }
            }
        }

        // With totalDuration 3725: totalSeconds = 62, hours = 62 / 60 % 24 = 1, minutes = 62 % 60
        // = 2, seconds = 3725 % 60 = 5, giving 1小时2分钟5秒.
        val totalSeconds = totalDuration / 60
        val hours = totalSeconds / 60 % 24
        val minutes = totalSeconds % 60
        val seconds: Int = totalDuration % 60
        val durationText =
            if (hours == 0) "$minutes" + "分钟$seconds" + "秒" else "$hours" + "小时$minutes" + "分钟$seconds" + "秒"
        mDataBinding.layoutCourse.tvDesc.text = "${courseNum}节 | 时长: $durationText"


    }

    private fun updateProgress() {
        mDataBinding.layoutCourse.tvProgress.text = "$progress%"
        mDataBinding.layoutCourse.progressBar.progress = progress
    }

    override fun initData() {
        // The loading view stays up until loadCourseContent gets a success or failure.
        mDataBinding.mLoadingLL.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight
        initCourseHeader()
        // Given courseDetailList itself, so the in-place updates in loadCourseContent reach the
        // list on screen after notifyDataSetChanged.
        courseDetailAdapter = OnlineCourseDetailAdapter(this, courseDetailList, false, "", "")
        //初始化adater
        mDataBinding.recyclerView.adapter = courseDetailAdapter
    }


    override fun initListener() {
        mDataBinding.mTitleView.leftImageView.setOnClickListener { finish() }
    }

    override fun initParmas(savedInstanceState: Bundle?) {
        courseName = intent.getStringExtra("courseName") ?: ""
        coverUrl = intent.getStringExtra("courseUrl") ?: ""
        // Shown in the header until loadCourseInfo returns a value.
        progress = intent.getIntExtra("courseProgress", 0)
        courseId = intent.getStringExtra("courseId") ?: ""
    }

    /**
     * The two requests may finish in either order; they write separate views, so the order does
     * not matter.
     */
    fun loadData() {
        loadCourseInfo()
        loadCourseContent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first, so returning to this screen refreshes
        // progress and sections.
        loadData()
    }
}
