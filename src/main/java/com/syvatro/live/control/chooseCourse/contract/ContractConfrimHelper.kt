/*
 * Decides whether a logged-in user must confirm a course contract and, if so, shows a confirmation
 * dialog whose button fetches the contract URL and opens it in a web page. check runs the server
 * query and calls showContractConfirmDialog only on a true answer. The singleton state
 * checkEnabled, checking and contractDialog is shared across both request flows and enableCheck,
 * and it keeps the dialog from being queried for or shown more than once.
 */
package com.syvatro.live.control.chooseCourse.contract

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.synolor.common.base.dialog.common.CommonDialog
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.framework.base.view.activity.BaseActivity
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity

object ContractConfrimHelper {
    /**
     * Cleared after any successful check or URL fetch, so later check calls do nothing until
     * enableCheck(true) or a failed request sets it back.
     */
    private var checkEnabled = true
    /**
     * Set before the existence request and cleared in both of its callbacks, so overlapping check
     * calls are dropped.
     */
    private var checking = false
    private var contractDialog: CommonDialog? = null
    fun showContractConfirmDialog(activity: FragmentActivity) {
        // The dialog is skipped unless this activity is the top one, and check has already turned
        // checkEnabled off, so no retry happens until it is re-enabled.
        if (BaseActivity.mTopActivity != activity) {
            KLog.w("合同签署", "不在首页，不出现弹窗")
            return
        }
        // Outside taps can't dismiss it and it has only a positive button, so it stays up until
        // the URL request answers.
        contractDialog = CommonDialog.Builder(activity)
            .setCanDismissOut(false)
            .hasHeader(false)
            .setCustomLayout(R.layout.dialog_contract_confirm)
            .setPositiveButton("立即确认")
            .setButtonCallback(object : CommonDialog.ButtonCallback() {
                override fun onPositive(dialog: DialogInterface?) {
                    KRetrofit.subscriberNew(
                        KRetrofit.getInstance().newXiaoHttpsService.chooseCourseApi.chooseCourseContractUrl,
                        object : BaseNewSubscriber<String?>() {
                            override fun onNewFailed(
                                errCode: Int,
                                msg: String,
                                data: String?,
                                hasShowToast: Boolean
                            ) {
                                if (!hasShowToast) {
                                    BaseSubscriber.showToast("erroCode=$errCode,errMsg=$msg")
                                }
                                // Failure closes the dialog and re-arms checking, so the next
                                // check call can show it again.
                                dialog?.dismiss()
                                contractDialog = null
                                checkEnabled = true
                            }

                            override fun onNewSuccess(data: String?) {
                                // If the activity is gone, no page is opened and the dialog is
                                // neither dismissed nor cleared here.
                                if (!activity.isDestroyed) {
                                    if (data != null) {
                                        ChooseCourseCommonWebActivity.startWithUrl(
                                            activity,
                                            data,
                                            false
                                        )
                                    } else {
                                        BaseSubscriber.showToast("合同链接为空")
                                    }
                                    dialog?.dismiss()
                                    contractDialog = null
                                }
                                // Checking stays off after any success, whatever the activity
                                // state.
                                checkEnabled = false
                            }
                        }
                    )
                }
            }).showDialog(activity.supportFragmentManager, "合同确认")
    }

    fun check(activity: FragmentActivity) {
        if (!AccountManager.getInstance().hasUserLogined()) return
        if (!checkEnabled) return
        if (checking) return
        // A dialog that is still showing blocks a second query.
        if (contractDialog?.isShowing == true) return

        checking = true
        KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.chooseCourseApi.isChooseCourseContractExit(),
            object : BaseNewSubscriber<Boolean>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                    checkEnabled = true
                    checking = false
                }

                override fun onNewSuccess(data: Boolean?) {
                    // Only a true answer shows the dialog; false or null just ends checking.
                    if (data == true) {
                        showContractConfirmDialog(activity)
                    }
                    checkEnabled = false
                    checking = false
                }
            }
        )
    }

    fun enableCheck(enable: Boolean) {
        this.checkEnabled = enable
    }
}
