/*
 * In the four-column menu grid, type 1 titles fill a row, type 2 nodes take one column, and any
 * other type takes a full row.
 */
package com.syvatro.live.control.personal.menu

import androidx.recyclerview.widget.GridLayoutManager

class MenuSpanSizeLookup(private val adapter: PersonalMenuHolder.MenuGridAdapter):GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when(adapter.getItemViewType(position)){
            1-> 4
            2-> 1
            else-> 4
        }
    }

}
