/*
 * Gson-mapped snapshot of the blackboard's global state: one student's answer, as photo URLs or
 * text, plus an optional layout. Every constructor parameter has a default, so Kotlin generates a
 * no-arg constructor, and keys missing from the JSON keep null or their default values.
 */
package io.agora.extension.impl.blackboard

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Description： 黑板global状态
 */

data class BlackBoardGlobalState(

    @SerializedName("studentId")
    val studentId: String? = null,

    @SerializedName("studentName")
    val studentName: String? = null,

    @SerializedName("answerPhotoUrlList")
    val answerPhotoUrlList: ArrayList<String>? = null,

    @SerializedName("answerContent")
    val answerContent: String? = null,

    @SerializedName("layout")
    val layout: BlackBoardLayoutData? = null
) : IGsonBean {

    /**
     * The layout transform defaults are 0.5 for both center ratios, 1 for scale, and 0 for angle
     * and action. action is a plain Int, and no constants for it are defined here.
     */
    data class BlackBoardLayoutData(

        @SerializedName("action")
        val action: Int = 0,

        @SerializedName("centerXRatio")
        val centerXRatio: Float = 0.5f,

        @SerializedName("centerYRatio")
        val centerYRatio: Float = 0.5f,

        @SerializedName("scale")
        val scale: Float = 1f,

        @SerializedName("angle")
        val angle: Float = 0f
    ) : IGsonBean
}
