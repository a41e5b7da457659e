/*
 * Turns a callback-style config request into a coroutine result. The network layer calls one of
 * the two overrides, and each override resumes the continuation once. A failure and an empty
 * response both yield an empty list, so callers cannot tell them apart.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.google.gson.Gson
import com.synolor.common.network.bean.gf.ChangePreAppConfigInfo
import com.synolor.common.network.bean.gf.ChangePreAppConfigTReq
import com.synolor.common.network.bean.gf.ConfigBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AppConfigSubscriber(
    private val continuation: CancellableContinuation<List<ChangePreAppConfigInfo>?>
) : BaseGfSubscriber<ChangePreAppConfigTReq>() {
    override fun onNewSuccess(res: ChangePreAppConfigTReq?) {
        if (res?.configs.isNullOrEmpty()) {
            continuation.resume(listOf())
        } else {
            res!!.configs?.forEach { configItem ->
                val gson = Gson()
                // Parses each item's json text into a ConfigBean and stores it on that same item,
                // so the list resumed below carries the parsed beans.
                val value = gson.fromJson(configItem.json, ConfigBean::class.java)
                configItem.configBean = value
            }
            val res = res.configs
            continuation.resume(res)
        }
    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: ChangePreAppConfigTReq?,
        hasShowToast: Boolean
    ) {
        continuation.resume(listOf())
    }
}
