/*
 * On a debounced click, it shows the loading view and then asks the activity to load the result
 * again.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class ReturnClickListener(private val activity: TTZSGGEnglishTimuResultActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        this.activity.showLoading()
        this.activity.requestResult()
    }

}
