package com.syvatro.live.hq.control.curriculum.tt.englishKQYX

/**
 *  Description: Control之前关于[TTEnglishKQYXActivity]的一些方法
 */
interface IKQYXControllerInterface {
    fun hideNextButton() //隐藏下一步按钮
    /**
     * Reverses hideNextButton, making the next-step button visible again.
     */
    fun showNextButton()
    fun showOtherUI() //显示 Header/CurrentStateButton/RippleBorder
    fun hideOtherUI() //隐藏 Header/CurrentStateButton/RippleBorder
}
