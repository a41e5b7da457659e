/*
 * Gson-parsed fluency breakdown, a fractional overall value plus integer pause and speed, nested
 * inside each SingSoundSentDetailBean.
 */
package com.synolor.common.network.bean.response.common.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class SingSoundDetailFluencyBean(
    @SerializedName("overall")
    val overall: Float,
    @SerializedName("pause")
    val pause: Int,
    @SerializedName("speed")
    val speed: Int,
) : IGsonBean {
}
