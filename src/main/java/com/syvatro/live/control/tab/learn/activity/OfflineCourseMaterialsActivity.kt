/*
 * Shows the materials screen for one offline class. The class record arrives as a serializable
 * intent extra and fills a header with subject, schedule, progress, teacher and enrolment status.
 * initData shows a loading view, binds that header, attaches an adapter to the shared materials
 * list and then sends one network request. The request's callbacks hide the loading view and
 * refill that same list. The two tab views only update selectedTab and forward the index to the
 * adapter's switchTab, without a new request.
 */
package com.syvatro.live.control.tab.learn.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.synolor.common.basenew.activity.BaseDataBindingActivity
import com.synolor.common.network.bean.request.gf.OfflineCourseMaterialsReq
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.OfflineCourseMaterialAdapter
import com.syvatro.live.databinding.ActivityOfflineCourseMaterialsBinding

class OfflineCourseMaterialsActivity : BaseDataBindingActivity<ActivityOfflineCourseMaterialsBinding>() {

    /**
     * Set only in initParmas, and bindTopLayout and loadMaterials both read it, so reading it
     * before initParmas runs throws UninitializedPropertyAccessException.
     */
    lateinit var classData: OfflineCourseResp
    var adapter: OfflineCourseMaterialAdapter? = null
    /**
     * The adapter receives this same list instance, so loadMaterials refills it in place instead
     * of replacing it.
     */
    val materials = mutableListOf<OfflineCourseMaterialsResp>()

    /**
     * Passed to the adapter at construction and kept in step with the switchTab calls made by the
     * two tab listeners.
     */
    var selectedTab: Int = 0  // 0: 课程资料, 1: 班级资料

    override fun getStatisticTag(): String {
        return "OfflineCourseMaterialsActivity"
    }

    override fun initParmas(savedInstanceState: Bundle?) {
        // The cast throws if the extra is absent or of another type, so the launching screen must
        // put an OfflineCourseResp under this key.
        classData = intent.getSerializableExtra("itemData") as OfflineCourseResp
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_offline_course_materials
    }

    override fun initData() {
        // 设置状态栏高度
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        // Sizes the placeholder view to the device status bar height so the content below starts
        // underneath the bar.
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight

        // Stays visible until one of the two callbacks in loadMaterials hides it.
        mDataBinding.mLoadingLL.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)

        bindTopLayout()

        // 初始化适配器
        adapter = OfflineCourseMaterialAdapter(this, materials, selectedTab, classData)
        mDataBinding.recyclerView.adapter = adapter

