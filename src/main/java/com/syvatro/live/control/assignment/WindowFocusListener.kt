/*
 * Receives window focus changes; AssignmentFragment closes its popup on any change.
 */
package com.syvatro.live.control.assignment

interface WindowFocusListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}
