package com.syvatro.live.control.curriculum.mine

import android.content.Context

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.user.LessonByTime
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.framework.util.CalendarReminderUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Writes the student's upcoming lessons into the device calendar and skips lessons whose events
 * are already there.
 */
object WriteCalendarHelper {

    private fun insertCalendarEvent(context: Context?, title: String?, description: String?, dtStart: Long, dtEnd: Long, previousDate: Int, subscribe: ObservableEmitter<Boolean>) {
        val  resultBiz = CalendarReminderUtils.addCalendarEvent(context, title, description, dtStart, dtEnd, previousDate)
        subscribe.onNext(resultBiz)
        subscribe.onComplete()
    }

    /**
     * The result of each addCalendarEvent call is ignored, so this always emits true once every
     * lesson has been tried.
     */
    private fun insertLessonEvents(lessons : ArrayList<LessonByTime.Lesson>, context: Context?, subscribe: ObservableEmitter<Boolean>) {
        for (lesson in lessons) {
            val title = getLessonTitle2(lesson)
            val description = getLocation(lesson)
            // Lesson times are in seconds and the calendar takes milliseconds, so 90 becomes
            // 90000. A missing time becomes 0.
            val dtStart = (lesson.startTime ?: 0) * 1000L
            val dtEnd = (lesson.endTime ?: 0) * 1000L
            CalendarReminderUtils.addCalendarEvent(context, title, description, dtStart, dtEnd, -1)
        }
        subscribe.onNext(true)
        subscribe.onComplete()
    }

    /**
     * A lesson is valid only when it has a type, info with a school, a start and end time, and
     * either a curriculum name or a subject list.
     */
    fun isValidLesson(lesson : LessonByTime.Lesson) : Boolean{
        return when {
            lesson.type == null -> false
            lesson.info == null -> false
            lesson.info?.school == null -> false
            lesson.curriculumName == null && lesson.subjectList == null -> false
            lesson.startTime == null || lesson.endTime == null -> false
            else -> true
        }
    }

    fun filterAndInsertLessons(context: Context?, lessons : ArrayList<LessonByTime.Lesson> ) {
        val calendars = CalendarReminderUtils.getCalendar(context!!)
        var calendarList: List<LinkedTreeMap<String, String>> = ArrayList()
        try {
            // If parsing fails, calendarList stays empty. Both filters below then run only when at
            // least one existing event was read.
            calendarList = Gson().fromJson("$calendars", object :TypeToken<List<LinkedTreeMap<String, String>>>() {}.type)
        } catch (e: Exception) {
        }

        // drop invalid lessons and lessons already written to the calendar
        if (calendarList.isNotEmpty()) {
            // Removing through the iterator allows the list to shrink while it is being walked.
            // Removing from a for-each loop would throw ConcurrentModificationException.
            val iterator = lessons.iterator()
            while (iterator.hasNext()) {
                val lesson = iterator.next()
                if (!isValidLesson(lesson)) {
                    iterator.remove()
                    continue
                }
                for (event in calendarList) {
                    try {
                        val startTime = event["startTime"] ?: ""
                        val title = event["eventTitle"]
                        // A lesson counts as already written when the event's title equals the
                        // title built now and its startTime equals the formatted lesson start. An
                        // exception on one event only skips that event.
                        if (title == WriteCalendarHelper.getLessonTitle2(lesson) && startTime == (CalendarReminderUtils.timeStamp2Date((lesson.startTime?.toLong() ?: 0) * 1000) ?: "")) {
                            iterator.remove()
                            break
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }

        if (lessons.isNotEmpty()) {
            // The observer ignores the result and any error.
            insertCalendarList(context, lessons, object : DisposableObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
        }
    }

     fun getLocation(lesson: LessonByTime.Lesson) : String {
        return when(lesson.type) {
            "xhLive" -> {
                ""
            }
            "shuangshi", "shiRenKeTang" -> {
                (lesson.info?.school ?: "") + (lesson.info?.classRoom ?: "") + "教室"
            }
            "xhOneOnOne" -> {
                lesson.info?.school ?: ""
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The dedupe check compares exact strings, so any change to these titles, including the double
     * space in the shuangshi title, stops earlier events from matching. The title also depends on
     * the logged-in student's name. An unknown type gives an empty title.
     */
    fun getLessonTitle2(lesson: LessonByTime.Lesson) : String {
        val loginStudent = AccountManager.getInstance().loginStudent
        val account = loginStudent?.name ?: ""

        return when(lesson.type) {
            "xhOneOnOne" -> {
                "${lesson.curriculumName ?: "一对一"} - $account"
            }
            "shuangshi" -> {
                "晨光学堂 · ${lesson.subjectList?.get(0) ?: ""} ·  第${lesson.lessonNo ?: 0}次课 - $account"
            }
            "xhLive", "shiRenKeTang"-> {
                "晨光学堂 · ${lesson.subjectList?.get(0) ?: ""} · 第${lesson.lessonNo ?: 0}次课 - $account"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The insert runs on a new thread and the result is delivered on the main thread. The same
     * observer is returned so the caller can dispose it.
     */
    fun insertCalendar(context: Context?, title: String?, description: String?, startTime: Long, endTime: Long, previousDate: Int, disposable: DisposableObserver<Boolean>): DisposableObserver<*> {
        Observable.create(ObservableOnSubscribe<Boolean> { subscribe ->
            insertCalendarEvent(context, title, description, startTime, endTime, previousDate, subscribe)
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposable)
        return disposable
    }

    fun insertCalendarList(context: Context?, lessons : ArrayList<LessonByTime.Lesson>, disposable: DisposableObserver<Boolean>): DisposableObserver<*> {
        Observable.create(ObservableOnSubscribe<Boolean> { subscribe ->
            insertLessonEvents(lessons, context, subscribe)
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposable)
        return disposable
    }

    fun loadCalendar(context: Context) {
        // The window runs from now to 14 days ahead in seconds, so after = now + 1,209,600. Note
        // the argument order: the end time comes first.
        val oneDaySeconds = 24 * 3600
        val now = System.currentTimeMillis() / 1000
        val after = (now + oneDaySeconds * 14).toInt()
        val start = now.toInt()
        KRetrofit.subscriber(KRetrofit.getInstance().newXiaoHttpsService.studentApi.queryLessonByTime(after, start),
            object : BaseSubscriber<LessonByTime>() {
                override fun onSuccess(response: LessonByTime?) {
                    response?.lessons?.let { filterAndInsertLessons(context, it) }
                }

                // A failed query writes nothing and is ignored.
                override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                }
            })
    }

}
