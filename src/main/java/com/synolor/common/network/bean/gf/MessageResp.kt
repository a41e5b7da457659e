package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
{
    "current": 1, // Integer 当前页数
    "size": 40, // Integer 每页显示条数
    "total": 1, // Integer 总条目数
    "pages": 1, // Integer 页码总数
    "records": [ // Array 列表
    {
        "notificationDetailId": "f548145845", // String 消息详情id
        "category": "", // String 消息类型
        "notificationTime": "", // String 消息时间
        "title": "", // String 消息标题
        "content": "", // String 消息内容
        "readFlag": "1",
        "json": ""
    },
    {
        "notificationDetailId": "f548145845",
        "category": "",
        "notificationTime": "",
        "title": "",
        "content": "",
        "readFlag": "1",
        "json": ""
    }
    ]
}
 */
data class MessageResp(
        val current: Int,
        val size: Int,
        val total: Int,
        val pages: Int,
        var records: List<MessageRecords>
): IGsonBean
