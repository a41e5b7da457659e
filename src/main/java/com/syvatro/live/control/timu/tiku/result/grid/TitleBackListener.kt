/*
 * Finishes the header's Activity when its title-bar left image is tapped, debounced. The image is
 * looked up again on each click, and nothing happens before init or when the context is not an
 * Activity.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.app.Activity
import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

class TitleBackListener(private val header: ResultHeader) : DebouncedClickListener(){
    override fun onDebouncedClick(view: View) {
        if(header.headerView!=null){
            val mTitleView :LImageRTextTitle = header.headerView!!.findViewById(R.id.mTitleView)
            if(view== mTitleView.leftImageView&& header.context is Activity){
                (header.context as Activity).finish()
            }
        }
    }
}
