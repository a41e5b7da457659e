/*
 * On a debounced tap, shows the loading state and starts a first load with no keyword, which drops
 * any subject filter once the load succeeds.
 */
package com.syvatro.live.control.assignment

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener(val assignmentFragment: AssignmentFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        assignmentFragment.showLoadingState()
        assignmentFragment.loadData(1, null)
    }
}
