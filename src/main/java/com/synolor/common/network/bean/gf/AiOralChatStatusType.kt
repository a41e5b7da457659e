/*
 * Assigns the fixed integer codes 0 to 2 to three chat states.
 */
package com.synolor.common.network.bean.gf

enum class AiOralChatStatusType(var type: Int) {
    START_NEW_CHAT(0),
    CONTINUE_LAST_CHAT(1),
    COMPLETE_CHAT(2);
}
