package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.common.network.bean.reponse.user.StudentList;
import com.synolor.common.network.bean.request.auth.search.SearchPhoneParams;
import com.synolor.common.network.bean.response.user.EnrollCampus;
import com.synolor.common.network.bean.response.user.HrmsBO;
import com.synolor.common.network.bean.response.user.search.SearchResultBean;
import com.xiao.peiyou.common.network.bo.response.oss.VideoPlaySts;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 账号服务（app-account-service）：登录记录、年级与城市、校区、学生查询、播放凭证。
 * Paths have no leading slash, so they are appended to the base URL's path.
 */
public interface AuthApi {

    /**
     * 登录记录
     */
    @GET("app-account-service/login/loginRecord")
    Observable<EmptyEntity> loginRecord(@Query("phone") String phone);

    /**
     * 年级列表
     */
    @GET("app-account-service/app/common/grade")
    Observable<ApiGsonBean<GradeInfoList>> getNewGradeInfoList();

    /**
     * 活动省份城市列表
     */
    @GET("app-account-service/app/course/getCampaignCityList")
    Observable<ApiGsonBean<List<ChooseCourseProvince>>> getNewCampaignCityList();

    /**
     * 城市下的报名校区
     */
    @GET("app-account-service/app/common/enrollCampus")
    Observable<ApiGsonBean<List<EnrollCampus>>> getEnrollCampusList(@Query("cityId") int cityId);

    /**
     * 课程标签
     */
    @GET("app-account-service/app/common/curriculumTag")
    Observable<ApiGsonBean<String[]>> getCurriculumTagList();

    /**
     * 按手机号查询学员
     */
    @POST("app-account-service/app/student/searchPhone")
    Observable<ApiGsonBean<SearchResultBean>> searchPhone(@Body SearchPhoneParams params);

    /**
     * 未完成选课的学生
     */
    @GET("app-account-service/app/student/unFinishedList")
    Observable<ApiGsonBean<StudentList>> getUnFinishedStudentList();

    /**
     * 当前账号的人事信息
     */
    @GET("app-account-service/app/user/hrmsInfo")
    Observable<ApiGsonBean<HrmsBO>> getHrmsInfo();

    /**
     * 视频点播的 STS 临时凭证
     */
    @GET("app-account-service/app/oss/playSts")
    Observable<ApiGsonBean<VideoPlaySts>> getPlaySts();
}
