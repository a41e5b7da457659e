package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * OSS upload credential from getOssSts. Absent JSON keys stay null, so check them before use.
 */
data class OssStsVO(
    /**
     * 应用服务地址
     */
    val appServer: String? = null,
    /**
     * 存储桶
     */
    val bucket: String? = null,
    /**
     * 区域（如 shenzhen 或 oss-cn-shenzhen）
     */
    val region: String? = null,
    /**
     * 上传目录
     */
    val filePath: String? = null,
    /**
     * 自定义访问域名
     */
    val selfDomain: String? = null,
    /**
     * STS临时凭证
     */
    val assumeRoleResponse: AssumeRoleResponse? = null
) : IGsonBean, Serializable
