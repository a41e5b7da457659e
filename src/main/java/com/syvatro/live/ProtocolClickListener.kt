/*
 * Handles the protocol dialog's buttons by comparing the clicked view with the dialog's two
 * buttons. The negative button dismisses the dialog and finishes every activity in ActivityStack.
 * The positive button stores the confirmation in UserPreferences and dismisses. Any other view, or
 * a dialog with no view, does nothing.
 */
package com.syvatro.live

import android.view.View
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.base.view.activity.ActivityStack
import com.syvatro.live.personalmenu.UserPreferences

class ProtocolClickListener(private val dialog: LoginProtocolDialog): DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        when(v){
            dialog.view?.findViewById<TextView>(R.id.mNegativeTv) -> {
                dialog.dismiss()
                ActivityStack.getInstance().finishAll()
            }
            dialog.view?.findViewById<TextView>(R.id.mPositiveTv) -> {
                UserPreferences.getInstance().setLoginProtocolConfirmed(true)
                dialog.dismiss()
            }
        }
    }
}
