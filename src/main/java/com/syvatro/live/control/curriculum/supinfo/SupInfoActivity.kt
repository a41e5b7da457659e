/*
 * Shows one lesson's supplementary materials, which it fetches from the network. start packs
 * classId, courseNum and assignmentId into the intent. initData reads them back into fields, and
 * initializeViews sends them in the detail request, so the fields must be filled before the
 * request is built. onCreate turns on the loading view. The request callback then hides it and
 * shows either the lesson header with the material list or the empty state. The list comes from
 * the response's studyMaterialResourceList.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.response.curriculum.ten.supinfo.SupInfoBean
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_info.*

/**
 * 补充资料列表页
 */
class SupInfoActivity : CommonActivity() {
    // Keeps "" when the intent has no "classId" extra; that value is sent to the request
    // unchanged.
    private var classId: String = ""
    // Falls back to 0 when the "courseNum" extra is missing.
    private var courseNum: Int = 0
    // Falls back to 0 when the "assignmentId" extra is missing.
    private var assignmentId: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_info
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // getStringExtra can return null, so the elvis operator keeps the field non-null.
        classId = intent.getStringExtra("classId") ?: ""
        courseNum = intent.getIntExtra("courseNum", 0)
        assignmentId = intent.getIntExtra("assignmentId", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns on the loading container and animation; the success and failure callbacks both
        // hide mLoadingLL again.
        showLoadingView()
    }

    override fun initializeViews() {

        // Sends the three intent values to getSupInfoDetail; the result arrives in one of the two
        // subscriber callbacks.
        KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getSupInfoDetail(classId, courseNum,assignmentId),
                object : BaseNewSubscriber<SupInfoBean>() {
                    // Handles four cases in order. A null response shows a "no data" toast plus
                    // the empty state. A null list or an empty list shows only the empty state. A
                    // non-empty list fills the header and the list; for example, a list of 3
                    // resources gives an adapter with 3 items.
                    override fun onNewSuccess(response: SupInfoBean?) {
                        mLoadingLL.visibility = View.GONE
                        if (response == null) {
                            KLog.e("TenCurriculumDetailActivity", "detail response null", false)
                            showErrorTips("暂无数据")
                            // The empty placeholder replaces the list for every no-content case.
                            mLlEmpty.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                            return
                        }
                        // Unlike a null response, a null list shows the empty state without a
                        // toast.
                        if (response.studyMaterialResourceList == null) {
                            mLlEmpty.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                            return
                        }
                        // The null check above guarantees the !! does not fail here.
                        if (response.studyMaterialResourceList!!.size>0) {
                            mLlEmpty.visibility = View.GONE
                            mRecyclerView.visibility = View.VISIBLE
                            //标题
                            mTvTitle.text = response.className
                            //授课老师
                            mTvTeacher.text = "授课老师:" + response.subjectTeacher
                            //时间
                            mTvTime.text = response.classStartDate + " " + response.startCourseTime + "-" + response.endCourseTime
                            //补充资料

                            mTvSupInfoTitle.text = "第" + response.courseNum + "次课·补充资料"
                            // For example, totalCount 5 and openCount 2 give "共5个,已开放2个".
                            mTvSupInfoCount.text = "共" + response.totalCount + "个,已开放" + response.openCount + "个"

                            //上课方式变更
                            if (response.changeFlag) {
                                mTvIsTransfer.visibility = View.VISIBLE
                            } else {
                                mTvIsTransfer.visibility = View.GONE
                            }
                            //上课方式
                            mTvClassType.text = "上课方式: " + response.teachModelName
                            //上课时间
                            mTvCourseTime.text = "上课时间: " + response.courseTime
                            // Status 1 gives yellow "待上课" and 2 gives green "上课中". Any other
                            // value, including 0, falls through to gray "已结课".
                            if (response.courseStatus == 1) {
                                mTvCourseStatus.text = "待上课"
                                mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)
                            } else if (response.courseStatus == 2) {
                                mTvCourseStatus.text = "上课中"
                                mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_green)
                            } else {
                                mTvCourseStatus.text = "已结课"
                                mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                                mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
                            }

                            // The list is already known to be non-null here, so let always runs
                            // and the adapter is never null.
                            val adapter = response.studyMaterialResourceList?.let {
                                SupInfoAdapter(this@SupInfoActivity,
                                        it
                                )
                            }

                            mRecyclerView.adapter = adapter

                            // Stops the loading animation that showLoadingView started.
                            mGifTipsView.hide()

                        }else{
                            mLlEmpty.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                        }

                    }

                    // On failure, the server message is shown as a toast and the empty state
                    // replaces the list.
                    override fun onNewFailed(errCode: Int, msg: String, data: SupInfoBean?, hasShowToast: Boolean) {
                        mLoadingLL.visibility = View.GONE
                        mGifTipsView.hide()
                        showErrorTips(msg)
                        mLlEmpty.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE
                    }
                })
    }

    override fun setViewListeners() {
        // The title bar's left icon closes the page.
        mTitleView.getLeftImageView().setOnClickListener { view -> onBackClicked(view) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    fun showErrorTips(errTipsMsg: String?) {
        // Returns early when isAlive is false, so no toast is shown on a page that is going away.
        if (!isAlive) {
            return
        }
        XToast.show(this, errTipsMsg, null, 1, 1)
    }

    fun showLoadingView() {
        mLoadingLL.visibility = View.VISIBLE
        // Shows the loading container and plays the tips GIF inside mGifTipsView.
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    override fun getStatisticTag(): String {
        return "SupInfoActivity"
    }

    companion object {
        /**
         * The extra keys here must match the ones initData reads, or the fields keep their
         * defaults.
         */
        @JvmStatic
        fun start(context: Context,
                  classId: String,
                  courseNum: Int,
                  assignmentId: Int) {
            val intent = Intent(context, SupInfoActivity::class.java)
            intent.putExtra("classId", classId)
            intent.putExtra("courseNum", courseNum)
            intent.putExtra("assignmentId", assignmentId)
            context.startActivity(intent)
        }
    }
}
