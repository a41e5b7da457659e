/*
 * Turns a finished-course page response into the detail activity's nextCourses list. Load mode 3
 * appends the page, and other modes replace the list. Each course gets its action types and a grid
 * height before the header views are updated. Failures and empty pages show either a whole-screen
 * state or a list-level signal, depending on whether the activity already holds data.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOFinishCourse
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import kotlin.math.ceil

//已结束的课程列表
class FinishCourseCallback(private val activity: OOCurriculumDetailActivity,
                           private val loadMode: Int,
                           private val requestPage: Int) :
    ApiSubscriber<OOFinishCourse>() {

    override fun onSuccess(response: OOFinishCourse?) {
        // Both callbacks do nothing once the activity is finishing or destroyed, so they touch no
        // view after teardown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The page index moves to requestPage on any success, even when the page turns out to
            // be empty.
            activity.pageIndex = requestPage
            activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
            response?.list?.let {
                // An empty first page or refresh switches to the empty state, while an empty extra
                // page only turns off pull-to-load.
                if (it.isEmpty()) {
                    if (loadMode != 3) {//3：加载更多
                        activity.nextCourses = it
                        activity.showEmptyState()
                    } else {
                        activity.findViewById<XListView>(R.id.mListView).setPullLoadEnable(false, true)
                    }
                } else {
                    // Action types are appended in plan, review, feedback order, and only for the
                    // parts that are present.
                    it.forEach { course ->
                        if (course.teachPlan != null)
                            course.moreArrayList.add(OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_XSJA)
                        if (course.reviewWrong != null)
                            course.moreArrayList.add(OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_CTFX)
                        if (course.feedBack != null)
                            course.moreArrayList.add(OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KTFK)
                        course.moreArrayList?.let { more ->
                            if (more.isNotEmpty()) {
                                val column = 3//一行有三个
                                // With three per row, 4 actions give ceil(4/3) = 2 rows, so the
                                // height is 16.5dp in pixels plus two dp_60 dimensions, rounded
                                // up.
                                val row = ceil(more.size * 1F / column).toInt()
                                course.moreRecyclerViewHeight = ceil(ScreenUtil.dpToPx(activity, 16.5f) + row * activity.resources.getDimension(R.dimen.dp_60)).toFloat().toInt()
                            }
                        }
                    }
                    if (loadMode == 1 && it[0].moreArrayList.isNotEmpty()) {//打开页面自动弹开第一个课程的更多列表
                        it[0].isShowMore = true
                    }
                    if (loadMode == 3) {//加载更多
                        activity.nextCourses.addAll(it)
                    } else {
                        //刷新场景，对比老数据是否显示更多列表，不更改之前的展示状态
                        if (activity.nextCourses.isNotEmpty()) {
                            // Each new course with a matching courseId in the old list copies that
                            // course's isShowMore, so on a reload the old state also overrides the
                            // first-course expansion set above.
                            it.forEach { newCourse ->
                                activity.nextCourses.forEach { oldCourse ->
                                    if (newCourse.courseId == oldCourse.courseId)
                                        newCourse.isShowMore = oldCourse.isShowMore
                                }
                            }
                        }
                        activity.nextCourses = it
                    }
                    activity.finishCourseTotalNum = response.total
                    activity.updateHeaderViews()
                }
            }
                ?: if (loadMode != 3) {
                    // A null list is handled like an empty one, except that a refresh clears the
                    // old list instead of replacing it.
                    activity.nextCourses.clear()
                    activity.showEmptyState()
                } else {
                    activity.findViewById<XListView>(R.id.mListView).setPullLoadEnable(false, true)
                }

        }
    }

    override fun onFailed(errorCode: Int, errorMessage: String,
                          netErrorShown: Boolean) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
            // With no courses held, the whole screen shows the failure state; otherwise the list
            // stays and only a toast appears.
            if (activity.nextCourses.isNullOrEmpty()) {
                activity.showLoadFailed()
            } else {
                ToastUtils.showToastResId(activity, R.string.crouton_loaded_failed, null, 0, 1)
            }
        }
    }
}
