/*
 * Shows one course's material list beneath a header that summarises the class. `start` packs the
 * material type, course id, class summary and material list into an `Intent`. `initParmas` reads
 * them back into `lateinit` fields. `initData` then fills the header from the class summary and
 * hands the list, type and course id to the list adapter. `initData` reads fields that only
 * `initParmas` sets, so it must run after it, or Kotlin throws
 * `UninitializedPropertyAccessException`.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.synolor.common.basenew.activity.BaseDataBindingActivity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.OfflineCourseMaterialListAdapter
import com.syvatro.live.databinding.ActivityOfflineCourseMaterialListBinding

class OfflineCourseMaterialListActivity : BaseDataBindingActivity<ActivityOfflineCourseMaterialListBinding>(){

    companion object{
        /**
         * The extra keys here must match those read in `initParmas`, which reads `classData` and
         * `materialList` back with `getSerializableExtra`.
         */
        fun start(
            context: Context,
            materialType: String, miniClassCourseId: String,
            classData:OfflineCourseResp, materialList: ArrayList<ContentResourceListBean>
        ){
            val intent = Intent(context, OfflineCourseMaterialListActivity::class.java)
            intent.putExtra("materialType",materialType)
            intent.putExtra("miniClassCourseId",miniClassCourseId)
            intent.putExtra("classData",classData)
            intent.putExtra("materialList",materialList)
            context.startActivity(intent)
        }
    }
    lateinit var  miniClassCourseId:String
    lateinit var mClassData:OfflineCourseResp
    lateinit var mMaterialList:List<ContentResourceListBean>
    lateinit var materialType:String
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_offline_course_material_list
    }

    override fun initParmas(params: Bundle?) {
        // Each cast or `!!` here throws if the activity is opened without the extras that `start`
        // puts.
        mClassData = intent.getSerializableExtra("classData") as OfflineCourseResp
        materialType = intent.getStringExtra("materialType")!!
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")!!
        // The cast cannot check the element type, so an item of the wrong type fails only when it
        // is read.
        mMaterialList = intent.getSerializableExtra("materialList") as List<ContentResourceListBean>
        Log.e("offline", " OfflineCourseMaterialListActivity initParmas mMaterialList: "+mMaterialList.size)
    }

    override fun getStatisticTag(): String {
        return "OfflineCourseMaterialListActivity"
    }

    override fun initData() {
        initTopLayout()
        //内容
        val adapter = OfflineCourseMaterialListAdapter(
            this,
            mMaterialList,
        materialType,
             miniClassCourseId
        )

        // The list is handed over as received, so the screen shows no rows when it is empty.
        mDataBinding.recyclerView.adapter = adapter
    }

    override fun initListener() {
    }

    /**
     * init 页面顶部样式
     */
    fun initTopLayout() {
        val topLayout= mDataBinding.topLayout
        val mSubjectNameAndCurriculumNameView = topLayout.mSubjectNameAndCurriculumNameView
        mSubjectNameAndCurriculumNameView.setSubjectName("${mClassData.productGroupName}·${mClassData.subjectName}")
        mSubjectNameAndCurriculumNameView.setCurriculumName(mClassData.miniClassName)
        // A null or empty start date shows the unscheduled text instead.
        if(!mClassData.startDate.isNullOrEmpty()) {
            topLayout.tvStartDate.setText("开课日: ${mClassData.startDate}")
        }else{
            topLayout.tvStartDate.setText("开课日: 未排课")
        }
        // A time range appears only when both `courseTime` and `courseEndTime` are non-empty;
        // "09:00" with an empty end still shows the fallback text.
        topLayout.tvCourseDate.setText(when{!mClassData.courseTime.isNullOrEmpty() -> {
            when {
                !mClassData.courseEndTime.isNullOrEmpty() ->
                    " | 上课时间: ${mClassData.courseTime}-${mClassData.courseEndTime}"
                else -> " | 上课时间: 未安排"
            }
        }
            else -> " | 上课时间: 未安排"
        }
        )
        // Shown as attended over total, for example 3 attended of 10 gives "3/10".
        topLayout.tvCourseProgress.setText("课程进度: ${mClassData.attendanceCourseNumber}/${mClassData.totalCourseNumber}")
        when {
            // The placeholder name is used both when `teacherInfo` is null and when its name is
            // empty.
            mClassData.teacherInfo != null -> {
                when {
                    !TextUtils.isEmpty(mClassData.teacherInfo?.name) -> topLayout.tvTeacher.setText(
                        mClassData.teacherInfo?.name
                    )
                    else -> topLayout.tvTeacher.setText("暂未安排老师")
                }
                // With no picture URL nothing is loaded, so `ivTeacher` keeps whatever image it
                // already has.
                if (!mClassData.teacherInfo?.picUrl.isNullOrEmpty()) {
                    Glide.with(this).load(mClassData.teacherInfo?.picUrl).into(topLayout.ivTeacher)
                }
            }
            else -> {
                topLayout.tvTeacher.setText("暂未安排老师")
            }
        }
        when{mClassData.studentStatus == "PREPARE_DROP" -> {topLayout.mTvCourseStatus.text = "预退班"
            // Pre-drop, dropped and finished states share this gray colour and gray dot.
            topLayout.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
            topLayout.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)}
            // An empty `studentStatus` string counts as dropped. A null `studentStatus`, or any
            // other unmatched value, leaves the label and dot unchanged.
            mClassData.studentStatus == "" ->{topLayout.mTvCourseStatus.text = "已退班"
                topLayout.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                topLayout.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)}
            // Only for a `NORMAL` student does the class status pick among three labels. A class
            // status other than `PENDDING_START`, `STARTED` or `CONPELETE` sets no label.
            mClassData.studentStatus == "NORMAL" ->{when (mClassData.status) {
                "PENDDING_START" ->{ topLayout.mTvCourseStatus.text = "待开课"
                    topLayout.mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                    topLayout.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)}
                    "STARTED" -> {topLayout.mTvCourseStatus.text = "上课中"
                        topLayout.mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                        topLayout.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_green)}
                    "CONPELETE" ->{topLayout.mTvCourseStatus.text = "已结课"
                        topLayout.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                        topLayout.viewStatusDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)}
                }
            }
        }
    }

}
