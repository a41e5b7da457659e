package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.GradeConfirmInfo;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.common.network.bean.reponse.user.GrowingIOUserTagInfo;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.network.bean.reponse.user.RelationStudentResultData;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.reponse.user.Student;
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

import d.a.i_2;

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
    i_2<Token> fetchToken();

    /**
     * The JSON content type is set explicitly for this body. The same path answers the GET in
     * fetchSubjectVersions.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/version/subjectList")
    i_2<EmptyEntity> saveSubjectVersions(@Body SetSubjectVersionsParam params);

    /**
     * 微信授权登录
     */
    @POST("tequila/xhAndSs/oauth2/wechat")
    i_2<XiaoUser> wechatLogin(@Body AccessCode code);

    /**
     * 校验验证码
     */
    @POST("tequila/check/captcha")
    i_2<EmptyEntity> checkCaptcha(@Body CaptchaCheckParams checkBody);

    /**
     * 发送验证码
     */
    @POST("tequila/captcha/common")
    i_2<EmptyEntity> sendCaptcha(@Body CaptchaParams getCaptchaUrl);

    /**
     * 登录
     */
    @POST("tequila/xhAndSs/login")
    i_2<XiaoUser> login(@Body LoginParams loginParams);

    /**
     * Same path as fetchGradeConfirm; only the HTTP method differs.
     */
    @POST("tequila/student/grade/confirm")
    i_2<EmptyEntity> confirmGrade(@Body NeedConfirmParams params);

    @PUT("tequila/user/password")
    i_2<Token> setPassword(@Body SetPasswordParams params);

    @PUT("tequila/user/student")
    i_2<Token> setStudent(@Body SetStudentParams params);

    /**
     * Sends the token explicitly in the x-token header. fetchStudents calls the same path without
     * it.
     */
    @GET("tequila/student/xhAndSs")
    i_2<StudentList> fetchStudentList(@Header("x-token") String token);

    @POST("tequila/student")
    i_2<Student> createStudent(@Header("x-token") String token, @Body CreateStudentParams params);

    /**
     * The empty path means the request goes to exactly the url passed in.
     */
    @PUT("")
    i_2<EmptyEntity> modifyStudent(@Url String url, @Body ModifyStudentParams params);

    @POST("tequila/student/xhAndSs/addRelation")
    i_2<RelationStudentResultData> addRelationStudent(@Header("x-token") String token, @Body RelationStudentParams params);

    /**
     * Same endpoint as setPassword, with the x-token header added. setStudentWithToken and
     * modifyStudentWithToken pair with their header-less versions in the same way.
     */
    @PUT("tequila/user/password")
    i_2<Token> setPasswordWithToken(@Header("x-token") String token, @Body SetPasswordParams params);

    @PUT("tequila/user/student")
    i_2<Token> setStudentWithToken(@Header("x-token") String token, @Body SetStudentParams params);

    @PUT("")
    i_2<EmptyEntity> modifyStudentWithToken(@Url String url, @Header("x-token") String token, @Body ModifyStudentParams params);

    /**
     * phone and captcha travel as query parameters in the URL, not in a body.
     */
    @GET("tequila/student/xhAndSs/relation")
    i_2<ArrayList<Student>> fetchRelatedStudents(@Header("x-token") String token, @Query("phone") String phone, @Query("captcha") String captcha);

    @GET("vodka/version/subjectList")
    i_2<SubjectVersionList> fetchSubjectVersions();

    /**
     * The caller supplies the full address.
     */
    @GET("")
    i_2<PhoneStatus> fetchPhoneStatus(@Url String url);

    @GET("tequila/student/grade/confirm")
    i_2<GradeConfirmInfo> fetchGradeConfirm();

    @GET("tequila/common/grade")
    i_2<GradeInfoList> fetchGradeList();

    @GET("tequila/student/xhAndSs")
    i_2<StudentList> fetchStudents();

    @GET("tequila/student/growingIO/business/config")
    i_2<GrowingIOUserTagInfo> fetchGrowingIOTags();
}
