/*
 * Holds the three upload-mode codes, 1 to 3, for answer pictures, and a Type annotation that lets
 * lint check that an Int takes one of these values.
 */
package com.synolor.common.constant.timu

import androidx.annotation.IntDef

/**
 * 规格及类型常量
 */
class PicAnswerType {

    companion object {
        /**
         * 老师上传批改图片
         */
        const val UPLOAD_PIC_TEACHER_PG = 1

        /**
         * 学生上传图片
         */
        const val UPLOAD_PIC_STUDENT_PG = 2

        /**
         * 学生提交图片
         */
        const val NOT_UPLOAD_PIC_STUDENT_PG = 3
    }

    @IntDef(value = [UPLOAD_PIC_TEACHER_PG, UPLOAD_PIC_STUDENT_PG, NOT_UPLOAD_PIC_STUDENT_PG])
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type
}
