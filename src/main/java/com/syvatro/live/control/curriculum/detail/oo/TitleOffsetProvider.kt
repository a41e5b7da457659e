/*
 * Returns how far the bottom of the header title sits below the bottom of the title bar, in
 * pixels; for example, title y 300 and height 50 with bar y 0 and height 120 gives 230.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import android.widget.TextView
import com.syvatro.live.R

class TitleOffsetProvider(val activity: OOCurriculumDetailActivity): () -> Float {

    override fun invoke(): Float {
        return activity.headerView.findViewById<TextView>(R.id.mCurriculumTitleTv).y + activity.headerView.findViewById<TextView>(R.id.mCurriculumTitleTv).height - activity.findViewById<View>(R.id.mTitleLayoutBg).y - activity.findViewById<View>(R.id.mTitleLayoutBg).height
    }
}
