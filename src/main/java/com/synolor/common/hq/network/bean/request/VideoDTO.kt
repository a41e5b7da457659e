/*
 * One video attachment, a duration paired with its URL, nested in answerVideoList of the
 * submission beans.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

class VideoDTO : IGsonBean {
    var videoTime: Int = 0
    var videoUrl: String = ""

    override fun toString(): String {
        return "VideoDTO(videoTime=$videoTime, videoUrl='$videoUrl')"
    }
}
