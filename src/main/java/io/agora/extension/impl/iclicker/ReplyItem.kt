/*
 * Holds one reply's start time, reply time and answer strings.
 */
package io.agora.extension.impl.iclicker

data class ReplyItem(val startTime:String, val replyTime:String, val answer:Array<String>) {

}
