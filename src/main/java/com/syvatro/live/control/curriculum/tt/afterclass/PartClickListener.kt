/*
 * Opens the question pager for one part of the activity's result list, using the clicked position
 * to pick the part and passing it on with the activity's ids.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity
import com.syvatro.live.control.timu.tiku.result.tt.PartResultAdapter

class PartClickListener(private val activity: TTZSGGEnglishTimuResultActivity) : PartResultAdapter.OnPartClickListener {

    override fun onItemClick(position: Int) {
        val workId = this.activity.mAssignmentId
        // position indexes ttZsggPartInfoList directly, so the adapter must show exactly that list
        // in the same order.
        val partInfo = this.activity.mTTZSGGContent.ttZsggPartInfoList[position]
        TimuTikuPagerActivity.start(this.activity, 9, 2, workId, partInfo.paperPartId.toString(), this.activity.mCurriculumId, "shuangshi", this.activity.mLessonId, position, false, true)
    }

}
