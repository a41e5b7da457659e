package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * <p>Describe:
 * 批量调班返回
 *
 */
data class BatchChangeClassResp(
    val classId: String,
    val className: String,
    val success: Boolean,
    val messageCode: String,
    var messageShort: String = "",
    var message: String?,
    ) : IGsonBean, Serializable {

}
