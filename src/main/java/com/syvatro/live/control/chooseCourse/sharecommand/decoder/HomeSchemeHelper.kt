/*
 * Decodes a home-page scheme into a tab number and always reports success synchronously, even for
 * malformed input. jump then opens MainActivity at that tab, except while the splash screen is on
 * top, and login is not required.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.net.Uri

import com.synolor.framework.base.view.activity.BaseActivity
import com.syvatro.live.MainActivity
import com.syvatro.live.control.chooseCourse.sharecommand.entity.HomeSchemeEntity
import com.syvatro.live.splash.SplashActivity

/**
 * 首页跳转Helper
 */
class HomeSchemeHelper : BaseSchemeHelper<HomeSchemeEntity>() {
    companion object {
        const val PARAM_TAB = "tab="
        const val PARAM_TAB_LENGTH = 4
        const val TAG = "HomeCommandDecoder"
    }

    override fun decode(scheme: String) {
        var tabPosition = 1

        val uri = Uri.parse(scheme)
        try {
            // A missing tab gives 1, and a non-numeric tab throws, is caught, and keeps the
            // default 1.
            tabPosition = uri.getQueryParameter("tab")?.toInt()?:1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mEntity = HomeSchemeEntity(tabPosition)
        mListener?.onSuccessed(mEntity!!)
    }

    override fun jump(context: Context): Boolean {
        // Returns false without navigating while SplashActivity is the top activity.
        if (BaseActivity.mTopActivity is SplashActivity){
            return false
        }
        if (mEntity == null) {
            return false
        }
        mEntity?.let {
            // Tabs outside 1..4 are reset to 1 on the entity itself, so tab=7 becomes 1.
            if (it.tab < 1 || it.tab > 4) {
                it.tab = 1
            }
            // Scheme tabs start at 1 but MainActivity takes a 0-based index, so tab=3 opens
            // position 2.
            MainActivity.start(context, it.tab - 1)
        }

        return true
    }

    override fun needLogin(): Boolean {
        return false
    }
}
