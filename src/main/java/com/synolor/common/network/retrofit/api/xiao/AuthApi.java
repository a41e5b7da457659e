/*
 * Retrofit interface for account calls under tequila: sending a captcha, listing and adding
 * related students by phone and captcha, switching the current student, and confirming a grade
 * upgrade. None of the responses use an ApiGsonBean wrapper; each parses directly into
 * EmptyEntity, a Student list, RelationStudentResultData or Token. setCurrentStudent has two
 * overloads on the same PUT path. Java chooses between them by whether a token argument is passed.
 */
package com.synolor.common.network.retrofit.api.xiao;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.request.auth.CaptchaParams;
import com.synolor.common.network.bean.request.auth.NeedConfirmParams;
import com.synolor.common.network.bean.request.auth.RelationStudentParams;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.response.user.Student;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 账号相关接口（验证码、关联学生、切换学生、年级确认），路径与 UserApi 的 tequila 接口相同。
 * The methods that take a token send it as the x-token header instead of the logged-in one.
 */
public interface AuthApi {

    /**
     * 发送验证码
     */
    @POST("tequila/captcha/common")
    Observable<EmptyEntity> sendCaptcha(@Body CaptchaParams params);

    /**
     * 按手机号和验证码查询可关联的学生
     */
    @GET("tequila/student/xhAndSs/relation")
    Observable<ArrayList<Student>> getRelationStudentList(@Header("x-token") String token,
                                                          @Query("phone") String phone,
                                                          @Query("captcha") String captcha);

    /**
     * 关联学生
     */
    @POST("tequila/student/xhAndSs/addRelation")
    Observable<RelationStudentResultData> addRelationStudent(@Header("x-token") String token,
                                                             @Body RelationStudentParams params);

    /**
     * 设置当前学生，返回新的 token
     */
    @PUT("tequila/user/student")
    Observable<Token> setCurrentStudent(@Body SetStudentParams params);

    /**
     * Same PUT path, body and Token result as the overload above. Retrofit omits the x-token
     * header when the token passed is null.
     */
    @PUT("tequila/user/student")
    Observable<Token> setCurrentStudent(@Header("x-token") String token, @Body SetStudentParams params);

    /**
     * 年级升级确认
     */
    @POST("tequila/student/grade/confirm")
    Observable<EmptyEntity> gradeConfirm(@Body NeedConfirmParams params);
}
