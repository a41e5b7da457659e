/*
 * Companion hooks that reset studious state on login changes or main activity teardown. It also
 * shows a non-WiFi toast once, until the flag is set back to true.
 */
package com.syvatro.live.control.studious

import android.content.Context

import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder

class StudiousUtil {

    companion object {

        /**
         * Set to false after the first non-WiFi toast, and nothing here sets it back.
         */
        var sShowNoWifiTips: Boolean = true

        fun onLogInOrLogOut() {
            // A login change calls stop, while activity teardown calls destroy; both then clear
            // StudiousCache.
            StudiousVideoViewHolder.stop()
            StudiousCache.clearCache()
        }

        fun onMainActivityDestroy() {
            StudiousVideoViewHolder.destroy()
            StudiousCache.clearCache()
        }

        fun showNoWifiTips(context: Context?) {
            if (context == null ||
                !sShowNoWifiTips) {
                return
            }
            // Any type other than 1 counts as non-WiFi and shows the toast.
            val netWorkType = NetworkUtil.getNetWorkType(context)
            // 网络类型 1 表示 WiFi
            if (netWorkType != 1) {
                sShowNoWifiTips = false
                XToast.show(context, "当前为非WiFi环境，请注意流量消耗", null, 1, 1)
            }
        }
    }
}
