/*
 * Opens the question pager for a tapped part, taking ids from the result activity and the part's
 * paperPartId from its loaded content.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity

/**
 * 功能：答题情况点击
 */
class PartClickListener(private val activity: TtZSGGTimuAnswerResultActivity): PartResultAdapter.OnPartClickListener {
    /**
     * position indexes ttZsggPartInfoList, the same list the part adapter is built from, so the
     * two must stay in step.
     */
    override fun onItemClick(position: Int) {
        TimuTikuPagerActivity.start(
            activity,
            TtZSGGTimuAnswerResultActivity.mPageType,
            0,
            activity.assignmentId,
            activity.ttZsggContent.ttZsggPartInfoList[position].paperPartId.toString(),
            activity.curriculumId,
            "shuangshi",
            activity.lessonId,
            position,
            false,
            true
        )
    }
}
