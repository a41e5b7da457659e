/*
 * Declares the Retrofit endpoints for moving students between classes and courses. It also covers
 * app config, notification messages, next class times, and campus, class and teacher lookups. Each
 * call returns a cold RxJava Observable of ApiGfGsonBean that is sent only on subscription. The
 * class and course change calls send the header needToken:needToken, and every other method sends
 * needAppToken:needAppToken. Which marker a request gets therefore depends on the method, not on
 * the path prefix, so moving a method between these groups changes the header it sends.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.BatchChangeClassReq
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.CampusInfoBatchResp
import com.synolor.common.network.bean.gf.CanTurnInClassReq
import com.synolor.common.network.bean.gf.CanTurnInCourseReq
import com.synolor.common.network.bean.gf.ChangeClassReq
import com.synolor.common.network.bean.gf.ChangeCourseReq
import com.synolor.common.network.bean.gf.ChangePreAppConfigParmas
import com.synolor.common.network.bean.gf.ChangePreAppConfigTReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeParmas
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeResp
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MessageReq
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.TeacherInfoBean
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import com.synolor.common.network.bean.gf.TeacherPhotosResp
import com.synolor.common.network.bean.gf.UpdateReadMsgReq
import com.synolor.common.network.bean.request.gf.NextTimeParmas
import com.synolor.common.network.bean.request.gf.NextTimeResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.EmptyReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 调课调班相关接口
 */
interface ChangeClassCourseApi {

    /**
     * The first six methods form the class/course change flow: listing target classes and courses,
     * remaining change counts, and the batch, single-course and single-class changes. All six use
     * the needToken header.
     */
    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChange/getChangeClassList")
    fun getCanTurnInClassListAPI(@Body parmas: CanTurnInClassReq): Observable<ApiGfGsonBean<List<MiniClassInfo>>>

    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChange/getChangeClassCourseList")
    fun getCanTurnInCourseListAPI(@Body parmas: CanTurnInCourseReq): Observable<ApiGfGsonBean<List<MiniClassCourseInfo>>>

    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChangeRemaining/getClassCourseChangeRemaining")
    fun getClassCourseChangeRemainingAPI(@Body parmas: ClassCourseChangeRemainingReq): Observable<ApiGfGsonBean<List<ClassCourseChangeRemainingResp>>>

    /**
     * The batch call returns a list of BatchChangeClassResp, while changeCourse and changeClass
     * below return only a Boolean success flag.
     */
    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChange/batchChangeClass")
    fun requestBatchChangeClassAPI(@Body parmas: BatchChangeClassReq): Observable<ApiGfGsonBean<List<BatchChangeClassResp>>>

    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChange/changeCourse")
    fun requestChangeCourseAPI(@Body parmas: ChangeCourseReq): Observable<ApiGfGsonBean<Boolean>>

    @Headers("needToken:needToken")
    @POST("api/teach-app/classCourseChange/changeClass")
    fun requestChangeClassAPI(@Body parmas: ChangeClassReq): Observable<ApiGfGsonBean<Boolean>>

    /**
     * From here on every method uses the needAppToken header, including this teach-app config
     * query.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/thAppConfig/queryAppConfig")
    fun queryAppConfigAPI(@Body parmas: ChangePreAppConfigParmas): Observable<ApiGfGsonBean<ChangePreAppConfigTReq>>


    @POST("api/tool/tlAppNotification/list")
    @Headers("needAppToken:needAppToken")
    fun getMessageCategoryListAPI(@Body parmas: EmptyReq): Observable<ApiGfGsonBean<List<MessageCategoryResp>>>


    /**
     * MessageReq carries the message paging request and MessageResp the page result. updateRead
     * then takes UpdateReadMsgReq to mark messages read.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/tool/tlAppNotificationDetail/page")
    fun getMessageListAPI(@Body parmas: MessageReq): Observable<ApiGfGsonBean<MessageResp>>

    @Headers("needAppToken:needAppToken")
    @POST("api/tool/tlAppNotificationDetail/updateRead")
    fun updateReadAPI(@Body parmas: UpdateReadMsgReq): Observable<ApiGfGsonBean<Boolean>>


    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/miniClassStudentAttendent/getNextClassTime")
    fun getNextClassTimeAPI(@Body parmas: NextTimeParmas): Observable<ApiGfGsonBean<List<NextTimeResp>>>

    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/classCourseChange/getClassCourseChangeTimeList")
    fun getClassCourseChangeTimeListAPI(@Body parmas: ClassCourseChangeTimeParmas): Observable<ApiGfGsonBean<List<ClassCourseChangeTimeResp>>>

    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/bossClassroomManage/getCampusInfoBatch")
    fun getCampusInfoBatchAPI(@Body parmas: CampusInfoBatchParmas): Observable<ApiGfGsonBean<List<CampusInfoBatchResp>>>

    /**
     * This call reuses EmptyReq and the MiniClassInfo type returned by getChangeClassList, so the
     * student's own classes and the change targets share one model.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/miniClassStudentAttendent/getStudentMiniClassList")
    fun getStudentMiniClassListAPI(@Body parmas: EmptyReq): Observable<ApiGfGsonBean<List<MiniClassInfo>>>


    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/teacher/getTeacherPhotos")
    fun getTeacherPhotosAPI(@Body parmas: TeacherPhotosParmas): Observable<ApiGfGsonBean<List<TeacherPhotosResp>>>


    /**
     * Sends bossUserId as a form-encoded field rather than a JSON body. It returns a single
     * TeacherInfoBean, unlike getTeacherPhotos, which returns a list.
     */
    @FormUrlEncoded
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/teacher/getInfoByBossUserId")
    fun getTeacherInfoAPI(@Field("bossUserId") bossUserId: String): Observable<ApiGfGsonBean<TeacherInfoBean>>

}
