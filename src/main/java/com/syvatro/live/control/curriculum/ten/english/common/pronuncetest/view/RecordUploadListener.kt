/*
 * Receives OssUploader's result for the wav file and, on success, submits it to the tutor API. The
 * first url, the score and the current item's question id and num go into one TenPronunceTestParam
 * for batchSubmitPronunciation. RecordUploadCallback handles the answer and is also added to the
 * fragment's subscribers. Per-file callbacks are ignored.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.data.request.tenpronunce.TenPronunceTestParam
import com.synolor.common.network.ApiClient
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils

internal class RecordUploadListener(val owner:PronunceTestRecordCallback, val score:Int):
    OssUploader.UploadListener{
    override fun onFileUploaded(result: OssUploader.UploadResult?) {
    }

    override fun onAllFinished(successPaths: List<OssUploader.UploadResult>?, failedPaths: List<String>) {
        // Stops if the fragment has no activity or the activity is destroyed, because every later
        // step touches the fragment's views.
        if(owner.fragment.activity==null || owner.fragment.activity!!.isDestroyed){
            return
        }
        // A null or empty success list counts as failure, and failedPaths is not read.
        if(successPaths==null||successPaths.isEmpty()){
            AppLog.error(owner.fragment.logTag,"上传录音到OSS失败")
            owner.fragment.getCurrentHeaderView().setPlayEnabled(true)
            owner.fragment.recordView.resetRecordIcon()
            owner.fragment.recordView.setAnimating(true)
            ToastUtils.showSimpleToast(owner.fragment.context,"上传失败，请重新录制", null)
        }else{
            AppLog.debug(owner.fragment.logTag,"上传文件到服务器,录音Url=${successPaths[0].url}")
            val assignmentId = owner.fragment.assignmentId.toInt()
            // The API page type differs from the fragment's: fragment pageType 1 becomes 3, and
            // any other value becomes 1.
            val pageType = if(owner.fragment.pageType==1) 3 else 1
            val bean = owner.fragment.pronunceData[owner.fragment.progress]
            val studyPlanQuestionId = bean.mPapQuestionId
            val oss = successPaths[0].url
            val symbolQuestionNum = bean.num
            val params = listOf(TenPronunceTestParam(assignmentId,pageType,studyPlanQuestionId,score.toDouble(),oss,symbolQuestionNum))
            val request = ApiClient.getInstance().appService.tutor.batchSubmitPronunciation(params)
            val callBack = RecordUploadCallback(this,successPaths)
            ApiClient.subscribe(request,callBack)
            owner.fragment.addRetrofitSubscriber(callBack)
        }
    }
}
