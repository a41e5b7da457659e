/*
 * Holds the cmd codes for RTMMessageBO and its JSON entry points; each function builds a new Gson
 * with RTMMessageTypeAdapter registered for RTMMessageBO, so the cmd-dependent "data" field goes
 * through that adapter.
 */
@file:JvmName("RTMMessageBOKt")

package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.GsonBuilder
import com.synolor.common.network.retrofit.GsonNullFactory

/**
 * Default cmd of RTMMessageBO; the adapter has no branch for it, so dynamicData is left as first
 * parsed.
 */
const val ERROR = -1

/**
 * CHAT, NOTICE, DELETE_CHAT and STUDENT_ACTIVE are the only cmd values the adapter maps to a data
 * class.
 */
const val CHAT = 1

const val NOTICE = 2

const val DELETE_CHAT = 4

const val STUDENT_ACTIVE = 5

const val CREATE = 1

const val INACTIVE = 2

const val ACTIVE = 1

const val REMOVE = 2

const val ROOM_INFO_CHANGED = 3

const val OFFLINE = 3

fun toJson(rtmMessageBO: RTMMessageBO): String {
    return GsonBuilder()
        .serializeNulls()
        .registerTypeAdapterFactory(GsonNullFactory())
        .registerTypeAdapter(RTMMessageBO::class.java, RTMMessageTypeAdapter())
        .create()
        .toJson(rtmMessageBO)
}

fun fromJson(rtmMessageJsonString: String): RTMMessageBO {
    return GsonBuilder()
        .serializeNulls()
        .registerTypeAdapterFactory(GsonNullFactory())
        .registerTypeAdapter(RTMMessageBO::class.java, RTMMessageTypeAdapter())
        .create()
        .fromJson(rtmMessageJsonString, RTMMessageBO::class.java)
}
