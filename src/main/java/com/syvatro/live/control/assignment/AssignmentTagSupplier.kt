/*
 * Supplies the same fixed tag "AssignmentFragment" on every invocation.
 */
package com.syvatro.live.control.assignment

internal object AssignmentTagSupplier : () -> String {
    override fun invoke() = "AssignmentFragment"
}
