/*
 * Runs after the record-button animation ends. It hides the big reward image and shows the score
 * group only when the holder's reverse flag is set. It then posts BigRewardHideRunnable on the
 * same image view, so the finish callback runs on a later pass of the UI queue.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

internal class BigRewardShowRunnable(val holder:RecordBtnAnimEndListener):Runnable{
    override fun run() {
        val view = holder.view.findViewById<ImageView>(R.id.mBigRewordIv)
        ViewVisibility.gone(view)
        if(holder.reverse){
            ViewVisibility.visible(holder.view.findViewById<Group>(R.id.mScoreGroup))
        }
        holder.view.findViewById<ImageView>(R.id.mBigRewordIv).post(BigRewardHideRunnable(this))
    }
}
