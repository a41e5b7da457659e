/*
 * Converts the RTC engine's audio volume entries into mutable Kotlin data objects, either one
 * entry or a whole list at a time.
 */
package io.agora.rte.data

import io.agora.rtc.IRtcEngineEventHandler

/**
 * data class for audio volume info, a copy of IRtcEngineEventHandler.AudioVolumeInfo
 */
data class RteAudioVolumeInfo(
    var uid: Int,
    var volume: Int,
    var vad: Int,
    var channelId: String
) {
    companion object {
        /**
         * Copies each field into a new instance, so reassigning the result's var fields leaves the
         * engine object unchanged.
         */
        fun convert(info: IRtcEngineEventHandler.AudioVolumeInfo): RteAudioVolumeInfo {
            return RteAudioVolumeInfo(
                uid = info.uid,
                volume = info.volume,
                vad = info.vad,
                channelId = info.channelId
            )
        }

        /**
         * Builds a new list in input order with one converted entry per element; an empty input
         * gives an empty list.
         */
        fun convert(infos: List<IRtcEngineEventHandler.AudioVolumeInfo>): List<RteAudioVolumeInfo> {
            val results = mutableListOf<RteAudioVolumeInfo>()
            for (info in infos) {
                results.add(
                    RteAudioVolumeInfo(
                        uid = info.uid,
                        volume = info.volume,
                        vad = info.vad,
                        channelId = info.channelId
                    )
                )
            }
            return results
        }
    }
}
