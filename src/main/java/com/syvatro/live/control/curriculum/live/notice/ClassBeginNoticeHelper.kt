/*
 * Decides when to fetch the class-begin reminder and shows at most one reminder dialog per lesson
 * on the main screen. judgeToShowLiveNotice allows one request per five minutes unless the call is
 * forced or a reminder is pending. It calls the remind endpoint, passes the first non-null
 * curriculum kind to the matching show method, then posts the whole response on the bus. Each show
 * method asks LivePreferences whether the lesson was already shown and shows the dialog only when
 * the top activity is a live, resumed MainActivity; otherwise it sets showPending so the next
 * judge call skips the time check. lastRequestTime and showPending live in this object and are
 * shared by all callers in the process.
 */
package com.syvatro.live.control.curriculum.live.notice

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.mine.MyMiniLiveCurriculumBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeOOLiveBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeTenRecordBO
import com.synolor.common.network.bean.response.curriculum.minlive.CourseRemindDialogBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.bus.RxBus
import com.syvatro.live.MainActivity
import com.syvatro.live.control.preferences.login.LivePreferences

/**
 * Description:上课提醒帮助类
 */
object ClassBeginNoticeHelper {

    /**
     * Five minutes, or 300000 ms; judge calls inside this window after the last request are
     * skipped unless forced or pending.
     */
    private val requestIntervalMillis = 5 * 60 * 1000L//请求时间间隔
    /**
     * Zero means no request yet, so the first judge call passes the interval check. It is set
     * before the request is sent, so a failed request still starts a new window.
     */
    private var lastRequestTime: Long = 0//上次请求的时间戳
    /**
     * Set when a reminder arrived while MainActivity was not in front; cleared only by a
     * successful response from the server.
     */
    private var showPending: Boolean = false//控制是否显示弹框

    /**
     * 显示小班课上课提醒框
     */
    fun showOneOnNNotice(data: NoticeOOLiveBO) {
        if (data.classId.isEmpty()) {
            return
        }
        val hadShow = LivePreferences.hadShowClassBeginOneOnNLive(data.classId)
        if (hadShow) {
            return
        }
        val top = BaseActivity.mTopActivity
        // The lesson is marked as shown only after the dialog opens, so a reminder that arrives
        // while another screen is in front is fetched and tried again on a later request.
        if (top != null && top is MainActivity && top.isAlive && top.isResume) {
            ClassBeginNoticeDialog.showTenRecord(top, data)
            LivePreferences.setHadShowClassBeginOneOnNLive(data.classId)
        } else {
            showPending = true
        }
    }

    /**
     * 显示大班课上课提醒框
     */
    fun showTenBigLiveNotice(data: LiveCurriculumDetailBO.LiveLessonBO) {
        if (data.classId.isEmpty()) {
            return
        }
        // For big-live lessons the shown flag is checked and stored with classId, courseNum and
        // mainClassId together.
        val hadShow = LivePreferences.hadShowClassBeginTenBigLive(data.classId, data.courseNum,data.mainClassId)
        if (hadShow) {
            return
        }
        val top = BaseActivity.mTopActivity
        if (top != null && top is MainActivity && top.isAlive && top.isResume) {
            ClassBeginNoticeDialog.showTenBigLive(top, data)
            LivePreferences.setHadShowClassBeginTenBigLive(data.classId, data.courseNum,data.mainClassId)
        } else {
            showPending = true
        }
    }

    /**
     * 显示智能互动课（小班精品课上课提醒）
     */
    fun showTenMiniLiveNotice(data: MyMiniLiveCurriculumBO) {
        if (data.classId.isEmpty()) {
            return
        }
        val hadShow = LivePreferences.hadShowClassBeginTenMiniLive(data.classId, data.courseNum)
        if (hadShow) {
            return
        }

        val top = BaseActivity.mTopActivity
        if (top != null && top is MainActivity && top.isAlive && top.isResume) {
            ClassBeginNoticeDialog.showTenMiniLive(top, data)
            LivePreferences.setHadShowClassBeginTenMiniLive(data.classId, data.courseNum)
        } else {
            showPending = true
        }
    }

    /**
     * 显示录播课上课提醒
     */
    fun showTenRecordNotice(data: NoticeTenRecordBO) {
        if (data.classId.isEmpty()) {
            return
        }
        val hadShow = LivePreferences.hadShowClassBeginTenRecord(data.classId, data.courseId, data.courseNum)
        if (hadShow) {
            return
        }

        val top = BaseActivity.mTopActivity
        if (top != null && top is MainActivity && top.isAlive && top.isResume) {
            ClassBeginNoticeDialog.showTenRecord(top, data)
            LivePreferences.setHadShowClassBeginTenRecord(data.classId, data.courseId, data.courseNum)
        } else {
            showPending = true
        }
    }

    /**
     * 判断是否满足调接口的条件
     */
    fun judgeToShowLiveNotice(force: Boolean) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        // Example: the last request was 2 minutes ago, with no force and nothing pending; 120000 <
        // 300000, so the call returns without a request.
        if (!force && !showPending && System.currentTimeMillis() - lastRequestTime < requestIntervalMillis) {
            return
        }
        lastRequestTime = System.currentTimeMillis()
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.miniLiveCurriculumApi.classBeginRemind, object : BaseNewSubscriber<CourseRemindDialogBO>() {
            override fun onNewSuccess(data: CourseRemindDialogBO?) {
                // The user may log out while the request is in flight; the response is then
                // dropped and showPending stays as it was.
                if (!AccountManager.getInstance().hasUserLogined()) {
                    return
                }
                showPending = false
                if (data != null) {
                    // One response shows at most one reminder, chosen in the order big live, mini
                    // live, recorded, then small class.
                    if (data.bigLiveCurriculum != null) {
                        showTenBigLiveNotice(data.bigLiveCurriculum!!)
                    } else if (data.miniLiveCurriculum != null) {
                        showTenMiniLiveNotice(data.miniLiveCurriculum!!)
                    } else if (data.recordVideoCurriculum != null) {
                        showTenRecordNotice(data.recordVideoCurriculum!!)
                    } else if (data.xhOneCurriculum != null) {
                        showOneOnNNotice(data.xhOneCurriculum!!);
                    }
                    // Posted whether the dialog was shown, deferred or skipped as already shown;
                    // nothing is posted when data is null.
                    RxBus.getInstance().post(RxEvents.ClassBeginDataGotEvent(data))
                }
            }

            // Failures are ignored. lastRequestTime was already updated, so the next unforced call
            // waits the full interval unless a reminder is pending.
            override fun onNewFailed(errCode: Int, msg: String, data: CourseRemindDialogBO?, hasShowToast: Boolean) {}
        })
    }

    /**
     * 重置上次请求时间
     */
    fun resetLastRequestTime() {
        // The next judgeToShowLiveNotice call then passes the interval check without force.
        lastRequestTime = 0L
    }
}
