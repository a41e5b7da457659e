/*
 * Opens the full-screen image preview for a tapped photo in the result grid, passing every answer
 * picture path from the loaded content along with the tapped index.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.syvatro.live.control.timu.tiku.result.tt.PhotoGridAdapter

class PhotoPreviewClickListener(private val activity: TTZSGGEnglishTimuResultActivity) : PhotoGridAdapter.OnPhotoClickListener {

    override fun onItemClick(position: Int) {
        val imagePathList = ArrayList<String>()
        for (i in activity.mTTZSGGContent.afterClassWorkPicVOList.indices) {
            // The `as` cast throws ClassCastException for any entry that is not an
            // AfterClassWorkPicVO.
            imagePathList.add((activity.mTTZSGGContent.afterClassWorkPicVOList[i] as TTZSGGContent.AfterClassWorkPicVO).answerPic)
        }
        ImagesPreviewActivity.start(activity, imagePathList, position, false, true, false)
    }
}
