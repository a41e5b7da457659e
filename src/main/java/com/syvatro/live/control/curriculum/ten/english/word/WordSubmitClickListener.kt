package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View

/**
 * Each click shows the activity's gif tips, then calls loadWordData.
 */
class WordSubmitClickListener(private val activity: TenWordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showGifTips()
        activity.loadWordData()
    }
}