        // Called after the adapter is attached because the success callback notifies that adapter.
        loadMaterials()
    }

    override fun initListener() {
        mDataBinding.mTitleView.setOnClickListener { this.onBackClick(it) }
        mDataBinding.tvCourseMaterial.setOnClickListener { this.onCourseMaterialTabClick(it) }
        mDataBinding.tvClassMaterial.setOnClickListener { this.onClassMaterialTabClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onCourseMaterialTabClick(view: View) {
        selectedTab = 0
        adapter?.switchTab(0)
    }

    fun onClassMaterialTabClick(view: View) {
        selectedTab = 1
        adapter?.switchTab(1)
    }

    /**
     * 绑定顶部班级信息布局
     */
    fun bindTopLayout() {
        val binding = mDataBinding.topLayout
        binding.mSubjectNameAndCurriculumNameView.setSubjectName(
            "${classData.productGroupName}·${classData.subjectName}"
        )
        binding.mSubjectNameAndCurriculumNameView.setCurriculumName(classData.miniClassName)

        // 开课日
        val startDateText = if (!classData.startDate.isNullOrEmpty()) {
            "开课日: ${classData.startDate}"
        } else {
            "开课日: 未排课"
        }
        binding.tvStartDate.text = startDateText

        // 上课时间
        val dateText = if (!classData.courseTime.isNullOrEmpty() && !classData.courseEndTime.isNullOrEmpty()) {
            " | 上课时间: ${classData.courseTime}-${classData.courseEndTime}"
        } else {
            " | 上课时间: 未安排"
        }
        // Both times must be non-empty for the range to appear; courseTime 09:00 with no end time
        // still shows 未安排.
        binding.tvCourseDate.text = dateText

        // 课程进度
        val progressText = "课程进度: ${classData.attendanceCourseNumber}/${classData.totalCourseNumber}"
        binding.tvCourseProgress.text = progressText

        // 老师信息
        classData.teacherInfo?.let { teacher ->
            if (!teacher.name.isNullOrEmpty()) {
                // A null teacherInfo and a teacher with an empty name both end with the same
                // placeholder text. The picture is loaded only when picUrl is non-empty; otherwise
                // ivTeacher keeps its existing image.
                binding.tvTeacher.text = teacher.name
            } else {
                binding.tvTeacher.text = "暂未安排老师"
            }
            if (!teacher.picUrl.isNullOrEmpty()) {
                Glide.with(this).load(teacher.picUrl).into(binding.ivTeacher)
            }
        } ?: run {
            binding.tvTeacher.text = "暂未安排老师"
        }

        // 课程状态
        when (classData.studentStatus) {
            "NORMAL" -> {
                // 正常状态，使用 status 判断具体状态
                when (classData.status) {
                    "CONPELETE" -> {
                        // 已结课 - 灰色
                        binding.mTvCourseStatus.text = "已结课"
                        // Within NORMAL, a status other than these three matches no branch and
                        // leaves the status text, colour and dot as they were.
                        binding.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                        binding.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
                    }
                    "PENDDING_START" -> {
                        // 待开课 - 黄色
                        binding.mTvCourseStatus.text = "待开课"
                        binding.mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                        binding.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)
                    }
                    "STARTED" -> {
                        // 上课中 - 绿色
                        binding.mTvCourseStatus.text = "上课中"
                        binding.mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                        binding.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_green)
                    }
                }
            }
            "PREPARE_DROP" -> {
                // 预退班 - 灰色
                binding.mTvCourseStatus.text = "预退班"
                binding.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                binding.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
            }
            "" -> {
                // 已退班 - 灰色
                binding.mTvCourseStatus.text = "已退班"
                // The empty studentStatus is matched literally. A null or any other unlisted
                // studentStatus skips every branch and leaves the status views untouched.
                binding.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                binding.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
            }
        }
    }

    /**
     * 加载资料列表
     */
    fun loadMaterials() {
        val req = OfflineCourseMaterialsReq()
        req.appToken = CommonH5Preferences.getH5Token()
        req.contractProductId = classData.contractProductId
        // The textbook list asks for two event types and the mini-class list for three, adding
        // REPLAYS; the strings are sent exactly as written.
        req.textbookContentResourceEventTypeList = mutableListOf("NOTES", "EXTRA")
        req.miniClassCourseResourceEventTypeList = mutableListOf(
            "NOTES",
            "REPLAYS",
            "EXTRA"
        )

        KRetrofitGf.getInstance().getGfXiaoHttpsService().offlineCourseApi
            .getOfflineCourseMaterialsList(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<List<OfflineCourseMaterialsResp>?>(false) {
                override fun onFailed(errCode: Int, errTipsMsg: String) {
                    // On failure the list is left as it was, so any materials already shown stay.
                    // Only the loading view is hidden and the message logged.
                    mDataBinding.mLoadingLL.visibility = View.GONE
                    Log.e("offline", "loadCourseMaterials onFailed: $errTipsMsg")
                }

                override fun onSuccess(resultList: List<OfflineCourseMaterialsResp>?) {
                    mDataBinding.mLoadingLL.visibility = View.GONE
                    // Clearing happens before the empty check, so a null or empty result empties
                    // the backing list, while the adapter is notified only in the non-empty
                    // branch.
                    materials.clear()
                    Log.e("offline", "loadCourseMaterials onSuccess: ${resultList?.size}")
                    if (!resultList.isNullOrEmpty()) {
                        materials.addAll(resultList)
                        // A full refresh is used because the whole list content was replaced.
                        adapter?.notifyDataSetChanged()
                    }
                }
            })
    }
}
