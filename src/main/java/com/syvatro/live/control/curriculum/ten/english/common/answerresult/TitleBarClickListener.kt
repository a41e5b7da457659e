/*
 * Debounced click handler for the title bar. It looks up the mActionBar title and finishes the
 * activity only when the clicked view is that title's left image; clicks on any other view do
 * nothing.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

class TitleBarClickListener(activity: TenAnswerResultActivity):DebouncedClickListener(){
    private val activity:TenAnswerResultActivity = activity
    override fun onDebouncedClick(v: View) {
        activity.findViewById<LImageRTextTitle>(R.id.mActionBar).run {
            when(v){
                leftImageView->activity.finish()
                else->{

                }
            }
        }
    }



}
