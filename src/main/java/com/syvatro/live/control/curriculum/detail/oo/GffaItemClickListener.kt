/*
 * Handles a debounced tap on one list entry by formatting its upload date and opening a viewer for
 * it. Entries whose version is 2 open their PDF URL in DocumentViewActivity, and every other entry
 * opens the image list screen with its id and the "GFFA" label.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOGFFAList
import com.synolor.common.util.DateUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity

class GffaItemClickListener(
    private val activity: OOGFFAListActivity,
    private val gffaData: OOGFFAList.GFFAData,
) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View?) {
        val version = gffaData.version
        // A null uploadDate is passed to the formatter as 0.0.
        val uploadTime = DateUtils.formatYearMonthDay(gffaData.uploadDate?.toDouble() ?: 0.0)
        if (version != null && version == 2) {
            DocumentViewActivity.start(
                activity, gffaData.pdfUrl, uploadTime, 4, gffaData.id
            )
        } else { // version 为空或不为 2 时，使用旧的图片列表方式查看
            OOImageListActivity.start(
                activity, gffaData.id, uploadTime, "GFFA"
            )
        }
    }
}
