/*
 * Fetches the logged-in user's HRMS record over the network and passes its two branch id/name
 * pairs to the statistics SDK as global properties. On success the record is also saved to login
 * preferences. On failure the last saved record is read back instead, so the SDK still receives
 * the branch values. Every step is skipped unless a user is logged in, which is checked before the
 * request and again in each callback.
 */
package com.synolor.common.biz.user

import com.synolor.common.network.bean.response.user.HrmsBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.statistics.GrowingIOSdk
import com.synolor.framework.BaseApplication

import kotlin.jvm.JvmStatic

class HrmsInfoHelper {

    companion object{

        @JvmStatic
        fun refreshStudentHrmsInfo() {
            if(!AccountManager.getInstance().hasUserLogined()) {
                return
            }
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService
                .getAuthApi().getHrmsInfo(), object : BaseNewSubscriber<HrmsBO?>() {
                override fun onNewSuccess(hrmsBO: HrmsBO?) {
                    // Login is checked again because the user may log out while the request is in
                    // flight, so a response that arrives after logout is neither stored nor
                    // reported.
                    if(!AccountManager.getInstance().hasUserLogined()) {
                        return
                    }
                    LoginPreferences.setHrmsInfo(BaseApplication.getApplication(), hrmsBO)
                    // Missing records or null fields become empty strings, so the SDK always
                    // receives four non-null values; for example, a null xhHrms yields two empty
                    // xh fields.
                    var ssBranchId = ""
                    var ssBranchName = ""
                    var xhBranchId = ""
                    var xhBranchName = ""
                    if(hrmsBO != null) {
                        hrmsBO.ssHrms?. let {
                            ssBranchId = it.branchId?:""
                            ssBranchName = it.branchName?:""
                        }
                        hrmsBO.xhHrms?. let {
                            xhBranchId = it.branchId?:""
                            xhBranchName = it.branchName?:""
                        }
                    }
                    GrowingIOSdk.setGlobalHrmsInfo(ssBranchId, ssBranchName,
                        xhBranchId, xhBranchName)
                }

                override fun onNewFailed(code: Int, message: String, data: HrmsBO?, showToast: Boolean) {
                    if(!AccountManager.getInstance().hasUserLogined()) {
                        return
                    }
                    // Falls back to the record cached by an earlier success; with no cache, all
                    // four values stay empty.
                    val hrmsBO = LoginPreferences.getHrmsInfo(BaseApplication.getApplication())
                    var ssBranchId = ""
                    var ssBranchName = ""
                    var xhBranchId = ""
                    var xhBranchName = ""
                    hrmsBO?. ssHrms?. let {
                        ssBranchId = it.branchId?:""
                        ssBranchName = it.branchName?:""
                    }
                    hrmsBO?. xhHrms?. let {
                        xhBranchId = it.branchId?:""
                        xhBranchName = it.branchName?:""
                    }
                    GrowingIOSdk.setGlobalHrmsInfo(ssBranchId, ssBranchName,
                        xhBranchId, xhBranchName)
                }
            })
        }
    }


}
