/*
 * Gson request bean with two string IDs for a new chat session.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class NewChatSessionReq(
        val textbookContentResourceId: String,
        val miniClassCourseId: String
): IGsonBean
