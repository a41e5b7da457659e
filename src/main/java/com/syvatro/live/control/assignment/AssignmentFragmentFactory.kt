/*
 * A function object that returns a new AssignmentFragment on every call.
 */
package com.syvatro.live.control.assignment

internal object AssignmentFragmentFactory : () -> AssignmentFragment {

    override fun invoke(): AssignmentFragment {
        return AssignmentFragment.newInstance()
    }

}
