/*
 * Declares the Retrofit service for word-bank, sign-in, study-record, study-material and textbook
 * endpoints, and Retrofit builds the implementation from these annotations. Every method sends a
 * POST and returns the response, wrapped in ApiGfGsonBean, as an RxJava Observable, so no request
 * goes out until a caller subscribes. Data travels either as urlencoded form fields (methods
 * marked FormUrlEncoded) or as a Body object serialized by the configured converter. Most methods
 * add the static needAppToken header, and those without it send no such header.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.FollowReadAudioUrlParmas
import com.synolor.common.network.bean.gf.GetWordListBean
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.SignInStatisticsBean
import com.synolor.common.network.bean.gf.StartStudyWordBean
import com.synolor.common.network.bean.gf.StartStudyWordParmas
import com.synolor.common.network.bean.gf.StartUnfamiliarWordReq
import com.synolor.common.network.bean.gf.StartUnfamiliarWordResp
import com.synolor.common.network.bean.gf.StudentStudtPlanBean
import com.synolor.common.network.bean.gf.StudentStudyDataVBean
import com.synolor.common.network.bean.gf.UnfamiliarWordListReq
import com.synolor.common.network.bean.gf.UnfamiliarWordListResp
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.bean.gf.WordBean
import com.synolor.common.network.bean.gf.WordSignInRecordBean
import com.synolor.common.network.bean.gf.WordSignInDayRecordBean
import com.synolor.common.network.bean.gf.WordSignInRecordParmas
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.request.gf.NextTimeParmas
import com.synolor.common.network.bean.request.gf.NextTimeResp
import com.synolor.common.network.bean.response.gf.AddOrUpdateParmas
import com.synolor.common.network.bean.response.gf.AfterClassExplainResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.InformationKindResp
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.InformationRecordReq
import com.synolor.common.network.bean.response.gf.InformationRecordResp
import com.synolor.common.network.bean.response.gf.InformationReq
import com.synolor.common.network.bean.response.gf.InformationResp
import com.synolor.common.network.bean.response.gf.ListeningResourceResp
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp
import com.synolor.common.network.bean.response.gf.PreviewDetailResp
import com.synolor.common.network.bean.response.gf.PreviewStatusReq
import com.synolor.common.network.bean.response.gf.SubjectResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The relative paths in each POST resolve against the base URL of the Retrofit instance that
 * creates this interface, so changing that base URL moves every endpoint at once.
 */
interface WordBankApi {

    /**
     * planCount goes out as a urlencoded form field named planCount. Retrofit rejects a Field
     * parameter when the service is created if FormUrlEncoded is missing, so the two annotations
     * must stay together.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordPlanStudent/updatePlanCount")
    @FormUrlEncoded
    fun updatePlanCountAPI(@Field("planCount") planCount: Int): Observable<ApiGfGsonBean<Boolean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordPlanStudent/updateCurrentWordLibrary")
    @FormUrlEncoded
    fun updateCurrentWordLibraryAPI(@Field("wordLibraryId") wordLibraryId: String): Observable<ApiGfGsonBean<Boolean>>

    /**
     * Has no parameters, so the POST carries no request fields.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordPlanStudent/getStudentCurrentPlan")
    fun getStudentCurrentPlanAPI(): Observable<ApiGfGsonBean<StudentStudtPlanBean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordSignInStatistics/getSignInInfo")
    fun getSignInInfoAPI(): Observable<ApiGfGsonBean<SignInStatisticsBean>>

    /**
     * Retrofit ignores annotation order, so placing Headers after POST here has the same effect as
     * on the other methods.
     */
    @POST("api/english/app/wordSignInRecord/list")
    @Headers("needAppToken:needAppToken")
    fun getWordSignInRecordListAPI(
        @Body parmas: WordSignInRecordParmas
    ): Observable<ApiGfGsonBean<WordSignInRecordBean>>

