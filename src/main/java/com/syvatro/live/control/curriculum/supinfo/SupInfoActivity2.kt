/*
 * Shows the supplementary materials of an offline course using only data passed in the intent,
 * with no network request. start puts the material list, the class object and several strings into
 * the intent. initData restores them into fields. initializeViews then fills the list adapter and
 * the lesson header from those fields. The course status arrives as a string constant, not a
 * number.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_info2.*

/**
 * 补充资料列表页2
 */
class SupInfoActivity2 : CommonActivity() {
    // Stays null until initData restores it from the "dataList" extra.
    private var contentList: List<ContentResourceListBean> ?=null
    // May stay null; the header code reads it only through safe calls.
    private var classData: OfflineCourseResp? = null
    private var courseNum: String =""
    private var courseTime: String=""
    // Only "WAIT_FOR_CLASS" and "IN_CLASS" are recognised; any other value means the course has
    // ended.
    private var courseStudentStatus: String=""

    // Not used by this page; it is handed to SupInfoAdapter2 unchanged, together with
    // miniClassCourseId.
    private var tabType:String = ""
    private var miniClassCourseId:String = ""

    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_info2
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The list is read back as a Serializable, which works because start puts it in as an
        // ArrayList.
        contentList =
            intent.getSerializableExtra("dataList") as List<ContentResourceListBean>
        classData =
            intent.getSerializableExtra("classData") as OfflineCourseResp?
        courseNum = intent.getStringExtra("courseNum")?:""
        courseTime = intent.getStringExtra("courseTime")?:""
        courseStudentStatus = intent.getStringExtra("courseStudentStatus")?:""
        tabType = intent.getStringExtra("tabType")?:""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")?:""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initializeViews() {

            // There is no loading phase, so the list is shown at once and the loading and empty
            // views are hidden.
            mLoadingLL.visibility = View.GONE
            mLlEmpty.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE

            // The cast to ArrayList relies on start having stored an ArrayList under "dataList".
            val adapter = SupInfoAdapter2(this, contentList as ArrayList<ContentResourceListBean>,tabType,miniClassCourseId)
            mRecyclerView.adapter = adapter

            //标题
            mTvTitle.text = classData?.miniClassName
            //授课老师
            mTvTeacher.text = "授课老师:" + (classData?.teacherName ?: "")
            //时间
            mTvTime.text = if (classData == null) "" else "${classData?.startDate ?: ""} ${classData?.courseTime ?: ""}-${classData?.courseEndTime ?: ""}"
            //补充资料
            mTvSupInfoTitle.text = "第" + courseNum + "次课·补充资料"

            //上课时间
            mTvCourseTime.text = "上课时间: " + courseTime
            // Compares plain strings, so an empty status, for example from a missing extra, shows
            // gray "已结课".
            if (courseStudentStatus=="WAIT_FOR_CLASS") {
                mTvCourseStatus.text = "待上课"
                mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)
            } else if (courseStudentStatus=="IN_CLASS") {
                mTvCourseStatus.text = "上课中"
                mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_green)
            } else {
                mTvCourseStatus.text = "已结课"
                mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
            }

    }

    override fun setViewListeners() {
        // The title bar's left icon closes the page.
        mTitleView.getLeftImageView().setOnClickListener { view -> onBackClicked(view) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    override fun getStatisticTag(): String {
        return "SupInfoActivity2"
    }

    companion object {
        @JvmStatic
        fun start(context: Context,
                  dataList: List<ContentResourceListBean>,
                  classData: OfflineCourseResp?,
                  courseNum: String,
                  courseTime: String,
                  courseStudentStatus: String,
                  tabType:String,
                  miniClassCourseId:String) {
            val intent = Intent(context, SupInfoActivity2::class.java)
            // Callers must pass an ArrayList; any other List implementation makes this cast throw
            // ClassCastException.
            intent.putExtra("dataList", dataList as ArrayList<ContentResourceListBean>)
            // initData reads this value back with getSerializableExtra and casts it to
            // OfflineCourseResp.
            intent.putExtra("classData", classData)
            intent.putExtra("courseNum", courseNum)
            intent.putExtra("courseTime", courseTime)
            intent.putExtra("courseStudentStatus", courseStudentStatus)
            intent.putExtra("tabType", tabType)
            intent.putExtra("miniClassCourseId", miniClassCourseId)

            context.startActivity(intent)
        }
    }
}
