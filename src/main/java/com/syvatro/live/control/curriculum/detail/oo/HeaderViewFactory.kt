/*
 * Inflates the detail header layout using the activity's list view only for layout params, without
 * attaching it (attachToRoot false), so the caller must add the view itself.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.LayoutInflater
import android.view.View
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

class HeaderViewFactory(private val activity: OOCurriculumDetailActivity) :
    () -> View {

    override fun invoke(): View {
        return LayoutInflater.from(activity).inflate(R.layout.layout_oocurriculum_detail_header,
            activity.findViewById<XListView>(R.id.mListView), false)
    }

}
