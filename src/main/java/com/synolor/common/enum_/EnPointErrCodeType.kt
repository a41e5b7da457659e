package com.synolor.common.enum_

/**
 * 积分异常错误码,请与服务端联动修改
 */
enum class EnPointErrCodeType(val code:Int) {
     /**
      * 成功
      */
     SUCCESS(0),
     /**
      * 达到当日获取最大上限错误
      */
     DAY_TOTAL_LIMIT_ERR(1),
    /**
     * 其它错误，如网络错误，服务端错误
     */
     OTHER_ERR(2),
    /**
     * 达到累计最大获取上限错误
     */
    ALL_LIMIT_ERR(3),
    /**
     * 达到单个项目当日已经领取错误
     */
    DAY_HAD_ERR(4);
}
