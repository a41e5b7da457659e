/*
 * Retrofit declarations for account and student setup: tokens, login, captcha, passwords, creating
 * and linking students, grade confirmation and subject versions. Several calls come in two forms.
 * One relies only on the headers the client adds itself. The other, a WithToken or token-parameter
 * form, takes the x-token header value as an argument.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.GradeConfirmInfo;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.common.network.bean.reponse.user.GrowingIOUserTagInfo;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentList;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersionList;
import com.synolor.common.network.bean.request.auth.AccessCode;
import com.synolor.common.network.bean.request.auth.CaptchaCheckParams;
import com.synolor.common.network.bean.request.auth.CaptchaParams;
import com.synolor.common.network.bean.request.auth.CreateStudentParams;
import com.synolor.common.network.bean.request.auth.LoginParams;
import com.synolor.common.network.bean.request.auth.ModifyStudentParams;
import com.synolor.common.network.bean.request.auth.NeedConfirmParams;
import com.synolor.common.network.bean.request.auth.RelationStudentParams;
import com.synolor.common.network.bean.request.auth.SetPasswordParams;
import com.synolor.common.network.bean.request.auth.SetStudentParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;

public interface UserApi {
    @GET("tequila/token")
    Observable<Token> fetchToken();

    /**
     * Posts the subject version choice as JSON to the same path that fetchSubjectVersions reads
     * with GET.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/version/subjectList")
    Observable<EmptyEntity> saveSubjectVersions(@Body SetSubjectVersionsParam params);

    /**
     * 微信授权登录
     */
    @POST("tequila/xhAndSs/oauth2/wechat")
    Observable<XiaoUser> wechatLogin(@Body AccessCode code);

    /**
     * 校验验证码
     */
    @POST("tequila/check/captcha")
    Observable<EmptyEntity> checkCaptcha(@Body CaptchaCheckParams checkBody);

    /**
     * 发送验证码
     */
    @POST("tequila/captcha/common")
    Observable<EmptyEntity> sendCaptcha(@Body CaptchaParams getCaptchaUrl);

    /**
     * 登录
     */
    @POST("tequila/xhAndSs/login")
    Observable<XiaoUser> login(@Body LoginParams loginParams);

    /**
     * Posts the confirmation to the same path that fetchGradeConfirm reads with GET.
     */
    @POST("tequila/student/grade/confirm")
    Observable<EmptyEntity> confirmGrade(@Body NeedConfirmParams params);

    /**
     * Uses the same path and body as setPasswordWithToken, but this form sends no explicit x-token
     * header.
     */
    @PUT("tequila/user/password")
    Observable<Token> setPassword(@Body SetPasswordParams params);

    @PUT("tequila/user/student")
    Observable<Token> setStudent(@Body SetStudentParams params);

    /**
     * If token is null, Retrofit leaves the x-token header out, so the request is the same as
     * fetchStudents, which uses this path too.
     */
    @GET("tequila/student/xhAndSs")
    Observable<StudentList> fetchStudentList(@Header("x-token") String token);

    @POST("tequila/student")
    Observable<Student> createStudent(@Header("x-token") String token, @Body CreateStudentParams params);

    /**
     * The empty path means the whole target comes from url, and the body is the only other input.
     */
    @PUT("")
    Observable<EmptyEntity> modifyStudent(@Url String url, @Body ModifyStudentParams params);

    @POST("tequila/student/xhAndSs/addRelation")
    Observable<RelationStudentResultData> addRelationStudent(@Header("x-token") String token, @Body RelationStudentParams params);

    /**
     * A null token leaves the header out, which makes the request identical to setPassword's.
     */
    @PUT("tequila/user/password")
    Observable<Token> setPasswordWithToken(@Header("x-token") String token, @Body SetPasswordParams params);

    @PUT("tequila/user/student")
    Observable<Token> setStudentWithToken(@Header("x-token") String token, @Body SetStudentParams params);

    /**
     * Works like modifyStudent with the caller's x-token header added; the url argument still
     * supplies the full target.
     */
    @PUT("")
    Observable<EmptyEntity> modifyStudentWithToken(@Url String url, @Header("x-token") String token, @Body ModifyStudentParams params);

    /**
     * phone and captcha are sent as query parameters on a GET, so they appear in the request URL.
     */
    @GET("tequila/student/xhAndSs/relation")
    Observable<ArrayList<Student>> fetchRelatedStudents(@Header("x-token") String token, @Query("phone") String phone, @Query("captcha") String captcha);

    @GET("vodka/version/subjectList")
    Observable<SubjectVersionList> fetchSubjectVersions();

    /**
     * The caller builds the full target, including any query, because the empty path adds nothing
     * to it.
     */
    @GET("")
    Observable<PhoneStatus> fetchPhoneStatus(@Url String url);

    @GET("tequila/student/grade/confirm")
    Observable<GradeConfirmInfo> fetchGradeConfirm();

    @GET("tequila/common/grade")
    Observable<GradeInfoList> fetchGradeList();

    @GET("tequila/student/xhAndSs")
    Observable<StudentList> fetchStudents();

    @GET("tequila/student/growingIO/business/config")
    Observable<GrowingIOUserTagInfo> fetchGrowingIOTags();
}
