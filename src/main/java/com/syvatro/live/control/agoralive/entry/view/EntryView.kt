/*
 * Declares a view contract with show and hide, plus a visibility query.
 */
package com.syvatro.live.control.agoralive.entry.view

interface EntryView {

    fun show()

    fun hide()

    fun isShowing() : Boolean

}
