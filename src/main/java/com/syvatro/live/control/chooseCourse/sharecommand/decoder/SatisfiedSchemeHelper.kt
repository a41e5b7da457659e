/*
 * Turns a satisfaction survey command into a web page. decode reads from and env, fails when the
 * isSameEnv check fails, and fetches the satisfaction config only when from is xhOneOnOne. Any
 * other type fails without a request. On a non-null response decode stores the type and config in
 * mEntity before calling onSuccessed. jump then opens the config url.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.net.Uri

import com.synolor.common.network.bean.response.personal.SatisfiedEnterBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.chooseCourse.sharecommand.entity.SatisfiedSchemeEntity

/**
 * 满意度口令解析器
 */

class SatisfiedSchemeHelper : BaseSchemeHelper<SatisfiedSchemeEntity>() {

    override fun decode(scheme: String) {
        val parseUri = Uri.parse(scheme)
        var type = ""
        var env = 0
        // Parse errors are swallowed; a non-numeric env falls back to 0 and is then judged by
        // isSameEnv.
        try {
            type = parseUri.getQueryParameter("from") ?: ""
            env = parseUri.getQueryParameter("env")?.toInt() ?: 0
        } catch (e: Exception) {

        }
        if (!isSameEnv(BaseApplication.getApplication(), env)) {
            KLog.i(TAG, "满意度口令检测失败:服务器不相同")
            mListener?.onFailed("")
            return
        }
        // The config request takes no report or user parameter from the command; only from and env
        // are used.
        if (type == "xhOneOnOne") {
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.configApi.satisfiedConfig,
                    object : BaseNewSubscriber<SatisfiedEnterBO?>() {
                        // A null body counts as failure with an empty message.
                        override fun onNewSuccess(entity: SatisfiedEnterBO?) {
                            if (entity != null) {
                                mEntity = SatisfiedSchemeEntity(type, entity)
                                mListener?.onSuccessed(mEntity!!)
                            } else {
                                mListener?.onFailed("")
                            }
                        }

                        // The message is blanked when the subscriber has already shown a toast.
                        override fun onNewFailed(errCode: Int, msg: String, data: SatisfiedEnterBO?, hasShowToast: Boolean) {
                            mListener?.onFailed(if (hasShowToast) "" else msg)
                        }
                    })
        } else {
            mListener?.onFailed("")
        }
    }

    override fun jump(context: Context): Boolean {
        if (mEntity == null) {
            return false
        }
        mEntity?.let {
            val attribute = HashMap<String, String>()
            attribute["Studytask_view_SourcePage"] = GrowingIOSource.SOURCE
                    ?: ""
            // jump returns true even when this type check fails and no page is opened.
            if (it.mCurriculumType == "xhOneOnOne") {
                ChooseCourseCommonWebActivity.startWithUrl(context,it.mSatisfiedEnterBO.url,false)
            }

        }
        return true
    }

    override fun needLogin(): Boolean {
        return true
    }

    companion object {
        const val TAG = "SatisfiedCommandDecoder"
    }
}
