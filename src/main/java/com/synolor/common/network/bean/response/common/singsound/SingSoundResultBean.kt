/*
 * Top-level Gson result holding score values, an optional info record and a details list whose
 * element type the caller chooses.
 */
package com.synolor.common.network.bean.response.common.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * Every parameter has a default, so keys absent from the JSON keep 0 or null, and T must reach
 * Gson through a TypeToken.
 */
data class SingSoundResultBean<T>(
    @SerializedName("wavetime")
    val wavetime: Int=0,
    @SerializedName("overall")
    val overall: Float=0f,
    @SerializedName("pron")
    val pron: Float=0f,
    @SerializedName("integrity")
    val integrity: Float=0f,
    @SerializedName("fluency")
    val fluency: Float=0f,
    @SerializedName("accuracy")
    val accuracy: Float=0f,
    @SerializedName("details")
    val details: ArrayList<T>?=null,
    @SerializedName("info")
    val info: SingSoudRecordInfo?=null,

) : IGsonBean {

}
