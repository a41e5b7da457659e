/*
 * Keeps the subject popup's visibility and the fragment's popupShowing flag in step with its
 * fades. On fade-in, the click view and group are shown at start, and popupShowing becomes true
 * only at the end. On fade-out, the click view is hidden at start; at the end the held animations
 * are cleared, the group is gone and popupShowing is false.
 */
package com.syvatro.live.control.assignment

import android.view.animation.Animation
import com.syvatro.live.animation.visibility.ViewVisibility
import kotlinx.android.synthetic.main.fragment_assignment.*

class PopupAnimationListener(val assignmentFragment: AssignmentFragment, val up: Boolean) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        if (up) {
            ViewVisibility.visible(assignmentFragment.mSubjectListClickView)
            ViewVisibility.visible(assignmentFragment.mSubjectGroup)
        } else {
            ViewVisibility.gone(assignmentFragment.mSubjectListClickView)
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        var popupShowing: Boolean = false
        if (!up) {
            assignmentFragment.mPopupCardViewSJ.clearAnimation()
            assignmentFragment.mRVContainer.clearAnimation()
            ViewVisibility.gone(assignmentFragment.mSubjectGroup)
        } else {
            popupShowing = true
        }
        assignmentFragment.popupShowing = popupShowing
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
