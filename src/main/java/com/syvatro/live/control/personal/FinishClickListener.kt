/*
 * Click handler that closes the activity it was given when its view is tapped.
 */
package com.syvatro.live.control.personal

import android.view.View

internal class FinishClickListener constructor(
        private val activity: ManualServiceWebActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
