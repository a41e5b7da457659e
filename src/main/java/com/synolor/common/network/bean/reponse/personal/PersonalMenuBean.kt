/*
 * Maps a personal menu configuration from JSON through Gson: a top-level dynamicConfig array of
 * modules, each with a nullable name and a nullable node list whose entries may also be null.
 */
package com.synolor.common.network.bean.reponse.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class PersonalMenuBean(
    @SerializedName("dynamicConfig")
    val dynamicConfigs: ArrayList<DynamicConfig>
):Marker {
    data class DynamicConfig(
        @SerializedName("moduleName")
        val moduleName: String?,
        @SerializedName("moduleNodes")
        val moduleNodes: ArrayList<ModuleNode?>?
    ) {
        /**
         * Property nodetype is filled from JSON key nodeType; Gson matches by SerializedName, not
         * by the Kotlin name.
         */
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
        )
    }
}
