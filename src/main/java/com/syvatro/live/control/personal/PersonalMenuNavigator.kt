/*
 * Turns a tap on a personal-center menu node into navigation. Type "1" nodes open the node's URL
 * in a web page. Type "2" nodes are matched by id to native screens or the feedback page. Other
 * types and ids do nothing. Most targets check the login state first and send a logged-out user to
 * LoginActivity instead.
 */
package com.syvatro.live.control.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.synolor.common.account.UserSession
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.config.H5Urls
import com.synolor.common.update2.UpdatePointStore
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.NetworkUtil
import com.syvatro.live.R
import com.syvatro.live.common.activity.TitleWebActivity
import com.syvatro.live.common.activity.XPetWebActivity
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.curriculum.mine.CalendarActivity
import com.syvatro.live.control.me.activity.SetActivity
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesActivity

object PersonalMenuNavigator {

    /**
     * Type "1" requires login before opening nodeUrl. Type "2" is dispatched on nodeId; an
     * unmatched id falls through the when and does nothing.
     */
    fun navigate(context: Context, nodeBean: PersonalMenuBean.DynamicConfig.ModuleNode) {
        if (nodeBean.nodetype == "1") {
            if (!UserSession.getInstance().isLoggedIn) {
                LoginActivity.start(context)
            } else {
                ChooseCourseCommonWebActivity.startWithUrlNoParams(context, nodeBean.nodeUrl, 0)
            }
        } else if (nodeBean.nodetype == "2") {
            when (nodeBean.nodeId) {
                "feedBackNode" -> showFeedback(context)
                "petNode" -> openPetPage(context)
                "schoolTimetableNode" -> openSchoolTimetable(context)
                "settingNode" -> openSettings(context)
                "errorBookNode" -> openErrorBook(context)
            }
        }
    }

    /**
     * The shared suffix starts with "&", so it is always appended after a query that already has
     * "?". When logged out, the URL is supportUrl +
     * "?d-wx-push=1&clientVersion=…&os=…&osVersion=…&netType=…". When logged in, nickname, avatar
     * and openid come first. Brand and model are joined by "_" and encoded as one value.
     */
    private fun showFeedback(context: Context) {
        val params = StringBuilder()
        params.append("&clientVersion=")
                .append(AppInfoUtil.getVersionName(context))
                .append("&os=")
                .append(Uri.encode(Build.BRAND + "_" + Build.MODEL))
                .append("&osVersion=")
                .append(Build.VERSION.RELEASE)
                .append("&netType=")
                .append(NetworkUtil.getNetworkTypeString(context))
        if (!UserSession.getInstance().isLoggedIn) {
            TitleWebActivity.start(context, H5Urls.getSupportUrl() + "?d-wx-push=1" + params.toString(),
                    context.resources.getString(R.string.questions_suggestion))
        } else {
            // The student name and portrait URL are encoded because they can hold characters that
            // would break the query string.
            val url = ((H5Urls.getSupportUrl() + "?nickname="
                    + Uri.encode(UserSession.getInstance().student.name)
                    + "&avatar="
                    + Uri.encode(UserSession.getInstance().student.portraitUrl)
                    + "&openid="
                    + UserSession.getInstance().studentId
                    + "&d-wx-push=1"
                    + params.toString()))
            TitleWebActivity.start(context, url,
                    context.resources.getString(R.string.questions_suggestion))
        }
    }

    /**
     * Logged-out users are sent to login instead of the pet page.
     */
    private fun openPetPage(context: Context) {
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(context)
        } else {
            XPetWebActivity.startToXpetPage(context)
        }
    }

    /**
     * The update marker is cleared even when the context is not an Activity, in which case no
     * screen opens.
     */
    private fun openSettings(context: Context) {
        UpdatePointStore.setNeedShowUpdatePoint(context, false)
        if (context is Activity) {
            SetActivity.start(context)
        }
    }

    /**
     * The error book needs a logged-in user; otherwise only the login screen opens.
     */
    private fun openErrorBook(context: Context) {
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(context)
            return
        }
        MyWrongTitlesActivity.start(context)
    }

    /**
     * The timetable needs a logged-in user and is started with a plain Intent.
     */
    private fun openSchoolTimetable(context: Context) {
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(context)
            return
        }
        context.startActivity(Intent(context, CalendarActivity::class.java))
    }
}
