/*
 * Gson bean holding two boolean flags for microphone and camera status.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class MessageFromClientData(
        val micStatus: Boolean,
        val cameraStatus: Boolean,
): IGsonBean
