/*
 * Shared click handler that does nothing, used to absorb clicks on a view.
 */
package com.syvatro.live.control.personal

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
