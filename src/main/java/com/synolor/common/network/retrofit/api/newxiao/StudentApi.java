package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.response.user.LessonByTime;
import com.synolor.common.network.bean.response.user.Student;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 学生信息与课表。Both return the data without the ApiGsonBean envelope.
 */
public interface StudentApi {

    /**
     * 当前学生信息；token 放在请求头，可为刚换来的 token
     */
    @GET("app-account-service/app/student/queryCurrentStudent")
    Observable<Student> getCurrentStudentInfo(@Header("x-token") String token);

    /**
     * 时间段内的课节（秒级时间戳）
     */
    @GET("app-teach-service/app/curriculum/queryLessonByTime")
    Observable<LessonByTime> queryLessonByTime(@Query("endTime") int endTime, @Query("startTime") int startTime);
}
