package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/*圖片
* */
data class PhotoVO(
    val correctPhotoUrl: String? = null,
    val photoId: Int = 0,
    val photoUrl: String? = null
):IGsonBean, Serializable
