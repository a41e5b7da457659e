/*
 * Posts a SubjectItemClickEvent with the tapped subject name and 0. A position below zero, as for
 * a holder that is no longer bound, is ignored.
 */
package com.syvatro.live.control.assignment

import android.view.View
import com.synolor.common.model.SubjectItemClickEvent
import com.synolor.framework.bus.RxBus

class SubjectItemClickListener(val adapter: SubjectAdapter, val holder: SubjectAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        if (position < 0) return
        RxBus.getInstance().post(SubjectItemClickEvent(adapter.items[position], 0))
    }
}
