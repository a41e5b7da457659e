package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.response.personal.ShopEnterBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.chooseCourse.sharecommand.entity.RewardExchangeSchemeEntity

/**
 * 积分兑换的口令 xjyxh://jfdh?env=2&url=1
 */

class RewardExchangeSchemeHelper : BaseSchemeHelper<RewardExchangeSchemeEntity>() {

    override fun decode(scheme: String) {
        // Without this exact prefix, split returns a single element, so splitList[1] throws and is
        // handled by the catch below.
        val splitList: List<String> = scheme.split("xjyxh://jfdh?")
        var url = ""
        var env = 0
        try {
            val envIndex: Int = splitList[1].indexOf("env=") + "env=".length
            env = splitList[1].substring(envIndex, envIndex + 1).toInt()
            val urlIndex: Int = splitList[1].replace("env=$env", "").indexOf("url=") + "url=".length
            url = splitList[1].replace("env=$env", "").substring(urlIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            mListener?.onFailed("解析扫码加积分失败")
            return
        }
        if (!isSameEnv(BaseApplication.getApplication(), env)) {
            KLog.i(TAG, "积分兑换口令检测失败:服务器不相同")
            mListener?.onFailed("")
            return
        }
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.configApi.getXHPointTotal("app"),
                object : BaseNewSubscriber<ShopEnterBO>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: ShopEnterBO?, hasShowToast: Boolean) {
                        mListener?.onFailed(if (hasShowToast) "" else msg)
                    }

                    override fun onNewSuccess(shopEnterBO: ShopEnterBO?) {
                        // showFlag must be exactly true; a null body or a null or false flag is
                        // treated as not allowed.
                        if (shopEnterBO != null && true == shopEnterBO.showFlag) {
                            mEntity = RewardExchangeSchemeEntity(url)
                            mListener?.onSuccessed(mEntity!!)
                        } else {
                            mListener?.onFailed("该账号不能兑换积分")
                        }
                    }
                })
    }

    override fun jump(context: Context): Boolean {
        // Login is checked here even though needLogin returns true. Without a login, jump opens
        // the login page and reports failure.
        if (!AccountManager.getInstance().hasUserLogined()) {
            LoginActivity.start(context, "我的")
            return false
        }
        if (mEntity == null) {
            return false
        }
        mEntity?.let {
            ChooseCourseCommonWebActivity.startWithUrl(context, it.rewardUrl, false)
        }

        return true
    }

    override fun needLogin(): Boolean {
        return true
    }

    companion object {
        const val TAG = "RewardExChangeCommandDecoder"
    }
}
