/*
 * Inflates the course detail header against a ListView and fills its title, teacher line, time
 * range and progress from a detail object. The constructor sizes a spacer view to the status bar
 * height, and headerView is exposed so it can be added to the list.
 */
package com.syvatro.live.control.curriculum.live.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class LiveCurriculumDetailHeaderHelper(context: Context, listView: ListView) {
    /**
     * Inflated with the ListView as parent but not attached, so its layout params are built for
     * that list.
     */
    val headerView: View = LayoutInflater.from(context).inflate(R.layout.live_curriculum_detail_header, listView, false)

    init {
        val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
        headerView.findViewById<View>(R.id.mHeaderStatusBarView).layoutParams.height = statusBarHeight
    }

    /**
     * A null object leaves earlier text in place. Otherwise progress is finished over total, so 3
     * and 10 show as 3/10.
     */
    fun updateUI(liveCurriculumDetailBO: LiveCurriculumDetailBO?) {
        liveCurriculumDetailBO?.apply {
            headerView.findViewById<TextView>(R.id.mCurriculumTitleTv).text = className
            headerView.findViewById<TextView>(R.id.mCurriculumTeacherTv).text =  "授课老师:$mainTeacherName   辅导老师:$teacherName"
            headerView.findViewById<TextView>(R.id.mCurriculumTimeTv).text = classTimeRange
            headerView.findViewById<TextView>(R.id.mCurriculumProgressTv).text = "$finishCourseTotal/$courseTotal"
        }
    }
}