    /**
     * The date string is sent as given, with no formatting here, so the caller must supply it in
     * the form the server expects.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordSignInRecord/getRecord")
    @FormUrlEncoded
    fun getWordSignInRecordAPI(@Field("date") date: String): Observable<ApiGfGsonBean<WordSignInDayRecordBean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordLibrary/getCurrentWordLibrary")
    fun getCurrentWordLibraryAPI(): Observable<ApiGfGsonBean<WordBankInfo>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordLibrary/list")
    fun getWordBankListAPI(): Observable<ApiGfGsonBean<List<WordBankInfo>>>

    /**
     * The body is an untyped map, so key names and value types are not checked at compile time,
     * and the converter serializes each entry as it is.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/word/getStudentWordPage")
    fun getWordListAPI(
        @Body parmas: Map<String, Any?>
    ): Observable<ApiGfGsonBean<GetWordListBean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecord/start")
    fun requestStartStudyWordAPI(@Body parmas: StartStudyWordParmas): Observable<ApiGfGsonBean<StartStudyWordBean>>

    /**
     * The map type allows null keys and values, so whatever the caller puts in is handed to the
     * converter unchanged.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecord/end")
    fun requestEndStudyWordAPI(@Body parmas: Map<String?, String?>): Observable<ApiGfGsonBean<Boolean>>

    /**
     * As with getWordListAPI, the submitted detail fields are assembled by the caller in a map
     * rather than in a typed request class.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecordDetail/submit")
    fun submitWordStudyDetailAPI(
        @Body parmas: Map<String?, Any?>
    ): Observable<ApiGfGsonBean<Boolean>>


    /**
     * Takes no arguments and returns OralEvaluationFollowReadSts from the study-record path.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecord/getSts")
    fun getOralEvaluationFollowReadStsAPI(): Observable<ApiGfGsonBean<OralEvaluationFollowReadSts>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordUnfamiliar/unfamiliarWordExercise")
    fun requestStartStudyUnfamiliarWordAPI(@Body parmas: StartUnfamiliarWordReq): Observable<ApiGfGsonBean<StartUnfamiliarWordResp>>


    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordUnfamiliar/getPage")
    fun getUnfamiliarWordListAPI(
        @Body parmas: UnfamiliarWordListReq
    ): Observable<ApiGfGsonBean<UnfamiliarWordListResp>>


    @Headers("needAppToken:needAppToken")
    @FormUrlEncoded
    @POST("api/english/app/wordLibraryCompletion/resetStudentWordLibrary")
    fun resetStudentWordLibraryAPI(@Field("wordLibraryId") wordLibraryId: String): Observable<ApiGfGsonBean<Boolean>>

    /**
     * Returns the same StartStudyWordBean type as requestStartStudyWordAPI, so the same response
     * handling can consume both, but this call sends no request fields.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecord/review")
    fun requestReviewWordAPI(): Observable<ApiGfGsonBean<StartStudyWordBean>>

    /**
     * The word id is sent as a single form field, and the result is typed
     * FollowReadAudioUrlParmas.
     */
    @Headers("needAppToken:needAppToken")
    @FormUrlEncoded
    @POST("api/english/app/wordLibraryCompletionDetail/getStudentWordVoice")
    fun getFollowReadInfoAPI(@Field("wordId") wordId: String): Observable<ApiGfGsonBean<FollowReadAudioUrlParmas>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordStudyRecord/getStudentStudyData")
    @FormUrlEncoded
    fun getStudentStudyDataAPI(@Field("wordStudyRecordId") wordStudyRecordId: String): Observable<ApiGfGsonBean<StudentStudyDataVBean>>


    /**
     * The typed AddOrUpdateParmas object becomes the request body through the converter, not form
     * fields.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/informationStudyRecord/addOrUpdate")
    fun addOrUpdateStudyMaterialAPI(@Body parmas: AddOrUpdateParmas): Observable<ApiGfGsonBean<Boolean>>

    /**
     * This path sits under api/teach-app rather than api/english/app, but it uses the same base
     * URL and wrapper type.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/thStudentPreviewCompletion/add")
    fun addPreviewComplete(
        @Body parmas: PreviewStatusReq
    ): Observable<ApiGfGsonBean<Boolean>>

    /*
     * 选择课程
     *
     * */
    @POST("api/english/app/informationSubject/getList")
    fun getSubjectAPI(): Observable<ApiGfGsonBean<List<SubjectResp>>>

    /**
     * Like getSubjectAPI just above, this request carries no needAppToken header. The subject id
     * is passed as the informationSubjectId form field.
     */
    @POST("api/english/app/informationKind/getList")
    @FormUrlEncoded
    fun getInformationKindAPI(@Field("informationSubjectId") informationSubjectId: String): Observable<ApiGfGsonBean<List<InformationKindResp>>>

