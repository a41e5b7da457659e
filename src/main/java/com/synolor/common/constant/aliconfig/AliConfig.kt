package com.synolor.common.constant.aliconfig

/**
 * 描述: 阿里云相关配置
 */
object AliConfig {
    /**
     * EMAS appKey
     */
    const val EMAS_APP_KEY = "YOUR_EMAS_APP_KEY"

    //测试环境
    const val EMAS_APP_KEY_DEBUG = "YOUR_EMAS_APP_KEY_DEBUG"

    //开发环境
    const val EMAS_APP_KEY_DEVELOP = "YOUR_EMAS_APP_KEY_DEVELOP"

    /**
     * EMAS appSecret
     */
    const val EMAS_APP_SECRET = "YOUR_EMAS_APP_SECRET"

    //测试环境
    const val EMAS_APP_SECRET_DEBUG = "YOUR_EMAS_APP_SECRET_DEBUG"

    //开发环境
    const val EMAS_APP_SECRET_DEVELOP = "YOUR_EMAS_APP_SECRET_DEVELOP"

}
