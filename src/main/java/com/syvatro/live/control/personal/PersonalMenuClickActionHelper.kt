/*
 * Routes taps on personal-centre menu entries to screens, web pages or toasts. clickEvent is the
 * entry point: it receives a ModuleNode from the menu config, rejects some nodes for students
 * without a boss ID, then dispatches on nodetype. Type "1" opens the collection screen or a web
 * page after a login check, "2" maps fixed node IDs to native screens, "3" does nothing, "4" sends
 * report nodes to the Flutter report list, and any other type shows the app-store update dialog.
 * The other helpers can also be called directly, and several of them write process-wide fields
 * such as LearningTimeModule.MODULE and GrowingIOSource.SOURCE.
 */
package com.syvatro.live.control.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.synolor.common.biz.learningtime.LearningTimeModule
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.constant.WebUrls
import com.synolor.common.sharedPreferences.update.UpdatePreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.curriculum.mine.CalendarActivity
import com.syvatro.live.control.me.activity.SetActivity
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesActivity
import com.syvatro.live.control.preferences.PersonalPreferences
import com.syvatro.live.control.studious.collection.StudioCollectionActivity
import com.syvatro.live.control.webreport.ReportListActivity
import com.syvatro.live.control.webreport.ReportListFlutterActivity

import org.json.JSONObject

object PersonalMenuClickActionHelper {

    /**
     * This is login-gated: a guest is sent to LoginActivity with the "我的" source tag, which is the
     * same fallback the other gated helpers here use.
     */
    fun openCalendar(context: Context) {
        if (AccountManager.getInstance().hasUserLogined()) {
            context.startActivity(Intent(context, CalendarActivity::class.java))
        } else {
            LoginActivity.start(context, "我的")
        }
    }

    /**
     * No screen is started here. A ClickClassHour event is posted on RxBus for a subscriber to
     * handle, and only when the context is an Activity, so a logged-in user with a non-Activity
     * context gets no effect.
     */
    fun openClassHour(context: Context, isLesson: Boolean) {
        if (AccountManager.getInstance().hasUserLogined()) {
            if (context is Activity) {
                RxBus.getInstance().post(RxEvents.ClickClassHour(isLesson))
            }
        } else {
            LoginActivity.start(context, "我的")
        }
    }

    fun openFeedback(context: Context) {
        // Each device parameter begins with "&", so sb can be appended directly after an existing
        // query parameter, for example "...&d-wx-push=1&clientVersion=...".
        val sb = StringBuilder()
        sb.append("&clientVersion=").append(AppInfoUtil.getVersionName(context))
        // The brand and model are joined with "_" and URI-encoded, since either can contain
        // spaces.
        sb.append("&os=").append(Uri.encode(Build.BRAND + "_" + Build.MODEL))
        sb.append("&osVersion=").append(Build.VERSION.RELEASE)
        sb.append("&netType=").append(NetworkUtil.getNetworkTypeString(context))
        if (AccountManager.getInstance().hasUserLogined()) {
            val name = AccountManager.getInstance().loginStudent.name
            val handImage = AccountManager.getInstance().loginStudent.portraitUrl
            val id = AccountManager.getInstance().loginStudentId
            // Logged-in users also send an encoded nickname and avatar plus the student ID as
            // openid. Guests only send d-wx-push and the device parameters.
            val url = WebUrls.getToGeCaoWebUrl() + "?nickname=" + Uri.encode(name) + "&avatar=" + Uri.encode(handImage) +
                    "&openid=" + id + "&d-wx-push=1" + sb
            val title = context.resources.getString(R.string.feedback)
            TogecaoWebActivity.start(context, url, title)
        } else {
            val url = WebUrls.getToGeCaoWebUrl() + "?d-wx-push=1$sb"
            val title = context.resources.getString(R.string.feedback)
            TogecaoWebActivity.start(context, url, title)
        }
    }

