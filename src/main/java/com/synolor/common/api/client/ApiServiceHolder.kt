/*
 * Creates one Retrofit instance from the given builder and base URL, then serves lazily created
 * implementations of twelve service interfaces from it. Each getter locks on the holder, calls
 * retrofit.create for its interface on first access, stores the result in a nullable backing field
 * and returns that cached proxy on every later call. All getters share one monitor, so concurrent
 * first calls yield a single proxy per interface, but calls to different getters also wait for
 * each other.
 */
package com.synolor.common.api.client

import com.synolor.common.api.CourseApi
import com.synolor.common.api.CurriculumApi
import com.synolor.common.api.FeedApi
import com.synolor.common.api.LoginRecordApi
import com.synolor.common.api.PersonalApi
import com.synolor.common.api.PointApi
import com.synolor.common.api.StudentApi
import com.synolor.common.api.TenCurriculumApi
import com.synolor.common.api.TimuApi
import com.synolor.common.api.TwoTeacherApi
import com.synolor.common.api.service.CurriculumListApi
import com.synolor.common.api.service.WrongQuestionApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

/**
 * mBuilder is read only while initializing retrofit; each holder caches its own proxies, so two
 * holders built for the same URL create separate ones.
 */
class ApiServiceHolder(private val mBuilder: RetrofitBuilder, baseUrl: String) {

    /**
     * Each backing field stays null until its getter first runs and is read or written only inside
     * synchronized(this); field names do not always match their types, for example feedApi holds a
     * TwoTeacherApi and exerciseApi a FeedApi.
     */
    private var exerciseApi: FeedApi? = null
    private var lessonApi: PointApi? = null
    private var curriculumApi: CurriculumApi? = null
    private var tutorApi: TenCurriculumApi? = null
    private var curriculumListApi: CurriculumListApi? = null
    private var feedApi: TwoTeacherApi? = null
    private var examApi: StudentApi? = null
    private var wrongQuestionApi: WrongQuestionApi? = null
    private var reportApi: CourseApi? = null
    private var scheduleApi: TimuApi? = null
    private var studyApi: PersonalApi? = null
    private var baseInfoApi: LoginRecordApi? = null

    /**
     * Built eagerly in the constructor, so all twelve services use this one base URL for the
     * holder's whole lifetime.
     */
    private val retrofit: Retrofit =
        mBuilder.setBaseUrl(baseUrl).build()

    val baseInfo: LoginRecordApi
        get() = synchronized(this) {
            if (baseInfoApi == null) {
                baseInfoApi = retrofit.create(LoginRecordApi::class.java)
            }
            // The non-null assertion holds because the field was assigned just above while the
            // same lock is still held.
            baseInfoApi!!
        }
    val report: CourseApi
        get() = synchronized(this) {
            if (reportApi == null) {
                reportApi = retrofit.create(CourseApi::class.java)
            }
            reportApi!!
        }
    val study: PersonalApi
        get() = synchronized(this) {
            if (studyApi == null) {
                studyApi = retrofit.create(PersonalApi::class.java)
            }
            studyApi!!
        }
    val curriculum: CurriculumApi
        get() = synchronized(this) {
            if (curriculumApi == null) {
                curriculumApi = retrofit.create(CurriculumApi::class.java)
            }
            curriculumApi!!
        }
    val exercise: FeedApi
        get() = synchronized(this) {
            if (exerciseApi == null) {
                exerciseApi = retrofit.create(FeedApi::class.java)
            }
            exerciseApi!!
        }
    val oOCurriculum: CurriculumListApi
        get() = synchronized(this) {
            if (curriculumListApi == null) {
                curriculumListApi = retrofit.create(CurriculumListApi::class.java)
            }
            curriculumListApi!!
        }

    val exam: StudentApi
        get() = synchronized(this) {
            if (examApi == null) {
                examApi = retrofit.create(StudentApi::class.java)
            }
            examApi!!
        }

    val tutor: TenCurriculumApi
        get() = synchronized(this) {
            if (tutorApi == null) {
                tutorApi = retrofit.create(TenCurriculumApi::class.java)
            }
            tutorApi!!
        }

    val schedule: TimuApi
        get() = synchronized(this) {
            if (scheduleApi == null) {
                scheduleApi = retrofit.create(TimuApi::class.java)
            }
            scheduleApi!!
        }

    /**
     * Public names follow the fields, not the interfaces: feed returns TwoTeacherApi, exercise
     * returns FeedApi, and oOCurriculum returns CurriculumListApi.
     */
    val feed: TwoTeacherApi
        get() = synchronized(this) {
            if (feedApi == null) {
                feedApi = retrofit.create(TwoTeacherApi::class.java)
            }
            feedApi!!
        }

    val wrongQuestion: WrongQuestionApi
        get() = synchronized(this) {
            if (wrongQuestionApi == null) {
                wrongQuestionApi = retrofit.create(WrongQuestionApi::class.java)
            }
            wrongQuestionApi!!
        }

    val lesson: PointApi
        get() = synchronized(this) {
            if (lessonApi == null) {
                lessonApi = retrofit.create(PointApi::class.java)
            }
            lessonApi!!
        }
}
