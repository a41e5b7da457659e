package com.synolor.common.api

import com.synolor.common.network.bean.reponse.user.Student
import d.a.i_2
import h.c.e_2

/**
 * getCurrentStudent passes no identifier, so the caller never chooses which student.
 */
interface StudentApi {
    // 获取当前学生信息
    @e_2("app-account-service/app/student/queryCurrentStudent")
    fun getCurrentStudent():i_2<Student>
}
