/*
 * Single no-argument callback, the type that setOnDetailClickListener accepts.
 */
package com.syvatro.live.control.curriculum.live.view

interface OnDetailClickListener {
    fun onClick()
}
