/*
 * Gson builds the module list from the dynamicConfig key, and each module holds its own list of
 * nodes. The body fields have no SerializedName, so Gson maps them by their field names. Because
 * they sit outside the constructor, equals, hashCode, copy and toString ignore them.
 */
package com.synolor.common.network.bean.response.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class PersonalMenuBean(
        @SerializedName("dynamicConfig")
        val dynamicConfigs: ArrayList<DynamicConfig>
): IGsonBean {

    // 反馈链接
    var feedbackUrl = ""
    // 商城超链接
    var shopUrl = ""
    // 反馈显示状态
    var hasFeedback = false
    // 商城显示状态
    var hasShop = false
    /**
     * This flag is nullable, unlike the other flags, so callers must handle null separately from
     * false.
     */
    var ydyCurriculumOnly: Boolean? = false
    // 商城数
    var shopCount = 0
    // 学习时长
    var learningTime: Int? = null
    // 已上课程数
    var coursesTaken: Int? = null
    // 1v1 剩余课时
    var oneOnOneResidualClassHour: Float? = null
    // 已完成任务
    var finishTask: Int? = null

    data class DynamicConfig(
            @SerializedName("moduleName")
            val moduleName: String?,
            @SerializedName("moduleId")
            val moduleId: String?,
            @SerializedName("moduleNodes")
            val moduleNodes: ArrayList<ModuleNode>
    ) {

        data class ModuleNode(
                @SerializedName("nodeIcon")
                val nodeIcon: String?,
                @SerializedName("nodeName")
                val nodeName: String?,
                @SerializedName("nodeUrl")
                val nodeUrl: String?,
                @SerializedName("nodeType")
                val nodetype: String?,
                @SerializedName("nodeId")
                val nodeId: String?
        ){
            /**
             * It is declared in the body and starts at zero, so copy drops it and equals ignores
             * it.
             */
            var point: Int = 0
        }
    }
}
