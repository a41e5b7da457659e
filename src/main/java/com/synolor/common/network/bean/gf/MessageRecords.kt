/*
 * Gson bean for a single message record; readFlag and isExpand are var, so callers can change them
 * after construction.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class MessageRecords(
        val notificationDetailId: String,
        val category: String,
        val notificationTime: String,
        val title: String,
        val content: String,
        var readFlag: String,
        val json: String,
        var isExpand: Boolean = false
): IGsonBean
