package com.synolor.common.enum_

/**
 * 文件类型枚举
 */
enum class FileTypeEnum(var type: String) {
    /**
     * 图片:10
     */
    IMAGE("10"),

    /**
     * 视频:20
     */
    VIDEO("20"),

    /**
     * 其他文件:30
     */
    FILE("30"),

    /**
     * 音频:40
     */
    AUDIO("40");

}
