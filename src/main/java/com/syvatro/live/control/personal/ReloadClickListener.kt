/*
 * Reload button handler: through the debounced base listener, it asks the activity to restore its
 * loading state and reload the page.
 */
package com.syvatro.live.control.personal

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class ReloadClickListener internal constructor(
        private val activity: ManualServiceWebActivity
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        activity.reloadPage()
    }
}
