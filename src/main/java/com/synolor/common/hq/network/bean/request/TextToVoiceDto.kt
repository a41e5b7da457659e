/*
 * Describes a text-to-speech request whose data type and voice default to "url" and "ali_Cherry"
 * unless overwritten.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

class TextToVoiceDto : IGsonBean {
    var dataType: String = "url"
    var text: String = ""
    var voice: String = "ali_Cherry"

    override fun toString(): String {
        return "TextToVoiceDto(dataType='$dataType', text='$text', voice='$voice')"
    }
}
