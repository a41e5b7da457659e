package com.synolor.common.update

/**
 * 升级弹窗H5通过JS桥传来的参数（close、navigate、resize动作的JSON）
 */
class UpdateDialogConfig {
    /**
     * close：是否不再提示
     */
    var doNotShowAgain: Boolean = false

    /**
     * navigate：原生动作类型，如"get"下载安装包
     */
    var type: String = ""

    /**
     * navigate：动作参数，如安装包地址
     */
    var url: String? = null

    /**
     * resize：H5内容宽度（dp）
     */
    var width: Double = 0.0

    /**
     * resize：H5内容高度（dp）
     */
    var height: Double = 0.0
}
