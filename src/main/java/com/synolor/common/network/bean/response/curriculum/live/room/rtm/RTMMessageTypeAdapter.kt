/*
 * Converts RTMMessageBO to and from JSON whose "data" object changes type with cmd. Deserializing
 * first reads cmd and channelId with a plain Gson. It then parses "data" as the class that cmd
 * selects and stores the result in dynamicData. Serializing does the reverse: it writes
 * dynamicData under "data" and drops the "dynamicData" key. Any other cmd gets no data handling
 * either way.
 */
package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO
import com.synolor.common.network.retrofit.GsonNullFactory

import java.lang.reflect.Type

/**
 * @注释: RTM信息类型适配器
 * data数据信息会因为cmd不同而有所转变
 */
class RTMMessageTypeAdapter : JsonDeserializer<Any>, JsonSerializer<RTMMessageBO> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // This Gson does not have this adapter registered, so parsing RTMMessageBO here goes by
        // reflection and does not call back into deserialize.
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(GsonNullFactory())
            .create()
        if (json == null) return gson.fromJson("{}", RTMMessageBO::class.java)
        // 1.先把 json字符串转成 RTMMessageBO, 得到它的 CMD
        val rtmMessageBO = gson.fromJson(json, RTMMessageBO::class.java)
        // 2.得到 data 的 JsonElement
        val dataJsonElement = json.asJsonObject.get("data")
        // 3.再根据 CMD来转成 对应的 dynamicData
        when (rtmMessageBO.cmd) {
            CHAT -> {
                rtmMessageBO.dynamicData =
                    gson.fromJson(dataJsonElement, ChatRecordBO::class.java)
            }
            NOTICE -> {
                rtmMessageBO.dynamicData =
                    gson.fromJson(dataJsonElement, RTMNoticeBO::class.java)
            }
            // Example: {"cmd":4,"channelId":"c","data":{"messageId":"m"}} reads cmd 4 and takes
            // this branch, so dynamicData becomes an RTMDeleteChatBO with messageId "m".
            DELETE_CHAT -> {
                rtmMessageBO.dynamicData =
                    gson.fromJson(dataJsonElement, RTMDeleteChatBO::class.java)
            }
            STUDENT_ACTIVE -> {
                rtmMessageBO.dynamicData =
                    gson.fromJson(dataJsonElement, StudentActiveBO::class.java)
            }
        }
        // For a cmd with no branch, dynamicData keeps whatever the reflective parse gave it,
        // because the JSON key is "data" and not "dynamicData".
        return rtmMessageBO
    }

    override fun serialize(
        src: RTMMessageBO?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // This Gson also lacks this adapter, so converting src below does not recurse into
        // serialize.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        if (src == null) {
            return gson.toJsonTree("")
        }
        // 1.把 RTMMessageBO 转成 JsonElement
        val jsonElement = gson.toJsonTree(src)
        // 2.根据 CMD 来选择 dynamicData 该执行那条 toJsonTree
        when (src.cmd) {
            // Each cast requires dynamicData to be the class that matches cmd; a mismatch throws
            // ClassCastException. asJsonObject also requires that class to serialize as a JSON
            // object.
            CHAT -> {
                jsonElement.asJsonObject.add(
                    "data",
                    gson.toJsonTree(src.dynamicData as ChatRecordBO).asJsonObject
                )
            }
            NOTICE -> {
                jsonElement.asJsonObject.add(
                    "data",
                    gson.toJsonTree(src.dynamicData as RTMNoticeBO).asJsonObject
                )
            }
            DELETE_CHAT -> {
                jsonElement.asJsonObject.add(
                    "data",
                    gson.toJsonTree(src.dynamicData as RTMDeleteChatBO).asJsonObject
                )
            }
            STUDENT_ACTIVE -> {
                jsonElement.asJsonObject.add(
                    "data",
                    gson.toJsonTree(src.dynamicData as StudentActiveBO).asJsonObject
                )
            }
        }
        // 移除 dynamicData 字段
        jsonElement.asJsonObject.remove("dynamicData")
        // The tree keeps cmd and channelId, and it carries "data" only for the four handled cmd
        // values.
        return jsonElement
    }

}
