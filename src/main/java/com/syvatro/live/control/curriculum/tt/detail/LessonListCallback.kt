/*
 * Handles the lesson list reply for a course whose detail data was fetched earlier and is passed
 * in. On success, unless the activity is gone, it stores that detail data and then either shows
 * the empty state or fills each lesson's moreArrayList and hands the list to the activity. On
 * failure it calls checkLessonsEmpty.
 */
package com.syvatro.live.control.curriculum.tt.detail

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.network.ApiSubscriber

class LessonListCallback(
    private val activity: TTCurriculumDetailActivity,
    private val data: TTCurriculumDetailData
) :
    ApiSubscriber<ApiGsonBean<ArrayList<TTCurriculumDetailLessonData>>>() {

    override fun onSuccess(response: ApiGsonBean<ArrayList<TTCurriculumDetailLessonData>>) {
        if (this.activity.isFinishing || this.activity.isDestroyed) {
            return
        }
        // detailData is stored before the empty check, so it is set even when no lessons come
        // back.
        this.activity.detailData = this.data
        if (CollectionsUtil.isEmpty(response.data)) {
            this.activity.showLessonEmptyState()
            return
        }
        // Entries are appended rather than replaced, work details first and the report last. For
        // example, two work details plus a report give three entries, with the report at index 2.
        for (data in response.data) {
            val workDetailList = data.workDetailList
            if (workDetailList != null) {
                data.moreArrayList.addAll(workDetailList)
            }
            val reportDetail = data.reportDetail
            if (reportDetail != null) {
                data.moreArrayList.add(reportDetail)
            }
        }
        this.activity.lessonList = response.data
        this.activity.refreshViews()
        this.activity.showContentState()
    }

    override fun onFailed(code: Int, rawData: String?, netErrorShown: Boolean) {
        this.activity.checkLessonsEmpty()
    }

}
