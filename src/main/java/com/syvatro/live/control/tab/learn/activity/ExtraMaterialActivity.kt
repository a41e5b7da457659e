/*
 * Shows the supplementary materials of a course as a list, with a title bar that changes look as
 * the list scrolls. The start helper packs the course identifiers into intent extras, initData
 * copies them into fields, and initializeViews starts the request, which reads those fields, so
 * initData must run before it. On success the response is filtered and ordered by openStatus and
 * handed to a new adapter with the course identifiers. The scroll listener only restyles the title
 * bar and never touches the data.
 */
package com.syvatro.live.control.tab.learn.activity

import android.graphics.Color
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.ExtraMaterialListReq
import com.synolor.common.network.bean.response.gf.ExtraMaterialListResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.ExtralMaterialListAdapter
import com.syvatro.live.databinding.ActivityExtraMaterialBinding
import java.util.ArrayList

/**其他补充资料
 *
 */
class ExtraMaterialActivity : CommonDataBindingActivity<ActivityExtraMaterialBinding>() {

    /**
     * Filled from the "dataList" extra in initData.
     */
    private var contentResourceList: List<ContentResourceListBean>? = null
    private var className: String? = null
    private var adapter: ExtralMaterialListAdapter? = null
     /**
      * These string fields start as "" and stay non-null, because initData turns any missing extra
      * into "".
      */
     var courseNum: String = ""
     var courseTime: String = ""
     var courseStudentStatus: String = ""
     var tabType: String = ""
    var miniClassCourseId: String = ""
    var textbookContentResourceId: String = ""
    var contractProductId: String = ""

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            dataList: List<ContentResourceListBean>,
            className: String,
            courseNum: String,
            courseTime: String,
            courseStudentStatus: String,
            tabType: String,
            miniClassCourseId: String,
            contractProductId: String,
            textbookContentResourceId: String,
        ) {
            // Each key here must match the key read in initData; a renamed key on one side leaves
            // the field null or "".
            context.startActivity(Intent(context, ExtraMaterialActivity::class.java)
                .putExtra("dataList", dataList as ArrayList<ContentResourceListBean>)
                .putExtra("className", className)
                .putExtra("courseNum", courseNum)
                .putExtra("courseTime", courseTime)
                .putExtra("courseStudentStatus", courseStudentStatus)
                .putExtra("tabType", tabType)
                .putExtra("miniClassCourseId", miniClassCourseId)
                .putExtra("contractProductId", contractProductId)
                .putExtra("textbookContentResourceId", textbookContentResourceId)
            )
        }
    }

    override fun getStatisticTag(): String {
        return "ExtraMaterialActivity"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_extra_material
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing "dataList" extra leaves this null, while className stays nullable and is
        // replaced by "" only when the adapter is built.
        contentResourceList = intent.getSerializableExtra("dataList") as List<ContentResourceListBean>
        className = intent.getStringExtra("className")
        courseNum = intent.getStringExtra("courseNum") ?: ""
        courseTime = intent.getStringExtra("courseTime") ?: ""
        courseStudentStatus = intent.getStringExtra("courseStudentStatus") ?: ""
        tabType = intent.getStringExtra("tabType") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""

    }

    override fun initializeViews() {
        // The white arrow matches the look the scroll listener uses while the first row is fully
        // visible, so the screen opens in that state before any scroll event.
        mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)

        requestExtraMaterialList()
    }

    override fun setViewListeners() {
        // Both title views get the same close action, so the arrow works whether the background
        // title is transparent or opaque.
        mDataBinding.mActivityTitleView.leftImageView.setOnClickListener {
            finish()
        }
        mDataBinding.mActivityTitleViewBackground.leftImageView.setOnClickListener {
            finish()
        }
        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast relies on the LinearLayoutManager set in the success handler, so any
                // other layout manager would make this throw. The call returns 0 only when the
                // first row is wholly on screen, and -1 when no row is fully visible.
                val firstPosition =
                    (mDataBinding.mRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // Example: at the top the position is 0, so the background is hidden with white
                // text; after scrolling so row 1 is the first fully visible one, the background
                // becomes opaque with #333333 text and the dark arrow.
                if (firstPosition == 0) {
                    mDataBinding.mActivityTitleViewBackground.alpha = 0F
                    mDataBinding.mActivityTitleView.setTitle("其他补充资料")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#ffffff"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
                } else {
                    mDataBinding.mActivityTitleViewBackground.alpha = 1F
                    mDataBinding.mActivityTitleView.setTitle("其他补充资料")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#333333"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }
        })
    }

    /**
     * Returning true opts into the base class's cutout handling, whose effect is defined there.
     */
    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }


    private fun requestExtraMaterialList() {
        val extraMaterialListReq = ExtraMaterialListReq()
        // Only these two identifiers go into the request; the other fields are passed to the
        // adapter instead.
        extraMaterialListReq.setMiniClassCourseId(miniClassCourseId)
        extraMaterialListReq.setTextbookContentResourceId(textbookContentResourceId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getOfflineCourseApi().getExtraMaterialListAPI(
                    extraMaterialListReq
                ),
                object : BaseGfSubscriber<List<ExtraMaterialListResp>>() {
                    override fun onNewSuccess(dataList : List<ExtraMaterialListResp>?) {
                        // A null or empty response builds no adapter, so the list stays empty.
                        if (!dataList.isNullOrEmpty()) {
                            val showData: MutableList<ExtraMaterialListResp> = ArrayList()
                            // filter keeps the response order within each group. Example: statuses
                            // 2, 1, 3, 1 give res1 with two items and res2 with one, so showData
                            // is 1, 1, 2 and the item with status 3 is dropped.
                            val res1 = dataList.filter {
                                it.getOpenStatus() == "1"
                            }
                            val res2 = dataList.filter {
                                it.getOpenStatus() == "2"
                            }


                            //openStatus "1" first, then "2"; other statuses are not shown
                            if (res1.isNotEmpty()) {
                                showData.addAll(res1)
                            }
                            if (res2.isNotEmpty()) {
                                showData.addAll(res2)
                            }
                            // A new adapter is built on each success, replacing any earlier one,
                            // and it receives the course identifiers so it can use them for each
                            // row.
                            this@ExtraMaterialActivity.adapter = ExtralMaterialListAdapter(
                                this@ExtraMaterialActivity,
                                showData,
                                className ?: "",
                                tabType,
                                miniClassCourseId,
                                contractProductId
                            )
                            // The layout manager is set only here, together with the adapter.
                            mDataBinding.mRecyclerView.layoutManager =
                                LinearLayoutManager(this@ExtraMaterialActivity)
                            mDataBinding.mRecyclerView.adapter = this@ExtraMaterialActivity.adapter
                        }
                    }

                    // A failure leaves the screen unchanged; no message or retry is handled in
                    // this activity.
                    override fun onNewFailed(errCode: Int, msg: String, data: List<ExtraMaterialListResp>?, hasShowToast: Boolean) {

                    }
                }
            )
        )
    }


}
