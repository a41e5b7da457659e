/*
 * Click handler that calls the held fragment's checkLoginAndLoad whenever the
 * DebouncedClickListener base invokes onDebouncedClick.
 */
package com.syvatro.live.control.dynamic.list

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class SubjectMsgClickListener(
    private val fragment: SubjectMsgListFragment
) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        fragment.checkLoginAndLoad()
    }
}
