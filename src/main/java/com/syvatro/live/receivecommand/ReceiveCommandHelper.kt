/*
 * Coordinates reading a share command from the clipboard and opening ReceiveCommandActivity for
 * it, both gated by StudentConfigCache.isChoseCourseTabShown. ShareInfoCallback either opens the
 * screen at once or stores the info here and sets waitingForSplash. In the second case,
 * openCommandScreen opens it later and reset clears the clipboard, the flag and the info.
 */
package com.syvatro.live.receivecommand

import android.content.Context
import com.synolor.common.prefs.user.StudentConfigCache
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.ClipboardHelper
import com.syvatro.live.control.chooseCourse.sharecommand.view.ReceiveCommandActivity

object ReceiveCommandHelper {

    @JvmField
    var waitingForSplash: Boolean = false

    private var shareInfo: ChooseCourseShareInfo? = null

    fun setShareInfo(shareInfo: ChooseCourseShareInfo?): Unit {
        this.shareInfo = shareInfo
    }

    fun reset() {
        // Clearing the clipboard keeps a later startListening from reading the same command again.
        ClipboardHelper.clearClipboard(BaseApplication.getApplication())
        waitingForSplash = false
        shareInfo = null
    }

    /**
     * 从剪贴板读取口令信息，并拉起输入口令页面。读取成功后清空剪贴板
     */
    fun startListening() {
        // 点餐功能开关开，才监听
        if (StudentConfigCache.isChoseCourseTabShown()) {
            ClipboardHelper.readClipboardDelayed(BaseApplication.getApplication(), ClipboardListener())
        }
    }

    fun openCommandScreen(context: Context) {
        if (StudentConfigCache.isChoseCourseTabShown()) {
            // Requires setShareInfo to have been given non-null info beforehand; otherwise the !!
            // throws.
            ReceiveCommandActivity.start(context, shareInfo!!)
            reset()
        }
    }

}
