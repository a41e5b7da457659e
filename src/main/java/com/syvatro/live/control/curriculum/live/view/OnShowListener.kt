/*
 * Pair of no-argument callbacks, one for showing and one for hiding.
 */
package com.syvatro.live.control.curriculum.live.view

interface OnShowListener {
    fun onShow();
    fun onHide();
}
