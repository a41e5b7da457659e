/*
 * Handles the share-info response for a clipboard command. Failures and invalid info are only
 * logged. Valid info opens ReceiveCommandActivity on the top activity, or is stored in
 * ReceiveCommandHelper while no activity or the splash screen is on top.
 */
package com.syvatro.live.receivecommand

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.synolor.common.util.AppLog
import com.synolor.framework.base.view.activity.BaseActivity
import com.syvatro.live.control.chooseCourse.sharecommand.view.ReceiveCommandActivity
import com.syvatro.live.splash.SplashActivity

internal class ShareInfoCallback : ApiSubscriber<ChooseCourseShareInfo>() {


    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        AppLog.error("ReceiveCommandHelper", "获取分享信息失败: $message")
    }

    override fun onSuccess(data: ChooseCourseShareInfo?) {
        // Null data does nothing.
        data?.run {
            if (!isValid) {
                AppLog.error("ReceiveCommandHelper", "口令无效")
                return
            }
            // 如果是闪屏页，那么缓存shareInfo之后返回。
            if (BaseActivity.mTopActivity == null || BaseActivity.mTopActivity is SplashActivity) {
                // The flag and the stored info wait for ReceiveCommandHelper.openCommandScreen,
                // which launches the screen and then resets.
                ReceiveCommandHelper.waitingForSplash = true
                ReceiveCommandHelper.setShareInfo(this)
                return
            }
            ReceiveCommandActivity.start(BaseActivity.mTopActivity, this)
            // 拉起发_口令界面后，清空数据
            ReceiveCommandHelper.reset()
        }
    }
}
