/*
 * One voice recording, a duration paired with its URL, nested in voiceDtoList of the submission
 * beans.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

class VoiceDTO : IGsonBean {
    var voiceTime: Int = 0
    var voiceUrl: String = ""

    override fun toString(): String {
        return "VoiceDTO(voiceTime=$voiceTime, voiceUrl='$voiceUrl')"
    }
}
