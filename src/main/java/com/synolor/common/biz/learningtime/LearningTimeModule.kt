/*
 * Times how long the user stays in the current learning module and credits the elapsed seconds
 * through LearningTimeManager.updateRecord. Setting MODULE to a different value closes the running
 * interval for the previous module, then starts or stops the timer. setSuspended closes the
 * interval when the app goes to the background and restarts it on return. Both paths share
 * currentModule and moduleStartTime, and a moduleStartTime of 0 means no interval is running.
 */
package com.synolor.common.biz.learningtime

import android.text.TextUtils
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication

object LearningTimeModule {

    /**
     * 当前所在模块
     */
    private var currentModule: String? = null

    var MODULE: String?
        get() = currentModule
        set(module) {
            // Assigning the same module again leaves the running interval untouched; only a change
            // is timed.
            if (currentModule != module) {
                //在一个模块里面已经进入到另外一个模块，计算前一个模块的使用时间，并开启新模块的计时
                if (moduleStartTime > 0 && AccountManager.getInstance().hasUserLogined()) {
                    // Whole seconds, truncated: an interval of 90,500 ms credits 90. Without a
                    // login the elapsed time is dropped, but the timer is still reset below.
                    val time = ((System.currentTimeMillis() - moduleStartTime) / 1000).toInt()
                    KLog.d("LearningTimeModule", "统计$currentModule 模块访问时间为$time")
                    LearningTimeManager.updateRecord(context = BaseApplication.getApplication(), studentId = AccountManager.getInstance().loginStudentId, moduleName = if (currentModule == null) "" else currentModule!!, time = time)
                }
                if (TextUtils.isEmpty(module)) {
                    KLog.d("LearningTimeModule", "模块已被重置")
                    moduleStartTime = 0
                } else {
                    KLog.d("LearningTimeModule", "模块设置为 $module")
                    moduleStartTime = System.currentTimeMillis()
                }
            }
            currentModule = module
        }

    /**
     * 进入模块的时间
     */
    private var moduleStartTime: Long = 0

    var TIME: Long
        get() = moduleStartTime
        set(time) {
            moduleStartTime = time
        }

    private var suspended = false

    /**
     * 切到后台或切回前台时调用
     */
    fun setSuspended(isSuspended: Boolean) {
        if (isSuspended) {
            suspended = true
            // The timer is zeroed even when no user is logged in, so the time spent in the
            // background is never credited.
            if (moduleStartTime > 0) {
                if (AccountManager.getInstance().hasUserLogined()) {
                    val time = ((System.currentTimeMillis() - moduleStartTime) / 1000).toInt()
                    KLog.d("LearningTimeModule", "切到后台统计，$currentModule 模块访问时间为$time")
                    LearningTimeManager.updateRecord(context = BaseApplication.getApplication(), studentId = AccountManager.getInstance().loginStudentId, moduleName = if (currentModule == null) "" else currentModule!!, time = time)
                }
                moduleStartTime = 0
            }
        } else {
            // The timer restarts only after a matching suspend and only when a module is set; a
            // second resume call does nothing.
            if (suspended) {
                suspended = false
                if (currentModule != null) {
                    KLog.d("LearningTimeModule", "从后台切回来且在需要统计的页面，时间开始计算")
                    moduleStartTime = System.currentTimeMillis()
                }
            }
        }
    }
}
