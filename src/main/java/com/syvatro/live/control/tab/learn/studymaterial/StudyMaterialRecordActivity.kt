/*
 * Shows a paged list of the user's study-material records and opens a tapped record in the screen
 * that matches its type. initializeViews attaches the adapter over the records list and requests
 * page 1. A scroll listener then requests the next page when the last row is fully visible,
 * guarded by isLoading and by the total kept in recordResp. A text record with exactly one entry
 * is fetched by loadMaterialNums, and openStudyMaterial opens that entry's preview with its first
 * text URL and first audio URL. page is raised before each load-more request and lowered again if
 * that request fails.
 */
package com.syvatro.live.control.tab.learn.studymaterial

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationNumDetailsResp
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.InformationRecordListResp
import com.synolor.common.network.bean.response.gf.InformationRecordReq
import com.synolor.common.network.bean.response.gf.InformationRecordResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.AudioPlayActivity
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.control.tab.learn.studymaterial.adapter.StudyMaterialRecordAdapter
import com.syvatro.live.databinding.ActivityStudyMaterialRecordBinding
import com.syvatro.live.video.SuperPlayerXhActivity

import io.agora.edu.util.StatusBarUtil

class StudyMaterialRecordActivity : CommonDataBindingActivity<ActivityStudyMaterialRecordBinding>() {

