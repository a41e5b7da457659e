package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.BookVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.ChapterIsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.Course;
import com.synolor.common.network.bean.reponse.wrongtitle.CourseList;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.PDFJobId;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersionList;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleFormCourseListParam;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleParam;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfoList;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.ChapterListData;
import com.synolor.common.network.bean.request.wrongtitle.ChapterPrintParams;
import com.synolor.common.network.bean.request.wrongtitle.CoursePrintParams;

import d.a.i_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface WrongTitleApi {
    /**
     * Most methods set an explicit JSON UTF-8 content type, GETs included; the two PDF exports do
     * not.
     */
    @GET("vodka/wrongQuestion/v2/subjectList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    i_2<WrongTitleSubjectInfoList> fetchSubjectList();

    /**
     * uploadFromCourseList and uploadTitle post to the same path. Only the body type differs, so
     * the server must tell them apart by content.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/wrongQuestion")
    i_2<EmptyEntity> uploadFromCourseList(@Body UploadTitleFormCourseListParam params);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vodka/wrongQuestion")
    i_2<EmptyEntity> uploadTitle(@Body UploadTitleParam params);

    /**
     * Returns a PDFJobId rather than the file. This POST and exportCoursePdf use the converter's
     * default content type.
     */
    @POST("vodka/wrongQuestion/v3/export/knowledgeList/pdf")
    i_2<PDFJobId> exportChapterPdf(@Body ChapterPrintParams params);

    @POST("vodka/wrongQuestion/v3/export/lessonList/pdf")
    i_2<PDFJobId> exportCoursePdf(@Body CoursePrintParams params);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/version/configuration/options")
    i_2<PublishVersionList> fetchPublishVersions(@Query("subjectID") String subjectID);

    /**
     * id and type go as strings. A null argument is omitted from the query.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/wrongQuestion/lessonList")
    i_2<ArrayList<Course>> fetchCourses(
            @Query("id") String id,
            @Query("type") String type
    );

    /**
     * Null IDs are left out, so a call may send only subjectID.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("vodka/wrongQuestion/knowledgeList/options")
    i_2<ChapterListData> fetchChapters(
            @Query("subjectID") String subjectID,
            @Query("publishVersionID") String publishVersionID,
            @Query("bookVersionID") String bookVersionID
    );

    /**
     * hasRevised and hasMerge are primitives, so both flags are always sent, false included.
     */
    @GET("vodka/wrongQuestion/v3/lessonList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    i_2<IsGraspList> fetchCourseGrasp(
            @Query("id") String id,
            @Query("type") String type,
            @Query("hasRevised") boolean hasRevised,
            @Query("hasMerge") boolean hasMerge
    );

    /**
     * Same always-sent flags as fetchCourseGrasp, keyed by subjectID instead of id and type.
     */
    @GET("vodka/wrongQuestion/v3/knowledges/questionList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    i_2<ChapterIsGraspList> fetchChapterGrasp(
            @Query("subjectID") String subjectID,
            @Query("hasRevised") boolean hasRevised,
            @Query("hasMerge") boolean hasMerge
    );

    @GET("vodka/wrongQuestion/curriculumList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    i_2<CourseList> fetchCurriculum(@Query("subjectName") String subjectName);

    /**
     * A null publishVersionID is omitted from the query.
     */
    @GET("vodka/wrongQuestion/bookVersionList/options")
    @Headers("Content-Type: application/json;charset=UTF-8")
    i_2<ArrayList<BookVersion>> fetchBookVersions(
            @Query("subjectID") String subjectID,
            @Query("publishVersionID") String publishVersionID
    );
}
