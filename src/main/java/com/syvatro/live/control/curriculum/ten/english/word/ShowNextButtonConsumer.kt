/*
 * Runs when a timer emits: only while the fragment's autoPlay flag is set, it clears that flag
 * and, if the host is a TenWordActivity, shows its next button.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View
import io.reactivex.functions.Consumer

internal class ShowNextButtonConsumer(
    private val fragment: TenWordCardFragment
) : Consumer<Long> {

    @Throws(Exception::class)
    override fun accept(t: Long?) {
        if (fragment.autoPlay) {
            fragment.autoPlay = false
            val activity = fragment.activity
            if (activity is TenWordActivity) {
                activity.setNextBtnVisibility(View.VISIBLE, true)
            }
        }
    }

}
