/*
 * An animation listener with empty callbacks, used for the selector icon's rotation, where no
 * reaction is needed.
 */
package com.syvatro.live.control.assignment

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
