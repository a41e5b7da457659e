/*
 * Declares one Retrofit GET call that fetches the current student from the account service.
 */
package com.synolor.common.api

import com.synolor.common.network.bean.response.user.Student
import io.reactivex.Observable
import retrofit2.http.GET

interface StudentApi {
    // 获取当前学生信息
    @GET("app-account-service/app/student/queryCurrentStudent")
    fun getCurrentStudent():Observable<Student>
}
