/*
 * Assigns the fixed integer codes 0 to 2 to three message kinds.
 */
package com.synolor.common.network.bean.gf

enum class AiOralChatType(var type: Int) {
    AI_OPEN(0),
    AI(1),
    MINE(2);
}
