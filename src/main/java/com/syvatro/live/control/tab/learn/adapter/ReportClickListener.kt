/*
 * Extends OnSingleClickListener with an empty onSingleClick, so clicks change nothing.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.view.View

import com.synolor.framework.widget.OnSingleClickListener

class ReportClickListener: OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
    }

}
