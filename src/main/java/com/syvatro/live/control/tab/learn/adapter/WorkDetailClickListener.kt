/*
 * Handles a click on one material row by branching on the same type strings the adapter binds:
 * supplementary material, sentence reading, notes, word practice and replays each open their own
 * screen. Lesson fields are read through adapter.mLessonData and class fields through
 * adapter.mClassData at click time, while info is fixed when the row is bound. Sentence reading,
 * notes and word practice use only the first moreList entry and return without feedback when the
 * list is null or empty. Replays show a toast in that case.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.app.Activity
import android.util.Log
import android.view.View

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.curriculum.supinfo.SupInfoActivity2
import com.syvatro.live.control.tab.learn.activity.CommonVideoPlayActivity
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.control.tab.learn.wordexercise.activity.TextFollowReadTaskActivity

import java.net.URLEncoder

class WorkDetailClickListener(val info: RecourseInfo, val adapter: OfflineCourseDetailMoreAdapter): OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
        when(info.type){
            "EXTRA_V2" -> {//补充资料
                // Builds the time label as the date, a space, then start and end joined by a dash.
                // For example, courseDate D, courseTime 09:00 and courseEndTime 10:30 give "D
                // 09:00-10:30".
                val courseTime =  "${adapter.mLessonData.courseDate} ${adapter.mLessonData.courseTime}-${adapter.mLessonData.courseEndTime}"
                // Passes the whole moreList, which may be null or empty, together with the
                // lesson's number, status, tab and course id.
                SupInfoActivity2.start(
                    adapter.mContext,
                    info.moreList,
                    adapter.mClassData,
                    adapter.mLessonData.courseNum,
                    courseTime,
                    adapter.mLessonData.courseStudentStatus,
                    adapter.mLessonData.tabType,
                    adapter.mLessonData.miniClassCourseId)
            }
            "SENTENCE_READ" -> {

                if(info.moreList.isNullOrEmpty()) return
                val eventInfo = info.moreList[0]
                //课文跟读
                val className = "${adapter.mClassData?.miniClassName}-第${adapter.mLessonData.courseNum}讲"
                TextFollowReadTaskActivity.start(adapter.mContext, eventInfo.eventId, className, adapter.mLessonData.miniClassCourseId, "", "")
            }
            "NOTES" -> {
                Log.e("offline","onSingleClick: GF_MATERIAL_EVENT_TYPE_NOTES")
                //课堂笔记
                if(info.moreList.isNullOrEmpty()) return
                val eventInfo = info.moreList[0]
                // Notes that are not open show a toast and open nothing. Open notes pick their
                // resource id by tab: tab_text_book uses textbookContentResourceId, and any other
                // tabType uses miniClassCourseResourceId with tab_min_class.
                if(eventInfo.isOpenFlag){
                    if(adapter.mLessonData.tabType == "tab_text_book"){
                        PdfPreviewActivity.start(adapter.mContext, "课堂笔记", "tab_text_book", adapter.mLessonData.miniClassCourseId,
                            eventInfo.textbookContentResourceId)
                    } else {
                        PdfPreviewActivity.start(adapter.mContext, "课堂笔记", "tab_min_class", adapter.mLessonData.miniClassCourseId,
                            eventInfo.miniClassCourseResourceId)
                    }
                } else {
                    XToast.show(adapter.mContext, "该讲次课堂笔记暂未开放", null)
                }
            }
            "WORDS" -> {
                //单词练习
                val versionCode = CommonUtils.getVersionCode(adapter.mContext)
                // A version code below 1019 gets only an upgrade toast and no page. This check
                // runs before moreList is read.
                if (versionCode < 1019) {
                    XToast.show(adapter.mContext, "请升级到最新版本", null)

                } else {
                    if(info.moreList.isNullOrEmpty()) return
                    val eventInfo = info.moreList[0]
                    //跳转到h5
                    val token = AccountManager.getInstance().loginToken
                    val gfTempToken = LoginPreferences.getGfToken(adapter.mContext)
                    val className = "${adapter.mClassData?.miniClassName}-第${adapter.mLessonData.courseNum}讲"
                    // Only className is URL-encoded; the tokens, event id and course id go into
                    // the query unchanged. appVersion carries the same version code checked above.
                    val url = "${RootUrls.getXiaoKetangH5RootUrl()}pages/app/WordPractice/Home/index?appToken=$token&gfToken=${gfTempToken}&textbookWordExerciseId=${eventInfo.eventId}&className=${URLEncoder.encode(className)}&miniClassCourseId=${adapter.mLessonData.miniClassCourseId}&appVersion=${versionCode}"
                    // This cast throws ClassCastException if the adapter was built with a Context
                    // that is not an Activity.
                    ChooseCourseCommonWebActivity.startWithUrl(adapter.mContext as Activity, url, false)
                }
            }
            "REPLAYS" -> {
                //课堂回放
                if(info.moreList.isNullOrEmpty()) {
                    XToast.show(adapter.mContext, "该讲次暂未生成课堂回放", null)
                } else {
                    // The player receives the whole replay list. The toast about the first entry's
                    // isOpenFlag is shown after the player has started, not instead of starting
                    // it.
                    CommonVideoPlayActivity.start(adapter.mContext, info.moreList, adapter.mLessonData.miniClassCourseId, "", "")
                    if(!info.moreList[0].isOpenFlag){
                        XToast.show(adapter.mContext, "该讲次课堂笔记暂未开放", null)
                    }
                }
            }
            else -> {

            }
        }
    }

}
