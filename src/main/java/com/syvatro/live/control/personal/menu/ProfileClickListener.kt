/*
 * Dispatches debounced clicks on the profile header to the matching ProfileHolder handler by
 * comparing the clicked view with views found in the holder's itemView. The avatar and the edit
 * icon share onAvatarClick, and any other view is ignored.
 */
package com.syvatro.live.control.personal.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R

class ProfileClickListener(private val holder:ProfileHolder) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        with(holder.itemView){
            // Branches are tried in order, and the first match wins.
            when (v) {
                findViewById<RoundedImageView>(R.id.mAvatarImage),
                    findViewById<ImageView>(R.id.mPersonalEditIcon) -> ProfileHolder.onAvatarClick(holder)
                findViewById<View>(R.id.mPersonalClickView) -> ProfileHolder.onPersonalClick(holder)
                findViewById<TextView>(R.id.mNameTextview) -> ProfileHolder.onLoginClick(holder)
                findViewById<View>(R.id.mSwitchStudentContainer) -> ProfileHolder.onSwitchClick(holder)
                else -> { }
            }
        }
    }

}
