/*
 * Callbacks from a blackboard text input, fired on sending the typed content or on a click outside
 * the input.
 */
package io.agora.extension.impl.blackboard

interface BlackBoardInputMsgListener {

    fun onSendMsg(content: String)

    fun onOutsideClick()
}
