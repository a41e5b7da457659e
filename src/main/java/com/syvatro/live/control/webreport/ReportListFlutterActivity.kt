/*
 * Hosts a Flutter page at route "/reportList" and opens native report screens when that page asks
 * for them. The companion start stores curriculum type, feed type and feed name as intent extras,
 * the lazy fields read them back, and getRouteParam hands them to the Flutter side. When Flutter
 * sends "openNativePage", onMethodCall picks a screen in three steps. It switches on pageName,
 * then on the curriculumType inside the call's params, then on a feed type. For "shuangshi" and
 * "shiRenKeTang" that feed type is the activity's own, but for "xhOneOnOne" it comes from params.
 */
package com.syvatro.live.control.webreport

import android.content.Context
import android.content.Intent

import com.synolor.common.flutter.FlutterFragmentActivity
import com.synolor.common.update.UpdateInAppStoreHelper
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.curriculum.detail.oo.OOImageListActivity
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity
import com.syvatro.live.control.webreport.stage.TTStageReportWebActivity
import com.syvatro.live.control.webreport.stage.TenNewStageReportWebActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ReportListFlutterActivity : FlutterFragmentActivity() {
    companion object {
        /**
         * feedName may be null; getStringExtra then returns null and feedNameLazy turns it into
         * "", so getFeedName never returns null.
         */
        fun start(context: Context, curriculumType: String, feedType: String, feedName: String?) {
            val intent = Intent(context, ReportListFlutterActivity::class.java)
            intent.putExtra("curriculumType", curriculumType)
            intent.putExtra("feedType", feedType)
            intent.putExtra("feedName", feedName)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy so the intent is read only on first use, once the activity has one; a missing intent or
     * extra yields "". The value is cached, so a later setIntent would not change it.
     */
    private val curriculumTypeLazy = lazy {
        intent?.getStringExtra("curriculumType") ?: ""
    }

    private val feedTypeLazy = lazy {
        intent?.getStringExtra("feedType") ?: ""
    }

    private val feedNameLazy = lazy {
        intent?.getStringExtra("feedName") ?: ""
    }

    /**
     * Each getter resolves its lazy on the first call and returns the same cached string
     * afterwards.
     */
    fun getMCurriculumType(): String = curriculumTypeLazy.value

    fun getFeedType(): String = feedTypeLazy.value

    fun getFeedName(): String = feedNameLazy.value

    /**
     * The base class gets this route string to identify the Flutter page; getRouteParam supplies
     * its data.
     */
    override fun getRouteName(): String {
        return "/reportList"
    }

    /**
     * The feed name goes out under the key "reportName", not "feedName". For example, start(ctx,
     * "shuangshi", "NoticeKTBG", null) yields {feedType=NoticeKTBG, curriculumType=shuangshi,
     * reportName=""}.
     */
    override fun getRouteParam(): Map<String, String> {
        val map = HashMap<String, String>()
        map["feedType"] = getFeedType()
        map["curriculumType"] = getMCurriculumType()
        map["reportName"] = getFeedName()
        return map
    }

    /**
     * super runs first, so the base class still sees every call; this override only adds handling
     * for "openNativePage" and ignores every other method name.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        super.onMethodCall(call, result)
        // Arguments must be a HashMap, and "params" inside it must be a HashMap too; otherwise
        // nothing is launched.
        if ("openNativePage" == call.method) {
            (call.arguments as? HashMap<*, *>)?.let {
                // Every screen takes its report fields from this nested map, not from the
                // top-level arguments.
                val params = it["params"]
                if (params is HashMap<*, *>) {
                    // Any exception thrown while building or starting a screen is caught and
                    // dropped, so the call simply ends with no screen opened.
                    try {
                        // Only "reportDetail" leads to a report screen. Any other pageName,
                        // including a missing one, calls UpdateInAppStoreHelper.showDialog with
                        // this activity (inside let, "this" is still the activity).
                        when (it["pageName"]) {
                            "reportDetail" -> {
                                // The curriculum type here is read from the call's params, not
                                // from the intent. A missing or non-String value is null and falls
                                // to the final else, which does nothing.
                                when (val curriculumType =
                                    params["curriculumType"] as? String) {
                                    "shuangshi" -> {
                                        // Here the activity's own feed type from the intent
                                        // decides the screen, so one activity instance always
                                        // opens the same kind of report. Missing params entries
                                        // are turned into text by the string templates, so an
                                        // absent title arrives as the string "null".
                                        when (val feedType = getFeedType()) {
                                            "NoticeKTBG" -> {
                                                //教学报告
                                                TTReportWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    null,
                                                    "${params["title"]}",
                                                    null,
                                                    0,
                                                    "${params["reportId"]}",
                                                    "${params["reportUrl"]}"
                                                )
                                            }
                                            "NoticeSSJDBG" -> {
                                                //阶段报告
                                                TTStageReportWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    "${params["reportUrl"]}",
                                                    "${params["shareContent"]}"
                                                )
                                            }
                                            else -> Unit
                                        }
                                    }
                                    "shiRenKeTang" -> {
                                        // Only three feed types open a screen here; "NoticeJDBG"
                                        // and "NoticeBJBG" differ from the "NoticeSSJDBG" used for
                                        // shuangshi. The expression readFlag == 0 is true only
                                        // when readFlag arrives as the integer 0. A missing flag,
                                        // or any other value, gives false.
                                        when (val feedType = getFeedType()) {
                                            "NoticeKTBG" -> {
                                                //教学报告
                                                TenReportWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    null,
                                                    "${params["title"]}",
                                                    null,
                                                    0,
                                                    "${params["reportId"]}",
                                                    "${params["reportUrl"]}"
                                                )
                                            }
                                            "NoticeJDBG" -> {
                                                //阶段报告
                                                TenNewStageReportWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    "${params["reportUrl"]}",
                                                    "${params["shareContent"]}",
                                                    "${params["reportId"]}",
                                                    params["readFlag"] == 0
                                                )
                                            }
                                            "NoticeBJBG" -> {
                                                //班级报告
                                                TenBJBGWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    TenBJBGWebActivity.TenBJBGVO(
                                                        "${params["reportUrl"]}",
                                                        "${params["reportId"]}",
                                                        "${params["shareContent"]}",
                                                        params["readFlag"] == 0
                                                    )
                                                )
                                            }
                                            else -> Unit
                                        }
                                    }
                                    "xhOneOnOne" -> {
                                        // Unlike the two branches above, this one switches on the
                                        // feedType inside params, so one list can open several
                                        // kinds of reports. For the "NoticeKTFK" screen the flag
                                        // is passed as readFlag != 0, so a missing readFlag gives
                                        // true, while the other screens get readFlag == 0.
                                        when (params["feedType"]) {
                                            "NoticeKTFK" -> {
                                                //课堂复盘
                                                XhooKtfkWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    "${params["reportUrl"]}",
                                                    null,
                                                    "${params["title"]}",
                                                    null,
                                                    0,
                                                    "${params["reportId"]}",
                                                    params["readFlag"] != 0
                                                )
                                            }
                                            "NoticeFDFA" -> {
                                                // If reportType is exactly the integer 0, the image
                                                // list opens with the report's date and the tag
                                                // "GFFA". Any other value, including a missing one,
                                                // opens the document viewer with mode 4 instead.
                                                val type = params["reportType"]
                                                if (type == 0) {
                                                    //辅导方案
                                                    OOImageListActivity.start(
                                                        this@ReportListFlutterActivity,
                                                        "${params["reportId"]}",
                                                        "${params["date"]}",
                                                        "GFFA"
                                                    )
                                                } else {
                                                    //辅导方案(文档类型的)
                                                    DocumentViewActivity.start(
                                                        this@ReportListFlutterActivity,
                                                        "${params["reportUrl"]}",
                                                        "${params["title"]}",
                                                        4,
                                                        "${params["reportId"]}"
                                                    )
                                                }
                                            }
                                            "NoticeCZBG" -> {
                                                //储值报告
                                                OOCZBGWebActivity.start(
                                                    this@ReportListFlutterActivity,
                                                    "${params["reportUrl"]}",
                                                    "${params["shareContent"]}",
                                                    "${params["reportId"]}",
                                                    params["readFlag"] == 0
                                                )
                                            }
                                            "NoticeCSFX" -> {
                                                // This uses the same reportType split as
                                                // "NoticeFDFA", but the image list gets the title
                                                // where that branch passes the date, and uses the
                                                // tag "JCFX". The document viewer gets mode 5.
                                                val type = params["reportType"]
                                                if (type == 0) {
                                                    //测试分析
                                                    OOImageListActivity.start(
                                                        this@ReportListFlutterActivity,
                                                        "${params["reportId"]}",
                                                        "${params["title"]}",
                                                        "JCFX"
                                                    )
                                                } else {
                                                    //测试分析(文档类型的)
                                                    DocumentViewActivity.start(
                                                        this@ReportListFlutterActivity,
                                                        "${params["reportUrl"]}",
                                                        "${params["title"]}",
                                                        5,
                                                        "${params["reportId"]}"
                                                    )
                                                }
                                            }
                                            else -> Unit
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                            else -> UpdateInAppStoreHelper.showDialog(this)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