    fun clickEvent(context: Context, bean: PersonalMenuBean.DynamicConfig.ModuleNode) {
        // If no student is logged in, the method returns before any navigation, so a tap does
        // nothing.
        val currentStudent = AccountManager.getInstance().loginStudent
        currentStudent ?: return
        val bossID = currentStudent.xhBossID
        // A student with an empty or null xhBossID gets a toast instead of the material delivery,
        // address management or refund node. All other nodes continue to normal dispatch.
        if (bossID.isNullOrEmpty()) {
            if (bean.nodeId.equals("materialDeliveryNode") || bean.nodeId.equals("addressManagementNode")
                || bean.nodeId.equals("refundNode")) {
                XToast.show(context, "当前学生暂不支持该功能", null)
                return
            }
        }
        val nodetype = bean.nodetype
        if (nodetype == "1") {
            if (!com.synolor.common.biz.user.AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "我的")
            } else {
                // This runs before navigation, so LearningTimeModule.MODULE is already set when
                // the collection screen starts.
                recordCollectionModule(bean)
                when (bean.nodeId) {
                    "collectionNode" -> StudioCollectionActivity.start(context)
                    "xhMallNode" -> {
                        val nodeUrl = bean.nodeUrl
                        // An empty nodeUrl is only logged. No page opens and the user sees no
                        // message.
                        if (nodeUrl.isNullOrEmpty()) {
                            KLog.e("PersonalMenuClickActionHelper", "尝试使用选课WebView打开网页失败，原因：nodeUrl为空" +
                                    "\n详细信息：\n" +
                                    "nodeName:${bean.nodeName}\n" +
                                    "nodeUrl:${bean.nodeUrl}\n" +
                                    "nodetype:${bean.nodetype}\n" +
                                    "nodeId:${bean.nodeId}", true)
                        } else {
                            // This picks the separator that goes before guide. For example, "a/p"
                            // becomes "a/p?guide=…", "a/p?x=1" becomes "a/p?x=1&guide=…", and
                            // "a/p?x=1&" gets no extra separator.
                            val sb = StringBuilder(bean.nodeUrl)
                            // 为了可以在原url上直接追加guide字段
                            if (nodeUrl.contains("?")) {
                                if (!nodeUrl.endsWith("&")) {
                                    sb.append("&")
                                }
                            } else {
                                sb.append("?")
                            }
                            // isShopGuided is read before setShopGuided runs in also, so the guide
                            // value reflects the stored state from before this tap.
                            sb.append("guide=${!PersonalPreferences.isShopGuided(context)}")
                                .also {
                                    PersonalPreferences.setShopGuided(context)
                                }
                            ChooseCourseCommonWebActivity.startWithUrl(context,
                                sb.toString(), true)
                        }
                    }
                    else -> {
                        val nodeUrl = bean.nodeUrl
                        if (nodeUrl.isNullOrEmpty()) {
                            KLog.e("PersonalMenuClickActionHelper", "尝试使用选课WebView打开网页失败，原因：nodeUrl为空" +
                                    "\n详细信息：\n" +
                                    "nodeName:${bean.nodeName}\n" +
                                    "nodeUrl:${bean.nodeUrl}\n" +
                                    "nodetype:${bean.nodetype}\n" +
                                    "nodeId:${bean.nodeId}", true)
                        } else {
                            // Every other type-1 node opens its nodeUrl unchanged in the same web
                            // activity, without a guide parameter.
                            ChooseCourseCommonWebActivity.startWithUrl(context, bean.nodeUrl, true)
                        }
                    }
                }
            }
        } else if (nodetype == "2") {
            // Type-2 report nodes pass jumpFlutter=false and open the native report list. Node IDs
            // not listed here fall through to the update dialog.
            when (bean.nodeId) {
                "schoolTimetableNode" -> openCalendar(context)
                "classHourStatNode" -> openClassHour(context, true)
                "ooHourStatNode" -> openClassHour(context, false)
                "bkStageNode" -> openReport(context, "shiRenKeTang", "NoticeJDBG", bean.nodeName, false)
                "bkPersonalNode" -> openReport(context, "shiRenKeTang", "NoticeKTBG", bean.nodeName, false)
                "bkClassNode" -> openReport(context, "shiRenKeTang", "NoticeBJBG", bean.nodeName, false)
                "ssStageNode" -> openReport(context, "shuangshi", "NoticeSSJDBG", bean.nodeName, false)
                "ssInClassNode" -> openReport(context, "shuangshi", "NoticeKTBG", bean.nodeName, false)
                "ydyGrowUpNode" -> openReport(context, "xhOneOnOne", "NoticeCZBG", bean.nodeName, false)
                "ydyTutorPlanNode" -> openReport(context, "xhOneOnOne", "NoticeFDFA", bean.nodeName, false)
                "ydyFeedBackNode" -> openReport(context, "xhOneOnOne", "NoticeKTFK", bean.nodeName, false)
                "ydyEvaluateAnalysisNode" -> openReport(context, "xhOneOnOne",
                        "NoticeCSFX", bean.nodeName, false)
                "settingNode" -> openSettings(context)
                "feedBackNode" -> openFeedback(context)
                "errorBookNode" -> openErrorBook(context)
                "petNode" -> showModuleUnavailable(context)
                else -> showUpdateDialog(context)
            }
        } else if (nodetype == "3") {
            // type 3 nodes trigger no action
        } else if (nodetype == "4") {
            // Type 4 covers the same report node IDs and arguments as type 2 but passes
            // jumpFlutter=true. Any other ID shows the update dialog.
            when (bean.nodeId) {
                "bkStageNode" -> openReport(context, "shiRenKeTang", "NoticeJDBG", bean.nodeName, true)
                "bkPersonalNode" -> openReport(context, "shiRenKeTang", "NoticeKTBG", bean.nodeName, true)
                "bkClassNode" -> openReport(context, "shiRenKeTang", "NoticeBJBG", bean.nodeName, true)
                "ssStageNode" -> openReport(context, "shuangshi", "NoticeSSJDBG", bean.nodeName, true)
                "ssInClassNode" -> openReport(context, "shuangshi", "NoticeKTBG", bean.nodeName, true)
                "ydyGrowUpNode" -> openReport(context, "xhOneOnOne", "NoticeCZBG", bean.nodeName, true)
                "ydyTutorPlanNode" -> openReport(context, "xhOneOnOne", "NoticeFDFA", bean.nodeName, true)
                "ydyFeedBackNode" -> openReport(context, "xhOneOnOne", "NoticeKTFK", bean.nodeName, true)
                "ydyEvaluateAnalysisNode" -> openReport(context, "xhOneOnOne",
                        "NoticeCSFX", bean.nodeName, true)
                else -> showUpdateDialog(context)
            }
        } else {
            // An unrecognised nodetype, including null, ends at the update dialog.
            showUpdateDialog(context)
        }
        JSONObject().apply {
            put("mineNodeName", bean.nodeName)
        }
    }

    fun showModuleUnavailable(context: Context) {
        XToast.show(context, "该模块暂未开放", null)
    }

    fun recordCollectionModule(bean: PersonalMenuBean.DynamicConfig.ModuleNode) {
        // Only the collection node changes MODULE; any other node leaves its previous value in
        // place.
        if (bean.nodeId == "collectionNode")
            LearningTimeModule.MODULE = "collection"
    }

    fun openReport(context: Context, curriculumType: String, feedType: String,
                   feedName: String?, jumpFlutter: Boolean) {
        // The statistics source is set before either report screen starts, so both paths record
        // the same source.
        GrowingIOSource.SOURCE = "个人中心-报告模块"
        if (!jumpFlutter) {
            ReportListActivity.start(context, curriculumType, feedType, feedName)
        } else {
            ReportListFlutterActivity.start(context, curriculumType,
                    feedType, feedName)
        }
    }

    fun openSettings(context: Context) {
        // The update red point is cleared as soon as settings is tapped, even when the context is
        // not an Activity and no screen opens.
        UpdatePreferences.setShowUpdateRedPoint(context, false)
        if (context is Activity) {
            SetActivity.start(context)
        }
    }

    fun openErrorBook(context: Context) {
        if (com.synolor.common.biz.user.AccountManager.getInstance().hasUserLogined()) {
            // MODULE is set before the screen starts, and only for logged-in users.
            LearningTimeModule.MODULE ="errorbook"
            MyWrongTitlesActivity.start(context)
        } else {
            LoginActivity.start(context, "我的")
        }
    }

    fun showUpdateDialog(context: Context) {
        // This is the fallback for every node type or ID that clickEvent does not recognise.
        UpdateInAppStoreHelper.showDialog(context)
    }
}
