/*
 * Holds the subject and source values attached to tracking events, with one-shot flags that
 * protect a value set from a push or popup. While a flag is raised, the next read or write of the
 * matching property lowers it. A write made in that state is discarded, so the earlier value
 * survives exactly one more access. A read also clears the guard, so if a read comes first, the
 * following write goes through.
 */
package com.synolor.common.statistics

import android.text.TextUtils
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.util.KLog

/**
 * 设置来源和学科
 */
object GrowingIOSource {
    var SUBJECT_FROM_PUSH = false
    var SOURCE_FROM_PUSH = false
    var SOURCE_FROM_POPUP = false

    var SUBJECT: String? = ""
        get() {
            //如果是从推送过来的，就消费掉
            if (SUBJECT_FROM_PUSH)
                SUBJECT_FROM_PUSH = false
            KLog.d("GrowingMyIOSource", "学科获取为 $field")
            return field
        }
        set(value) {
            //如果是从推送过来的，就消费掉
            if (SUBJECT_FROM_PUSH) {
                SUBJECT_FROM_PUSH = false
                KLog.d("GrowingMyIOSource", "从推送过来的，不设置学科并消费掉")
                return
            }
            if (!TextUtils.isEmpty(value)) {
                KLog.d("GrowingMyIOSource", "学科设置为 $value")
            }
            field = value
        }

    var SOURCE: String? = ""
        get() {
            //如果是从推送或者弹窗过来的，就消费掉
            if (SOURCE_FROM_PUSH || SOURCE_FROM_POPUP) {
                SOURCE_FROM_PUSH = false
                SOURCE_FROM_POPUP = false
            }
            KLog.d("GrowingMyIOSource", "来源获取为 $field")
            return field
        }
        set(value) {
            //如果是从推送或者弹窗过来的，就消费掉
            if (SOURCE_FROM_PUSH || SOURCE_FROM_POPUP) {
                SOURCE_FROM_PUSH = false
                SOURCE_FROM_POPUP = false
                KLog.d("GrowingMyIOSource", "从推送或者弹窗过来的，不设置来源并消费掉")
                return
            }

            KLog.d("GrowingMyIOSource", "来源设置为 $value")
            field = value
        }

    /**
     * 设置学科
     */
    fun setSourceSubject(subjectId: String?, subjectName: String?) {
        // Falls back to looking up the name by id when subjectName is null or empty. The result
        // goes through the SUBJECT setter, so a raised push flag drops it.
        val sub = if (TextUtils.isEmpty(subjectName)) Subject.getSubjectName(subjectId) else subjectName
        SUBJECT = (sub)
    }
}
