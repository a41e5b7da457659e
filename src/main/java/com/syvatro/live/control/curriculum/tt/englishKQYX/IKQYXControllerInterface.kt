/*
 * Callbacks for separately hiding or showing the next button and the remaining UI.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX

interface IKQYXControllerInterface {
    fun hideNextButton()
    fun showNextButton()
    fun hideOtherUI()
    fun showOtherUI()
}
