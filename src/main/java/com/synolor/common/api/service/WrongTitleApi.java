/*
 * Retrofit declarations for the wrong-question book: looking up subjects, versions, courses and
 * chapters, uploading questions, loading grasp lists and starting PDF exports. fetchChapters needs
 * the subject, publish version and book version ids, and fetchBookVersions needs the first two of
 * them.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.common.network.bean.response.wrongtitle.Course;
import com.synolor.common.network.bean.response.wrongtitle.CourseList;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.PDFJobId;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersionList;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleFormCourseListParam;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleParam;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfoList;
import com.synolor.common.network.bean.response.wrongtitle.timu.ChapterListData;
import com.synolor.common.network.bean.request.wrongtitle.ChapterPrintParams;
import com.synolor.common.network.bean.request.wrongtitle.CoursePrintParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface WrongTitleApi {
    @GET("vodka/wrongQuestion/v2/subjectList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WrongTitleSubjectInfoList> fetchSubjectList();

    /**
     * Posts to the same vodka/wrongQuestion path as uploadTitle; only the body type differs, and
     * its JSON fields decide what the server receives.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/wrongQuestion")
    Observable<EmptyEntity> uploadFromCourseList(@Body UploadTitleFormCourseListParam params);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/wrongQuestion")
    Observable<EmptyEntity> uploadTitle(@Body UploadTitleParam params);

    /**
     * Returns a PDFJobId rather than the PDF itself.
     */
    @POST("vodka/wrongQuestion/v3/export/knowledgeList/pdf")
    Observable<PDFJobId> exportChapterPdf(@Body ChapterPrintParams params);

    /**
     * Works like exportChapterPdf for courses, with a different path and params type but the same
     * PDFJobId result.
     */
    @POST("vodka/wrongQuestion/v3/export/lessonList/pdf")
    Observable<PDFJobId> exportCoursePdf(@Body CoursePrintParams params);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/version/configuration/options")
    Observable<PublishVersionList> fetchPublishVersions(@Query("subjectID") String subjectID);

    /**
     * Returns a bare list of Course, while fetchCurriculum returns a CourseList wrapper for a
     * subject name.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/wrongQuestion/lessonList")
    Observable<ArrayList<Course>> fetchCourses(
            @Query("id") String id,
            @Query("type") String type
    );

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/wrongQuestion/knowledgeList/options")
    Observable<ChapterListData> fetchChapters(
            @Query("subjectID") String subjectID,
            @Query("publishVersionID") String publishVersionID,
            @Query("bookVersionID") String bookVersionID
    );

    /**
     * hasRevised and hasMerge are always sent as true or false, while Retrofit leaves a null id or
     * type out.
     */
    @GET("vodka/wrongQuestion/v3/lessonList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<IsGraspList> fetchCourseGrasp(
            @Query("id") String id,
            @Query("type") String type,
            @Query("hasRevised") boolean hasRevised,
            @Query("hasMerge") boolean hasMerge
    );

    /**
     * The chapter-side form of fetchCourseGrasp, keyed by subjectID and taking the same two flags.
     */
    @GET("vodka/wrongQuestion/v3/knowledges/questionList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ChapterIsGraspList> fetchChapterGrasp(
            @Query("subjectID") String subjectID,
            @Query("hasRevised") boolean hasRevised,
            @Query("hasMerge") boolean hasMerge
    );

    @GET("vodka/wrongQuestion/curriculumList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CourseList> fetchCurriculum(@Query("subjectName") String subjectName);

    /**
     * Either id may be null, and Retrofit then simply does not send it.
     */
    @GET("vodka/wrongQuestion/bookVersionList/options")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ArrayList<BookVersion>> fetchBookVersions(
            @Query("subjectID") String subjectID,
            @Query("publishVersionID") String publishVersionID
    );
}
