/*
 * Fetches the entry list of one study material and plays an entry's first file in a
 * StudyMaterialVideoView built in code. start puts the material id and name into the intent, and
 * initData reads them back. initializeViews sends the request, whose success fills numList and
 * calls playCurrent. playCurrent plays numList[position] and hands the view the whole list and the
 * index; the view's back callback finishes the activity.
 */
package com.syvatro.live.control.tab.learn.studymaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.studymaterial.widget.StudyMaterialVideoView
import com.syvatro.live.databinding.ActivityStudyMaterialVideoBinding

class StudyMaterialVideoActivity : CommonDataBindingActivity<ActivityStudyMaterialVideoBinding>() {

    private var informationName = ""
    private var informationId = ""
    /**
     * Filled once from the request; playCurrent reads it by position.
     */
    private var numList = mutableListOf<InformationNumResp>()
    /**
     * Index into numList that playCurrent plays; it starts at 0, the first entry returned.
     */
    private var position = 0

    override fun getDataBindingLayoutId(): Int = R.layout.activity_study_material_video

    override fun getStatisticTag(): String = "StudyMaterialVideoActivity"

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras become empty strings rather than null, and that value is sent as the
        // request id.
        informationId = intent.getStringExtra("informationId") ?: ""
        informationName = intent.getStringExtra("informationName") ?: ""
    }

    override fun initializeViews() {
        loadInformationNums()
    }

    override fun setViewListeners() {
    }

    private fun loadInformationNums() {
        showLoadingDialog()
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi
                .getInformationNumListAPI(informationId),
            object : BaseGfSubscriber<List<InformationNumResp>?>() {
                override fun onNewSuccess(data: List<InformationNumResp>?) {
                    hideLoadingDialog()
                    // A null or empty list leaves nothing to play; the dialog is still hidden
                    // above.
                    if (!data.isNullOrEmpty()) {
                        numList.addAll(data)
                        playCurrent()
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<InformationNumResp>?,
                    hasShowToast: Boolean
                ) {
                    XToast.show(this@StudyMaterialVideoActivity, msg, null)
                    hideLoadingDialog()
                }
            }
        )
    }

    private fun playCurrent() {
        // Guards the index below when the list was never filled.
        if (numList.isEmpty()) return
        val numResp = numList[position]
        val detailsList = numResp.informationNumDetails
        // An entry with no details is skipped without any message.
        if (detailsList.isNullOrEmpty()) return
        // The first detail's file is used whatever its fileType is.
        val url = FileUrlUtils.getFileUrl(detailsList[0].fileUrl)
        val title = numResp.informationNumName
        val videoView = StudyMaterialVideoView(this).apply {
            // Receives the full list and current index together with the resolved URL and the
            // entry name as title.
            setFullScreentPlay(url, title, numList, position)
            setOnClickListener(object : StudyMaterialVideoView.OnClickListener {
                override fun onChangePlay(position: Int) {
                }

                override fun onBack() {
                    finish()
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, videoType: String, informationId: String, informationName: String) {
            val intent = Intent(context, StudyMaterialVideoActivity::class.java)
            intent.putExtra("videoType", videoType)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationName", informationName)
            context.startActivity(intent)
        }
    }
}
