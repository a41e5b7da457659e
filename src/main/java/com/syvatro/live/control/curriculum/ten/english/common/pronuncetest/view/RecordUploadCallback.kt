/*
 * Handles the server's answer to a submitted recording. On true, it stores the score and first
 * uploaded url in the current item, notifies a PronunceTestListener context and posts a report
 * refresh event on RxBus. It then updates the pass state and shows the score through
 * SaveRecordSubscriber. A false answer and a request failure both restore the play button, record
 * icon and animation, then ask for a new recording.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.event.RxEvents
import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.bus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class RecordUploadCallback(val holder:RecordUploadListener,val successPaths:List<OssUploader.UploadResult>):
    ApiBeanSubscriber<Boolean>(){
    override fun handleData(dataBean: Boolean) {

        if(dataBean){
            AppLog.debug(holder.owner.fragment.logTag,"上传录音成功")
            val bean = holder.owner.fragment.pronunceData[holder.owner.fragment.progress]
            bean.score = holder.score
            // Only the first upload result is used. RecordUploadListener creates this callback
            // only with a non-empty list.
            val url = successPaths[0].url
            bean.stuAudioUrl = url
            // The context is notified only if it implements PronunceTestListener.
            if(holder.owner.fragment.context is PronunceTestListener){
                (holder.owner.fragment.context as PronunceTestListener).updateScore(bean.score.toDouble(),successPaths[0].url,holder.owner.fragment.symbolOrWordIndex,holder.owner.fragment.progress)
            }
            // A fragment pageType of 1 becomes true in the event, and any other value becomes
            // false.
            val c = RxEvents.TenEnglishReportRefreshEvent(holder.owner.fragment.pageType==1,bean.mPapQuestionId,bean.num,successPaths[0].url,holder.score)
            RxBus.getInstance().post(c)
            holder.owner.fragment.updatePassState()
            // SaveRecordSubscriber's work runs during subscribe() on the current thread. observeOn
            // moves only emissions, and that subscriber emits none.
            Observable.create(SaveRecordSubscriber(this)).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }else{

            AppLog.error(holder.owner.fragment.logTag,"上传录音失败")
            holder.owner.fragment.getCurrentHeaderView().setPlayEnabled(true)
            holder.owner.fragment.recordView.resetRecordIcon()
            holder.owner.fragment.recordView.setAnimating(true)
            ToastUtils.showSimpleToast(holder.owner.fragment.context,"上传失败，请重新录制", null)
        }
    }

    /**
     * Network and API errors take the same recovery path as a false result.
     */
    override fun onFailed(errorCode: Int, errorMsg: String?, netErrorShown: Boolean) {
        AppLog.error(holder.owner.fragment.logTag,"上传录音失败")
        holder.owner.fragment.getCurrentHeaderView().setPlayEnabled(true)
        holder.owner.fragment.recordView.resetRecordIcon()
        holder.owner.fragment.recordView.setAnimating(true)
        ToastUtils.showSimpleToast(holder.owner.fragment.context,"上传失败，请重新录音", null)
    }

}
