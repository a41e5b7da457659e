/*
 * Turns a shared live-class scheme URI into a live-session entity. It reads the courseCode, liveId
 * and env query parameters and stops early if env does not match the app's current server or if
 * both ids are missing. Otherwise it asks the server to check the ids and return a live id, and
 * the result reaches the listener asynchronously. jump can start the entry activity only after
 * that success callback has set mEntity, and the flow requires login.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.net.Uri

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.chooseCourse.sharecommand.entity.AgoraLiveSchemeEntity

/**声网互动课外部唤起命令解码器
 */
class AgoraLiveSchemeHelper : BaseSchemeHelper<AgoraLiveSchemeEntity>() {
    companion object {
        const val TAG = "MiniClassSchemeHelper"
    }

    override fun decode(scheme: String) {
        try {
            val classId = Uri.parse(scheme).getQueryParameter("courseCode")?:""
            // A missing liveId becomes Int.MIN_VALUE as an "absent" marker, while a non-numeric
            // value throws and ends in the catch below as a failure.
            val liveId = Uri.parse(scheme).getQueryParameter("liveId")?.toInt()?:Int.MIN_VALUE
            // A missing env defaults to ENV_PRO, so such a scheme passes only when the app's root
            // index is 0.
            val env = Uri.parse(scheme).getQueryParameter("env")?.toInt()?:ENV_PRO
            //服务器不同，终止解析
            if (!isSameEnv(BaseApplication.getApplication(),env)){
                KLog.i(TAG,"终止解析:服务器不相同")
                mListener?.onFailed("")
                return
            }
            // Rejects only when both ids are absent, so either one alone is sent to the server.
            if (classId.isEmpty() && liveId == Int.MIN_VALUE){
                KLog.i(TAG,"终止解析:classId/liveId为空")
                mListener?.onFailed("")
                return
            }

            KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().agoraLiveApi.judgeAndGetLiveId(
                AgoraLiveJudgeParams(AgoraLiveJudgeParams.ShareJudgeParams(classId,liveId))
            ), object :BaseNewSubscriber<Int?>(){
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Int?,
                    hasShowToast: Boolean
                ) {
                    // Passes an empty message when a toast was already shown, otherwise the
                    // server's message.
                    mListener?.onFailed(if (hasShowToast) "" else msg)
                }

                override fun onNewSuccess(data: Int?) {
                    if (data != null) {
                        // mEntity is set only here, so jump returns false until this callback runs
                        // with a non-null id.
                        mEntity = AgoraLiveSchemeEntity(data,"")
                        mListener?.onSuccessed(mEntity!!)
                    }else{
                        mListener?.onFailed("跳转临时课室失败,liveId为空")
                    }
                }

            })

        } catch (e: Exception) {
            // Catches only exceptions thrown while parsing or starting the request, not failures
            // reported later by the subscriber.
            mListener?.onFailed("外部跳转班课临时课失败:scheme=$scheme")
        }
    }

    override fun jump(context: Context): Boolean {
        if (mEntity == null) {
            return false
        }
        AgoraLiveEntryActivity.startFromWechat(context,mEntity!!.liveId)
        return true
    }

    override fun needLogin(): Boolean {
        return true
    }


}