    /**
     * The payload type is nullable, so the wrapped data can come back null and callers must check
     * it before use.
     */
    @POST("api/english/app/information/page")
    fun getInformationListAPI(@Body parmas: InformationReq): Observable<ApiGfGsonBean<InformationResp?>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/informationNum/list")
    @FormUrlEncoded
    fun getInformationNumListAPI(@Field("informationId") informationId: String): Observable<ApiGfGsonBean<List<InformationNumResp>>>

    /**
     * Declared with a nullable payload like getInformationListAPI, so an empty or absent record
     * page arrives as null data.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/informationStudyRecord/page")
    fun getStudyMaterialRecordList(
        @Body parmas: InformationRecordReq
    ): Observable<ApiGfGsonBean<InformationRecordResp?>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/wordUnfamiliarComplete/addCompleteCount")
    @FormUrlEncoded
    fun addUnfamiliarCompleteCountAPI(@Field("wordLibraryId") wordLibraryId: String): Observable<ApiGfGsonBean<Boolean>>

    /**
     * The WordBean payload is nullable, so callers must handle a response with no word data.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/word/getInfo")
    @FormUrlEncoded
    fun getWordInfoAPI(@Field("wordId") wordId: String): Observable<ApiGfGsonBean<WordBean?>>

    /**
     * Shares the MaterialFileUrlReq body type with getListeningResourceAPI and
     * getAfterClassExplainListAPI, but only this one of the three adds the needAppToken header.
     */
    @POST("api/teach-app/textbookPreview/getList")
    @Headers("needAppToken:needAppToken")
    fun getPreviewListAPI(@Body parmas: MaterialFileUrlReq): Observable<ApiGfGsonBean<List<PreviewBeforeClassResp>>>

    /**
     * Sends two form fields, textbookPreviewId and miniClassCourseId, in one urlencoded body. Both
     * are non-null Strings, so a caller lacking either must supply a value.
     */
    @POST("api/teach-app/textbookPreview/getInfo")
    @FormUrlEncoded
    fun getPreviewDetailAPI(@Field("textbookPreviewId") textbookPreviewId: String,@Field("miniClassCourseId") miniClassCourseId: String): Observable<ApiGfGsonBean<PreviewDetailResp?>>

    /**
     * No needAppToken header is added, and the list result is non-nullable in its type argument.
     */
    @POST("api/teach-app/textbookListeningResource/getList")
    fun getListeningResourceAPI(@Body parmas: MaterialFileUrlReq): Observable<ApiGfGsonBean<List<ListeningResourceResp>>>

    /**
     * Follows the same two-field form pattern as getPreviewDetailAPI, pairing the resource id with
     * miniClassCourseId.
     */
    @POST("api/teach-app/textbookListeningResource/getInfo")
    @FormUrlEncoded
    fun getListeningResourceDetailAPI(@Field("textbookListeningResourceId") textbookListeningResourceId: String,@Field("miniClassCourseId") miniClassCourseId:String): Observable<ApiGfGsonBean<ListeningResourceResp?>>

    /**
     * Returns a list of NextTimeResp entries for the NextTimeParmas body.
     */
    @POST("api/teach-app/miniClassStudentAttendent/getNextClassTime")
    @Headers("needAppToken:needAppToken")
    fun getNextClassTimeAPI(@Body parmas: NextTimeParmas): Observable<ApiGfGsonBean<List<NextTimeResp>>>

    /**
     * Sent without the needAppToken header, with the same body type as the preview and listening
     * list calls.
     */
    @POST("api/teach-app/textbookTestAfterClassExplain/getList")
    fun getAfterClassExplainListAPI(@Body parmas: MaterialFileUrlReq): Observable<ApiGfGsonBean<List<AfterClassExplainResp>>>

    /**
     * Form-encoded detail lookup keyed by the explain id and miniClassCourseId. The payload is
     * nullable, so callers must handle missing data.
     */
    @POST("api/teach-app/textbookTestAfterClassExplain/getInfo")
    @FormUrlEncoded
    fun getAfterClassExplainDetailAPI(
        @Field("textbookTestAfterClassExplainId")
        textbookTestAfterClassExplainId: String,
        @Field("miniClassCourseId")
        miniClassCourseId: String,
    ): Observable<ApiGfGsonBean<AfterClassExplainResp?>>

}
