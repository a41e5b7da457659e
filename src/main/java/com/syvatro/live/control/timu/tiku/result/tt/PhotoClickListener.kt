/*
 * Opens the image preview on a tapped homework photo, passing every photo's answerPic in list
 * order.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity

/**
 * 功能：作业图片点击，打开图片预览
 */
class PhotoClickListener(private val activity: TtZSGGTimuAnswerResultActivity): PhotoGridAdapter.OnPhotoClickListener {
    override fun onItemClick(position: Int) {
        // Copying in the order of afterClassWorkPicVOList keeps position pointing at the tapped
        // photo; an empty list gives an empty preview list.
        val photoList = arrayListOf<String>()
        repeat(activity.ttZsggContent.afterClassWorkPicVOList.size) {
            photoList.add(activity.ttZsggContent.afterClassWorkPicVOList[it].answerPic)
        }
        ImagesPreviewActivity.start(
            activity,
            photoList, position,
            false,
            true,
            false
        )
    }
}
