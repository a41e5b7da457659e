/*
 * Lists the episodes of one study-material item and opens text items in a PDF preview. start packs
 * the id, type and name into the Intent, initData reads them back, and initializeViews binds the
 * adapter to informationNumList, which every later step shares. On each onResume the screen first
 * fetches a token, then reloads the list from the network and marks each entry complete from
 * locally saved progress. Tapping a row checks that it has details, opens the preview for text
 * material and records study progress on the server. While resumed, the window is flagged secure
 * so its content is kept out of screenshots.
 */
package com.syvatro.live.control.tab.learn.studymaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.AddOrUpdateParmas
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.studymaterial.adapter.StudtMaterialPdfListAdapter
import com.syvatro.live.databinding.ActivityStudyMaterialPdfListBinding
import com.syvatro.live.util.SpDurationUtils

/**
 * Description:pdf列表
 */
class StudtMaterialPdfListActivity : CommonDataBindingActivity<ActivityStudyMaterialPdfListBinding>() {
    /**
     * Empty when the Intent lacks the extra; the list request is still sent with the empty id.
     */
    private var informationId = ""
    /**
     * Set by the caller of start, not by each item; handleItemClick compares it with
     * StudyMaterialEnum types.
     */
    private var informationType = ""
    private var informationName = ""
    private var adapter: StudtMaterialPdfListAdapter? = null
    /**
     * The adapter holds this same instance, so the list must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private val informationNumList = mutableListOf<InformationNumResp>()
    companion object {
        @JvmStatic
        fun start(context: Context, informationId: String, informationType: String, informationName: String) {
            val intent = Intent(context, StudtMaterialPdfListActivity::class.java)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationType", informationType)
            intent.putExtra("informationName", informationName)
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_material_pdf_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        informationId = intent.getStringExtra("informationId") ?: ""
        informationType = intent.getStringExtra("informationType") ?: ""
        informationName = intent.getStringExtra("informationName") ?: ""
    }

    override fun initializeViews() {
        // Shown once per creation and hidden by the token failure callback or by either callback
        // of the list load.
        showLoadingDialog()
        mDataBinding.tvNumName.text = informationName
        adapter = StudtMaterialPdfListAdapter(this, informationNumList)
        mDataBinding.recyclerView.adapter = adapter

    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        // Depends on initializeViews having created the adapter first; if the adapter is null, no
        // click listener is attached.
        adapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                handleItemClick(position)
            }
        })
    }

    fun handleItemClick(position: Int) {
        if (informationNumList.isEmpty()) {
            XToast.show(this, "暂无资源", null)
            return
        }
        // Guards against a stale click, for example position 3 in a 3-item list (3 > 2) after a
        // reload made the list shorter.
        if (position > informationNumList.size -1) {
            XToast.show(this, "暂无资源", null)
            return
        }
        val itemData = informationNumList[position]
        val informationNumDetails = itemData.informationNumDetails
        if (informationNumDetails.isNullOrEmpty()) {
            XToast.show(this, "暂无资源", null)
            return
        }
        // Only the TEXT type opens a screen here.
        if (informationType == StudyMaterialEnum.TEXT.type) {
            startPreview(itemData)
        } else if (informationType == StudyMaterialEnum.AUDIO.type) {

        } else if (informationType == StudyMaterialEnum.VIDEO.type) {

        }
        // Runs for every row that passed the guards, whatever its type.
        saveCurrebtStudyRecord(itemData.informationId, itemData.informationNumId)
    }

    private fun startPreview(item: InformationNumResp) {
        val informationNumDetails = item.informationNumDetails
        // Details are split by file type and only the first of each kind is used. For example, two
        // PDFs and no audio give the first PDF's url and an empty audio url.
        val pdfUrls = informationNumDetails.filter { it.fileType == StudyMaterialFileTypeEnum.TEXT.type }
        val voiceUrls = informationNumDetails.filter { it.fileType == StudyMaterialFileTypeEnum.AUDIO.type }
        var pdfurl = ""
        var audioUrl = ""
        if (pdfUrls.isNotEmpty()) {
            pdfurl = pdfUrls[0].fileUrl
        }
        if (voiceUrls.isNotEmpty()) {
            audioUrl = voiceUrls[0].fileUrl
        }
        StudyMaterialPdfPreviewActivity.start(this, item.informationNumName, FileUrlUtils.getFileUrl(pdfurl), FileUrlUtils.getFileUrl(audioUrl), item.informationId, item.informationNumId)
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE blocks screenshots and non-secure displays while the screen is in front;
        // onPause clears it again.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // The list loads only after a token is obtained, so each return to this screen reloads it
        // in full.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                loadInformationNumList()
            }

            override fun onFailed(errMsg: String?) {
                hideLoadingDialog()
                XToast.show(this@StudtMaterialPdfListActivity, errMsg ?: "", null)
            }
        })
    }


    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun loadInformationNumList() {
        // Cleared before the request, so the list stays empty until a response arrives; both
        // callbacks call notifyDataSetChanged so old rows do not remain.
        informationNumList.clear()
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(informationId)
        KRetrofitGf.subscriberGf(observable, object : BaseGfSubscriber<List<InformationNumResp>>() {
            override fun onNewSuccess(t: List<InformationNumResp>?) {
                hideLoadingDialog()
                // On an empty response the list stays empty and the count text is left unchanged;
                // the rows of the cleared list are taken off.
                if (t.isNullOrEmpty()) { adapter?.notifyDataSetChanged(); return }
                informationNumList.addAll(t)
                for (value in informationNumList) {
                    // Completion comes from local progress keyed by both ids and overwrites any
                    // value that came with the response.
                    val isComplete = SpDurationUtils.getStudyMaterialNumComplete(this@StudtMaterialPdfListActivity,value.informationId, value.informationNumId)
                    value.isComplete = isComplete
                }
                adapter?.notifyDataSetChanged()
                // For example, 12 items show "12集".
                mDataBinding.tvNumCount.text = "${informationNumList.size}集"
            }

            override fun onNewFailed(errCode: Int, msg: String, t: List<InformationNumResp>?, needShowToast: Boolean) {
                hideLoadingDialog()
                // The list was cleared before the request, so this empties the rows on failure.
                adapter?.notifyDataSetChanged()
                XToast.show(this@StudtMaterialPdfListActivity, msg, null)
            }
        })
    }


    /**
     * 保存学习记录
     *
     * @param informationId
     * @param informationNumId
     */
    private fun saveCurrebtStudyRecord(informationId: String, informationNumId: String) {
        // Fire and forget: both callbacks are empty, so a failure is not shown and the click does
        // not wait for the request.
        val params = AddOrUpdateParmas(informationId, informationNumId)
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.addOrUpdateStudyMaterialAPI(params)
        KRetrofitGf.subscriber(observable, object : BaseGfSubscriber<Boolean>() {
            override fun onNewSuccess(data: Boolean?) {}
            override fun onNewFailed(
                errCode: Int,
                msg: String,
                hasData: Boolean?,
                needShowToast: Boolean
            ) {
            }
        })
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * A fixed tag, passed to the base activity through this override.
     */
    override fun getStatisticTag(): String {
        return "StudtMaterialPdfListActivity"
    }
}