    private var adapter: StudyMaterialRecordAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Rows are only ever appended after a successful page, so the rows from page N follow those
     * from page N-1; item taps index into this list by adapter position.
     */
    private val records = mutableListOf<InformationRecordListResp>()
    /**
     * 1-based page number sent with each request; the scroll listener raises it before a
     * load-more, and a failed later page lowers it back.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * True while a record request is in flight, so a second idle scroll cannot request the same
     * page twice.
     */
    private var isLoading = false
    /**
     * Only its total is read, to decide whether more pages remain; it stays null until a success,
     * and a null total stops paging.
     */
    private var recordResp: InformationRecordResp? = null

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_material_record
    }

    override fun getStatisticTag(): String {
        return "StudyMaterialRecordActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initializeViews() {
        StatusBarUtil.setStatusBarColor2(this, Color.parseColor("#F8F8FA"))
        // The dialog is hidden in both callbacks of loadRecords, so it covers exactly the first
        // page request.
        showLoadingDialog()
        adapter = StudyMaterialRecordAdapter(this, records)
        layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = adapter
        loadRecords()
    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener { onBackClick(it) }
        adapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = records[position]
                //是否有内容
                if (item.informationNumCount == 0) {
                    com.synolor.common.util.XToast.show(this@StudyMaterialRecordActivity, "该资料暂无内容", null)
                    return
                }
                // A text record with one entry skips the list screen and fetches that entry to
                // open its preview directly, while a text record with more entries opens the list
                // screen; audio goes to the audio player, and any other type value, known or not,
                // goes to the video player.
                when (item.type) {
                    StudyMaterialEnum.TEXT.type -> {
                        if (item.informationNumCount == 1) {
                            loadMaterialNums(item.informationId)
                        } else {
                            StudtMaterialPdfListActivity.start(this@StudyMaterialRecordActivity, item.informationId, item.type, item.informationName)
                        }
                    }
                    StudyMaterialEnum.AUDIO.type -> {
                        AudioPlayActivity.startStudyMaterial(
                            this@StudyMaterialRecordActivity,
                            AudioPlayEnum.STUDY_MATERIAL.type,
                            item.informationId,
                            item.informationName,
                        )
                    }
                    else -> {
                        SuperPlayerXhActivity.start(
                            this@StudyMaterialRecordActivity,
                            VideoPlayEnum.STUDY_MATERIAL.type,
                            item.informationId,
                            item.informationName,
                        )
                    }
                }
            }
        })
        // Checked only when scrolling stops: with 20 rows loaded, itemCount - 1 is 19; if row 19
        // is fully visible, total is 45 and nothing is loading, page goes from 1 to 2 and rows
        // 21–40 are requested.
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastCompletelyVisibleItemPosition = layoutManager?.findLastCompletelyVisibleItemPosition()
                    val adapterItemCount = adapter!!.itemCount - 1
                    // With no rows, both sides can be -1 (RecyclerView.NO_POSITION), so the total
                    // check below is what then decides whether a request is sent.
                    if (lastCompletelyVisibleItemPosition == adapterItemCount) {
                        val total = recordResp?.total
                        if (!isLoading && total != null && records.size < total) {
                            page++
                            loadRecords()
                        }
                    }
                }
            }
        })
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun loadRecords() {
        // Set before the request is built and cleared in both callbacks, so the scroll listener
        // skips while a page is pending.
        isLoading = true
        val req = InformationRecordReq(page, pageSize)
        val subscriber = KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi
            .getStudyMaterialRecordList(req), object : BaseGfSubscriber<InformationRecordResp?>() {

            override fun onNewFailed(errCode: Int, msg: String, data: InformationRecordResp?, hasShowToast: Boolean) {
                isLoading = false
                hideLoadingDialog()
                // A failure on page 1 swaps the list for the empty view. A later page keeps the
                // loaded rows and steps the page back so it is requested again.
                if (page == 1) {
                    showEmptyView()
                } else {
                    page--
                }
                // The toast is shown on every failure, whatever hasShowToast says.
                XToast.show(this@StudyMaterialRecordActivity, msg, null)
            }

            override fun onNewSuccess(data: InformationRecordResp?) {
                isLoading = false
                hideLoadingDialog()
                // Overwritten on each success, so the total always comes from the latest page.
                recordResp = data
                if (data != null && data.records.isNotEmpty()) {
                    if (page == 1) {
                        mDataBinding.mCommonTipsView.visibility = View.GONE
                        mDataBinding.recyclerView.visibility = View.VISIBLE
                    }
                    // Appended rather than replaced, and the whole adapter is redrawn; page 2 with
                    // 20 rows brings the list from 20 to 40 rows.
                    records.addAll(data.records)
                    adapter?.notifyDataSetChanged()
                } else {
                    // An empty later page leaves the loaded rows as they are and shows nothing.
                    if (page == 1) {
                        showEmptyView()
                    }
                }
            }
        })
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 获取资料子列表
     */
    private fun loadMaterialNums(informationId: String) {
        // Called only for text records whose informationNumCount is 1, so only the first entry of
        // the response is opened; a null or empty response just hides the dialog.
        showLoadingDialog()
        val subscriber = KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService
            .wordBankApi.getInformationNumListAPI(informationId), object : BaseGfSubscriber<List<InformationNumResp>?>() {

            override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowToast: Boolean) {
                hideLoadingDialog()
                com.synolor.common.util.XToast.show(this@StudyMaterialRecordActivity, msg, null)
            }

            override fun onNewSuccess(data: List<InformationNumResp>?) {
                hideLoadingDialog()
                if (data != null && data.isNotEmpty()) {
                    openStudyMaterial(data[0])
                }
            }
        })
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 打开资料
     */
    private fun openStudyMaterial(numItem: InformationNumResp) {
        // Takes the first detail of each file type in server order: details [audio a, text t1,
        // text t2] give textUrl t1 and audioUrl a; a type with no detail passes an empty string to
        // FileUrlUtils.getFileUrl.
        val textList = mutableListOf<InformationNumDetailsResp>()
        numItem.informationNumDetails.forEach {
            if (it.fileType == StudyMaterialFileTypeEnum.TEXT.type) {
                textList.add(it)
            }
        }
        val audioList = mutableListOf<InformationNumDetailsResp>()
        numItem.informationNumDetails.forEach {
            if (it.fileType == StudyMaterialFileTypeEnum.AUDIO.type) {
                audioList.add(it)
            }
        }
        val textUrl = if (textList.isNotEmpty()) textList[0].fileUrl else ""
        val audioUrl = if (audioList.isNotEmpty()) audioList[0].fileUrl else ""
        StudyMaterialPdfPreviewActivity.start(
            this,
            numItem.informationNumName,
            FileUrlUtils.getFileUrl(textUrl),
            FileUrlUtils.getFileUrl(audioUrl),
            numItem.informationId,
            numItem.informationNumId
        )
    }

    /**
     * Hides the list and shows the tips view without its button; this is used when page 1 fails or
     * page 1 comes back empty.
     */
    private fun showEmptyView() {
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mCommonTipsView.hideBtn()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "当前没有学习记录哦～", "")
    }

    companion object {

        /**
         * No extras are passed, because this screen loads everything from the server.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, StudyMaterialRecordActivity::class.java))
        }
    }
}
